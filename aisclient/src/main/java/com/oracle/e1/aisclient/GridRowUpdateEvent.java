package com.oracle.e1.aisclient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;

/**
 * This is the <code>GridRowUpdateEvent</code> class<p>
 * 
 * This class contains the parameters that are required to pass to the server to update a row in a grid.
 * 
 * <p> It contains the following methods
 * <ul>
 * <li>public void <b>setRowNumber</b>(int  rowNumber) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>int</code> -- rowNumber.  This is the row number in the grid.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 * </li>
 * <li>public <code>int</code> <b>getRowNumber</b>()- <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code></LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>int</code> -- rowNumber.  This is the row number in the grid.</LI>
 *					</UL>
 * </li>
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
 * @see GridRowInsertEvent
 */
public class GridRowUpdateEvent {
	
	/*
	 * Declare the elements
	 */
	private int rowNumber;
	/**
	 * Events are kept in the order the setters are called. Duplicates for the same column are not
	 * merged.
	 */
	private ArrayList<GridColumnEvent>gridColumnEvents=new ArrayList<GridColumnEvent>();
	
	/*
	 * Constructor
	 */
	public GridRowUpdateEvent(){
		
	}
	
	/**
	 * Constructor that takes a row number.  This is the row number that will be updated.
	 * It is the consumers responsibility to ensure that the row number matches a row.
	 * @param rowNumber - the row number to update.
	 */
	public GridRowUpdateEvent(int rowNumber){
		// The number is not checked against the grid. GridAction.updateGridRow overwrites it
		// anyway with the number passed there.
		this.rowNumber = rowNumber;
	}
	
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
		// Each call appends one more event; the same column can appear more than once.
		Logger.getLogger("AISClient").finest("setGridColumnValueDateGridColumnEvent Size Before Add " + this.gridColumnEvents.size());
		GridColumnEvent gce = new GridColumnEvent();
		gce.setColumnID(columnId);
		gce.setCommand(GridColumnEvent.SET_CELL_VAL);
		// With a null date, the value stays null and loginEnvironment may be null.
		// clearGridColumnValue sends "" instead.
		if (null != date) {
			// The format pattern comes from the user's login info, so the string matches that
			// user's date preference. A new SimpleDateFormat per call avoids sharing one instance.
			SimpleDateFormat sdf = new SimpleDateFormat(loginEnvironment.getLoginResponse().getUserInfo().getSimpleDateFormat());
			gce.setValue(sdf.format(date));
		}
		Logger.getLogger("AISClient").finest("setGridColumnValueDate GridColumnEvent " + gce.getColumnID() + " " + gce.getCommand() + " " + gce.getValue());
		this.gridColumnEvents.add(gce);
		Logger.getLogger("AISClient").finest("setGridColumnValueDate GridColumnEvent Size After Add " + this.gridColumnEvents.size());
	}
	
	/**
	 * Blanks the column by sending an empty string with the cell-value command.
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
		GridColumnEvent gce = new GridColumnEvent();
		gce.setColumnID(columnId);
		gce.setCommand(GridColumnEvent.SET_CELL_VAL);
		gce.setValue(value);
		this.gridColumnEvents.add(gce);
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
		// The combo command selects a combo box item instead of typing a cell value.
		gce.setCommand(GridColumnEvent.SET_COMBO_VAL);
		gce.setValue(value);
		this.gridColumnEvents.add(gce);
	}
	
	/**
	 * @param rowNumber the rowNumber to set
	 */
	public void setRowNumber(int rowNumber) {
		// With the no-argument constructor and no call here, the row number stays 0.
		this.rowNumber = rowNumber;
	}

	/**
	 * @return the rowNumber
	 */
	public int getRowNumber() {
		return rowNumber;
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
		// Returns the live list, so changes the caller makes to it go out with the row.
		return gridColumnEvents;
	}
	
	
	
	

}
