/*
 * Holds the application, form and version plus an ordered list of control-id/value pairs. The
 * pairs are kept in two parallel lists that only addFormInterconnectValue fills. It accepts a pair
 * only when both parts are non-null and the id parses as a positive integer, and logs and drops
 * any other pair.
 */
package com.oracle.e1;

import java.util.ArrayList;

import oracle.adf.share.logging.ADFLogger;

public class E1FormInterconnect {
    private String application;
    private String form;
    private String version;

    /**
     * Both lists are parallel: entry i of controlIds pairs with entry i of values, so they must
     * always change together.
     */
    private ArrayList<String> controlIds = new ArrayList<String>();
    private ArrayList<String> values = new ArrayList<String>();
    private static ADFLogger logger = ADFLogger.createADFLogger(E1FormInterconnect.class);

    public E1FormInterconnect() {
        super();
    }
    
    /**
     * Example: ("12","abc") is appended at the same index in both lists, while "0", "-3" or "x1"
     * are rejected. The id is stored as the original string, so "007" stays "007".
     */
    public void addFormInterconnectValue(String controlId, String value) {
        if (controlId != null && value != null) {
            try {
                int id = Integer.parseInt(controlId);
                if (id > 0) {
                    this.controlIds.add(controlId);
                    this.values.add(value);
                } else {
                    logger.severe("Invalid control id: " + controlId + ".  Form interconnect value has been discarded.");
                }
            } catch (NumberFormatException nfe) {
                logger.severe("Invalid control id: " + controlId + ".  Form interconnect value has been discarded.");
            }
        } else {
            logger.severe("Invalid control id (" + controlId + ") or value (" + value + ").  Form interconnect value has been discarded.");
        }
    }
    
    /**
     * Returns the backing list itself, so edits made through it skip the id check and can break
     * the pairing with values.
     */
    public ArrayList<String> getControlIds() {
        return this.controlIds;
    }
    
    public ArrayList<String> getValues() {
        return this.values;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getApplication() {
        return application;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getForm() {
        return form;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
    
}
