package com.oracle.e1;

import java.util.ArrayList;

/**
 * E1FormDataStructure is a class that will be used when retrieving or setting an E1 form data structure.
 */
public class E1FormDataStructure {

    private ArrayList<E1DataStructureMember> members = new ArrayList<E1DataStructureMember>();

    public E1FormDataStructure() {
    }

    /**
     * Returns the live list, so changes made through it alter this structure.
     */
    public ArrayList<E1DataStructureMember> getMembers() {
        return members;
    }
    
    /**
     * Elements are copied into the existing list, so a list obtained earlier from getMembers sees
     * the new contents. Passing that same list here clears it before the copy, and it ends up
     * empty.
     */
    public void setMembers(ArrayList<E1DataStructureMember> memberList) {
        members.clear();
        if (memberList != null && memberList.size() > 0)
            members.addAll(memberList);
    }

    /**
     * Returns the form data structure member based on the member's id.
     * @param id the id of the data structure member
     * @return E1DataStructureMember object or null
     */
    public E1DataStructureMember getMember(int id) {
        // Ids of zero or below never match. With duplicate ids, the first member in list order is
        // returned.
        E1DataStructureMember member = null;
        if (id > 0 && members != null) {
            for (int i=0; i<members.size(); i++) {
                E1DataStructureMember m = members.get(i);
                if (m.getId() == id) {
                    member = m;
                    break;
                }
            }
        } 
        
        return member;
    }
    
    /**
     * Returns the form data structure member based on the member's description.
     * @param description Description (case sensitive) of the data structure to find 
     * @return E1DataStructureMember object or null
     */
    public E1DataStructureMember getMember(String description) {
        // Matching uses String.equals, so case and whitespace must match exactly. With duplicate
        // descriptions, the first member in list order is returned.
        E1DataStructureMember member = null;
        if (description != null) {
            for (int i=0; i<members.size(); i++) {
                E1DataStructureMember m = members.get(i);
                if (m.getDescription().equals(description)) {
                    member = m;
                    break;
                }
            }
        } 
        
        return member;
    }
    
    /**
     * Compares the members of this class to those of another of the 
     * same class.  Both must have the same number of members, and each 
     * member must equal the other's member with the same id.
     * 
     * @param other E1FormDataStructure object to compare
     * 
     * @return True if both lists are equal, false otherwise
     */
    public boolean equals(Object other) {
        boolean isEqual = false;
        
        if (other instanceof E1FormDataStructure) {
            // Members are paired by id rather than by position, so the same members in a different
            // order still compare equal. Each member of either structure must equal the other's
            // member with the same id.
            E1FormDataStructure otherList = (E1FormDataStructure)other;
            
            if (this.members.size() == otherList.getMembers().size()) {
                
                isEqual = true;
                
                for (int i=0; i<this.members.size(); i++) {
                    E1DataStructureMember member1 = this.members.get(i);
                    E1DataStructureMember member2 = otherList.getMember(member1.getId());
                    E1DataStructureMember otherMember = otherList.getMembers().get(i);
                    
                    if (member2 == null || !member1.equals(member2) || !otherMember.equals(this.getMember(otherMember.getId()))) {
                        isEqual = false;
                        break;
                    }
                }
            }
        }
        
        return isEqual;
    }
    
    /**
     * With no members, the hash is 13*7 + 1 = 92, since an empty ArrayList hashes to 1. Otherwise
     * the hash of the first member with each id is added to 7, so the list order does not count.
     */
    public int hashCode() {
        int hash = 7;
        
        if (this.members.size() > 0) {
            for (E1DataStructureMember m : this.members) {
                if (getMember(m.getId()) == m)
                    hash += m.hashCode();
            }
        } else {
            hash = 13 * hash + this.members.hashCode();
        }
               
        return hash;
    }
}
