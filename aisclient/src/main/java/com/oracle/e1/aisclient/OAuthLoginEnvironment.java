package com.oracle.e1.aisclient;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Uses the no-argument superclass constructor, so the base password handshake never runs. Setup
 * and login are done by this class's own methods instead.
 */
public class OAuthLoginEnvironment extends LoginEnvironment {
    //
	// Constants
	//
	static final String UTF_8 = "UTF-8";
	static final int CONNECTION_TIMEOUT = 30000;

	//
	// Instance variables
	// 
	private String clientId;
	private String clientSecret;
	private String accessToken;
	private String oauthServer;
	private String oauthScope;
	
	/**
	 * Built up during construction and sent as is by loginToAIS. The client id is used as its
	 * username.
	 */
	private LoginRequest loginRequest = new LoginRequest();
	
	/**
	 * Constructs a Login Environment object that logs in with an OAuth access token.
	 * 
	 * @param oauthServer - OAuth server URL
	 * @param oauthScope - OAuth scope
	 * @param aisServerURL - AIS server URL
	 * @param clientId - OAuth client id
	 * @param clientSecret - OAuth client secret
	 * @param environment - JDE environment
	 * @param role - JDE role
	 * @param deviceName - device name
	 * @param requiredCapabilityString - JAS required capabilities comma delimited string
	 * @throws Exception
	 */
	public OAuthLoginEnvironment(String oauthServer, String oauthScope, String aisServerURL,
			String clientId, String clientSecret, String environment, String role,
			String deviceName, String requiredCapabilityString) throws Exception {

		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.oauthServer = oauthServer;
		this.oauthScope = oauthScope;
		
		// This calls this class's own seven-argument allConstructors; the base one is private. It
		// must run before oauth2Legged, which reads defaultConfig.
		this.allConstructors(aisServerURL, environment, role, deviceName, requiredCapabilityString, null, null);
		oauth2Legged();	
	}

	/**
	 * Performs 2-legged OAuth flow that authenticates using OAuth type and 
	 * logs into JDE EnterpriseOne.
	 * 
	 * @throws Exception
	 */
	private void oauth2Legged() throws Exception {
		
		// The server's default configuration must allow OAuth, otherwise construction fails with
		// JDERestServiceException.
		if (this.defaultConfig.isAllowOAuth()) {
			this.accessToken = requestOAuthAccessToken(oauthServer, oauthScope, clientId, clientSecret);
			// Without a token, no login request is sent and loginResponse stays null.
			if (this.accessToken != null) {
				this.loginRequest.setOauthAccessToken(this.accessToken);
				loginToAIS();
			}
		} else {
			 throw new JDERestServiceException("OAuth Must Be Enabled on the Server to allow OAuth Login");
		}
	}

	/**
	 * Requests an access token from the OAuth server with the two-legged client credentials grant:
	 * a form-encoded POST of grant_type, client_id, client_secret and scope, whose JSON reply holds
	 * the access_token.
	 * 
	 * @param oauthServer - OAuth server URL
	 * @param oauthScope - OAuth scope
	 * @param clientId - OAuth client id
	 * @param clientSecret - OAuth client secret
	 * @return access token
	 */
	public String requestOAuthAccessToken(String oauthServer, String oauthScope, String clientId, String clientSecret) throws Exception {

		Map<String, String> parameters = new LinkedHashMap<String, String>();
		parameters.put("grant_type", "client_credentials");
		parameters.put("client_id", clientId);
		parameters.put("client_secret", clientSecret);
		if (oauthScope != null) {
			parameters.put("scope", oauthScope);
		}
		byte[] body = encodeParametersFromMap(parameters).getBytes(UTF_8);

		HttpURLConnection connection = E1ConnectionFactory.createHTTPConnectionInstance(new URL(oauthServer));
		connection.setConnectTimeout(CONNECTION_TIMEOUT);
		connection.setReadTimeout(CONNECTION_TIMEOUT);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = connection.getOutputStream();
		try {
			os.write(body);
		} finally {
			os.close();
		}
		try {
			return getObjectMapper().readTree(connectionStreamToString(connection)).path("access_token").textValue();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Sets the aisServerURL, requiredCapabilityString and deviceName, loads the
	 * login environment and sets the loginRequest properties.
	 * 		
	 * @param aisServerURL               - url of the AIS server.
	 * @param environment				 - environment
	 * @param role						 - role
	 * @param deviceName				 - device name  
	 * @param requiredCapabilityString   - comma delimited list of required capabilities. 
	 * @param jasserver                  - jas server
	 * @param psToken                    - ps token
	 * @throws CapabilityException
	 * @throws IOException
	 * @throws JDERestServiceException
	 */
	private void allConstructors (String aisServerURL, String environment, String role, String deviceName, String requiredCapabilityString, String jasserver, String psToken) 
			 throws CapabilityException, IOException, JDERestServiceException
	{
		Logger.getLogger("AISClient").finest("OAuthLoginEnvironment allConstructors() START");
		
		//Set aisServerURL
		setAisServerURL(aisServerURL);
		
		//Set requiredCapabilityString
		this.requiredCapabilityString = requiredCapabilityString;
		
		//Set deviceName
		this.deviceName = deviceName;

		//Load and Set loginEnvironment
		this.loadLoginEnvironment();
		
		//Set loginRequest properties
		loginRequest.setUsername(clientId);
		loginRequest.setEnvironment(environment);
		loginRequest.setRole(role);
		loginRequest.setDeviceName(deviceName);
		loginRequest.setJasserver(jasserver);
		loginRequest.setPsToken(psToken);
		
	}
	
	/**
	 * Logs into the AIS Server with the prepared login request
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws JDERestServiceException
	 */
	private void loginToAIS() throws IOException, JsonParseException, JDERestServiceException {
		
		Logger.getLogger("AISClient").finest("OAuthOAuthLoginEnvironment login() START");
		
		String jsonResponse = JDERestServiceProvider.jdeRestServiceCall(this, loginRequest, "POST", "tokenrequest");
        loginResponse = getObjectMapper().readValue(jsonResponse, LoginResponse.class);
        
        Logger.getLogger("AISClient").finest("OAuthLoginEnvironment login() END");
	}

	/**
	 * Encodes the key/value pairs
	 * 
	 * @param map
	 * @return encoded string
	 * @throws Exception
	 */
	public static String encodeParametersFromMap(Map<String, String> map)
			throws Exception {

		String encoded = "";
		String key;

		int totalParameters = 0;
		if (map != null) {
			Iterator<String> iter = map.keySet().iterator();
			while (iter.hasNext()) {
				key = iter.next();
				// The post-increment tests the count before adding, so '&' precedes every pair but
				// the first. For example, {a=1, b=2} gives "a=1&b=2", in the map's key iteration
				// order. Only values are encoded, not keys, and a null map gives "".
				if (totalParameters++ != 0) {
					encoded += '&';
				}
				encoded += key + "=" + URLEncoder.encode(map.get(key), UTF_8);
			}
		}

		return encoded;
	}

	/**
	 * Extracts the contents returned by the connection as String
	 * 
	 * @param connection
	 * @return contents of content stream
	 * @throws Exception
	 */
	public static String connectionStreamToString(HttpURLConnection connection)
			throws Exception {

		String rtString = null;
		InputStream inputStream = null;

		try {
			// Reads only the success stream; HttpURLConnection throws IOException here for error
			// status codes.
			inputStream = connection.getInputStream();
			rtString = inputStreamToString(inputStream);

		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}

		return rtString;
	}

	/**
	 * Converts an input stream to a string representation
	 * 
	 * @param stream
	 * @return string representing input stream
	 * @throws Exception
	 */
	public static String inputStreamToString(InputStream stream)
			throws Exception {

		BufferedReader streamReader = null;
		// 2048 is only the starting capacity; the buffer grows as needed.
		StringBuffer inputStringBuffer = new StringBuffer(2048);

		try {
			streamReader = new BufferedReader(new InputStreamReader(stream,
					UTF_8));

			// readLine strips line terminators, so lines are joined with no separator: "a\nb"
			// becomes "ab".
			String inputLine = streamReader.readLine();
			while (inputLine != null) {
				inputStringBuffer.append(inputLine);
				inputLine = streamReader.readLine();
			}
			
		} finally {
			if (streamReader != null) {
				// Closing the reader also closes the wrapped input stream.
				streamReader.close();
			}
		}

		return inputStringBuffer.toString();
	}

	/**
	 * @param clientId
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * @return clientId
	 */
	public String getClientId() {
		return this.clientId;
	}

	/**
	 * @param clientSecret
	 */
	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	/**
	 * @return clientSecret
	 */
	public String getClientSecret() {
		return this.clientSecret;
	}

	/**
	 * @param accessToken
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * @return accessToken
	 */
	public String getAccessToken() {
		return this.accessToken;
	}
}
