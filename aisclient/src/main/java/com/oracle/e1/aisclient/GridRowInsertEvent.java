package com.oracle.e1.aisclient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;

/**
 * This is the <code>GridRowInsertEvent</code> class<p>
 * 
 * This class contains the parameters that are required to pass to the server insert a row into a grid.
 * <p> It contains the following methods
 * 
 * <ul>
 * 
 * <li>public void <b>setGridColumnValue</b>(String  columnId, String value) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- columnId.  This is the friendly name of the column.</LI>
 *					 	<LI><code>String</code> -- value.  This can be literal or code middle tier that will return a code.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 * </li>
 * 
 * <li>public void <b>setGridColumnComboValue</b>(String  columnId, String value) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- columnId.  This is the friendly name of the column.</LI>
 *					 	<LI><code>String</code> -- value.  This can be literal or code middle tier that will return a code.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 * </li>
 * <li>public void set<b>GridColumnEvents</b>(ArrayList<GridColumnEvent> gridColumnEvents) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>ArrayList</code> -- gridColumnEvents.  This is the list of GridColumnEvents.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 * </li>
 * <li>public <code>ArrayList</code> get<b>GridColumnEvents</b>()- <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>ArrayList</code> -- gridColumnEvents.  This is the list of GridColumnEvents.</LI>
 *					</UL>
 * </li>
 * 
 * </ul>
 * 
 * @see GridRowUpdateEvent
 */
public class GridRowInsertEvent {
	/*
	 * Declare the elements
	 */
	private ArrayList<GridColumnEvent>gridColumnEvents=new ArrayList<GridColumnEvent>();
	
	/**
	 * This method sets a date value on a column.
	 * This value is passed to the server as a string and the server interprets the string based on the date format to convert it to real date.
	 * 
	 * 
	 * @param columnId
	 * 				This is the friendly name (id) of the column, i.e <i>GO Date</i>.
	 * 
	 * @param date
	 * 			This is a date value that will be inserted into the column.  This will be formatted to match the JDE preferences defined at runtime
	 * 
	 * @param loginEnvironment
	 * 			This is the JDE environment in order to retrieve the date format from JDE.
	 */
	public void setGridColumnValueDate(String columnId,Date date,LoginEnvironment loginEnvironment) {
		// Each call appends a new event, even for a column already set. Both events stay in the
		// list, in call order.
		Logger.getLogger("AISClient").finest("setGridColumnValueDateGridColumnEvent Size Before Add " + this.gridColumnEvents.size());
		GridColumnEvent gce = new GridColumnEvent();
		gce.setColumnID(columnId);
		gce.setCommand(GridColumnEvent.SET_CELL_VAL);
		// With a null date, the value stays null and loginEnvironment is never read.
		// clearGridColumnValue sends "" instead.
		if (null != date) {
			// The pattern comes from the logged-in user's preferences, so the same Date can become
			// different strings for different users. A new formatter per call means no
			// SimpleDateFormat instance is shared.
			SimpleDateFormat sdf = new SimpleDateFormat(loginEnvironment.getLoginResponse().getUserInfo().getSimpleDateFormat());
			gce.setValue(sdf.format(date));
		}
		Logger.getLogger("AISClient").finest("setGridColumnValueDateGridColumnEvent " + gce.getColumnID() + " " + gce.getCommand() + " " + gce.getValue());
		this.gridColumnEvents.add(gce);
		Logger.getLogger("AISClient").finest("setGridColumnValueDateGridColumnEvent Size After Add " + this.gridColumnEvents.size());
	}
	
	/**
	 * Sends an empty string through the cell-value command to blank the column. Like the other
	 * setters, it appends rather than replaces.
	 */
	public void clearGridColumnValue(String columnId) {
		GridColumnEvent gce = new GridColumnEvent();
		gce.setColumnID(columnId);
		gce.setCommand(GridColumnEvent.SET_CELL_VAL);
		gce.setValue("");
		this.gridColumnEvents.add(gce);
	}
	
	/**
	 * Sets a value for value element
	 * @param columnId - this is the friendly name of the column, i.e. <i>Grid Style</i>
	 * @param value - this is the value that will get inserted into the column.
	 * 				Since this requires a string, if it is a number it must 
	 * 				be converted to a string.
	 */
	public void setGridColumnValue(String columnId,String value) {
		Logger.getLogger("AISClient").finest("setGridColmnValueGridColumnEvent Size Before Add " + this.gridColumnEvents.size());
		GridColumnEvent gce = new GridColumnEvent();
		gce.setColumnID(columnId);
		gce.setCommand(GridColumnEvent.SET_CELL_VAL);
		// The value is passed through unchanged, null included. Numbers must be turned into
		// strings by the caller.
		gce.setValue(value);
		Logger.getLogger("AISClient").finest("setGridColmnValueGridColumnEvent " + gce.getColumnID() + " " + gce.getCommand() + " " + gce.getValue());
		this.gridColumnEvents.add(gce);
		Logger.getLogger("AISClient").finest("setGridColmnValueGridColumnEvent Size After Add " + this.gridColumnEvents.size());
	}

	/**
	 * Sets value for value element in a combobox in a grid
	 * @param columnId - this is the friendly name of the column, i.e. <i>Grid Style</i>
	 * @param value - this is the value that will get inserted into the column.
	 * 				Since this requires a string, if it is a number it must 
	 * 				be converted to a string.
	 */
	public void setGridColumnComboValue(String columnId,String value) {
		GridColumnEvent gce = new GridColumnEvent();
		gce.setColumnID(columnId);
		// Uses the combo command instead of the cell command, so the value picks an item in a
		// combo box column.
		gce.setCommand(GridColumnEvent.SET_COMBO_VAL);
		gce.setValue(value);
		this.gridColumnEvents.add(gce);
	}

	/**
	 * @param gridColumnEvents the gridColumnEvents to set
	 */
	public void setGridColumnEvents(ArrayList<GridColumnEvent> gridColumnEvents) {
		// Replaces the list by reference. A null list makes the next setter call throw
		// NullPointerException.
		this.gridColumnEvents = gridColumnEvents;
	}

	/**
	 * @return the gridColumnEvents
	 */
	public ArrayList<GridColumnEvent> getGridColumnEvents() {
		// Returns the live list, not a copy.
		return gridColumnEvents;
	}
	
	
	
	

}
