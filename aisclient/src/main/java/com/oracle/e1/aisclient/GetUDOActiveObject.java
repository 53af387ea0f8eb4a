/*
 * Carries the user defined object found by a getobjectbykey reply: omwObjectName, udoType and user
 * are its key fields, and description is its text. Each field has a plain setter and getter, so a
 * JSON reply can be read straight into it.
 */
package com.oracle.e1.aisclient;

/**
 * The user defined object in a getobjectbykey reply: its key fields and its description.
 */
public class GetUDOActiveObject {

	private String omwObjectName;
	private String udoType;
	private String user;
	private String description;

	public void setOmwObjectName(String omwObjectName) {
		this.omwObjectName = omwObjectName;
	}

	public String getOmwObjectName() {
		return omwObjectName;
	}

	public void setUdoType(String udoType) {
		this.udoType = udoType;
	}

	public String getUdoType() {
		return udoType;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
