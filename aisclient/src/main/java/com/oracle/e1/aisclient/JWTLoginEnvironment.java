package com.oracle.e1.aisclient;

import java.io.IOException;

/**
 * This class represents the JDE Rest Service Login Environment for WLS OAuth.
 */
public class JWTLoginEnvironment extends LoginEnvironment {
	//JDE Rest Service Login Environment Variables

    String jwtToken;
	
    /**
     * The Constructor Method.
	 */
	JWTLoginEnvironment() {

		// This constructor performs no login and leaves jwtToken null, so no Bearer header is sent
		// until setJwtToken is called.
		super();
	}

	/**
	 * The Constructor.
	 * @param aisServerUrl   This is the AIS Server URL.
     * @param jwtToken The JWT token.
	 * @param deviceName  This is the JDE Login Device Name.
	 * @param environmentName   This is the JDE Login Environment Name.
	 * @param role   This is the JDE Login Role.
	 * @param language   This is the Language Preference.
	 * @param jdeUser   This is the JDE User.
	 * @throws CapabilityException  This is thrown if the client has a bad Capability Ticket.
	 * @throws IOException  This is thrown if the client has server communication error.
	 * @throws JDERestServiceException   This is thrown if the client has other service connection error.
	 */
    public JWTLoginEnvironment(String aisServerUrl,String jwtToken,
    		String deviceName,String environmentName,String role,String language, String jdeUser)
		throws CapabilityException, IOException, JDERestServiceException {
		// No password is passed; the JWT token takes its place, and jdeUser is the username. The
		// language has no place in the login. The token is assigned after super returns but before
		// login, so calls made by login can already send it.
		super(aisServerUrl, jdeUser, null, environmentName, role, deviceName, null, null, null);
		this.jwtToken=jwtToken;
		//Perform Login and obtain global jsession cookie id.
		login(jdeUser, null, environmentName, role, deviceName, null, null);
	}
	

	/**
	 * This method sets JWT token.
	 *
	 * @param jwtToken This is the JWT token.
	 */
	public void setJwtToken(String jwtToken) {
		// The token is read on every request, so a new value applies to the next call without
		// logging in again.
		this.jwtToken = jwtToken;
	}
	
	 /**
     * This method gets JWT token.
     *
     * @return JWT token.
     */
    public String getJwtToken() {
        return this.jwtToken;
    } 
}
