package com.oracle.e1.aisclient;

/**
 * One system error or warning of a server reply.
 */
public class StackErrorWarning {

	private String message;

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
