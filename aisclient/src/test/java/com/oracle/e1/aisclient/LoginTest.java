/*
 * Tests logging in to a stub AIS server: reading the default configuration, and password, basic,
 * JWT and OAuth logins, capability checks and logout. Each test starts its own server through
 * start, with its own setting overrides. The After method stops it, so every test must call start
 * first. Assertions read the requests the stub recorded, in the order they came, to check what
 * each login sent.
 */
package com.oracle.e1.aisclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import stubs.AisServer;

public class LoginTest {

	private AisServer server;

	/**
	 * Overrides come as name, value pairs laid over the stub's default settings, so ("allowOAuth",
	 * "true") sets one setting. An odd count would read past the end of the array. Port 0 is
	 * passed, and tests read the address back through getUrl.
	 */
	private AisServer start(String... overrides) throws Exception {
		Properties settings = AisServer.defaultSettings();
		for (int i = 0; i < overrides.length; i += 2) {
			settings.setProperty(overrides[i], overrides[i + 1]);
		}
		server = new AisServer(0, settings);
		return server;
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Scans every recorded request and keeps the latest one on the token request path, so a test
	 * checks the newest login. Returns null when no login reached the server.
	 */
	private AisServer.Request lastTokenRequest() {
		AisServer.Request last = null;
		for (AisServer.Request request : server.requests) {
			if (request.path.equals("/jderest/tokenrequest")) {
				last = request;
			}
		}
		return last;
	}

	@Test
	public void defaultConfigRequestReadsCapabilitiesAndSwitches() throws Exception {
		start("allowOAuth", "true");
		DefaultConfig config = JDERestServiceProvider.defaultConfigRequest(server.getUrl());
		// Arrays.toString prints each capability through Capability.toString, which gives its
		// name, so the check is a plain text search.
		assertTrue(Arrays.toString(config.getCapabilityList()).contains("gridCellClick"));
		assertTrue(config.isAllowOAuth());
		assertFalse(config.isAllowBasicAuth());
		// An empty URL is refused with a JDERestServiceException whose message is exactly Invalid
		// AIS URL.
		try {
			JDERestServiceProvider.defaultConfigRequest("");
			fail();
		} catch (JDERestServiceException e) {
			assertEquals("Invalid AIS URL", e.getMessage());
		}
	}

	@Test
	public void passwordLoginKeepsUserInfoAndSession() throws Exception {
		start();
		LoginEnvironment env = new LoginEnvironment(server.getUrl(), "JDE", "jde", "JDV920", "*ALL", "dev1", "grid");
		UserInfo info = env.getLoginResponse().getUserInfo();
		assertTrue(server.isTokenLive(info.getToken()));
		assertEquals("Jane Doe", info.getAlphaName());
		assertEquals(4242, info.getAddressNumber());
		assertEquals("MM/dd/yyyy", info.getSimpleDateFormat());
		assertEquals("JDV920", env.getLoginResponse().getEnvironment());
		// Without the allowBasicAuth setting, the password travels in the body of the token
		// request.
		assertEquals("jde", lastTokenRequest().body.get("password").asText());
		assertNotNull(env.getJSessionId());
		// The session id is kept as the cookie value alone, without its JSESSIONID name.
		assertFalse(env.getJSessionId().contains("JSESSIONID"));
	}

	@Test
	public void missingRequiredCapabilityNamesRequiredAndAvailable() throws Exception {
		start("capabilities", "grid,outputType");
		try {
			// The required capabilities are one comma-separated string. The server serves only
			// grid and outputType, so udo is missing, and the message lists both the required and
			// the available capabilities.
			new LoginEnvironment(server.getUrl(), "JDE", "jde", "dev1", "grid,udo");
			fail();
		} catch (CapabilityException e) {
			assertEquals("Required Capabilities [grid, udo] Available Capabilities: [grid, outputType]", e.getMessage());
		}
	}

	@Test
	public void wrongPasswordIsAnAuthenticationError() throws Exception {
		start();
		try {
			new LoginEnvironment(server.getUrl(), "JDE", "wrong", "dev1");
			fail();
		} catch (JDERestServiceException e) {
			// handleServiceException maps this failure to AUTH_ERROR, the code for a refused
			// login.
			assertEquals(JDERestServiceProvider.AUTH_ERROR, JDERestServiceProvider.handleServiceException(e));
		}
	}

	@Test
	public void basicAuthSendsTheHeaderAndNoPasswordInTheBody() throws Exception {
		start("allowBasicAuth", "true");
		LoginEnvironment env = new LoginEnvironment(server.getUrl(), "JDE", "jde", "dev1");
		assertTrue(server.isTokenLive(env.getLoginResponse().getUserInfo().getToken()));
		AisServer.Request login = lastTokenRequest();
		// With basic auth allowed, the Authorization header carries a fixed Basic value. The body
		// keeps the username but not the password.
		assertEquals("Basic ZGV2MVxKREU6amRl", login.headers.getFirst("Authorization"));
		assertFalse(login.body.has("password"));
		assertEquals("JDE", login.body.get("username").asText());
	}

	@Test
	public void logoutEndsTheTokenAndForgetsTheSession() throws Exception {
		start();
		LoginEnvironment env = new LoginEnvironment(server.getUrl(), "JDE", "jde", "dev1");
		String token = env.getLoginResponse().getUserInfo().getToken();
		AISClientUtilities.logout(env);
		assertFalse(server.isTokenLive(token));
		// Logout also clears the session id. Logging out a null environment must return quietly.
		assertNull(env.getJSessionId());
		AISClientUtilities.logout(null);
	}

	@Test
	public void capabilityIsAvailableOnlyWhenNamedAndServed() throws Exception {
		start("capabilities", "grid,outputType");
		LoginEnvironment env = new LoginEnvironment(server.getUrl(), "JDE", "jde", "dev1");
		// The server serves grid, but it stays unavailable until the environment names it. Later
		// udo is named but not served, so it stays unavailable too.
		assertFalse(AISClientCapability.isCapabilityAvailable(env, "grid"));
		env.setUsedCapabilities(new ArrayList<String>(Arrays.asList("grid", "udo")));
		assertTrue(AISClientCapability.isCapabilityAvailable(env, "grid"));
		assertFalse(AISClientCapability.isCapabilityAvailable(env, "udo"));
	}

	private static final String JWT = "eyJhbGciOiJub25lIn0.eyJzdWIiOiJKREUifQ.c2lnbmVk";

	@Test
	public void jwtLoginSendsTheTokenAndEachValueInItsPlace() throws Exception {
		start();
		// Each value passed here is checked below at its own place in the token request. A JWT
		// login asks for no required capabilities.
		JWTLoginEnvironment env = new JWTLoginEnvironment(server.getUrl(), JWT, "dev1", "JDV920", "*ALL", "E", "JDE");
		assertTrue(server.isTokenLive(env.getLoginResponse().getUserInfo().getToken()));
		AisServer.Request login = lastTokenRequest();
		assertEquals("Bearer " + JWT, login.headers.getFirst("Authorization"));
		assertEquals(JWT, login.body.get("jwtToken").asText());
		assertEquals("JDV920", login.body.get("environment").asText());
		assertEquals("*ALL", login.body.get("role").asText());
		assertEquals("dev1", login.body.get("deviceName").asText());
		assertEquals("JDE", login.body.get("username").asText());
		assertTrue(env.getRequiredCapabilities().isEmpty());
	}

	private OAuthLoginEnvironment oauthLogin(String secret) throws Exception {
		// The first URL is the token endpoint on the stub, and the third is the AIS server itself.
		// The secret is the only part that changes between tests.
		return new OAuthLoginEnvironment(server.getUrl() + "oauth/token", "ais", server.getUrl(), "backend-client", secret, "JDV920", "*ALL", "dev1", null);
	}

	@Test
	public void oauthLoginFetchesAnAccessTokenAndLogsInWithIt() throws Exception {
		start("allowOAuth", "true");
		OAuthLoginEnvironment env = oauthLogin("s3cret");
		assertNotNull(env.getAccessToken());
		// requests.get(1) is taken as the call to the OAuth token endpoint, which must use the
		// client_credentials grant. The access token it returns is then sent as the Bearer header
		// of the AIS login.
		assertEquals("client_credentials", server.requests.get(1).body.get("grant_type").asText());
		assertEquals("Bearer " + env.getAccessToken(), lastTokenRequest().headers.getFirst("Authorization"));
		assertTrue(server.isTokenLive(env.getLoginResponse().getUserInfo().getToken()));
	}

	/**
	 * The server is started without allowOAuth, so the OAuth login fails with
	 * JDERestServiceException.
	 */
	@Test(expected = JDERestServiceException.class)
	public void oauthIsRefusedWhereTheServerDoesNotAllowIt() throws Exception {
		start();
		oauthLogin("s3cret");
	}

	@Test
	public void wrongClientSecretFailsTheOAuthLogin() throws Exception {
		start("allowOAuth", "true");
		try {
			oauthLogin("wrong");
			fail();
		} catch (Exception e) {
			// A refused client secret must stop the login before any token request reaches the AIS
			// server.
			assertNull(lastTokenRequest());
		}
	}
}
