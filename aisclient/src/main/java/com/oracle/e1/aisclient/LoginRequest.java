package com.oracle.e1.aisclient;

/**
 * Class to model a java representation for a JSON login request.
 */

public class LoginRequest extends JASRequestBase
{
    private String applicationName;
    String oauthAccessToken;
    String jwtToken;
   
    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    public String getApplicationName()
    {
        return applicationName;
    }
    
    /**
     * The OAuth token accessors are package-private, so only classes in this package can set or
     * read the access token.
     */
    void setOauthAccessToken(String accessToken) {
        this.oauthAccessToken = accessToken;
    }

    String getOauthAccessToken() {
        return oauthAccessToken;
    }
    
    /**
     * @param jwtToken
     */
    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    /**
     * @return the jwtToken
     */
    public String getJwtToken() {
        return jwtToken;
    }
}
