package com.oracle.e1.session;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the sessions handed over by the JAS server, by handshake id, and the about.properties of
 * each registered application, by appID.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private Map<String, SessionMapping> activeSessions = new ConcurrentHashMap<String, SessionMapping>();
    private Map<String, Properties> aboutDetails = new ConcurrentHashMap<String, Properties>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public Map<String, Properties> getAboutDetails() {
        return aboutDetails;
    }

    /**
     * Registers a session handed over by the JAS server under its handshake id.
     */
    public static void addActiveSession(SessionMapping sessionMapping) {
        instance.activeSessions.put(sessionMapping.getHandshakeId(), sessionMapping);
    }

    /**
     * Returns the session registered under the handshake id, or null.
     */
    public static SessionMapping getActiveSession(String handshakeId) {
        return handshakeId == null ? null : instance.activeSessions.get(handshakeId);
    }

    public static void logoutRemoveToken(String handshakeId) {
        if (handshakeId != null)
            instance.activeSessions.remove(handshakeId);
    }
}
