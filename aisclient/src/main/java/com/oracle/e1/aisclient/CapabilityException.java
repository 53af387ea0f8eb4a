package com.oracle.e1.aisclient;

/**
 * Thrown when a capability that the caller requires or uses is not available on the AIS server.
 */
public class CapabilityException extends Exception {

	public CapabilityException(String message) {
		super(message);
	}
	public CapabilityException(String message, Throwable cause) {
		super(message, cause);
	}

}
