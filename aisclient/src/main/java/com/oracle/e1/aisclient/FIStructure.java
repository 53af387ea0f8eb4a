package com.oracle.e1.aisclient;

/**
 * One form input of a form request: the id of the input and its value.
 */
public class FIStructure {

	private String id;
	private String value;

	public FIStructure(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
