package com.oracle.e1.aisclient;

/**
 * LoginResponse Class is the java representation of the JSON login response.
 */
public class LoginResponse
{
	/**
	 * Filled from the login reply by bean property name. The mapper used in LoginEnvironment
	 * ignores unknown properties, so extra fields in the reply do not fail parsing.
	 */
	private String username;
	private String environment;
	private String role;
	private String jasserver;
	private UserInfo userInfo;
	/**
	 * poStringJSON and altPoStringJSON hold JSON text as plain strings; nothing here parses them.
	 */
	private String poStringJSON;
	/**
	 * userAuthorized and adminAuthorized default to false when the reply omits them.
	 */
	private boolean userAuthorized;
    private String version;	
    private String altPoStringJSON;
    private boolean adminAuthorized;
	
    /**
     * @param userInfo
     */
    public void setUserInfo(UserInfo userInfo)
    {
        this.userInfo = userInfo;
    }

    /**
     * @return UserInfo
     */
    public UserInfo getUserInfo()
    {
        return this.userInfo;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param environment the environment to set
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * @return the environment
     */
    public String getEnvironment() {
        return environment;
    }

    /**
     * @param role the role to set
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * @return the role
     */
    public String getRole() {
        return role;
    }

    /**
     * @param jasserver the jasserver to set
     */
    public void setJasserver(String jasserver) {
        this.jasserver = jasserver;
    }

    /**
     * @return the jasserver
     */
    public String getJasserver() {
        return jasserver;
    }

    /**
     * @param poStringJSON the poStringJSON to set
     */
    public void setPoStringJSON(String poStringJSON) {
        this.poStringJSON = poStringJSON;
    }

    /**
     * @return the poStringJSON
     */
    public String getPoStringJSON() {
        return poStringJSON;
    }

    /**
     * @param userAuthorized the userAuthorized to set
     */
    public void setUserAuthorized(boolean userAuthorized) {
        this.userAuthorized = userAuthorized;
    }

    /**
     * @return
     */
    public boolean isUserAuthorized() {
        return userAuthorized;
    }
    
    /**
     * @param version the version to set
     */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	
	/**
     * @param altPoStringJSON the altPoStringJSON to set
     */
    public void setAltPoStringJSON(String altPoStringJSON) {
        this.altPoStringJSON = altPoStringJSON;
    }

    /**
     * @return the altPoStringJSON
     */
    public String getAltPoStringJSON() {
        return altPoStringJSON;
    }

	/**
	 * @param adminAuthorized the adminAuthorized to set
	 */
	public void setAdminAuthorized(boolean adminAuthorized) {
		this.adminAuthorized = adminAuthorized;
	}

	/**
	 * @return the adminAuthorized
	 */
	public boolean isAdminAuthorized() {
		return adminAuthorized;
	}
}
