/*
 * Tests user sessions against one stub AIS server, shared by the whole class. The server is
 * started on the port of the configured aisServer URL, so calls that read that setting reach it.
 * It covers reading settings, direct logins that succeed and fail, joining a session by handshake
 * id with its ps token, logging out, and registering an app.
 */
package com.oracle.e1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oracle.e1.aisclient.LoginEnvironment;
import com.oracle.e1.session.E1UserSessionBean;
import com.oracle.e1.session.SessionManager;
import com.oracle.e1.session.SessionMapping;

import java.net.URL;

import oracle.adf.share.ADFContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.AisServer;

public class SessionTest {

    private static AisServer server;

    @BeforeClass
    public static void startOnTheConfiguredPort() throws Exception {
        // Only the port is taken from the configured URL, and the stub is bound to it before any
        // test runs.
        int port = new URL(E1AdfUtils.getConfigProperty("aisServer")).getPort();
        server = new AisServer(port, AisServer.defaultSettings());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void settingIsReadFromTheIniFile() {
        // deviceName is read from the ini file; a setting that is not there gives null.
        assertEquals("E1ADF", E1AdfUtils.getConfigProperty("deviceName"));
        assertNull(E1AdfUtils.getConfigProperty("noSuchSetting"));
    }

    @Test
    public void directLoginCarriesTheUsersDetails() {
        E1UserSessionBean bean = new E1UserSessionBean(server.getUrl(), "JDE", "jde", "JDV920", "*ALL", "dev1");
        assertEquals(4242, bean.getUserAddressNumber());
        assertEquals("Jane Doe", bean.getUserDisplayName());
        assertTrue(server.isTokenLive(bean.getAisToken()));
    }

    @Test
    public void failedDirectLoginLeavesAnonymous() {
        // A refused password does not throw. The bean falls back to an Anonymous user with address
        // number 0 and no token.
        E1UserSessionBean bean = new E1UserSessionBean(server.getUrl(), "JDE", "wrong", "JDV920", "*ALL", "dev1", "http://jas");
        assertEquals("Anonymous", bean.getUserDisplayName());
        assertEquals(0, bean.getUserAddressNumber());
        assertNull(bean.getAisToken());
    }

    @Test
    public void handshakeJoinsTheSessionWithThePsTokenAndLogsOut() throws Exception {
        // The mapping is registered and its handshake id put in session scope, so
        // getLoginEnvironment can find the session. The login uses the ps token, which is seen in
        // the last recorded request.
        SessionManager.addActiveSession(new SessionMapping("HS-1", "JDE", "JDV920", "*ALL", "PS-7F3A91", "http://jas"));
        ADFContext.getCurrent().getSessionScope().put("handshakeId", "HS-1");
        LoginEnvironment env = E1AdfUtils.getLoginEnvironment(null);
        String token = env.getLoginResponse().getUserInfo().getToken();
        assertTrue(server.isTokenLive(token));
        assertEquals("PS-7F3A91", server.requests.get(server.requests.size() - 1).body.get("psToken").asText());
        assertEquals("JDV920", env.getLoginResponse().getEnvironment());

        E1UserSessionBean bean = E1AdfUtils.getJdeUserBean("HS-1");
        assertEquals("Jane Doe", bean.getUserDisplayName());
        // doLogout ends the token and removes the handshake from SessionManager, after which
        // getLoginEnvironment returns null.
        bean.doLogout();
        assertFalse(server.isTokenLive(token));
        assertNull(SessionManager.getActiveSession("HS-1"));
        assertNull(E1AdfUtils.getLoginEnvironment(null));
    }

    @Test
    public void unknownHandshakeGivesNull() throws Exception {
        assertNull(E1AdfUtils.getJdeUserBean("HS-UNKNOWN"));
        // A null handshake id also gives null.
        assertNull(E1AdfUtils.getJdeUserBean(null));
    }

    @Test
    public void firstRegistrationOfAnAppIdStays() {
        // Both paths, with or without slashes, register TESTAPP. The first registration's about
        // details are kept, and the second does not replace them.
        E1AdfUtils.intializeAppInstance("apps/first");
        E1AdfUtils.intializeAppInstance("/apps/second/");
        assertEquals("First", SessionManager.getInstance().getAboutDetails().get("TESTAPP").getProperty("applicationName"));
    }
}
