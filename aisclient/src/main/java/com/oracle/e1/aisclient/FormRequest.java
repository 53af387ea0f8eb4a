package com.oracle.e1.aisclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Form service request for one form. Inputs, actions and options are gathered here before the
 * request is sent.
 */
@SuppressWarnings("unused")
public class FormRequest extends FSRParent
{
    /***
     * Constant used to represent the TRUE value for FormRequest formProcessingOption values
     */
    public static final String TRUE = "TRUE";
    /***
     * Constant used to represent the FALSE value for FormRequest formProcessingOption values
     */
    public static final String FALSE = "FALSE";
	private String formName;
	private String formDSTmpl;
	private String formDSData;
	
	private String version;
	
	private Collection<FIStructure> formInputs = new ArrayList<FIStructure>();
	
	private String formServiceAction;
	
	private String stopOnWarning;
		
	private String ignoreFDAFindOnEntry;
	/**
	 * Defaults to true, so the form service ER event is skipped unless this is set to false.
	 */
	private boolean bypassFormServiceEREvent = true;
	
	private String turboMode ;
	
	/**
	 * Single-letter codes for setFormServiceAction: read, create, update and delete.
	 */
	public static final String ACTION_READ = "R"; //read	
	public static final String ACTION_CREATE = "C"; //Create
	public static final String ACTION_UPDATE = "U"; //Change
	public static final String ACTION_DELETE = "D"; //Delete
	
	@SuppressWarnings("unused")
	public static final String TURBO_MODE_HIGH = "High";
	/**
	 * Named values for setTurboMode(String); the int overload stores the number as text.
	 */
	public static final String TURBO_MODE_LOW = "Low";

	/**
	 * Creates a new instance of FormRequest.   Form rewuest requires an instance of a LoginEnvironment object.
	 * On the LoginEnvironment there is a user name/password specified, an E1 environment, role, E1 applicaiton server host and port.
	 * To Run interactive applications you need to be running on a JAS that has the interactive applications installed.
	 * On LoginEnvironment you may specify an applicationServer Name and port.
	 * @param loginSession LoginEnvironment object that has been configured with user name and password and an E1 environment and role and application server host and port as needed.
	 */
	public FormRequest(LoginEnvironment loginSession)
	{
		super(loginSession);
	}
	
	/**
	 * Sets the Form name. This is a form name such as P0010 or P4210 or the name of a report. 
	 * @param formName is the name of the form. 
	 */
	public void setFormName(String formName)
	{
		this.formName = formName;
	}
	
	/**
	 * Adds a key/value pair to the form input set. 
	 * @param componentName is the name of the form input/query by example field. 
	 * @param value is the string representation of the inupt field.
	 */
	public void addToFISet(String componentName, String value)
	{
		FIStructure fis = new FIStructure(componentName,value);
		// A null value adds nothing, while an empty string is still sent as an input. Duplicate
		// names are not merged, and each call adds its own entry.
		if (value != null)
		{
		  formInputs.add(fis);
		}
	}
	
	/**
	 * Adds a key/value pair to the form input set. 
	 * @param componentName is the name of the form input/query by example field.
	 * @param value as a Date representation of the inupt field. The string value is stored in year/month/day form.
	 */
	public void addToFISet(String componentName, Date value)
	{
		FIStructure fis = new FIStructure(componentName,AISClientUtilities.convertDateToYMDString(value));
		// A null date adds no input. A non-null date is stored as year/month/day text.
		if (value != null)
		{
			formInputs.add(fis);
		}
	}	
	
	/**
	 * returns the Form name. This is the form name specified.
	 * @return the name of the form. 
	 */
	public String getFormName()
	{
	    return this.formName;
	}

    /**
     * Sets the formDSTmpl value used by turbo mode.
     * @param formDSTmpl
     */
    public void setFormDSTmpl(String formDSTmpl)
    {
        this.formDSTmpl = formDSTmpl;
    }

    /**
     * Gets the formDSTmpl value used by turbo mode.
     * @return This method will return the formDSTmplValue that was set.
     */
    public String getFormDSTmpl()
    {
        return formDSTmpl;
    }

    /**
     * Sets the formDSData value used by turbo mode.
     * @param formDSData
     */
    public void setFormDSData(String formDSData)
    {
        this.formDSData = formDSData;
    }

    /**
     * Gets the formDSData value used by turbo mode.
     * @return This method will return the formDSData that was set.
     */
    public String getFormDSData()
    {
        return formDSData;
    }


	/**
	 * Sets the version for the form that is to be processed.
	 * @param version
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * Gets the version for the form that is to be processed.
	 * @return the version that was set.
	 */
	public String getVersion()
	{
		return this.version;
	}

	/**
	 * Sets the form inputs for this form request. This is a string value
	 * for the key/value pair to be used during this form request.
	 * @param formInputs is a collection of FIStructure objects.
	 */
	public void setFormInputs(Collection formInputs)
	{
		// Replaces the whole collection and keeps the caller's reference. The elements are
		// expected to be FIStructure objects.
		this.formInputs = formInputs;
	}

	/**
	 * Gets the form inputs for this form request. This is a string value
	 * for the key/value pair to be used during this form request.
	 * @return the form inputs as a collection of FIStructure objects.
	 */
	public Collection getFormInputs()
	{
		// Returns the live collection, so additions through it go into this request.
		return formInputs;
	}

	/**
	 * Sets the form service action to be performed.
	 * Options are Read, Create, Update(change), Delete.
	 * @param formServiceAction
	 */
	public void setFormServiceAction(String formServiceAction)
	{
		this.formServiceAction = formServiceAction;
	}
	
	/**
	 * gets the form service action.
	 * This is used to determine what type of action
	 * is to be performed.
	 * @return the form action.
	 */
	public String getFormServiceAction()
	{
		return this.formServiceAction;
	}

	/**
	 * Sets the stopOnWarning option to true or false.
	 * If true and there is a warning message on the form
	 * it will end the request.
	 * @param stopOnWarning
	 */
	public void setStopOnWarning(String stopOnWarning)
	{
		this.stopOnWarning = stopOnWarning;
	}

	/**
	 * gets the setStopOnWarning option setting.
	 * @return true or false.
	 */
	public String getStopOnWarning()
	{
		return this.stopOnWarning;
	}
	
	/**
	 * Sets the ignoreFDAFindOnEntry option to true or false. 
	 * Requires the ignoreFDAFindOnEntry capability.
	 * @param loginSession
	 * @param ignoreFDAFindOnEntry
	 * @throws Exception
	 */
	public void setIgnoreFDAFindOnEntry(LoginEnvironment loginSession, String ignoreFDAFindOnEntry) throws Exception
	{
	  // The capability check runs before the assignment, so on a CapabilityException the earlier
	  // setting is kept.
	  if (!AISClientCapability.isCapabilityAvailable(loginSession, "ignoreFDAFindOnEntry"))
	  {
		 Logger.getLogger("AISClient").finest("setIgnoreFDAFindOnEntry ignoreFDAFindOnEntry Not Available");
		 throw new CapabilityException("ignoreFDAFindOnEntry -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
	  }

	  this.ignoreFDAFindOnEntry = ignoreFDAFindOnEntry;
	}
	
	public String getIgnoreFDAFindOnEntry()
	{
		return ignoreFDAFindOnEntry;
	}
	
	/**
	 * Sets the bypassFormServiceEREvent option to true or false. By
	 * default the bypassFormServiceEREvent is set to true. If this is
	 * set to false, the enterprise form service event will get executed
	 * if present for this form.
	 * @param bypassFormServiceEREvent the bypassFormServiceEREvent to set
	 */
	public void setBypassFormServiceEREvent(boolean bypassFormServiceEREvent) 
	{
		this.bypassFormServiceEREvent = bypassFormServiceEREvent;
	}

	/**
	 * @return the bypassFormServiceEREvent
	 */
	public boolean isBypassFormServiceEREvent() 
	{
		return bypassFormServiceEREvent;
	}
	
	/**
	 * Sets the turbo mode.
	 * @param turboMode the turboMode to set
	 */
	public void setTurboMode(String turboMode)
	{
		this.turboMode = turboMode;
	}

	/**
	 * Gets the turbo mode.
	 */
	public String getTurboMode()
	{
		return turboMode;
	}

	/**
	 * Sets the turbo mode.
	 * @param turboMode the turboMode to set
	 */
	public void setTurboMode(int turboMode) 
	{
		// For example 2 is stored as "2".
		this.turboMode = Integer.toString(turboMode);
	}    
}
