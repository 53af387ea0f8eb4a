package com.oracle.e1.session;

/**
 * What the JAS server hands over for one user session, keyed by its handshake id.
 */
public class SessionMapping {

    private String handshakeId;
    private String user;
    private String environment;
    private String role;
    private String ps_token;
    private String jasServer;

    //The user's session bean, created on first use
    private E1UserSessionBean e1UserSession = null;

    public SessionMapping(String handshakeId, String user, String environment, String role, String ps_token,
                          String jasServer) {
        this.handshakeId = handshakeId;
        this.user = user;
        this.environment = environment;
        this.role = role;
        this.ps_token = ps_token;
        this.jasServer = jasServer;
    }

    /**
     * Returns the session's E1UserSessionBean, logging in with the ps token on first use.
     */
    public synchronized E1UserSessionBean getE1UserSession() {
        if (e1UserSession == null)
            e1UserSession = new E1UserSessionBean(handshakeId, jasServer);
        return e1UserSession;
    }

    public String getHandshakeId() {
        return handshakeId;
    }

    public String getUser() {
        return user;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getRole() {
        return role;
    }

    public String getPs_token() {
        return ps_token;
    }
}
