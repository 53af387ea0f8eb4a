/*
 * Runs two AIS client flows against one server URL. The first posts a form request directly and
 * prints the reply; the second launches an application through a user session and prints the first
 * script the Faces page queued. The form request is built from nested parts: a form input, and an
 * event that holds field and QBE values plus a grid action with one inserted row. The page is
 * opened before the launch, and the first queued script is printed after it.
 */
package example;

import com.oracle.e1.E1AdfUtils;
import com.oracle.e1.E1FormInterconnect;
import com.oracle.e1.aisclient.AISClientUtilities;
import com.oracle.e1.aisclient.FSREvent;
import com.oracle.e1.aisclient.FormRequest;
import com.oracle.e1.aisclient.GridAction;
import com.oracle.e1.aisclient.GridRowInsertEvent;
import com.oracle.e1.aisclient.JDERestServiceProvider;
import com.oracle.e1.aisclient.LoginEnvironment;
import com.oracle.e1.session.E1UserSessionBean;

import stubs.FacesPage;

/**
 * Logs in to the AIS server at the URL given as the argument, sends one form request, prints the
 * reply and logs out; then opens a user session and launches an application in the page (the
 * Faces page stand-in), printing the script it queued.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Any arguments after the first are ignored.
		String aisUrl = args.length > 0 ? args[0] : "http://localhost:18080/";
		// No separate login call follows: the login response is read straight after construction.
		LoginEnvironment env = new LoginEnvironment(aisUrl, "JDE", "jde", "JDV920", "*ALL", "example", "grid");
		System.out.println("Logged in as " + env.getLoginResponse().getUserInfo().getAlphaName());

		FormRequest request = new FormRequest(env);
		request.setFormName("P4210_W4210A");
		request.setFormServiceAction(FormRequest.ACTION_CREATE);
		request.addToFISet("4", "100");
		FSREvent event = new FSREvent();
		event.setFieldValue("7", "4242");
		event.setQBEValue("1[20]", "WIDGET");
		GridAction grid = new GridAction(env);
		GridRowInsertEvent row = new GridRowInsertEvent();
		row.setGridColumnValue("89", "WIDGET");
		row.setGridColumnValue("15", "3");
		grid.insertGridRow("1", row);
		event.addGridAction(grid);
		// The event, with its grid action, is attached to the request before the call that sends
		// it.
		request.addFSREvent(event);
		// Prints whatever the call returns for the POST to the form service URI.
		System.out.println(JDERestServiceProvider.jdeRestServiceCall(env, request, JDERestServiceProvider.POST_METHOD, JDERestServiceProvider.FORM_SERVICE_URI));

		// Ends the first login before the session opens its own.
		AISClientUtilities.logout(env);
		System.out.println("Logged out");

		// A second login with the same credentials, independent of the environment logged out
		// above.
		E1UserSessionBean session = new E1UserSessionBean(aisUrl, "JDE", "jde", "JDV920", "*ALL", "example");
		System.out.println("Session of " + session.getUserDisplayName() + ", address number " + session.getUserAddressNumber());
		FacesPage page = FacesPage.open();
		E1FormInterconnect interconnect = new E1FormInterconnect();
		interconnect.setApplication("P01012");
		interconnect.setForm("W01012A");
		interconnect.setVersion("ZJDE0001");
		// Interconnect values are strings, so the numeric address number is converted first.
		interconnect.addFormInterconnectValue("7", String.valueOf(session.getUserAddressNumber()));
		interconnect.addFormInterconnectValue("9", session.getUserDisplayName());
		E1AdfUtils.launchE1Application(interconnect);
		// get(0) throws IndexOutOfBoundsException if the launch queued no script.
		System.out.println(page.scripts.get(0));
		// Ends the session's own login, the one still open at this point.
		AISClientUtilities.logout(session.getLoginEnvironment());
	}
}
