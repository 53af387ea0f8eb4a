/*
 * Tests the E1AdfUtils calls that act on the page or on the container application's bean:
 * launching applications and tasks, passing messages, opening the message popup and moving focus.
 * The bean is looked up in session scope under regionTaskFlowBean. Scripts a call sends toward the
 * browser are collected by the stub page. The After method clears session scope, so a bean put
 * there by one test does not reach the next.
 */
package com.oracle.e1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.component.UIInput;
import javax.faces.component.UINamingContainer;

import oracle.adf.share.ADFContext;

import org.junit.After;
import org.junit.Test;

import stubs.FacesPage;

public class PageTest {

    /** The container application's bean, as it receives the libraries' calls. */
    public static class RegionTaskFlowBean {
        /**
         * Records each call as severity and text, or as popup, so one list shows both order and
         * severity.
         */
        public final List<String> received = new ArrayList<String>();

        public void addErrorMessage(E1Message message) {
            received.add(message.getSeverity() + " " + message.getMessage());
        }

        public void addErrorMessages(List<E1Message> messages) {
            for (E1Message message : messages)
                addErrorMessage(message);
        }

        /**
         * The warning and information methods record the same way as errors, so any difference in
         * severity must come from the message itself, not from the method called.
         */
        public void addWarningMessage(E1Message message) {
            addErrorMessage(message);
        }

        public void addWarningMessages(List<E1Message> messages) {
            addErrorMessages(messages);
        }

        public void addInformationMessage(E1Message message) {
            addErrorMessage(message);
        }

        public void addInformationMessages(List<E1Message> messages) {
            addErrorMessages(messages);
        }

        public void launchExceptionPopup() {
            received.add("popup");
        }

        /**
         * This is the facet the bean reports as displayed. The focus test expects only the
         * component under r1 to be found with it.
         */
        public String getDisplayFacet() {
            return "region1";
        }
    }

    @After
    public void leavePage() {
        ADFContext.getCurrent().getSessionScope().clear();
    }

    @Test
    public void launchingQueuesTheApplicationAndTaskScripts() {
        FacesPage page = FacesPage.open();
        E1FormInterconnect interconnect = new E1FormInterconnect();
        interconnect.setApplication("P01012");
        interconnect.setForm("W01012A");
        interconnect.setVersion("ZJDE0001");
        interconnect.addFormInterconnectValue("7", "4242");
        interconnect.addFormInterconnectValue("9", "Jane");
        // The launch script is built from application, form and version, plus the interconnect's
        // control ids and values in pipe form, |7|9| and |4242|Jane|.
        E1AdfUtils.launchE1Application(interconnect);
        E1AdfUtils.launchE1Task("TASK01");
        // Scripts are compared in the order they were queued, so the application launch must come
        // before the task launch.
        assertEquals(Arrays.asList("JDEMessenger.launchClassicApplication(\"P01012\",\"W01012A\",\"ZJDE0001\",\"|7|9|\",\"|4242|Jane|\");",
                                   "JDEMessenger.launchE1Task(\"TASK01\");"), page.scripts);
    }

    @Test
    public void messagesReachTheContainerBeanWithTheirSeverity() {
        RegionTaskFlowBean bean = new RegionTaskFlowBean();
        ADFContext.getCurrent().getSessionScope().put("regionTaskFlowBean", bean);
        // Each helper wraps its text in an E1Message of the matching severity before passing it to
        // the bean.
        E1AdfUtils.addErrorMessage("e");
        E1AdfUtils.addWarningMessage("w");
        E1AdfUtils.addInformationMessage("i");
        E1AdfUtils.addErrorMessages(Arrays.asList(new E1Message(E1Message.Severity.ERROR, "e2")));
        E1AdfUtils.addWarningMessages(Arrays.asList(new E1Message(E1Message.Severity.WARNING, "w2")));
        E1AdfUtils.addInformationMessages(Arrays.asList(new E1Message(E1Message.Severity.INFO, "i2")));
        E1AdfUtils.launchMessagePopup();
        assertEquals(Arrays.asList("ERROR e", "WARNING w", "INFO i", "ERROR e2", "WARNING w2", "INFO i2", "popup"), bean.received);
    }

    @Test
    public void withoutTheContainerBeanNothingIsCalled() {
        // No bean is in session scope, so each call returns without queuing a script and without
        // throwing.
        FacesPage page = FacesPage.open();
        E1AdfUtils.addErrorMessage("e");
        E1AdfUtils.addInformationMessages(new ArrayList<E1Message>());
        E1AdfUtils.launchMessagePopup();
        E1AdfUtils.setFocusOnComponent("it1");
        assertTrue(page.scripts.isEmpty());
    }

    @Test
    public void focusGoesOnlyToAComponentOfTheDisplayedRegion() {
        FacesPage page = FacesPage.open();
        ADFContext.getCurrent().getSessionScope().put("regionTaskFlowBean", new RegionTaskFlowBean());
        for (String region : new String[] { "r1", "r2" }) {
            UINamingContainer container = new UINamingContainer();
            container.setId(region);
            UIInput input = new UIInput();
            input.setId("it" + region.substring(1));
            container.getChildren().add(input);
            page.getViewRoot().getChildren().add(container);
        }
        // it2 sits under r2, which is not the displayed region, so no focus script is queued.
        E1AdfUtils.setFocusOnComponent("it2");
        assertTrue(page.scripts.isEmpty());
        E1AdfUtils.setFocusOnComponent("it1");
        // The script finds the component by its full client id, region and component joined by a
        // colon.
        assertEquals(Arrays.asList(" var b = AdfPage.PAGE.findComponent('r1:it1'); b.focus();"), page.scripts);
    }
}
