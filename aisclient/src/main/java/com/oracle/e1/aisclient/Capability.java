package com.oracle.e1.aisclient;

/**
 * One entry of the capability list that the AIS server reports in its default configuration.
 */
public class Capability {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The capability name, so that an array of capabilities prints as its names.
	 */
	public String toString() {
		return name;
	}
}
