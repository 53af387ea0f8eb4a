package com.oracle.e1.aisclient;

/**
 * This is the <code>GetUDOResponse</code> class<p>
 * 
 * This class is the JDE POJO used by the GetUDOService and is the top level response containing the return of user defined object.
 * <p>
 * It contains the following methods
 * <ul>
 * <li>public void set<b>ActiveObject</b>(GetUDOActiveObject  value) - <b>IN:</b> <code>GetUDOActiveObject</code><br>
 * <b>OUT:</b> <code>none</code><br>
 * </li>
 * <li>public <code>GetUDOActiveObject</code> get<b>ActiveObject</b>()- <b>IN:</b> <code>none</code><br>
 * <b>OUT:</b> <code>GetUDOActiveObject</code>
 * </li>
 * <li>public void set<b>Error</b>(String value) - <b>IN:</b> <code>String</code><br>
 * <b>OUT:</b> <code>none</code><br>
 * </li>
 * <li>public <code>String</code> get<b>Error</b>()- <b>IN:</b> <code>none</code><br>
 * <b>OUT:</b> <code>String</code>
 * </li>
 * <li>public void set<b>SysErrors</b>(StackErrorWarning[] value) - <b>IN:</b> <code>StackErrorWarning Array</code><br>
 * <b>OUT:</b> <code>none</code><br>
 * </li>
 * <li>public <code>StackErrorWarning[]</code> get<b>SysErrors</b>()- <b>IN:</b> <code>none</code><br>
 * <b>OUT:</b> <code>StackErrorWarning Array</code>
 * </li>
 * </ul>
 * @see GetUDOService
 * @see GetUDOServiceResponse
 */
public class GetUDOResponse {
	/*
	 * Declare the elements
	 */
	private GetUDOActiveObject activeObject;

	/**
	 * Stays null until setError is called; nothing here fills it from the server reply.
	 */
	private String error;

	/**
	 * The array reference is stored as given, not copied, so later changes the caller makes to it
	 * show through getSysErrors.
	 */
	private StackErrorWarning [] sysErrors;

	/**
	 * No checks are made; a null value is stored and returned as null.
	 */
	public void setActiveObject(GetUDOActiveObject value){
		activeObject = value;
	}

	public GetUDOActiveObject getActiveObject(){
		return activeObject;
	}

	public void setError(String value){
		error = value;
	}

	public String getError(){
		return error;
	}


	public void setSysErrors(StackErrorWarning [] value){
		sysErrors = value;
	}

	public StackErrorWarning [] getSysErrors(){
		return sysErrors;
	}

}
