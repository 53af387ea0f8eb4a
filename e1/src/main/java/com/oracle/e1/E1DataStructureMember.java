package com.oracle.e1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.adf.share.logging.ADFLogger;

/**
 * E1DataStructureMember holds information belonging to data structure members.  It is intended to be
 * list of that is stored in a FormDataStructure property.
 */
public class E1DataStructureMember {
    
    private int id;
    private int type;
    private String description;
    private String alias;
    private Object value;

    /**
     * Type 11 values are yyyyMMdd strings. Type 55 values use an RFC 822 zone offset after the
     * milliseconds, as in the example below.
     */
    private static ADFLogger logger = ADFLogger.createADFLogger(E1DataStructureMember.class);
    private static final String E1_DATE_FORMAT = "yyyyMMdd";
    private static final String E1_UTIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    
    public E1DataStructureMember() {
    }
    
    public E1DataStructureMember(int id, int type, String description, String alias, Object value) {
       this.id = id;
       this.type = type;
       this.description = description;
       this.alias = alias;
       this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
    
    /**
     * Converts and returns the member value as the given class.  Date (type 11) and UTime (type 55)
     * String values are parsed into Date and Calendar objects; any value can be returned as a String.
     * If the classType or value variables are null, or no conversion applies, a null return value
     * will be provided.  Parse errors are logged as severe messages.
     * 
     * @param <T> Class name for explicit casting retrieval 
     * @param classType Class of type
     * @return Object of representing the specified class type
     * @throws ClassCastException
     */
    public <T> T getValue(Class<T> classType) throws ClassCastException {
        T result = null;
        
        if (classType != null && value != null) {
            // type 11 is an E1 date
            if (this.type == 11 && classType.equals(Date.class)) {
                
                // the date value is held as a String in yyyyMMdd format
                if (value.getClass().equals(String.class) ) {
                    
                    String dateValue = (String)value;
                    
                    if (dateValue.trim().length() > 0) {
                        try {
                            // A new SimpleDateFormat is created on each call because the class is
                            // not thread-safe. Parsing is lenient by default, so out-of-range
                            // fields roll over instead of failing.
                            SimpleDateFormat sdf = new SimpleDateFormat(E1_DATE_FORMAT);
                            result = classType.cast(sdf.parse(dateValue));
                        }
                        catch (ParseException e) {
                            logger.severe("Invalid format for E1 Date value, " + dateValue + ": " + e);
                        }
                    }
                }
            // type 55 is an E1 UTime
            } else if (this.type == 55 && classType.equals(Calendar.class)) {
                
                // the UTime value is held as a String, e.g. 2005-07-06T09:23:34.794-0500
                if (value.getClass().equals(String.class) ) {
                    
                    String calValue = (String)value;
                    
                    if (calValue.trim().length() > 0) {
                        try {
                            // The Calendar uses the default time zone and locale. It holds the
                            // instant parsed from the string's own offset.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat(E1_UTIME_FORMAT);
                            c.setTime(sdf.parse(calValue));
                            result = classType.cast(c);
                        } catch (ParseException e) {
                            logger.severe("Invalid format for E1 UTime value, " + calValue + ": " + e);
                        }
                    }
                }
            } else if (value.getClass().equals(classType)) {
                result = classType.cast(value);
            } else if (classType == String.class) {
                result = classType.cast(value.toString());
            }
        }
        
        return result;
    }
    

    /**
     * Compares the given object to this E1DataStructureMember to determine if this instance of the class
     * is equal.  The id, type, alias, description and value are taken into account.
     *
     * @param other E1DataStructureMember object to compare
     *
     * @return Boolean specifying equality
     */
    public boolean equals(Object other) {
        
        boolean isEqual = false;
        
        if (other instanceof E1DataStructureMember) {

            if (this == other) { 
                isEqual = true;
            } else {
            
                E1DataStructureMember otherMember = (E1DataStructureMember)other;
                                
                if (otherMember.getId() == this.id &&
                    otherMember.getType() == this.type &&
                    otherMember.getAlias() != null && otherMember.getAlias().equals(this.alias) &&
                    otherMember.getDescription() != null && otherMember.getDescription().equals(this.description)) {
                     
                    Object otherValue = otherMember.getValue();
                    
                    // Values are compared only when both have the same class and that class is
                    // String, Integer, Long or Double. Values of any other class, such as Date,
                    // never make two distinct members equal. Two null values are equal.
                    if (this.value != null && otherValue != null) {
                        // check to see of the object class types match first
                        if (this.value.getClass().equals(otherValue.getClass())) {
                            try {
                                if (this.value instanceof String) {
                                    String val1 = otherMember.getValue(String.class);
                                    String val2 = this.getValue(String.class);
                                    
                                    if (val1.equals(val2))
                                        isEqual = true;
                                    
                                } else if (this.value instanceof Integer) {
                                    Integer val1 = otherMember.getValue(Integer.class);
                                    Integer val2 = this.getValue(Integer.class);
                                    
                                    if (val1.equals(val2))
                                        isEqual = true;
                                    
                                } else if (this.value instanceof Long) {
                                    Long val1 = otherMember.getValue(Long.class);
                                    Long val2 = this.getValue(Long.class);
                                    
                                    if (val1.equals(val2))
                                        isEqual = true;
                                    
                                } else if (this.value instanceof Double) {
                                    Double val1 = otherMember.getValue(Double.class);
                                    Double val2 = this.getValue(Double.class);
                                    
                                    if (val1.equals(val2))
                                        isEqual = true;                                    
                                }
                            } catch (ClassCastException e) {
                                logger.severe("Unable to cast E1DataStructureMember value for comparison: " + e);
                            }
                        }
                    } else if (this.value == null && otherValue == null) {
                        isEqual = true;
                    }
                }
            }
        }
        
        return isEqual;
    }
    
    /**
     * Worked start: with id 1 and type 2, hash = 13*7+1 = 92, then 13*92+2 = 1198, before the
     * string and value hashes are mixed in.
     */
    public int hashCode() {
        int hash = 7;
        hash = 13 * hash + this.id;
        hash = 13 * hash + this.type;
        hash = 13 * hash + (this.description == null ? 0 : this.description.hashCode());
        hash = 13 * hash + (this.alias == null ? 0 : this.alias.hashCode());
        hash = 13 * hash + (this.value == null ? 0 : this.value.hashCode());
            
        return hash;
    }
}
