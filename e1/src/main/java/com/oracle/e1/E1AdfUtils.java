package com.oracle.e1;

import com.oracle.e1.aisclient.LoginEnvironment;
import com.oracle.e1.session.E1UserSessionBean;
import com.oracle.e1.session.SessionManager;
import com.oracle.e1.session.SessionMapping;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * E1AdfUtils is a utility methods class that is inteneded to be used within the ADF application.
 */
public class E1AdfUtils {
    
    // config file settings
    private static final String FUSE_INI_FILE_NAME = "e1adf.ini";
    private static final String ABOUT_PROPERTIES_FILE_NAME = "about.properties";
    private static final String PIPE_DELIMITER = "|";
    
    private static ADFLogger logger = ADFLogger.createADFLogger(E1AdfUtils.class);

    private static volatile Properties properties;

    /**
     * Loads e1adf.ini from the context class loader on the first call only. The Properties object
     * is assigned after loading, so when the file is missing or fails to load later calls do not
     * reread it and every key returns null. Values come back trimmed, and a missing key returns null.
     */
    public static String getConfigProperty(String key) {    
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream configFileStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(FUSE_INI_FILE_NAME)) {
                if (configFileStream != null)
                    loaded.load(configFileStream);
            }
            catch (IOException io) {
                io.printStackTrace();
            }
            properties = loaded;
        }
        String value = properties.getProperty(key);
        value =  (value != null) ? value.trim() : null;
        return value;
    }

    /**
     * Returns null when the handshake id is null or has no active SessionMapping. The
     * E1SessionException raised in that case is caught below and logged at info level, so callers
     * get null instead of the exception.
     */
    public static E1UserSessionBean getJdeUserBean(String handshakeId) throws E1SessionException {

        logger.finest("getJDEUserBean HS: " + handshakeId);
                
        // Retrieve the jdeUserBean using the handshake id as a key to find the mapped jdeUserBean in the session manager 
        E1UserSessionBean jdeUserBean = null;
        try {
            if (handshakeId != null) {
                SessionMapping sm = SessionManager.getActiveSession(handshakeId);
                if (sm != null)
                    jdeUserBean = sm.getE1UserSession();
            }
            if (jdeUserBean == null)
                throw (new E1SessionException());
        } catch (Exception e) {
            logger.info("Cannot get E1UserSession from SessionManager, this could be due to ADF session time out", e);
        }
        return jdeUserBean;
    }

    public static class E1SessionException extends Exception {

        public E1SessionException() {
        }

        public String getMessage() {
            return "Unable to get E1User Session, handhsake Id is null or invalid(expired)";
        }
    }
    
    /**
     * True only when UTF-8 URL decoding changes the input and the decoded text has no space. For
     * example, "a%2Fb" decodes to "a/b" and gives true. "a%20b" and "a+b" both decode to "a b" and
     * give false. Plain "ab" and null give false.
     */
    public static boolean isAlreadyEncoded(String input) {
        
        boolean alreadyEncoded = false;
        String decoded;
        
        if(input != null) {
            try {
                // A malformed escape such as "%zz" makes URLDecoder throw. The empty catch below
                // then leaves the result false.
                decoded = URLDecoder.decode(input, "UTF-8");
                if (logger.isFinest()) {
                    logger.finest("decoded " + decoded);
                    logger.finest("preserved " + input); 
                }
                if(decoded.equals(input)) {
                    alreadyEncoded = false;
                }
                else {  // a decoded value containing a space is not treated as already encoded
                    if(decoded.contains(" ")) {
                        alreadyEncoded = false;
                    }
                    else {
                        alreadyEncoded = true;
                    }
                }
            } catch (Exception e) {
            }
        }
        
        if (logger.isFinest())
            logger.finest("Already Encoded " + alreadyEncoded + " " + input);
        return alreadyEncoded;
    }

    /**
     * Retrieves the E1 login environment of the logged in user.  When the user bean is 
     * not passed as a parameter in the method, the E1UserSessionBean is retrieved using the
     * handshake id of the current HTTP session.  If no E1 session information can be found 
     * using the current HTTP session, a null environment is returned.
     * @param userBean an E1UserSessionBean that a previous logged in user session is stored in.
     * 
     * @return the LoginEnvironment of the user session, or null.
     */
    public static LoginEnvironment getLoginEnvironment(E1UserSessionBean userBean) {
        
        // use the E1UserSessionBean that was passed in if its not null
        if (userBean == null) {
            logger.finest("getLoginEnvi");
            // Without a bean from the caller, the handshake id is read from the ADF session scope
            // under "handshakeId".
            ADFContext adfCtx = ADFContext.getCurrent(); 
            String handshakeId = (String)adfCtx.getSessionScope().get("handshakeId");
            logger.finest("handshakeId " + handshakeId); 
            // The literal text "null" is treated the same as a missing handshake id.
            if (handshakeId != null && !handshakeId.equals("null")) {
            // get handle to the E1 user session bean
            try {
                userBean = getJdeUserBean(handshakeId);
                if (userBean != null) { 
                 logger.finest("Have User Bean"); 
                    if (userBean.getLoginEnvironment() != null )  
                        logger.finest("Have Login Env");
                }
            } catch (E1SessionException e) {
                logger.severe("Unable to Get LoginEnvironment from E1UserSessionBean", e);
            }
            }
        }
        logger.finest("getLoginEnvi END");
        // A null result covers three cases: no session entry, no active mapping, and a bean whose
        // LoginEnvironment is null.
        if (userBean != null) {
            return userBean.getLoginEnvironment();
        }
        else {
            return null;
        }
    }

    /**
     * AboutDetails is a POJO class holding the about details of an application.
     */

    public class AboutDetails {
        private String applicationName;
        private String address;
        private String appID;

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public String getAppID() {
            return appID;
        }
    }

    /**
     * Will read the about.properties file  found in the classPath and store its data in the sessionManagers  aboutDetails hashMap.
     * The Path searched for the about.properties file needs to be passed in.
     * @param path path that will contain the about.properties file
     */
    public static void intializeAppInstance(String path) {
        if (logger.isFinest()) 
            logger.finest("START");
        // getAboutProperties never returns null, because a missing file yields empty Properties.
        // That makes appId null, and nothing is registered.
        Properties aboutProp = getAboutProperties(path);
        String appId =  aboutProp.getProperty("appID"); 
        if (aboutProp != null && appId != null) {
            // Only the first registration for an appID is kept. Later calls with the same appID
            // leave the existing entry unchanged.
            if (SessionManager.getInstance().getAboutDetails().get(appId) == null) {
                SessionManager.getInstance().getAboutDetails().put(appId, aboutProp);
                if (logger.isFinest()) 
                    logger.finest("About Details " + appId + aboutProp);  
            }
        }
        if (logger.isFinest()) 
            logger.finest("END");
    }
    
    

    /**
     * The path is normalised to start and end with "/" so that the file name can be appended
     * directly. For example, "e1/app" becomes "/e1/app/about.properties", which the class loader
     * is asked for without its leading "/".
     */
    private static Properties getAboutProperties(String path) {
        Properties aboutProp = null;
        if (path != null) {
            // make sure the path starts and ends with a slash
            if (!"/".equals(path.substring(0,1)))  {
                path = "/" + path;      
            }
            if (!"/".equals(path.substring(path.length()-1, path.length()))) 
                path += "/";
        }
        aboutProp = new Properties();
        try (InputStream configFileStream = Thread.currentThread().getContextClassLoader().getResourceAsStream((path + ABOUT_PROPERTIES_FILE_NAME).replaceFirst("^/", ""))) {
            if (configFileStream != null)
                aboutProp.load(configFileStream);
        }
        catch (IOException io) {
            logger.finest("getAboutProperties", io);
        }
       return  aboutProp;
    }
    
    /**
     * Builds a pipe delimited string of the given values, as used for form interconnect
     * control ids and values.
     * @param values Array list of control id strings
     * @return String control id string 
     */
    public static String buildFormControlIdString(ArrayList<String> values) {
        
        StringBuilder sb = new StringBuilder();
        sb.append(PIPE_DELIMITER);

        if (values != null && !values.isEmpty()) {
            for(String s : values) {        
                sb.append(s);        
                    sb.append(PIPE_DELIMITER);
            }
        }
        else {
            sb.append(PIPE_DELIMITER);
        }
        return sb.toString();
    }
    
    /**
     * Base method to parse the E1 Form Data Structure return values.  It will produce a map of 
     * the control Ids and values.
     * @param dataStructTemplate String of control Ids
     * @param dataStructValues String of values
     * @return Map of Control Ids and values
     */
    public static Map<String, String> parseFormDataStructure(String dataStructTemplate, String dataStructValues) {
        logger.finest("Parsing form data structure control Ids (" + dataStructTemplate + ") and values(" + dataStructValues + ")");
        
        // A TreeMap orders keys as strings, so "10" sorts before "2". A repeated id overwrites its
        // earlier value, which makes map.size() smaller than idCount.
        Map<String, String> map = new TreeMap<String, String>();
        
        StringTokenizer idTokens = new StringTokenizer(dataStructTemplate, PIPE_DELIMITER);
        int idCount = idTokens.countTokens();
        
        if (idCount > 0) { 
            String key;
            String value;
            char c = ' ';
                        
            int valueStrLength = dataStructValues.length();
            int charIndex = 0;
             StringBuilder sb;
            
            for (int i=0; i<idCount; i++) { 
                
                key = idTokens.nextToken().trim();
                value = null;
            
                // A value that begins with a pipe is null. Otherwise characters are collected up
                // to the next pipe or the end. charIndex is then moved past that pipe.
                if (charIndex < valueStrLength) {
                    c = dataStructValues.charAt(charIndex);
                    
                    // control id's that don't have values will have the scenario of pipe-pipe, 
                    // which indicates a null value
                    if (c != PIPE_DELIMITER.charAt(0)) {
                    charIndex++;
                    sb = new StringBuilder(Character.toString(c));
                    for(;charIndex < valueStrLength; charIndex++) {
                        c = dataStructValues.charAt(charIndex);
                        
                        if (c == PIPE_DELIMITER.charAt(0))
                            break;
                        else
                            sb.append(c);
                    }  
                    
                    value = sb.toString().trim();
                    }
                    charIndex++;
                    
                    map.put(key, value);
                } else if (c == PIPE_DELIMITER.charAt(0)) { 
                    
                    map.put(key, null);
                    c = ' ';
                }
            }
            
            // Also fires when duplicate ids collapse into one map entry.
            if (idCount != map.size()) {
                logger.severe("Form Data Structure Field Mismatch:  Number of control ids(" + idCount + ") is different than number of values(" + map.size() + ").");
            }
        } else {
            logger.info("E1 Form data structure template string is empty");
        }
        
        return map;
    }       
    
    /**
     * Launches an E1 application in a classic pane.
     * @param formInterconnect class with required elements to launch an application (interconnect)
     */
    public static void launchE1Application(E1FormInterconnect formInterconnect) {
        
        // Queues a script of the form
        // JDEMessenger.launchClassicApplication("app","form","version","|ids|","|values|"). The id
        // and value strings come from buildFormControlIdString, so an empty list is passed as
        // "||".
        if (formInterconnect != null) {
            // launch the E1 application
            StringBuilder sb = new StringBuilder("JDEMessenger.launchClassicApplication(\"");
            sb.append(formInterconnect.getApplication()+"\",\"");
            sb.append(formInterconnect.getForm()+"\",\"");
            sb.append(formInterconnect.getVersion()+"\",\"");
            sb.append(buildFormControlIdString(formInterconnect.getControlIds())+"\",\"");
            sb.append(buildFormControlIdString(formInterconnect.getValues())+"\");");
            
            FacesContext fctx = FacesContext.getCurrentInstance();
            // ExtendedRenderKitService.addScript queues the script to run in the browser when the
            // current response is rendered. It does not run on the server.
            ExtendedRenderKitService erks = Service.getRenderKitService(fctx, ExtendedRenderKitService.class);
            erks.addScript(fctx, sb.toString());
            
            logger.finest("Launching E1 classic application: " + sb.toString());
        }
    }
    
    /**
     * Launches an E1 task in a classic pane.
     * @param taskId String of task Id that is retrieved in E1
     */
    public static void launchE1Task(String taskId) {
        
        if (taskId != null) {
            logger.finest("Launching E1 menu task: " + taskId);
            
            FacesContext fctx = FacesContext.getCurrentInstance();
            ExtendedRenderKitService erks = Service.getRenderKitService(fctx, ExtendedRenderKitService.class);
            erks.addScript(fctx, "JDEMessenger.launchE1Task(\"" + taskId + "\");");
        }
    }
    
    /**
     * Adds an error message to be displayed in the ADF application.
     * @param message Error message to display
     */
    public static void addErrorMessage(String message) {
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();

        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        // The message is wrapped as an E1Message with ERROR severity before being passed to
        // regionTaskFlowBean.addErrorMessage.
        if (ve.getValue(elContext) != null) {
        
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.addErrorMessage}",
                                                  Void.class, new Class[] { E1Message.class });

            method.invoke(elContext, new Object[] { new E1Message(E1Message.Severity.ERROR, message) });
        }
        else {
            logger.finest("Error message not added to exception list.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Adds a list of error messages to be displayed in the ADF application.
     * @param messages List of E1 message class variables to display
     */
    public static void addErrorMessages(List<E1Message> messages) {
        
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();

        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        if (ve.getValue(elContext) != null) {
            
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.addErrorMessages}",
                                                  Void.class, new Class[] { List.class });

            method.invoke(elContext, new Object[] { messages });
        }
        else {
            logger.finest("Error messages not added to exception list.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Adds a warning message to be displayed in the ADF application.
     * @param message Warning message to display
     */
    public static void addWarningMessage(String message) {
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();

        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        if (ve.getValue(elContext) != null) {
        
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.addWarningMessage}",
                                                  Void.class, new Class[] { E1Message.class });

            method.invoke(elContext, new Object[] { new E1Message(E1Message.Severity.WARNING, message) });
        }
        else {
            logger.finest("Warning message not added to exception list.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Adds a list of warning messages to be displayed in the ADF application.
     * @param messages List of E1 message class variables to display
     */
    public static void addWarningMessages(List<E1Message> messages) {
        
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();

        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        if (ve.getValue(elContext) != null) {
        
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.addWarningMessages}",
                                                  Void.class, new Class[] { List.class });

            method.invoke(elContext, new Object[] { messages });
        }
        else {
            logger.finest("Warning messages not added to exception list.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Adds an information message to be displayed in the ADF application.
     * @param message Information message to display
     */
    public static void addInformationMessage(String message) {
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();

        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        if (ve.getValue(elContext) != null) {
        
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.addInformationMessage}",
                                                  Void.class, new Class[] { E1Message.class });

            method.invoke(elContext, new Object[] { new E1Message(E1Message.Severity.INFO, message) });
        }
        else {
            logger.finest("Information message not added to exception list.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Adds a list of information messages to be displayed in the ADF application.
     * @param messages List of E1 message class variables to display
     */
    public static void addInformationMessages(List<E1Message> messages) {
        
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();

        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        if (ve.getValue(elContext) != null) {
        
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.addInformationMessages}",
                                                  Void.class, new Class[] { List.class });

            method.invoke(elContext, new Object[] { messages });
        }
        else {
            logger.finest("Information messages not added to exception list.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Launches the popup showing the collected E1 messages in the ADF application.
     */
    public static void launchMessagePopup() {
        ADFContext adfContext = ADFContext.getCurrent();
        ELContext elContext = adfContext.getELContext();
        ExpressionFactory expFactory = adfContext.getExpressionFactory();
       
        ValueExpression ve = expFactory.createValueExpression(elContext, "#{regionTaskFlowBean}", Object.class);
        
        if (ve.getValue(elContext) != null) {
        
            MethodExpression method = 
                expFactory.createMethodExpression(elContext,
                                                  "#{regionTaskFlowBean.launchExceptionPopup}",
                                                  Object.class, new Class[] {});

            // launchExceptionPopup takes no arguments, so no parameter array is passed.
            method.invoke(elContext, null);
        }
        else {
            logger.finest("Exception message popup not displayed.  Method not executed within JDE ADF Container web app.");
        }
    }
    
    /**
     * Sets focus on the given ADF component using its ID.  No focus will be set if the component belongs to a task
     * that is not currently displayed.
     * @param componentId String of the component ID
     */
    public static void setFocusOnComponent(String componentId) {
        
        FacesContext facesContext = FacesContext.getCurrentInstance();
        String clientId = null;
        
        // The displayed facet name is turned into a region component id by replacing every
        // "region" with "r". For example, "region1" becomes "r1".
        String currentRegion = (String)getExpression("regionTaskFlowBean.displayFacet");
        logger.finest("setFocusOnComponent: currentRegion " + currentRegion);
        if (currentRegion != null)
            currentRegion = currentRegion.replace("region", "r");
        UIComponent region = (currentRegion != null) ? facesContext.getViewRoot().findComponent(currentRegion) : null;
        logger.finest("setFocusOnComponent: regionObj " + region);
        if (region != null) {
            // tests to be sure the target component is present in the task view before trying to set focus on it
            UIComponent focus = region.findComponent(componentId);
            logger.finest("setFocusOnComponent: before focus on " + componentId);
            // Focus is set in the browser through a queued script that looks the component up by
            // its client id. No script is queued when the component is not inside the displayed
            // region.
            if (focus != null) {
                clientId = focus.getClientId(facesContext); 
                    ExtendedRenderKitService service = Service.getRenderKitService(facesContext, ExtendedRenderKitService.class);
                    service.addScript(facesContext, " var b = AdfPage.PAGE.findComponent(\'" + clientId + "\'); b.focus();");
            }
            logger.finest("setFocusOnComponent: after focus on " + componentId);
        }
    }
    
    /**
     * Returns an expression on the given bean parameter.
     * @param param String bean parameter expression
     * @return Object of the resulting value expression
     */
    private static Object getExpression(String param) {       
        ADFContext adfCtx = ADFContext.getCurrent(); 
        ELContext elContext = adfCtx.getELContext(); 
        ExpressionFactory elFactory = adfCtx.getExpressionFactory(); 
        // The param is wrapped in #{...}, so callers pass a bare expression such as
        // "bean.property".
        ValueExpression valueExp = elFactory.createValueExpression(elContext, "#{" + param + "}", Object.class); 
        System.out.println(valueExp);
        
        return valueExp.getValue(elContext);
    }
}
