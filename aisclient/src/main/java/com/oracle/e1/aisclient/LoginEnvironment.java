package com.oracle.e1.aisclient;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Holds one AIS session: the server URL, the default configuration and capability list read from
 * the server, and the login response. The public constructors make the server calls themselves, so
 * a constructed instance has already been through them.
 */
public class LoginEnvironment {

    LoginResponse loginResponse;
    String aisServerURL;
    Capability[] capabilityList;
    DefaultConfig defaultConfig;
    /**
     * Both lists start empty. Entries are only added to requiredCapabilities by
     * loadLoginEnvironment, and the setters replace each list wholesale.
     */
    ArrayList<String> usedCapabilities = new ArrayList<String>();
    ArrayList<String> requiredCapabilities = new ArrayList<String>();
    String deviceName;
    String jSessionId;
    String applicationName;
    String applicationVersion;
    /**
     * One mapper per environment. allConstructors and loadLoginEnvironment configure it, and
     * getObjectMapper returns this same instance to other callers.
     */
    ObjectMapper objectMapper = new ObjectMapper();
    String requiredCapabilityString;
    String inputUser;
    String inputPassword;
    
    /**
     * Constructor used by subclasses.
     */
    LoginEnvironment()
    {
    	
    }
    
    /**
     * Overloaded constructor will use the default environment and role.
     * @param aisServerURL               - url of the AIS server.
     * @param username					 - username
     * @param password					 - password
     * @param deviceName				 - device name
     * @param requiredCapabilityString	 - comma delimited list of required capabilities.
     * @throws CapabilityException
     * @throws IOException
     * @throws JDERestServiceException
     */
    public LoginEnvironment(String aisServerURL, String username, String password, String deviceName, String requiredCapabilityString)
    		throws CapabilityException, IOException, JDERestServiceException
    {
    	     	
    	allConstructors(aisServerURL, username, password, null, null,deviceName, requiredCapabilityString, null, null);
    	
    }
    
    /**
     * Overloaded constructor will use the default environment and role and a null requiredCapabilityString.
     * @param aisServerURL               - url of the AIS server.
     * @param username					 - username
     * @param password					 - password
     * @param deviceName				 - device name 
     * @throws CapabilityException
     * @throws IOException
     * @throws JDERestServiceException
     */
    public LoginEnvironment(String aisServerURL, String username, String password, String deviceName)
    		throws CapabilityException, IOException, JDERestServiceException
    {
    	allConstructors(aisServerURL, username, password, null, null, deviceName, null, null, null);
    	
    }
    
    /**
     * Overloaded constructor with environment, role and required capabilities.
     * @param aisServerURL               - url of the AIS server.
     * @param username					 - username
     * @param password					 - password
     * @param environment				 - environment
     * @param role						 - role
     * @param deviceName				 - device name
     * @param requiredCapabilityString   - comma delimited list of required capabilities.
     * @throws CapabilityException
     * @throws IOException
     * @throws JDERestServiceException
     */
    public LoginEnvironment(String aisServerURL, String username, String password, String environment, String role, String deviceName, String requiredCapabilityString)
    		throws CapabilityException, IOException, JDERestServiceException
    {
    	allConstructors(aisServerURL, username, password, environment, role, deviceName, requiredCapabilityString, null, null);
    }
    
    /**
     * Overloaded constructor will use a requiredCapabilityString of null.
     * @param aisServerURL               - url of the AIS server.
     * @param username					 - username
     * @param password					 - password
     * @param environment				 - environment
     * @param role						 - role
     * @param deviceName				 - device name
     * @throws CapabilityException
     * @throws IOException
     * @throws JDERestServiceException
     */
    public LoginEnvironment(String aisServerURL, String username, String password, String environment, String role, String deviceName)
    		throws CapabilityException, IOException, JDERestServiceException
    {
    	
    	allConstructors(aisServerURL, username, password, environment, role, deviceName, null, null, null);
    	
    }
    
    
    /**
     * Constructor to setup the handshake with JAS
     * @param aisServerURL               - url of the AIS server.
     * @param username					 - username
     * @param password					 - password
     * @param environment				 - environment
     * @param role						 - role
     * @param deviceName				 - device name  
     * @param requiredCapabilityString   - comma delimited list of required capabilities. 
     * @param jasserver                  - jas server
     * @throws CapabilityException
     * @throws IOException
     * @throws JDERestServiceException
     */
    public LoginEnvironment(String aisServerURL, String username, String password, String environment, String role, String deviceName, String requiredCapabilityString, String jasserver)
    		throws CapabilityException, IOException, JDERestServiceException
    {   	
    	allConstructors(aisServerURL, username, password, environment, role, deviceName, requiredCapabilityString, jasserver, null);
    }
    
	public LoginEnvironment(String aisServerURL, String username,
			String password, String environment, String role,
			String deviceName, String requiredCapabilityString,
			String jasserver, String psToken) 
					throws CapabilityException, IOException, JDERestServiceException 
	{
    	allConstructors(aisServerURL, username, password, environment, role, deviceName, requiredCapabilityString, jasserver, psToken);
	}
	
	
	/**
	 * Every public constructor funnels here. A null environment, role, jasserver or psToken just
	 * leaves that request field unset.
	 */
	private void allConstructors(String aisServerURL, String username, String password, String environment, String role, String deviceName, String requiredCapabilityString, String jasserver, String psToken)
					throws CapabilityException, IOException, JDERestServiceException
	{
		Logger.getLogger("AISClient").finest("LoginEnvironment allConstructors() START");
		// NON_EMPTY drops null and empty values when serializing, so unset optional fields are
		// left out of the JSON instead of being sent as null.
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
		this.aisServerURL = aisServerURL;
		
		//detect capabilities and set variables
		this.requiredCapabilityString=requiredCapabilityString;
		// These must be set before loadLoginEnvironment, which reads requiredCapabilityString to
		// build the defaultconfig query.
		this.deviceName=deviceName;
		this.loadLoginEnvironment();
		
		// The check uses the runtime type, so JWTLoginEnvironment and any subclass of it skip the
		// password handshake here.
		if(!(this instanceof JWTLoginEnvironment))
		{
			//perform ais servlet handshake.
			login(username, password, environment, role, deviceName, jasserver, psToken);
		}
	}
    
    /**
     * This call marshals the incoming JSON response into the DefaultConfig object.
     * @param requiredCapabilityString  - comma delimited string of capabilities.  Null is ok.
     * @param objectMapper              - object mapper
     * @return the default configuration, or null if there was no response
     * @throws CapabilityException
     * @throws JDERestServiceException
     * @throws IOException
     */
    private DefaultConfig getDefaultConfiguration(String requiredCapabilityString, ObjectMapper objectMapper)
    	    throws CapabilityException, JDERestServiceException, IOException
    {
        DefaultConfig defaultConfig = null;
        String jsonResponse = null;
        // The capability string is appended without URL-encoding. For example, "a,b" requests
        // "defaultconfig?requiredCapabilities=a,b".
        if(requiredCapabilityString != null)
        {
        	jsonResponse = JDERestServiceProvider.jdeRestServiceCall(this, null, "GET", "defaultconfig?requiredCapabilities=" + requiredCapabilityString);
        }
        else
        {
        	jsonResponse = JDERestServiceProvider.jdeRestServiceCall(this, null, "GET", "defaultconfig");
        }
        	
        // A null response leaves capabilityList as it was and makes this method return null.
        if(jsonResponse != null)
        {
            defaultConfig = objectMapper.readValue(jsonResponse, DefaultConfig.class);
            capabilityList = defaultConfig.getCapabilityList();
        }
        
        return defaultConfig;
    }
    
    /**
     * Reads the default configuration from the server, stores the required capabilities
     * and checks them against the capabilities available on the server.
     *
     * @throws CapabilityException
     * @throws IOException
     * @throws JDERestServiceException
     */
    void loadLoginEnvironment()
	    throws CapabilityException, IOException, JDERestServiceException
    {
        // Unknown properties in server responses are ignored instead of failing deserialization.
        // This applies to every later readValue on this mapper.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        //read the defaultConfig
        defaultConfig = getDefaultConfiguration(requiredCapabilityString, objectMapper);
        
        // With no default configuration, the required capabilities are neither recorded nor
        // checked.
        if(defaultConfig != null)
        {
	        //set the requiredCapabilities
	        if(requiredCapabilityString != null)
	        {
		        // Splits on commas with no trimming, so "a, b" yields "a" and " b". Entries are
		        // appended, so loading twice adds duplicates.
		        String[] capabilitiesArray = requiredCapabilityString.split(",");
		        for(int i=0;i<capabilitiesArray.length;i++)
		        	requiredCapabilities.add(capabilitiesArray[i]);
		        
				// detect the capabilities loaded
				try
				{
					// requiredCapabilities must be fully filled before this call, since the check
					// receives this environment.
					AISClientCapability.capabilityDetectCheck(this, this.defaultConfig);
				}
				catch(CapabilityException e)
				{
					String capabilityList = null;
					if(this.getCapabilityList() != null)
					{
						capabilityList = Arrays.toString(this.getCapabilityList());
					}
					// The message lists the requested capabilities and the server's capabilities,
					// with "null" when the server reported none. The original exception is kept as
					// the cause.
					throw new CapabilityException("Required Capabilities " + Arrays.toString(capabilitiesArray) + " Available Capabilities: " + capabilityList, e);
				}
	        }
        }
        
    }

    /**
     * Builds the token request and stores the parsed reply in loginResponse. defaultConfig must be
     * non-null here, because isAllowBasicAuth is read unconditionally.
     */
    protected void login(String username, String password ,  String environment, String role, String deviceName, String jasserver, String psToken)
    		throws IOException, JsonParseException, JDERestServiceException
    {
        Logger.getLogger("AISClient").finest("LoginEnvironment login() START");
        
        LoginRequest loginRequest = new LoginRequest();
        try
        {
			// The admin classes are looked up by name, so this class has no compile-time reference
			// to the admin package. Only an instance whose class is exactly AdminLoginEnvironment
			// gets an AdminLoginRequest; subclasses of it do not.
			@SuppressWarnings("rawtypes")
			Class adminLoginClass = Class.forName("com.oracle.e1.aisclient.admin.AdminLoginEnvironment");
			if(this.getClass().equals(adminLoginClass))
			{
				Class adminClass = Class.forName("com.oracle.e1.aisclient.admin.AdminLoginRequest");
				loginRequest = (LoginRequest) adminClass.newInstance();
			}
			
		} 
        catch (InstantiationException e) 
		{
			// Reflection failures are only logged, and the plain LoginRequest created above is
			// still sent.
			Logger.getLogger("AISClient").severe("LoginEnvironment login() " + e.getCause());
		} 
        catch (IllegalAccessException e) 
		{
			Logger.getLogger("AISClient").severe("LoginEnvironment login() " + e.getCause());
		} 
        catch (ClassNotFoundException e) 
		{
			Logger.getLogger("AISClient").severe("LoginEnvironment login() " + e.getCause());
		}
        
        if(this instanceof JWTLoginEnvironment)
        {
        	JWTLoginEnvironment jwtLoginEnv = (JWTLoginEnvironment) this;
        	loginRequest.setJwtToken(jwtLoginEnv.getJwtToken());
        }
        
        // The username and device name go into the request in both branches; only the password is
        // withheld under basic auth.
        if(defaultConfig.isAllowBasicAuth())
        {
        	//with basic auth the credentials are kept on the environment instead of the request
        	this.inputUser = username;
        	this.inputPassword = password;
        	this.deviceName = deviceName;
        }
        else
        {
        	loginRequest.setPassword(password);
        }
       
        loginRequest.setDeviceName(deviceName);
        loginRequest.setUsername(username);
        loginRequest.setPsToken(psToken);
        Logger.getLogger("AISClient").finest("LoginEnvironment login() deviceName " + deviceName);
        if(environment!=null)
        {
 	       loginRequest.setEnvironment(environment);
 	       Logger.getLogger("AISClient").finest("LoginEnvironment login() environment " + environment);
        }
        if(role!=null)
        {
 	       loginRequest.setRole(role);
 	       Logger.getLogger("AISClient").finest("LoginEnvironment login() role " + role);
        }
        // An empty jasserver is treated like null and left out of the request.
        if(jasserver!=null && !jasserver.isEmpty())
        {
        	loginRequest.setJasserver(jasserver);
			Logger.getLogger("AISClient").finest(
					"LoginEnvironment login() jasserver " + jasserver);
        }
        
        String jsonResponse = JDERestServiceProvider.jdeRestServiceCall(this, loginRequest, "POST", "tokenrequest");
        
        // If parsing throws, the exception propagates and loginResponse keeps its previous value.
        loginResponse = getObjectMapper().readValue(jsonResponse,
      			  LoginResponse.class);
        
        Logger.getLogger("AISClient").finest("LoginEnvironment login() END");
    }
    
	/**
     * @param loginResponse the loginResponse to set
     */
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * @return the loginResponse
     */
    public LoginResponse getLoginResponse() {
        return loginResponse;
    }
    
    /**
     * @param aisServerURL              - AIS server URL
     */
	public void setAisServerURL(String aisServerURL) {
		// Unlike the constructors, which store the URL exactly as given, this setter passes it
		// through AISClientUtilities.prependToURL.
		this.aisServerURL = AISClientUtilities.prependToURL(aisServerURL);
	}

	/**
	 * @return aisServerURL - AIS server URL
	 */
	public String getAisServerURL() {
		return this.aisServerURL;
	}

	public DefaultConfig getDefaultConfig() {
		return defaultConfig;
	}
   
    
    /**
     * Returns an array of capabilities.
     * @return
     */
    public Capability[] getCapabilityList()
    {
        return capabilityList;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }
    
    public String getJSessionId() {
        return jSessionId;
    }
    
    /**
     * @param jSessionId the jSessionId to set
     */
    public void setJSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }
    
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
    
    public String getApplicationName() {
        return applicationName;
    }
    
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }
    
    public String getApplicationVersion() {
        return applicationVersion;
    }
    
    /**
     * @param usedCapabilities the usedCapabilities to set
     */
    public void setUsedCapabilities(ArrayList<String> usedCapabilities) {
        // Stores the caller's list itself, not a copy, so later changes made by the caller are
        // seen here.
        this.usedCapabilities = usedCapabilities;
    }

    /**
     * @return the usedCapabilities
     */
    public ArrayList<String> getUsedCapabilities() {
        return usedCapabilities;
    }

    /**
     * @param requiredCapabilities the requiredCapabilities to set
     */
    public void setRequiredCapabilities(ArrayList<String> requiredCapabilities) {
        this.requiredCapabilities = requiredCapabilities;
    }

    /**
     * @return the requiredCapabilities
     */
    public ArrayList<String> getRequiredCapabilities() {
        return requiredCapabilities;
    }
    
	/**
	 * @param deviceName
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * @return deviceName
	 */
	public String getDeviceName() {
		return this.deviceName;
	}

	/**
	 * @param inputUser the inputUser to set
	 */
	public void setInputUser(String inputUser) {
		this.inputUser = inputUser;
	}

	/**
	 * @return inputUser
	 */
	public String getInputUser() {
		return this.inputUser;
	}

	/**
	 * @param inputPassword the inputPassword to set
	 */
	public void setInputPassword(String inputPassword) {
		this.inputPassword = inputPassword;
	}

	/**
	 * @return inputPassword
	 */
	public String getInputPassword() {
		return this.inputPassword;
	}

}
