package com.oracle.e1.aisclient;

/**
 * This class represents the Get Available User Defined Object Response.
 */
public abstract class ListAvailableUDOResponse {

	/**
	 * These fields are shared by every UDO list response. The class is abstract, so deserializing
	 * needs a concrete subclass.
	 */
	private String managerTitle;
	private String error;

	/**
	 * Set the UDO manager title.
	 *
	 * @param managerTitle This is the manager title.
	 */
	public void setManagerTitle(String managerTitle) {
		this.managerTitle = managerTitle;
	}
	/**
	 * Get the UDO manager title.
	 *
	 * @return The manager title.
	 */
	public String getManagerTitle() {
		return managerTitle;
	}

	/**
	* The Method to set error details.
	*
	* @param error This is error string
	*/
	public void setError(String error) {
		this.error = error;
	}
	/**
	* The Method to get error details.
	*
	* @return The error string
	*/
	public String getError() {
		return error;
	}

}
