package com.oracle.e1.aisclient;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base for requests that fetch a user defined object by key. Subclasses supply the concrete type,
 * and its simple name is sent as className.
 */
public abstract class GetUDOByKeyRequest extends JASRequestBase
{
	static final String UDO_SERVICE_GETOBJECTBYKEY = "udomanager/getobjectbykey";
	Logger aisClientLogger = Logger.getLogger("AISClient");

	private String udoType;
	private String omwObjectName;
	private String user;
	private String className;
	
    LoginEnvironment loginEnv;
	
	/**
	* Constructor for GetUDOByKeyRequest.
	* @param loginEnv login environment used for the request; its user name is taken as the request user.
	 */
	protected GetUDOByKeyRequest(LoginEnvironment loginEnv) {
		super(loginEnv);
		this.loginEnv = loginEnv;
		// The login must already be complete: a null loginResponse throws NullPointerException
		// here. The user can be changed later through setUser.
		this.user = loginEnv.loginResponse.getUsername();
	}

	/**
	* Setter for udoType
	* @param udoType type
	 */
	public void setUdoType(String udoType) {
		this.udoType = udoType;
	}

	/**
	* getter for udoType
	* @return String type
	 */
	public String getUdoType() {
		return udoType;
	}

	/**
	* Setter for omwObjectName
	* @param omwObjectName omwObjectName
	 */
	public void setOmwObjectName(String omwObjectName) {
		this.omwObjectName = omwObjectName;
	}

	/**
	* getter for omwObjectname
	* @return String omwObjectName
	 */
	public String getOmwObjectName() {
		return omwObjectName;
	}
	
	/**
	* Setter for the request user
	* @param user user
	 */
	protected void setUser(String user) {
		this.user = user;
	}
	
	/**
	* Getter for the request user
	* @return User
	 */
	protected String getUser() {
		return user;
	}	
	
	public String getUDORequestObjectName(){
		// Runtime subclass name, not "GetUDOByKeyRequest".
		return getClass().getSimpleName();
	}

	/**
	* GetUDOByKeyRequest execution method
	 */
	public String genericExecute() throws JDERestServiceException, JsonProcessingException{
		// set the classname automatically
		this.className = getClass().getSimpleName();
		//Make the rest service call with the UDO Request.
		String udoByKeyResponse = JDERestServiceProvider.jdeRestServiceCall(loginEnv, this, "POST", UDO_SERVICE_GETOBJECTBYKEY);
		// Logs only when this logger's own level is exactly FINEST. An inherited level, or a finer
		// one such as ALL, writes nothing.
		if (aisClientLogger.getLevel() != null && aisClientLogger.getLevel().equals(Level.FINEST))
			aisClientLogger.finest(getClass().getSimpleName()+" "+udoByKeyResponse);
		return udoByKeyResponse;
	}	
	
	
	public void setClassName(String className)
	{
		this.className = className;
	}	
	
	public String getClassName()
	{
		return className;
	}
	
	/**
	 * Kept out of the JSON body, so the login environment is not serialized with the request.
	 */
	@JsonIgnore
	public void setLoginEnv(LoginEnvironment loginEnv) 
	{
		this.loginEnv = loginEnv;
	}
	
	@JsonIgnore
	public LoginEnvironment getLoginEnv() 
	{
		return loginEnv;
	}	

}
