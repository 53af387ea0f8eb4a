package com.oracle.e1.aisclient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Builds an ordered list of form actions. Each call appends exactly one action, and the server
 * receives them in call order, so call order decides the order of events on the form.
 */
public class FSREvent
{
    /**
     * Protected so FSRParent.addFSREvent can take this list by reference. Actions added after that
     * call still appear in the request.
     */
    protected ArrayList<FormAction> formActions = new ArrayList<FormAction>();
	private final static String SET_CTRL_VALUE = "SetControlValue";
	private final static String QBE_CHANGE_ACTION = "SetQBEValue";
	private final static String DO_ACTION = "DoAction";
	private final static String RADIO_BUTTON = "SetRadioButton";
	private final static String COMBO_VALUE = "SetComboValue";
	private final static String CHECK_BOX = "SetCheckboxValue";
	private final static String SELECT_ROW = "SelectRow";
	private final static String UN_SELECT_ROW = "UnSelectRow";
	private final static String UN_SELECT_ALL = "UnSelectAllRows";
	private final static String SELECT_ALL = "SelectAllRows";
	private final static String CLICK_GRID_CELL = "ClickGridCell";
	private final static String CLICK_GRID_AGG_COL = "ClickGridColumnAggregate";
	private final static String NEXT_GRID = "NextGrid";
	private final static String CHECK_BOX_CHECKED = "on";
	private final static String CHECK_BOX_NOTCHECKED = "off";
	public final static String FIND = "find";
	
	
	/**
	 * Perform aggregate click on grid column 
	 * @param loginconnection
	 * @param gridId
	 * @param columnId
	 * @throws CapabilityException
	 */
	public void clickAggregateGridColumn(LoginEnvironment loginconnection, String gridId, String columnId) throws CapabilityException
	{
	  // The capability check runs first, so a CapabilityException leaves the action list
	  // unchanged.
	  if (!AISClientCapability.isCapabilityAvailable(loginconnection, "aggColumnClick"))
	  {
		  Logger.getLogger("AISClient").finest("clickAggregateGridColumn aggColumnClick Not Available");
		  throw new CapabilityException("aggColumnClick -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
	  }
		
	  FormAction formAction = new FormAction();
	  formAction.setCommand(CLICK_GRID_AGG_COL);
	  // The control id joins the grid and column with a dot, for example grid "1" and column "5"
	  // give "1.5".
	  formAction.setControlID(gridId+"."+columnId);
	  formActions.add(formAction);
	}
	
	/**
	 * Perform a click on a grid cell
	 * @param loginSession 
	 * @param gridName
	 * @param gridRow is the 0 based row
	 * @param columnId
	 * @throws CapabilityException
	 */
	public void clickGridCell(LoginEnvironment loginSession, String gridName, int gridRow, String columnId) throws CapabilityException
	{
	  if (!AISClientCapability.isCapabilityAvailable(loginSession, "gridCellClick"))
	  {
		  Logger.getLogger("AISClient").finest("gridCellClick gridCellClick Not Available");
		  throw new CapabilityException("gridCellClick -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities in the about.properties");
	  }
	  
	  FormAction formAction = new FormAction();
	  formAction.setCommand(CLICK_GRID_CELL);
	  // The row is zero-based and sits between the grid and column, for example grid "1", row 0,
	  // column "28" give "1.0.28".
	  formAction.setControlID(gridName+"."+String.valueOf(gridRow)+"."+columnId);
	  formActions.add(formAction);
	}
	
	/**
	 * Utility method to unselect a row on the grid
	 * @param loginSession
	 * @param gridName
	 * @param gridRow
	 * @throws CapabilityException
	 */
	public void unSelectRow(LoginEnvironment loginSession, String gridName, int gridRow) throws CapabilityException
	{
	  // Un-selecting a single row is gated on the "selectAllGridRows" capability, the same one
	  // used by the select-all and unselect-all actions.
	  if (!AISClientCapability.isCapabilityAvailable(loginSession, "selectAllGridRows"))
	  {
		  Logger.getLogger("AISClient").finest("unSelectRow selectAllGridRows Not Available");
		  throw new CapabilityException("selectAllGridRows -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
	  }
		
	  FormAction formAction = new FormAction();
	  formAction.setCommand(UN_SELECT_ROW);
	  // For example grid "1", row 2 gives control id "1.2".
	  formAction.setControlID(gridName+"."+String.valueOf(gridRow));
	  formActions.add(formAction);
	}	
	
	/**
	 * Utility method to unselect all rows on the grid
	 * @param loginSession
	 * @param gridName
	 * @throws CapabilityException
	 */
	public void unselectAllGridRows(LoginEnvironment loginSession, String gridName) throws CapabilityException
	{
	  if (!AISClientCapability.isCapabilityAvailable(loginSession, "selectAllGridRows"))
	  {
		  Logger.getLogger("AISClient").finest("unselectAllGridRows selectAllGridRows Not Available");
		  throw new CapabilityException("selectAllGridRows -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
	  }
		
	  FormAction formAction = new FormAction();
	  formAction.setCommand(UN_SELECT_ALL);
	  formAction.setControlID(gridName);
	  formActions.add(formAction);
	}
	
	/**
	 * Utility method to select all rows on the grid
	 * @param loginSession
	 * @param gridName
	 * @throws CapabilityException
	 */
	public void selectAllGridRows(LoginEnvironment loginSession, String gridName) throws CapabilityException
	{
	  if (!AISClientCapability.isCapabilityAvailable(loginSession, "selectAllGridRows"))
	  {
		  Logger.getLogger("AISClient").finest("selectAllGridRows selectAllGridRows Not Available");
		  throw new CapabilityException("selectAllGridRows -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
	  }
	  
	  FormAction formAction = new FormAction();
	  formAction.setCommand(SELECT_ALL);
	  formAction.setControlID(gridName);
	  formActions.add(formAction);
	}
	
	/**
	 * Adds a grid action to the list of form actions to be performed on a form
	 * @param gridAction GridAction object that was fully configured
	 */
	public void addGridAction(GridAction gridAction)
	{
		FormAction formAction = new FormAction();
		formAction.setGridAction(gridAction);
		formActions.add(formAction);
	}
	
	/**
	 * Utility method to select a row on the grid
	 * @param gridName
	 * @param gridRow is the 0 based row
	 */
	public void selectRow(String gridName, int gridRow)
	{
		// No capability is checked here, unlike unSelectRow, so this method never throws.
		FormAction formAction = new FormAction();
		formAction.setCommand(SELECT_ROW);
		formAction.setControlID(gridName+"."+String.valueOf(gridRow));
		formActions.add(formAction);
	}
	
	/**
	 * Used to set field values on header controls
	 * @param controlId
	 * @param controlValue
	 */
	public void setFieldValue(String controlId, String controlValue)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(SET_CTRL_VALUE);
		formAction.setControlID(controlId);
		formAction.setValue(controlValue);
		formActions.add(formAction);
	}
	
	/**
	 * Used to set a check box to checked on interactive applications
	 * @param controlId
	 */
	public void checkBoxChecked(String controlId)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(CHECK_BOX);
		formAction.setControlID(controlId);
		formAction.setValue(CHECK_BOX_CHECKED);
		formActions.add(formAction);
	}
	
	/**
	 * Used to set a check box to not checked on interactive applications
	 * @param controlId
	 */
	public void checkBoxNotChecked(String controlId)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(CHECK_BOX);
		formAction.setControlID(controlId);
		formAction.setValue(CHECK_BOX_NOTCHECKED);
		formActions.add(formAction);
	}
	
	/**
	 * Used to select a radio button on interactive applications
	 * @param controlId
	 */
	public void selectRadioButton(String controlId)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(RADIO_BUTTON);
		formAction.setControlID(controlId);
		// The control id is also sent as the value, which names the button being selected.
		formAction.setValue(controlId);
		formActions.add(formAction);
	}
	
	/**
	 * Used to select an item on a combo box control
	 * @param controlId
	 * @param ndx
	 */
	public void selectComboItem(String controlId, int ndx)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(COMBO_VALUE);
		formAction.setControlID(controlId);
		// The zero-or-greater index is sent as text, for example 3 becomes "3".
		formAction.setValue(String.valueOf(ndx));
		formActions.add(formAction);
	}
	
	/**
	 * Used to perform a control action such as a button click.
	 * @param controlId
	 */
	public void doControlAction(String controlId)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(DO_ACTION);
		formAction.setControlID(controlId);
		formActions.add(formAction);
	}
	
	/**
	 * Used for paging of the grid on a single form request. 
	 * @param gridName
	 */
	public void nextGridPage(String gridName)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(NEXT_GRID);
		formAction.setControlID(gridName);
		formActions.add(formAction);
	}
	
	/**
	 * Used to set field values on query controls on grids
	 * @param controlId
	 * @param controlValue
	 */
	public void setQBEValue(String controlId, String controlValue)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(QBE_CHANGE_ACTION);
		formAction.setControlID(controlId);
		formAction.setValue(controlValue);
		formActions.add(formAction);
	}
	
	/**
	 * Used to set field values on query controls on grids
	 * @param controlId
	 * @param controlValue
	 * @param loginSession
	 */
	public void setQBEValueDate(String controlId, Date controlValue, LoginEnvironment loginSession)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(QBE_CHANGE_ACTION);
		formAction.setControlID(controlId);
		// A null date leaves the value null rather than "", which differs from clearQBEValue. The
		// action is still added.
		if (controlValue != null)
		{
			// The date pattern comes from the logged-in user's profile, so loginSession must already
			// hold a login response or this line throws NullPointerException.
			SimpleDateFormat sdf = new SimpleDateFormat(loginSession.getLoginResponse().getUserInfo().getSimpleDateFormat());
		    formAction.setValue(sdf.format(controlValue));
		}
		formActions.add(formAction);
	}
	
	/**
	 * Used to set field values on header controls
	 * @param loginSession
	 * @param controlId
	 * @param controlValue
	 */
	public void setFieldValueDate(LoginEnvironment loginSession, String controlId, Date controlValue)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(SET_CTRL_VALUE);
		formAction.setControlID(controlId);
		if (controlValue != null)
		{
			// Same user-profile date pattern as setQBEValueDate, so the text matches the format
			// the server expects for this user.
			SimpleDateFormat sdf = new SimpleDateFormat(loginSession.getLoginResponse().getUserInfo().getSimpleDateFormat());
		    formAction.setValue(sdf.format(controlValue));
		}
		formActions.add(formAction);
	}
	
	/**
	 * Clears a query by example field
	 * @param controlId
	 */
	public void clearQBEValue(String controlId)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(QBE_CHANGE_ACTION);
		formAction.setControlID(controlId);
		// An empty string is sent to clear the field; a null value would leave it unset instead.
		formAction.setValue("");
		formActions.add(formAction);
	}
	
	/**
	 * clears a field value
	 * @param controlId
	 */
	public void clearFieldValue(String controlId)
	{
		FormAction formAction = new FormAction();
		formAction.setCommand(SET_CTRL_VALUE);
		formAction.setControlID(controlId);
		formAction.setValue("");
		formActions.add(formAction);
	}
	
	
	
	
}
