/*
 * Stores named return values in a serializable map keyed by id. Both setters overwrite existing
 * keys. Serialization only succeeds when the stored values are themselves serializable.
 */
package com.oracle.e1;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchAndSelectReturn implements Serializable {
    /**
     * serial version id
     */
    private static final long serialVersionUID = 1L;

    private HashMap<String, Object> returnValues = new HashMap<String, Object>();

    public SearchAndSelectReturn() {
    }

    public void setReturnValue(String id, Object value) {
        returnValues.put(id, value);
    }

    public void setReturnValues(Map<String, Object> values) {
        returnValues.putAll(values);
    }
    
    /**
     * A null or empty id gives null without a lookup, the same as a missing key or a key stored
     * with a null value.
     */
    public Object getReturnValue(String id) {
        Object value = null;

        if (id != null && id.length() > 0) {
            value = returnValues.get(id);
        }

        return value;
    }

    /**
     * Returns the backing map, so changes made through it show in size and getReturnValue.
     */
    public HashMap<String, Object> getReturnValues() {
        return this.returnValues;
    }

    public int size() {
        return returnValues.size();
    }

    public void clear() {
        returnValues.clear();
    }
}
