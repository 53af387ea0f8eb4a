/*
 * Sends JSON requests to an AIS server over HTTP and returns the response body as a string. The
 * two public jdeRestServiceCall overloads read the base URL from a LoginEnvironment and hand off
 * to one private method. That method builds the jderest URL, adds authorization and session-cookie
 * headers and writes the body (non-GET calls only), then reads the reply. It also writes the
 * JSESSIONID taken from the reply back into the shared environment, and clears it again after a
 * logout call. handleServiceException turns the resulting exceptions into user-facing messages,
 * and defaultConfigRequest uses the same path with no environment to fetch and parse the server
 * defaults.
 */
package com.oracle.e1.aisclient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides access to the Application Interconnect Service.
 */
public abstract class JDERestServiceProvider {
	/**
	 * Default Error messages.
	 */
	public static final String SERVER_PROCESS_ERROR = "The server is unable to process the request.";
	/**
	 * handleServiceException picks one of these messages by searching the exception text for a
	 * status number: 500, 405, 403, 444, or none of them, which gives DEFAULT_ERROR.
	 */
	public static final String ADMIN_ERROR = "Contact Administrator:  The url is not registered in the jas.ini of the JAS server.";
	public static final String AUTH_ERROR = "Authentication Error: Authentication Failed";
	public static final String TIMEOUT_ERROR = "Your session is no longer valid. Please login again.";
	public static final String DEFAULT_ERROR = "Server Connection Error: The application cannot connect to the server.";
	/**
	 * The AIS URL for Forms Service.
	 */
	public static final String FORM_SERVICE_URI  = "formservice";
	/**
	 * The AIS URL for Token Request.
	 */
	public static final String TOKEN_REQUEST_URI = "tokenrequest";
	/**
	 * The AIS URL for system default configurations.
	 */
	public static final String DEFAULT_CONFIG_URI = "defaultconfig";
	/**
	 * The AIS URL for the application stack.
	 */
	public static final String APPLICATION_STACK_URI = "appstack";
	/**
	 * The AIS URL for Batch Form services.
	 */
	public static final String BATCH_FORM_SERVICE_URI = "batchformservice";
	/**
	 * The AIS URL for PO service.
	 */
	public static final String PO_SERVICE = "poservice";
	/**
	 * The AIS URL for Jargon service.
	 */
	public static final String JARGON_SERVICE = "jargonservice";
	/**
	 * The POST Method string.
	 */
	public static final String POST_METHOD = "POST";
	/**
	 * The GET Method string.
	 */
	public static final String GET_METHOD = "GET";
	/**
	 * The same cookie name is used to send the session id in the Cookie header and to find it in
	 * the Set-Cookie header of a reply.
	 */
	private static final String SESSION_COOKIE_NAME = "JSESSIONID";
	private static final String COOKIE = "Cookie";
	private static final String RESPONSE_COOKIE = "Set-Cookie";
	/**
	 * The AIS URL for Task Authorization Service.
	 */
	public static final String TASK_AUTHORIZATION = "taskauthorization";
	/**
	 * The AIS URL for Data Service for UDOs.
	 */
	public static final String DATA_SERVICE_URI = "dataservice";
	/**
	 * The AIS URL for File Manager.
	 */
	public static final String FILE_MANAGER_URI = "filemanager";
	/**
	 * The AIS URL for Admin Service.
	 */
	public static final String ADMIN_SERVICE_URI = "adminservice/json";
	/**
	 * The AIS URL for Preference Service.
	 */
	public static final String PREFERENCE_SERVICE = "preference";
	/**
	 * The AIS URL for Watchlist Service.
	 */
	public static final String WATCHLIST_SERVICE = "watchlist";

	/**
	 * Public, static and mutable, so any caller can swap or reconfigure the logger used by every
	 * method here.
	 */
	public static Logger aisClientLogger = Logger.getLogger("AISClient");

	/**
	 * This API performs JDE REST Service call.
	 *
	 * @param environment This is the Login Environment object.
	 * @param jsonInput   This is the json input request.
	 * @param requestMethod   This is POST or GET operation of the service.
	 * @param uri   This is the sub url for the jde rest service.
	 * @return The string Json response.
	 */
	public static String jdeRestServiceCall(LoginEnvironment environment, String jsonInput, String requestMethod, String uri)
			throws JDERestServiceException {		
		aisClientLogger.finest("jdeRestServiceCall jsonInput "+jsonInput);
		aisClientLogger.finest("jdeRestServiceCall requestMethod "+ requestMethod);
		aisClientLogger.finest("jdeRestServiceCall uri " + uri);
    	// Reads the base URL from the environment, so environment must not be null in this
    	// overload; only the private core accepts a null environment.
    	String globalURL = environment.getAisServerURL();
    	aisClientLogger.finest("jdeRestServiceCall globalURL "+ globalURL);
    	aisClientLogger.finest("jdeRestServiceCall END");
    	return jdeRestServiceCall(environment, globalURL, jsonInput, requestMethod, uri);
	}

	/**
	 * This API performs JDE REST Service call.
	 *
	 * @param environment This is the Login Environment object.
	 * @param requestInput This is the RequestInput object.
	 * @param requestMethod   This is POST or GET operation of the service.
	 * @param uri   This is the sub url for the jde rest service.
	 * @return The string Json response.
	 */
	public static String jdeRestServiceCall(LoginEnvironment environment, Object requestInput, String requestMethod, String uri)
			throws JDERestServiceException, JsonProcessingException {		
		aisClientLogger.finest("jdeRestServiceCall requestMethod "+ requestMethod);
		aisClientLogger.finest("jdeRestServiceCall uri " + uri);
    	String globalURL = environment.getAisServerURL();
    	aisClientLogger.finest("jdeRestServiceCall globalURL "+ globalURL);
    	aisClientLogger.finest("jdeRestServiceCall END");
		// The request object is turned into JSON with the environment's own ObjectMapper, so a
		// serialization failure throws JsonProcessingException before any connection is opened.
		return jdeRestServiceCall(environment, globalURL, environment.getObjectMapper().writeValueAsString(requestInput), requestMethod, uri);
	}

	/**
	 * Core request routine that all public calls reach. It returns the body only for status 200;
	 * any other status, and any I/O or runtime failure, surfaces as JDERestServiceException.
	 */
	private static String jdeRestServiceCall(LoginEnvironment environment, final String urlConfig,final String jsonInput, 
			final String requestMethod, final String uri)
			throws JDERestServiceException {
		// These guards test the logger's own level for exact equality with FINEST, so if the level
		// is only inherited from a parent (getLevel() is null), the guarded messages are skipped
		// even when FINEST would be logged.
		if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
			aisClientLogger.finest("jdeRestServiceCall jsonInput "+jsonInput);
			aisClientLogger.finest("jdeRestServiceCall requestMethod "+ requestMethod);
			aisClientLogger.finest("jdeRestServiceCall uri " + uri);
			aisClientLogger.finest("jdeRestServiceCall urlConfig "+ urlConfig);
		}
		// A whitespace-only URL passes this test but fails the trimmed test below, so no request
		// is made and the method returns null.
		if (urlConfig==null|| urlConfig.isEmpty()) {
			throw new JDERestServiceException("Invalid AIS URL");
		}
		String jsonResponse=null;
		HttpURLConnection httpUrlConnection = null;
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		BufferedReader reader = null;
		//get error
		InputStream errorStream = null;
		int responseCode = 0;
		try {
			if (urlConfig!=null && urlConfig.trim().length() > 0) {
				String callURL = jdeURLBuilder(urlConfig, uri);

				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("jdeRestServiceCall fullURL " + callURL);
				}
				URL url = new URL(callURL);

				// Create the connection
				httpUrlConnection = E1ConnectionFactory.createHTTPConnectionInstance(url);

				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("jdeRestServiceCall httpUrlConnection " + httpUrlConnection);
				}


				//Write out the json input to the stream.
				if (!requestMethod.equalsIgnoreCase(GET_METHOD) ) {
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						aisClientLogger.finest("jdeRestServiceCall POST START ");
					}
					httpUrlConnection.setDoOutput(true);
					httpUrlConnection.setRequestProperty("Content-Type", "application/json");
					httpUrlConnection.setRequestMethod(requestMethod);
					//Keep the connection alive
					httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");

					// Set the Character Set to UTF-8
					httpUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");

					// Support for Basic Auth Header in middle tier 
					if (environment!=null) {
						if (environment.getDefaultConfig().isAllowBasicAuth() && 
								(environment.getInputUser()!=null) && (environment.getInputPassword()!=null)) {
							String userPassword = environment.getDeviceName()+"\\"+environment.getInputUser() + ":" + environment.getInputPassword();
							httpUrlConnection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(userPassword.getBytes()));
						} 
					}

					//Support for OAuth
					if (environment!=null) { 
						// The three Authorization sources are applied in order, and each
						// setRequestProperty replaces the previous value, so a JWT token wins over
						// an OAuth token, which wins over Basic credentials.
						String atoken = null;
						if (environment instanceof OAuthLoginEnvironment) {
							// The OAuth token is sent only when the server defaults allow OAuth;
							// the JWT branch below has no such check.
							if (environment.getDefaultConfig().isAllowOAuth()) {
								OAuthLoginEnvironment oauth = (OAuthLoginEnvironment)environment;
								atoken = oauth.getAccessToken();
								if (atoken!=null) {
									httpUrlConnection.setRequestProperty("Authorization", "Bearer " + atoken);
                                    
								}
							}
						}
						
						//Add support for Bearer OAuth WLS JWT token
						if (environment instanceof JWTLoginEnvironment) {
							JWTLoginEnvironment oauth = (JWTLoginEnvironment)environment;
							String jwttoken = oauth.getJwtToken();
							if (jwttoken!=null) {
								httpUrlConnection.setRequestProperty("Authorization", "Bearer " + jwttoken);
							}
						}
					}
					

					//AIS Responses Header									
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						aisClientLogger.finest("jdeRestServiceCall check login response ");
					}
					// The session cookie is sent only after a login response exists and a session
					// id has been stored.
					if(environment!=null &&environment.getLoginResponse()!=null) {
						aisClientLogger.finest("jdeRestServiceCall setting cookie in request ");
						if(environment.getJSessionId()!=null) {
							httpUrlConnection.setRequestProperty(COOKIE, SESSION_COOKIE_NAME+"="+environment.getJSessionId());
							if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
								aisClientLogger.finest("jdeRestServiceCall Set Cookie "+environment.getJSessionId());
							}
						}
					}


					// The body length is measured in UTF-8 bytes, not characters, so that
					// Content-Length and the fixed-length streaming mode match exactly what is
					// written below; a null jsonInput throws here.
					byte[] out = jsonInput.getBytes("UTF-8");
					int length = out.length;
					httpUrlConnection.setRequestProperty("Content-Length", String.valueOf(length));
					httpUrlConnection.setFixedLengthStreamingMode(length);

					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						// Headers are dumped to standard output and the log while still editable;
						// any Authorization value is masked.
						Map<String, List<String>> reqProps = httpUrlConnection.getRequestProperties();
						for (String header: reqProps.keySet()) {
							if (header != null) {
								List<String> reqPropValues = reqProps.get(header);
								for (String reqPropValue: reqPropValues) {
									// never print credentials
									String shownValue = "Authorization".equalsIgnoreCase(header) ? "****" : reqPropValue;
									System.out.println(header + ":" +shownValue);
									if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
										aisClientLogger.finest("jdeRestServiceCall req prop "+header + ":" +shownValue);
									}
								}
							}
						}
					}
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						aisClientLogger.finest("jdeRestServiceCall POST 1 Sending " + out.length + " bytes");
					}
					// The output stream is closed in finally so the fixed-length body is finished
					// even if a write fails.
					OutputStream os = null;
					try {
						os = httpUrlConnection.getOutputStream();
						os.write(out);
						if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
							aisClientLogger.finest("jdeRestServiceCall POST 2 ");
						}
						os.flush();
					} finally {
						if (os != null) {
							os.close();
						}
					}
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						aisClientLogger.finest("jdeRestServiceCall POST 3 ");
					}
					//set the jsession id cookie in the environment object.
					if(environment!=null && environment.getJSessionId()==null) {
						String jsessionid = getJSESSIONIDFromHeader(httpUrlConnection.getHeaderField(RESPONSE_COOKIE));
						if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
							aisClientLogger.finest("jdeRestServiceCall jSessionID from server ");
						}
						if(jsessionid!=null) {
							//reset jsession id
							environment.jSessionId=jsessionid;
						}
					} 

					//clear cookie after logout, so we do not include in the next login.
					if(environment!=null && uri!=null && uri.trim().equals(JDERestServiceProvider.TOKEN_REQUEST_URI+"/logout")) {
						if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
							aisClientLogger.finest("jdeRestServiceCall logout clear jsession ");
						}
						//clear jsession id
						environment.jSessionId=null;
					} 
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						aisClientLogger.finest("jdeRestServiceCall POST END ");
					}
				}
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("jdeRestServiceCall httpUrlConnection.getResponseCode()  ");
				}
				try {
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						aisClientLogger.finest("inside try response code: "+httpUrlConnection.getResponseCode());
					}

					// Only 200 counts as success; any other status, including other 2xx codes, is
					// read from the error stream.
					if(httpUrlConnection.getResponseCode()==200) {
						inputStream = httpUrlConnection.getInputStream();
						bufferedInputStream = new BufferedInputStream(inputStream);
					} else {
						// If the server sends no error body this stream is null, and reading it
						// fails with an IOException, whose message then comes from responseCode.
						errorStream = httpUrlConnection.getErrorStream();
						// Saved so the IOException handler can report the status even though the
						// connection is not in scope there.
						responseCode = httpUrlConnection.getResponseCode();
						bufferedInputStream = new BufferedInputStream(errorStream);					
					}
					if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
						Map<String, List<String>> reqProps = httpUrlConnection.getHeaderFields();
						for (String header: reqProps.keySet()) {
							if (header != null) {
								List<String> reqPropValues = reqProps.get(header);
								for (String reqPropValue: reqPropValues) {
									if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
										aisClientLogger.finest("jdeRestServiceCall headers "+header + ":" +reqPropValue);
									}
								}
							}
						}
					}
					InputStreamReader isr = null;
					try {
						isr = new InputStreamReader(bufferedInputStream, "UTF-8");
						reader = new BufferedReader(isr);
						String line = "";
						// Each line is re-joined with '\n', so line endings are normalized and a
						// non-empty body always ends with a newline; an empty body gives "".
						StringBuffer responseBuffer = new StringBuffer();
						while ((line = reader.readLine()) != null) {
							responseBuffer.append(line).append('\n');
						}
						jsonResponse = responseBuffer.toString();
						if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
							aisClientLogger.finest("jdeRestServiceCall jsonResponse  "+jsonResponse);
						}
					} finally {
						if (isr != null) {
							isr.close();
						}
					}
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
			}

			//Handle the non server exceptions
			if (httpUrlConnection!=null && httpUrlConnection.getResponseCode()!=200) {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("jdeRestServiceCall httpUrlConnection.getResponseCode() != 200  "+httpUrlConnection.getResponseCode());
				}
				throw new JDERestServiceException("JDE Rest Service Call Failed: Status: "+
					httpUrlConnection.getResponseCode()+" "+jsonResponse);
			}

		} catch (MalformedURLException e) {
			aisClientLogger.finest("jdeRestServiceCall murl  "+e);
			throw new JDERestServiceException(e);
		} catch(IOException e) {
			aisClientLogger.finest("jdeRestServiceCall ioe  "+e);
			// The message is only the saved status, or "0" when the failure happened before a
			// non-200 status was read.
			String msg = String.valueOf(responseCode);
			//a 401 hints that the weblogic config.xml enforces basic auth headers
			if (responseCode == 401) {
				msg = msg + " Verifiy WLS Server Basic Authorization Header configuration in domain config.xml, enforce-valid-basic-auth-credentials must be false:  "; 
			}
			throw new JDERestServiceException(msg, e);
		} catch (Exception e) {
			aisClientLogger.finest("jdeRestServiceCall e  "+e);
			throw new JDERestServiceException(e);
		} finally {
			// Cleanup always runs; if a close fails, its exception replaces whatever exception was
			// already on its way out.
			try {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("jdeRestServiceCall Close the connection");
				}
				if (reader != null) {
					reader.close();
				}
				if (bufferedInputStream != null) {
					bufferedInputStream.close();
				}
				if (httpUrlConnection != null) {
					httpUrlConnection.disconnect();
				}
				if (errorStream!=null) {
					errorStream.close();
				}
			} catch (IOException e) {
				throw new JDERestServiceException(e);
			}
		}

		if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
			aisClientLogger.finest("jdeRestServiceCall END jsonResponse"+jsonResponse);
		}
		// Null only when the trimmed base URL was empty; otherwise this is the full 200 body.
		return jsonResponse;
	}


	/**
	 * Process the Exception Message sent by the Middleware and
	 * identify the most probable cause and a reasonable error message.
	 *
	 * @param jre This is the JDE Rest Service Exception object
	 * @return The string message.
	 */
	public static String handleServiceException(JDERestServiceException jre) {
		// Plain substring search in a fixed order, so the first match wins. A message holding both
		// "403" and "500" anywhere, even inside the echoed body, maps to SERVER_PROCESS_ERROR. For
		// example "Status: 444 {...}" maps to TIMEOUT_ERROR. A null exception or message gives
		// DEFAULT_ERROR.
		if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
			aisClientLogger.finest("handleServiceException handleServiceException START e"+jre);
		}
		String error=null;
		if (jre!=null && jre.getMessage() != null) {
			if (jre.getMessage().indexOf("500") >= 0) {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("handleServiceException handleServiceException 500");
				}
				error = SERVER_PROCESS_ERROR;
			} else if (jre.getMessage().indexOf("405") >= 0) {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("handleServiceException handleServiceException 405");
				}
				error = ADMIN_ERROR;
			} else if (jre.getMessage().indexOf("403") >= 0) {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("handleServiceException handleServiceException 403");
				}
				error = AUTH_ERROR;
			} else if (jre.getMessage().indexOf("444") >= 0) {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("handleServiceException handleServiceException 444");
				}
				error = TIMEOUT_ERROR;
			} else {
				if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
					aisClientLogger.finest("handleServiceException handleServiceException Default 1");
				}
				error = DEFAULT_ERROR;
			}
		} else {
			if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
				aisClientLogger.finest("handleServiceException handleServiceException Default 2");
			}
			error = DEFAULT_ERROR;
		}
		return error;
	}


	/**
	 * Construct the full url with the syntax http://host:port/appipnsvc/jderest/uri where 
	 * uri values can be formservice, batchformservice etc.
	 *
	 * @param urlConfig the base url without the jderest part.
	 * @param uri the sub url
	 * @return The string full url
	 */
	private static String jdeURLBuilder(String urlConfig, final String uri) {
		String callURL = null;
		if (urlConfig.charAt(urlConfig.length()-1) == '/') {
			callURL = urlConfig + "jderest/" + uri;	
		} else {
			callURL = urlConfig + "/" + "jderest/" + uri;
		}
		return callURL;
	}

	private static String stripOffSurroundingQuote(final String str)
	{
		// Removes one pair of enclosing double quotes, e.g. "\"abc\"" becomes abc; other strings
		// are returned as given.
		if (str != null && str.length() > 0 && str.charAt(0) == '"' &&
				str.charAt(str.length() - 1) == '"') {
			return str.substring(1, str.length() - 1);
		}
		return str;
	}

	/**
	 * Parses only the first name=value pair before the first ';'. For "JSESSIONID=abc123; Path=/"
	 * it returns abc123. If the first cookie has another name it returns null. An empty header or
	 * a pair without '=' throws IllegalArgumentException, which the caller's catch-all wraps.
	 */
	private static String getJSESSIONIDFromHeader(String jsessionId){
		aisClientLogger.finest("getJSESSIONIDFromHeader START");
		if (jsessionId==null){
			return null;
		}
		String rjsessionId =null;
		StringTokenizer token = new StringTokenizer(jsessionId, ";");
		Map<String, String> headerMap = new HashMap<String, String>();
		try {
			String nameValuePair = token.nextToken(); //get the first name-value pair
			int index = nameValuePair.indexOf('=');
			if (index == -1)
				throw new IllegalArgumentException("Invalid cookie name-value pair");
			String name = nameValuePair.substring(0, index).trim();
			String val = nameValuePair.substring(index + 1).trim();
			aisClientLogger.finest("getJSESSIONIDFromHeader Header map put");
			headerMap.put(name, stripOffSurroundingQuote(val));
		} catch (NoSuchElementException e) {
			throw new IllegalArgumentException("Empty cookie header string");
		}
		if (headerMap.containsKey(SESSION_COOKIE_NAME)) {
			if(aisClientLogger!=null && aisClientLogger.getLevel()!=null && aisClientLogger.getLevel().equals(Level.FINEST)) {
				aisClientLogger.finest("getJSESSIONIDFromHeader JSESSION ID FOUND "+jsessionId);
			}
			rjsessionId =headerMap.get(SESSION_COOKIE_NAME);
		}
		return rjsessionId;
	}
	/**
	 * This API gets the system default configurations from AIS
	 *
	 * @param urlConfig This is the base url without the jderest part.
	 * @return DefaultConfig instance
	 */

	public static DefaultConfig defaultConfigRequest(String urlConfig)  throws JDERestServiceException {

		// Runs with no environment, GET and no body, so no credentials or cookie are sent and no
		// session id is recorded; the server must answer 200.
		String jsonString = jdeRestServiceCall(null, urlConfig, null, GET_METHOD, DEFAULT_CONFIG_URI);

		// A fresh mapper that ignores unknown properties, so extra fields in the server reply do
		// not fail the parse.
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		DefaultConfig defaultConfig;
		try {
			// A parse failure is rethrown as JDERestServiceException tagged with the method name.
			defaultConfig = objectMapper.readValue(jsonString, DefaultConfig.class);
		} catch (IOException e) {
			throw new JDERestServiceException("defaultConfigRequest", e);
		}


		return defaultConfig;
	}
}
