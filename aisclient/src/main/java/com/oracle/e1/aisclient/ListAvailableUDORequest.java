package com.oracle.e1.aisclient;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents the Get Available User Defined Object Request.
 */
public abstract class ListAvailableUDORequest extends JASRequestBase{

	/**
	 * Logger.getLogger returns the same "AISClient" instance that JDERestServiceProvider uses, so
	 * a level set there applies here too.
	 */
	Logger aisClientLogger=Logger.getLogger("AISClient");	
	private static final String UDO_SERVICE_GETALLOBJECTS = "udomanager/getallobjects";

	private String udoType;	
	private String omwObjectName;	
	private String user;
	LoginEnvironment loginEnv;

	/**
	* The sole constructor (API).
	*
	* @param loginEnv This is the login environment object.
	*/
	public ListAvailableUDORequest(LoginEnvironment loginEnv) {		
		super(loginEnv);
		this.loginEnv=loginEnv;

	}

	 /**
     * The executeRequest Method.
     *
     * @return The String Response from AIS .
     * @throws IOException   This is thrown if the client has server communication error.
     * @throws JDERestServiceException This is thrown if the client has other service connection error.
     * @throws JsonProcessingException This is thrown If the client has a bad response format.
     */	
	public String executeRequest() throws IOException, JDERestServiceException, JsonProcessingException {

		// This object itself is serialized as the POST body. loginEnv is kept out by @JsonIgnore
		// on its accessors.
		String jsonResponse = JDERestServiceProvider.jdeRestServiceCall(loginEnv, this, JDERestServiceProvider.POST_METHOD, UDO_SERVICE_GETALLOBJECTS);
		if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
			aisClientLogger.finest(getClass().getSimpleName()+" "+jsonResponse);
		}
		return jsonResponse;

	}

	/**
	* The Method to Set UDO Type .
	*
	* @param udoType This is the UDO Type.
	*/
	public void setUdoType(String udoType) {
		this.udoType = udoType;
	}


	/**
	* The Method to Get UDO Type .
	*
	* @return The UDO Type.
	*/
	public String getUdoType() {
		return udoType;
	}    


	/**
	 * Jackson's default visibility does not detect these protected accessors. So omwObjectName and
	 * user stay out of the request JSON unless a subclass exposes them.
	 */
	protected void setOmwObjectName(String omwObjectName) {
		this.omwObjectName = omwObjectName;
	}

	protected String getOmwObjectName() {
		return omwObjectName;		
	}

	protected void setUser(String user) {
		this.user = user;
	}

	protected String getUser() {
		return user;		
	}	

	/**
	 * The Method to get the Class Name.
	 *
	 * @return The Java Object Name.
	 */
	public String getUDORequestObjectName() {
		// Under default settings this public getter is serialized too, which puts the concrete
		// subclass's simple name in the request.
		return getClass().getSimpleName();
	}

	/**
	* The Method to Set the Login Environment Object.
	* @param loginEnv This is the login environment object.
	*/
	@JsonIgnore(true)
	public void setLoginEnv(LoginEnvironment loginEnv) {
		this.loginEnv = loginEnv;
	}

	/**
	 * The Method to Get the Login Environment Object.
	 *
	 * @return The login environment object.
	 */
	@JsonIgnore(true)
	public LoginEnvironment getLoginEnv() {
		return loginEnv;
	}	

}
