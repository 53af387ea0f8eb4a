/*
 * Holds the logged-in user's AIS session and identity details. The public constructors log in
 * through a LoginEnvironment with a user id and password. The protected constructor marks the bean
 * as a JAS instance, looks up an active session mapping by handshake id and logs in with that
 * mapping's ps token instead. After a login, the address number, display name and AIS token are
 * copied from the login response's user info. Any exception is logged, and fields not yet set keep
 * their defaults (0, "Anonymous", null). doLogout acts only for JAS instances.
 */
package com.oracle.e1.session;

import com.oracle.e1.E1AdfUtils;
import com.oracle.e1.aisclient.AISClientUtilities;
import com.oracle.e1.aisclient.LoginEnvironment;

import oracle.adf.share.logging.ADFLogger;

//This class holds various information about the current logged in user.
public class E1UserSessionBean {
    //Login ENV Object to pass in login parameters
    private LoginEnvironment loginEnvironment = null;

    //User's Address Number
    private int userAddressNumber = 0;
    //User's display name
    private String userDisplayName = "Anonymous";

    //is this a jas modernized app
    private boolean isJasInstance = false;

    //User Jas server
    private String userJasServer = null;

    //AIS Token
    private String aisToken = null;

    //Handshake ID for Jas Instances
    private String handshakeId = null;

    private static ADFLogger logger = ADFLogger.createADFLogger(E1UserSessionBean.class);

    //Protected constructor for JAS Instances, initializing via Handshake
    protected E1UserSessionBean(String handshakeID, String jasServer) {
        initializeSession(handshakeID, jasServer);
    }

    /**
     * Password login with no JAS server; the seventh LoginEnvironment argument is passed as null.
     */
    public E1UserSessionBean(String aisServer, String userId, String password, String environment, String role,
                             String deviceName) {
        if (logger.isFinest()) logger.finest("HARD CODED USER SESSION CREATED");
        try {
            loginEnvironment =
                    new LoginEnvironment(aisServer, userId, password, environment, role, deviceName,
                                         null);
            if (loginEnvironment != null) {
                // Fields are copied in this order, so if an exception is thrown part way the later
                // fields keep their defaults.
                this.userAddressNumber = loginEnvironment.getLoginResponse().getUserInfo().getAddressNumber();
                setUserDisplayName(loginEnvironment.getLoginResponse().getUserInfo().getAlphaName());
                setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
            }
        } catch (Exception e) {
            logger.severe(e);
        }
    }

    /**
     * Same login as the previous constructor, but jasServer goes to LoginEnvironment only;
     * userJasServer stays null unless it is set later.
     */
    public E1UserSessionBean(String aisServer, String userId, String password, String environment, String role,
                             String deviceName, String jasServer) {
        if (logger.isFinest()) logger.finest("HARD CODED USER SESSION CREATED");
        try {
            loginEnvironment =
                    new LoginEnvironment(aisServer, userId, password, environment, role, deviceName, null,
                                         jasServer);
            if (loginEnvironment != null) {
                this.userAddressNumber = loginEnvironment.getLoginResponse().getUserInfo().getAddressNumber();
                setUserDisplayName(loginEnvironment.getLoginResponse().getUserInfo().getAlphaName());
                setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
            }
        } catch (Exception e) {
            logger.severe(e);
        }
    }

    /**
     * The JAS flag and handshake are set before the lookup, so doLogout still acts if the lookup
     * or login fails. With no active session mapping, no login happens and loginEnvironment stays
     * null.
     */
    private void initializeSession(String handshakeID, String jasServer) {
        try {
            this.setIsJasInstance(true);
            this.setHandshakeId(handshakeID);
            logger.finest(this.handshakeId);

            // A null mapping means no active session exists for this handshake, so no user fields
            // are filled.
            SessionMapping sessionMap = SessionManager.getActiveSession(this.handshakeId);

            if (sessionMap != null) {
                String psToken = sessionMap.getPs_token();
                String environment = sessionMap.getEnvironment();
                String role = sessionMap.getRole();
                String userId = sessionMap.getUser();
                // The AIS server and device name come from configuration, not from the session
                // mapping.
                String aisServer = E1AdfUtils.getConfigProperty("aisServer");
                String deviceName = E1AdfUtils.getConfigProperty("deviceName");
                //request or constructor parameter
                this.userJasServer = jasServer;
                // The password is null; the mapping's ps token, passed last, authenticates the
                // user.
                loginEnvironment =
                        new LoginEnvironment(aisServer, userId, null, environment, role, deviceName, null, null,
                                             psToken);
            }

            if (loginEnvironment != null) {
                this.userAddressNumber = loginEnvironment.getLoginResponse().getUserInfo().getAddressNumber();
                setUserDisplayName(loginEnvironment.getLoginResponse().getUserInfo().getAlphaName());
                setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
            }
        } catch (Exception e) {
            logger.severe(e);
        }
    }

    /**
     * Non-JAS sessions do nothing here. The AIS session ends before the handshake is removed, so
     * if endAISSession throws, the SessionManager removal is skipped and the stack trace is
     * printed.
     */
    public void doLogout() {
        if (this.isIsJasInstance()) {
            try {
                endAISSession();
                logger.finest("AIS Logged Out");

                // The current handshakeId is read at logout time, so a later setHandshakeId call
                // changes which token is removed.
                SessionManager.logoutRemoveToken(this.getHandshakeId());
                logger.finest("Session Manager Removed Handshake");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Returns the Login Environment Object
    public LoginEnvironment getLoginEnvironment() {
        return loginEnvironment;
    }

    //Log out of the AIS Server
    public void endAISSession() {
        AISClientUtilities.logout(loginEnvironment);
    }

    //Returns the authenticated user's address number
    public int getUserAddressNumber() {
        return userAddressNumber;
    }

    public void setIsJasInstance(boolean isJasInstance) {
        this.isJasInstance = isJasInstance;
    }

    public boolean isIsJasInstance() {
        return isJasInstance;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserJasServer(String userJasServer) {
        this.userJasServer = userJasServer;
    }

    public String getUserJasServer() {
        return userJasServer;
    }

    /**
     * Private, so the token only ever comes from a login response.
     */
    private void setAisToken(String userToken) {
        this.aisToken = userToken;
    }

    public String getAisToken() {
        return this.aisToken;
    }

    public void setHandshakeId(String handshakeId) {
        this.handshakeId = handshakeId;
    }

    public String getHandshakeId() {
        return handshakeId;
    }
}
