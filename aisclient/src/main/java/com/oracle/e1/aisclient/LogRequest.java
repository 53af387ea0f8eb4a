package com.oracle.e1.aisclient;

/**
 * This class represents the Log Request.
 */
public class LogRequest {

	/**
	 * Plain bean with no validation or defaults: every String field is null until set and is
	 * passed on as given.
	 */
	private String application;
	private String user;
	private String deviceName;
	private String token;
	private String message;
	/**
	 * A bare int with no range check. It is 0 when never set, and nothing here relates it to
	 * java.util.logging.Level values.
	 */
	private int level;
	/**
	 * Holds the stack trace as text rather than as a Throwable.
	 */
	private String stringException;
	private String applicationVersion;

	/**
	 * Set application name.
	 *
	 * @param application This is the application name.
	 */
	public void setApplication(String application) {
		this.application = application;
	}
	/**
	 * Get application name.
	 *
	 * @return The application name.
	 */
	public String getApplication() {
		return application;
	}	
	/**
	 * Set user name.
	 *
	 * @param user This is the user name.
	 */
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * Get user name.
	 *
	 * @return The user name.
	 */
	public String getUser() {
		return user;
	}
	/**
	 * Set client device name.
	 *
	 * @param deviceName This is the device name.
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * Get client device name.
	 *
	 * @return The device name.
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * Set token value.
	 *
	 * @param token This is the token for the session.
	 */
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * Get token value.
	 *
	 * @return The token value.
	 */
	public String getToken() {
		return token;
	}
	/**
	 * Set the log message.
	 *
	 * @param message This is the log message.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Get log message.
	 *
	 * @return The log message.
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * Set the log level.
	 *
	 * @param level This is the log level.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * Get log level.
	 *
	 * @return The log level.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Set the stack trace string.
	 *
	 * @param stringException This is the stack trace string.
	 */
	public void setStringException(String stringException) {
		this.stringException = stringException;
	}
	/**
	 * Get the stack trace string.
	 *
	 * @return The stack trace string.
	 */
	public String getStringException() {
		return stringException;
	}
	/**
	 * Set the mobile application version.
	 *
	 * @param applicationVersion This is the application version string.
	 */
	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}
	/**
	 * Get the mobile application version.
	 *
	 * @return The application version.
	 */
	public String getApplicationVersion() {
		return applicationVersion;
	}

}
