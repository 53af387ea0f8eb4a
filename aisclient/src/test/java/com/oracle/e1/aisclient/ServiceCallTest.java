/*
 * Tests calls made through a logged-in environment against the stub AIS server. It covers a form
 * service request with its events, a grid action gated on a capability, UDO list and get-by-key
 * requests, the session cookie on a raw JSON call, and a call made after logout. A fresh server
 * and login are made before each test, and the server is stopped after it. Replies come back as
 * JSON text and are parsed with the environment's own ObjectMapper.
 */
package com.oracle.e1.aisclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.AisServer;

public class ServiceCallTest {

	/** A caller's list request, as callers write it. */
	static class QueryListRequest extends ListAvailableUDORequest {
		QueryListRequest(LoginEnvironment loginEnv) {
			super(loginEnv);
		}
	}

	/** A caller's get-by-key request. */
	static class QueryByKeyRequest extends GetUDOByKeyRequest {
		QueryByKeyRequest(LoginEnvironment loginEnv) {
			super(loginEnv);
		}
	}

	private AisServer server;
	private LoginEnvironment env;

	@Before
	public void login() throws Exception {
		server = new AisServer(0, AisServer.defaultSettings());
		// The login requires only grid; tests that need other capabilities add them to the used
		// list.
		env = new LoginEnvironment(server.getUrl(), "JDE", "jde", "JDV920", "*ALL", "dev1", "grid");
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Parses with the environment's mapper, so replies are read with the same settings the client
	 * uses.
	 */
	private JsonNode read(String json) throws Exception {
		return env.getObjectMapper().readTree(json);
	}

	@Test
	public void formRequestSendsInputsAndActionsInOrder() throws Exception {
		FormRequest request = new FormRequest(env);
		request.setFormName("P01012_W01012B");
		request.setVersion("ZJDE0001");
		request.setFormServiceAction(FormRequest.ACTION_READ);
		// Form input 12 with value 7500 comes back as the first formInputs entry of the echoed
		// reply.
		request.addToFISet("12", "7500");
		FSREvent event = new FSREvent();
		event.setFieldValue("54", "E");
		event.setQBEValue("1[19]", "100");
		GridAction grid = new GridAction(env);
		GridRowInsertEvent row = new GridRowInsertEvent();
		row.setGridColumnValue("25", "Widget");
		row.setGridColumnComboValue("28", "EA");
		grid.insertGridRow("1", row);
		event.addGridAction(grid);
		event.doControlAction("15");
		request.addFSREvent(event);
		JsonNode reply = read(JDERestServiceProvider.jdeRestServiceCall(env, request, JDERestServiceProvider.POST_METHOD, JDERestServiceProvider.FORM_SERVICE_URI));
		assertEquals("P01012_W01012B", reply.get("formName").asText());
		assertEquals("7500", reply.at("/formInputs/0/value").asText());
		JsonNode actions = reply.get("actions");
		// The reply holds four actions in the order the event received them: the control value for
		// 54, the QBE value, the grid row insert, then the DoAction on control 15.
		assertEquals(4, actions.size());
		assertEquals("SetControlValue 54 E", actions.get(0).get("command").asText() + " " + actions.get(0).get("controlID").asText() + " " + actions.get(0).get("value").asText());
		assertEquals("SetQBEValue", actions.get(1).get("command").asText());
		// The inserted row maps each column id to its value, the combo value included, in the
		// order the values were set.
		assertEquals("{\"25\":\"Widget\",\"28\":\"EA\"}", actions.get(2).at("/insertedRows/0").toString());
		assertEquals("DoAction", actions.get(3).get("command").asText());
	}

	@Test
	public void gatedActionNeedsTheCapabilityNamed() throws Exception {
		FSREvent event = new FSREvent();
		try {
			// clickGridCell is gated on gridCellClick. The first call fails because the
			// environment neither uses nor requires that capability, and it leaves formActions
			// empty.
			event.clickGridCell(env, "1", 0, "28");
			fail();
		} catch (CapabilityException e) {
			assertTrue(event.formActions.isEmpty());
		}
		// Naming the capability in the used list is enough, since the server serves it. The
		// control id joins grid, row and column with dots, giving 1.0.28.
		env.getUsedCapabilities().add("gridCellClick");
		event.clickGridCell(env, "1", 0, "28");
		assertEquals("1.0.28", event.formActions.get(0).getControlID());
	}

	@Test
	public void udoListHoldsOnlyTheAskedType() throws Exception {
		QueryListRequest request = new QueryListRequest(env);
		request.setUdoType("QUERY");
		JsonNode objects = read(request.executeRequest()).get("objects");
		// The stub holds two QUERY objects, and every object returned must be of the asked type.
		assertEquals(2, objects.size());
		for (JsonNode object : objects) {
			assertEquals("QUERY", object.get("udoType").asText());
		}
	}

	@Test
	public void udoByKeyReadsIntoGetUDOResponse() throws Exception {
		QueryByKeyRequest request = new QueryByKeyRequest(env);
		request.setUdoType("QUERY");
		request.setOmwObjectName("QRY_LATE_ORDERS");
		// genericExecute returns the reply text, which maps directly onto GetUDOResponse.
		GetUDOResponse response = env.getObjectMapper().readValue(request.genericExecute(), GetUDOResponse.class);
		assertEquals("Late orders", response.getActiveObject().getDescription());
		assertNull(response.getError());

		// An unknown key does not throw. The reply has no active object, an error text and a
		// system error entry.
		request.setOmwObjectName("NO_SUCH");
		response = env.getObjectMapper().readValue(request.genericExecute(), GetUDOResponse.class);
		assertNull(response.getActiveObject());
		assertEquals("No object NO_SUCH", response.getError());
		assertEquals("Object NO_SUCH was not found", response.getSysErrors()[0].getMessage());
	}

	@Test
	public void jsonStringCallCarriesTheSessionCookie() throws Exception {
		String token = env.getLoginResponse().getUserInfo().getToken();
		// The body is a hand-built JSON string rather than a request object, so the token is put
		// in by hand.
		JDERestServiceProvider.jdeRestServiceCall(env, "{\"token\":\"" + token + "\",\"formName\":\"P4210_W4210A\"}", JDERestServiceProvider.POST_METHOD, JDERestServiceProvider.FORM_SERVICE_URI);
		// requests.get(1) is taken as the reply that set the session cookie. The last request must
		// send back its name=value part, the text before the first semicolon.
		String setCookie = server.requests.get(1).replyHeaders.getFirst("Set-Cookie");
		String sent = server.requests.get(server.requests.size() - 1).headers.getFirst("Cookie");
		assertEquals(setCookie.substring(0, setCookie.indexOf(';')), sent);
	}

	@Test
	public void callWithAnEndedTokenIsATimeout() throws Exception {
		FormRequest request = new FormRequest(env);
		// Logging out after the request is built ends the token the request will carry. The call
		// then fails, and handleServiceException maps that failure to TIMEOUT_ERROR.
		AISClientUtilities.logout(env);
		try {
			JDERestServiceProvider.jdeRestServiceCall(env, request, JDERestServiceProvider.POST_METHOD, JDERestServiceProvider.FORM_SERVICE_URI);
			fail();
		} catch (JDERestServiceException e) {
			assertEquals(JDERestServiceProvider.TIMEOUT_ERROR, JDERestServiceProvider.handleServiceException(e));
		}
	}
}
