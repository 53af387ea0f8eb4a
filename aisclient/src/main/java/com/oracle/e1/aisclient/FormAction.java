package com.oracle.e1.aisclient;

/**
 * One form action. FSREvent fills either command, control id and optional value, or only a grid
 * action.
 */
public class FormAction
{
	private String command;
	private String controlID;
	private String value;
	/**
	 * Stays null unless setGridAction is called. FSREvent's addGridAction sets only this field and
	 * leaves command and control id null.
	 */
	private GridAction gridAction;
	
	/**
	 * Sets the command (action) such as SetControlValue, SelectRow, DoAction etc to be performed.
	 * @param command
	 */
	public void setCommand(String command)
	{
		this.command = command;
	}
	
	/**
	 * returns the form action.
	 * @return a String represnation of the action.
	 */
	public String getCommand()
	{
		return this.command;
	}
	
	/**
	 * sets the value action to be performed.
	 * @param value
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
	
	/**
	 * returns the value to be used in an action.
	 * @return value for the action.
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 * sets the control id, or name to be used in the action.
	 * @param controlID
	 */
	public void setControlID(String controlID)
	{
		this.controlID = controlID;
	}
	
	/**
	 * returns the control id to be used during the action.
	 * @return the control id to be used during the action.
	 */
	public String getControlID()
	{
		return controlID;
	}
	
	/**
	 * sets a grid action that will be performed.
	 * @param gridAction
	 */
	public void setGridAction(GridAction gridAction)
	{
		this.gridAction = gridAction;
	}
	
	/**
	 * gets the grid action that will be performed.
	 * @return grid action.
	 */
	public GridAction getGridAction()
	{
		return gridAction;
	}	
}
