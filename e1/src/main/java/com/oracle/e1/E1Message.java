package com.oracle.e1;

/**
 * A message for the container application to display, with its severity.
 */
public class E1Message {

    public enum Severity { ERROR, WARNING, INFO }

    private Severity severity;
    private String message;

    public E1Message(Severity severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }
}
