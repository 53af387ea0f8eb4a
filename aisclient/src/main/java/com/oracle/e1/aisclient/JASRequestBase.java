package com.oracle.e1.aisclient;

import java.util.logging.Logger;

/**
 *                 	<B>com.oracle.e1.aisclient.JASRequestBase</B> class is the base
 *                  <B>POJO</B> for the request models. 
 */
public abstract class JASRequestBase {
	/*
	 * Declare elements
	 */
	private String username;
	private String password;
	private String environment;
	private String role;
	private String jasserver;
	private String token;
	private String deviceName;
	private boolean ssoEnabled;
	private String ssoUniqueId;
	/**
	 * Never set by either constructor. Only setPsToken, which is package-private, fills it.
	 */
	private String psToken;
	/**
	 * The only field with a non-default starting value. The other booleans start false and the
	 * strings start null.
	 */
	private boolean aliasNaming = true;
	private boolean showActionControls;
	private String outputType;
	private boolean includeTimings;
	
	/**
	 * Output type value for grid data.
	 */
	public static final String GRID_DATA_OUTPUT_TYPE = "GRID_DATA";
	/**
	 * Output type value for the Version 2 data response.
	 */
	public static final String VERSION2_OUTPUT_TYPE = "VERSION2";
	/*
	 * Setters and Getters
	 */
	/**
	 * @return the psToken
	 */
	public String getPsToken() {
		return psToken;
	}
	
	/**
	 * Package-private, like the environment, role, server, token, device, user and password
	 * setters. Only classes in this package can change them.
	 */
	void setPsToken(String psToken) {
		this.psToken = psToken;
	}

	/**
	 * Leaves every value null or false except aliasNaming. Callers in this package must fill in
	 * the connection fields before use.
	 */
	public JASRequestBase() {

	}
	/**
	 * This constructor sets the environment, role, jasserver, deviceName, token, and username.<p>
	 * This data was collected from the LoginResponse on the LoginServiceResponse object.
	 * 
	 */
	public JASRequestBase(LoginEnvironment loginEnvironment) {
		// Values are read once, here. Later changes to loginEnvironment do not reach this request.
		// Needs a login response with user info, or a NullPointerException is thrown.
		this.environment = loginEnvironment.getLoginResponse().getEnvironment();
		this.role = loginEnvironment.getLoginResponse().getRole();
		this.jasserver = loginEnvironment.getLoginResponse().getJasserver();
		this.token = loginEnvironment.getLoginResponse().getUserInfo().getToken();
		this.deviceName = loginEnvironment.getDeviceName();
		// The username is the one given to loginEnvironment, not one taken from the login
		// response. The password is not copied.
		this.username = loginEnvironment.getInputUser();
	}

	/**
	 * The environment that is requested.  This is the E1 environment.  JDV920_DV, PY920_JX, etc.
	 * @param environment 
	 */
	void setEnvironment(String environment) {
		this.environment = environment;
	}
	/**
	 * Returns the environment 
	 * @return environment
	 */
	public String getEnvironment() {
		return environment;
	}

	/**
	 * Sets the role defined by the JD Edwards server.
	 * @param role
	 */
	void setRole(String role) {
		this.role = role;
	}

	/**
	 * This is the role for which the request is being made for.  This is the role defined by the JD Edwards server.
	 * @return role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * This attribute is the JD Edwards AIS server.  
	 * You must include the http:// and the port (if the port is not 80)
	 * 
	 * @param jasserver
	 */
	void setJasserver(String jasserver) {
		this.jasserver = jasserver;
	}

	/**
	 * This parameter is the JD Edwards AIS server. You must include the http://. You must include
	 * the port number if it is not port 80.
	 * @return jasserver
	 */
	public String getJasserver() {
		return jasserver;
	}

	/**
	 * This parameter is the Security Token for the E1 user.
	 * This token validates the requestor and ensures they have proper access. 
	 * @param token
	 */
	void setToken(String token) {
		this.token = token;
	}

	/**
	 * This parameter is the Security Token for the E1 user.
	 * This token validates the requestor and ensures they have proper access. 
	 * @return token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * This is an arbitrary string used to identify the requesting application. Format is [app_name] [app_version] 
	 * For example, eInsight 1.0; Order Entry 5.0. app_name should be consistent across runs. 
	 * If you have no useful string to send, use a blank string
	 * @param deviceName
	 */
	void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * This is an arbitrary string used to identify the requesting application. Format is [app_name] [app_version] 
	 * For example, eInsight 1.0; Order Entry 5.0. app_name should be consistent across runs. 
	 * If you have no useful string to send, use a blank string
	 * @return deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * This method turns on or off the single sign on feature.
	 * @param ssoEnabled
	 */
	public void setSsoEnabled(boolean ssoEnabled) {
		this.ssoEnabled = ssoEnabled;
	}

	/**
	 * This method returns a true|false on if the sso feature is turned on or off.
	 * @return ssoEnabled
	 */
	public boolean isSsoEnabled() {
		return ssoEnabled;
	}

	/**
	 * This method is associated with sso.  If set prior to logging in, the JAS server will keep the credentials to be used with subsequent 
	 * calls to JD Edwards.
	 * @param ssoUniqueId
	 */
	public void setSsoUniqueId(String ssoUniqueId) {
		this.ssoUniqueId = ssoUniqueId;
	}

	/**
	 * This method returns the single sing on credential key.
	 * @return ssoUniqueId
	 */
	public String getSsoUniqueId() {
		return ssoUniqueId;
	}

	/**
	 * This method instructs the JAS server to encode the response
	 * with friendly names instead of JDE aliases
	 * @param aliasNaming - <b>true</b> to encode the response with friendly names, <b>false</b> to encode the response with JDE aliases.
	 */
	protected void setAliasNaming(boolean aliasNaming) {
		this.aliasNaming = aliasNaming;
	}

	/**
	 * This method instruct the JAS server to encode the response
	 * with friendly names instead of JDE aliases
	 * @return aliasNaming - <b>true</b> encode the response with friendly names, <b>false</b> to encode the response with JDE aliases
	 */
	protected boolean isAliasNaming() {
		return aliasNaming;
	}

	/**
	 * This is the username to be used with the request.  It may have been passed in during the creation fo the 
	 * LoginEnvironment object or it may have been extracted from the MiddleTier.
	 * 
	 * @param username
	 */
	void setUsername(String username) {
		this.username = username;
	}

	/**
	 * This is either the JD Edwards EnterpriseOne username or the overloaded username.
	 *  
	 * @return username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * This is the password to be used with the request.  It may have been extracted during the authentication 
	 * of the LoginEnvironment object.
	 * This is not returned from the server.  It is merely left in the RequestObject
	 * 
	 * @param password
	 */
	void setPassword(String password) {
		// Neither constructor sets the password, so it stays null unless set here.
		this.password = password;
	}

	/**
	 * This is the JD Edwards EnterpriseOne password to be used with the services.
	 * 
	 * @return password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 
	 * @param showActionControls
	 * include or exclude the Add and Cancel buttons on forms and grids
	 */
	protected void setShowActionControls(boolean showActionControls) {
		this.showActionControls = showActionControls;
	}

	/**
	 * 
	 * @return showActionControls
	 *	Include or exclude Add, Cancel, and Close buttons
	 */
	protected boolean isShowActionControls() {
		return showActionControls;
	}
	/**
	 * This method instructs the JAS server to return a particular data Output Type.
	 * <p>For "Version 2" clients, the value <code>VERSION2_OUTPUT_TYPE</code> should be used so that the JAS will use the Version 2 data response.
	 * @param loginEnvironment
	 * @param outputType
	 * @throws CapabilityException 
	 */
	protected void setOutputType(LoginEnvironment loginEnvironment, String outputType) throws CapabilityException {
		// The capability is checked before storing. On failure, the exception leaves any earlier
		// outputType unchanged.
		if(!AISClientCapability.isCapabilityAvailable(loginEnvironment, "outputType")) {
			Logger.getLogger("AISClient").finest("Set Output Type outputType Not Available");
			throw new CapabilityException("outputType -- Capability Not Specified or Not Available on Server, you must add to the usedCapabilities");
		}
		// The value is not checked against GRID_DATA_OUTPUT_TYPE or VERSION2_OUTPUT_TYPE.
		this.outputType = outputType;
	}

	/**
	 * Null until setOutputType succeeds.
	 */
	protected String getOutputType() {
		return this.outputType;
	}
	
	/**
	 * Call to have timings added to the JAS response 
	 * @param includeTimings 
	 */
	public void setIncludeTimings(boolean includeTimings) {
		this.includeTimings = includeTimings;
	}
	/**
	 * Is includeTimings set to true?
	 */
	public boolean isIncludeTimings() {
		return includeTimings;
	}

}
