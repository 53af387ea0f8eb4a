/*
 * Tests the form data helpers that need no page or server. It covers detecting already-encoded
 * text, building and parsing pipe-delimited control id and value strings, converting member values
 * by type, and comparing data structures member by member. It also checks how interconnect values
 * and search-and-select return values are collected.
 */
package com.oracle.e1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class FormDataTest {

    @Test
    public void alreadyEncodedOnlyWhenDecodingChangesItWithoutSpaces() {
        // Text counts as encoded only when decoding changes it and leaves no space. %2F decodes to
        // a slash, %20 decodes to a space and is refused, and %zz cannot be decoded at all.
        assertTrue(E1AdfUtils.isAlreadyEncoded("a%2Fb"));
        assertFalse(E1AdfUtils.isAlreadyEncoded("a/b"));
        assertFalse(E1AdfUtils.isAlreadyEncoded("a%20b"));
        assertFalse(E1AdfUtils.isAlreadyEncoded("%zz"));
        assertFalse(E1AdfUtils.isAlreadyEncoded(null));
    }

    @Test
    public void formDataStructureParsesIdsAndValues() {
        // Ids are joined with a pipe before, between and after them, so two ids give |1|5| and
        // null gives ||.
        assertEquals("|1|5|", E1AdfUtils.buildFormControlIdString(new ArrayList<String>(Arrays.asList("1", "5"))));
        assertEquals("||", E1AdfUtils.buildFormControlIdString(null));
        // Ids and values pair by position, and a value's surrounding spaces are trimmed, so " 4242
        // " becomes 4242.
        Map<String, String> map = E1AdfUtils.parseFormDataStructure("1|2|3", " 4242 |Jane Doe|20261217");
        assertEquals("{1=4242, 2=Jane Doe, 3=20261217}", map.toString());
    }

    @Test
    public void emptyValuesAndATrailingPipeAreNull() {
        // An empty value between pipes gives null, and a trailing pipe adds no entry. A lone pipe
        // gives null for both ids, and with no ids the map is empty whatever the values.
        assertEquals("{1=A, 2=null, 3=C}", E1AdfUtils.parseFormDataStructure("1|2|3|", "A||C|").toString());
        assertEquals("{1=null, 2=null}", E1AdfUtils.parseFormDataStructure("1|2", "|").toString());
        assertEquals("{1=A, 2=null}", E1AdfUtils.parseFormDataStructure("1|2", "A|").toString());
        assertTrue(E1AdfUtils.parseFormDataStructure("", "A").isEmpty());
    }

    @Test
    public void memberValuesConvertByType() throws Exception {
        // A DATE member holding yyyyMMdd text converts to a Date or is returned as text. Text in
        // another form gives null instead of throwing.
        E1DataStructureMember date = new E1DataStructureMember(1, 11, "Date", "DATE", "20261217");
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20261217"), date.getValue(Date.class));
        assertEquals("20261217", date.getValue(String.class));
        assertNull(new E1DataStructureMember(1, 11, "Date", "DATE", "17.12.2026").getValue(Date.class));
        // The UTIME text carries its own -0500 offset, so the millisecond value does not depend on
        // the local time zone.
        Calendar utime = new E1DataStructureMember(2, 55, "UTime", "UTIME", "2005-07-06T09:23:34.794-0500").getValue(Calendar.class);
        assertEquals(1120659814794L, utime.getTimeInMillis());
        // A number held as an Integer is not converted to Long; asking for Long gives null.
        assertNull(new E1DataStructureMember(3, 2, "Number", "NUM", 5).getValue(Long.class));
    }

    @Test
    public void structuresAreEqualWhenMembersPairByIdAndMatch() {
        E1FormDataStructure one = new E1FormDataStructure();
        one.getMembers().add(new E1DataStructureMember(1, 2, "Name", "ALPH", "Jane"));
        one.getMembers().add(new E1DataStructureMember(2, 9, "Number", "AN8", 4242));
        E1FormDataStructure other = new E1FormDataStructure();
        other.setMembers(new ArrayList<E1DataStructureMember>(Arrays.asList(
            new E1DataStructureMember(2, 9, "Number", "AN8", 4242), new E1DataStructureMember(1, 2, "Name", "ALPH", "Jane"))));
        // Members pair by id, not by list position, so the reversed list compares equal and hashes
        // equal.
        assertTrue(one.equals(other));
        assertEquals(one.hashCode(), other.hashCode());
        // A member never equals its bare value.
        assertFalse(one.getMember(1).equals("Jane"));
        assertEquals("Jane", other.getMember("Name").getValue());
        assertEquals(4242, other.getMember(2).getValue());
        // getMember returns the member held in the structure, so setting its value changes the
        // structure and breaks equality.
        other.getMember(2).setValue(4243);
        assertFalse(one.equals(other));
        // The assertion expects two DATE members built from equal Date values to compare unequal.
        assertFalse(new E1DataStructureMember(3, 11, "Date", "DATE", new Date(0)).equals(new E1DataStructureMember(3, 11, "Date", "DATE", new Date(0))));
    }

    @Test
    public void interconnectDropsInvalidControlIds() {
        E1FormInterconnect interconnect = new E1FormInterconnect();
        // Only positive numeric ids with a non-null value are kept. Here 0, abc and the null value
        // are dropped, leaving 7 alone in both lists.
        interconnect.addFormInterconnectValue("7", "4242");
        interconnect.addFormInterconnectValue("0", "x");
        interconnect.addFormInterconnectValue("abc", "x");
        interconnect.addFormInterconnectValue("9", null);
        assertEquals(Arrays.asList("7"), interconnect.getControlIds());
        assertEquals(Arrays.asList("4242"), interconnect.getValues());
    }

    @Test
    public void searchAndSelectReturnKeepsValuesById() {
        SearchAndSelectReturn selected = new SearchAndSelectReturn();
        selected.setReturnValue("AN8", 4242);
        // setReturnValues adds to the values already set and replaces AN8, so two entries remain
        // and AN8 reads 7.
        selected.setReturnValues(Map.of("ALPH", "Jane", "AN8", 7));
        assertEquals(7, selected.getReturnValue("AN8"));
        // An id that was never set gives null.
        assertNull(selected.getReturnValue(""));
        assertEquals(2, selected.size());
    }
}
