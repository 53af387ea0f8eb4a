package com.oracle.e1.aisclient;

import com.oracle.e1.aisclient.query.QueryAbstract;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Shared request options for form service requests. Unset String options stay null.
 */
public class FSRParent extends JASRequestBase
{
    @SuppressWarnings("unused")
	private static final String NO_MAX = "No Max";
	
    private String findOnEntry;
    private String maxPageSize;
    private String returnControlIDs;
    private ArrayList<FormAction> formActions = new ArrayList<FormAction>();
    private QueryAbstract query = null;
    private String formServiceDemo;
    private String queryObjectName;
	
    /**
     * Creates a new instance of FSRParent.   It requires an instance of a LoginEnvironment object.
     * On the LoginEnvironment there is a user name/password specified, an E1 environment, role, E1 applicaiton server host and port.
     * To Run interactive applications you need to be running on a JAS that has the interactive applications installed.
     * On LoginEnvironment you may specify an applicationServer Name and port.
     * @param loginSession LoginEnvironment object that has been configured with user name and password and an E1 environment and role and application server host and port as needed.
     */
    public FSRParent(LoginEnvironment loginSession)
    {
        super(loginSession);
    }
    
    /**
     * The Add FSREvent method will update the current instance of the
     * request with the formActions of a FormServiceEvent
     * @param fsrEvent
     */
    public void addFSREvent(FSREvent fsrEvent)
    {
        // Replaces any existing actions instead of appending them, and shares the event's list by
        // reference.
        formActions = fsrEvent.formActions;
    }

    /**
	 * Sets the findOnEntry option for the request.
	 * @param findOnEntry
	 */
	public void setFindOnEntry(String findOnEntry) {
		this.findOnEntry = findOnEntry;
	}
	
	/**
	 * Sets the findOnEntry option for the request.
	 * @param findOnEntry
	 */
	public void setFindOnEntry(boolean findOnEntry) {
		// Stores "TRUE" or "FALSE" in upper case.
		this.findOnEntry = Boolean.toString(findOnEntry).toUpperCase();
	}
	
	/**
	 * returns the find on entry option.
	 * @return find on entry value.
	 */
	public String getFindOnEntry() {
		return findOnEntry;
	}
	
	/**
	 * Sets the formServiceDemo option for the request.
	 * @param formServiceDemo
	 */
	public void setFormServiceDemo(String formServiceDemo) {
		this.formServiceDemo = formServiceDemo;
	}
	
	/**
	 * Sets the formServiceDemo option for the request.
	 * @param formServiceDemo
	 */
	public void setFormServiceDemo(boolean formServiceDemo) {
		// Stores lower-case "true" or "false", unlike setFindOnEntry(boolean).
		this.formServiceDemo = Boolean.toString(formServiceDemo);
	}
	
	/**
	 * returns the formServiceDemo option.
	 * @return form service demo value.
	 */
	public String getFormServiceDemo() {
		return formServiceDemo;
	}
	
	/**
	 * Sets maxPageSize option for the request.
	 * @param maxPageSize
	 */
	public void setMaxPageSize(int maxPageSize) {
		// For example 100 is stored as "100". No range check is made, so zero or negative values
		// pass through as text.
		this.maxPageSize = Integer.toString(maxPageSize);
	}
	
	public void setMaxPageSize(String maxPageSize) {
		this.maxPageSize = maxPageSize;
	}
	
	/**
	 * gets the maxPageSize option for the request.
	 * @return maxPageSize option for the request.
	 */
	public String getMaxPageSize() {
		return maxPageSize;
	}
	
	/**
	 * sets the maximum page size to unlimited or no maximum.
	 */
	public void setMaxPageSizeUnlimited()
	{
		// Stores the literal "No Max" in place of a number.
		maxPageSize = NO_MAX;
	}
	
	/**
	 * Sets returnControlIDs request options.
	 * @param returnControlIDs
	 */
	public void setReturnControlIDs(String returnControlIDs) {
		this.returnControlIDs = returnControlIDs;
	}
	
	/**
	 * returns the returnControlIDs request option.
	 * @return the returnControlIDS request option string value.
	 */
	public String getReturnControlIDs() {
		return returnControlIDs;
	}
	
	/**
	 * sets the form action array.   a form action is a command,value and control Id to be applied during a form event.
	 * @param formActions sets an array of form actions that will be performed.
	 */
	public void setFormActions(ArrayList<FormAction> formActions) {
		this.formActions = formActions;
	}
	
	/**
	 * gets the form action array.
	 * @return the array list of form actions that will be performed.
	 */
	public ArrayList<FormAction> getFormActions() {
		// Returns the live list, so changes made through it change this request.
		return formActions;
	}
	
	/**
	 * Set the query object for the grid.
	 * @param query initialized query abstract class instance (RowObject, StringConstant, All Row)
	 */
	public void setQuery(QueryAbstract query) {
		this.query = query;
	}
	
	/**
	 * returns the query object on this grid.
	 * @return the query object on this grid.
	 */
	public QueryAbstract getQuery() {
		return query;
	}

	//Used to propagate the specification of a Named Query in a request.
	/**
	 * Set the query objectName
	 * @param loginSession Login Environment connection to an ais server (or json server with full ais client on it)
	 * @param queryObjectName The name of the NER script containing the Named Query
	 */
	public void setQueryObjectName(LoginEnvironment loginSession, String queryObjectName) throws CapabilityException {
		// Throws before storing, so a refused call keeps the earlier query object name.
		if (!AISClientCapability.isCapabilityAvailable(loginSession, "queryObjectName"))
		{
			Logger.getLogger("AISClient").finest("Set Query Id queryObjectName Not Available");
			throw new CapabilityException("queryObjectName -- Capability Not Specified or Not Available on Server, you must add to the usedCapabilities");
		}
		
		this.queryObjectName = queryObjectName;
	}
	
	/**
	 * Get the query objectName
	 * @return the objectName for the Named Query
	 */
	public String getQueryObjectName() {
		return queryObjectName;
	}	
	
	/**
	 * The overrides below only delegate to JASRequestBase and add no behaviour.
	 */
	@Override
    public void setAliasNaming(boolean aliasNaming)
    {
        super.setAliasNaming(aliasNaming);
    }

    @Override
    public boolean isAliasNaming()
    {
        return super.isAliasNaming();
    }

    @Override
    public void setShowActionControls(boolean showActionControls)
    {
        super.setShowActionControls(showActionControls);
    }

    @Override
    public boolean isShowActionControls()
    {
        return super.isShowActionControls();
    }

    @Override
    public void setOutputType(LoginEnvironment loginSession, String outputType) throws CapabilityException
    {
        super.setOutputType(loginSession, outputType);
    }

    @Override
    public String getOutputType()
    {
        return super.getOutputType();
    }

    @Override
    public void setJasserver(String jasserver)
    {
        super.setJasserver(jasserver);
    }
}
