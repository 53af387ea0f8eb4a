/*
 * A checked exception that callers must catch or declare, carrying an optional message and an
 * underlying cause.
 */
package com.oracle.e1.aisclient;

public class JDERestServiceException extends Exception {

	/**
	 * Per Throwable, the message becomes the cause's toString(), or stays null when the cause is
	 * null.
	 */
	public JDERestServiceException(Throwable cause) {
		super(cause);
	}
	public JDERestServiceException(String message, Throwable cause) {
		super(message, cause);
	}
	public JDERestServiceException(String message) {
		super(message);
	}
	public JDERestServiceException() {
		super();
	}

}
