package com.oracle.e1.aisclient;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * This is the <code>GridAction</code> class<p>
 * 
 * The purpose of this class is to interact with the grid on a form or processing option.<p>
 * 
 * This can be used to either insert, update, or combine insert and update grid commands can be passed in a single request.
 * <p><B>One data request can be issued for every row that is inserted into or updated in a grid.</B>
 * <p><B>One data request can be issued for every column that is changed within a row in a grid</B>
 * <p><B>A seperate request must be made for every grid that action is required upon.</B>
 * <p>
 * It contains the following methods
 * 
 * <ul>
 * <li>public <code></code> insertGridRow(<code>String</code> gridId, <code>GridRowInsertEvent</code> gridRowInsertEvent)-- <b>IN:</b><br>
 *                     <code>String</code>  -- gridId - name of the grid to be inserted into.<br>
 *                     <code>GridRowInsertEvent</code> -- gridRowInsertEvent - contains the array containing the inserted row(s).<br>
 *                     <b>OUT:</b><br>
 *                     <code> void</code> -- no return value <br>
 * </li>
 * <li>public <code></code> insertGridRow(<code>GridRowInsertEvent</code> gridRowInsertEvent)-- <b>IN:</b><br>
 *                     <code>GridRowInsertEvent</code> -- gridRowInsertEvent - contains the array containing the inserted row(s).<br>
 *                     <b>OUT:</b><br>
 *                     <code> void</code> -- no return value <br>
 * </li>
 * <li>public <code></code> updateGridRow(<code>String</code> gridId, <code>int</code> rowNumber, <code>GridRowUpdateEvent</code> gridRowUpdateEvent)-- <b>IN:</b><br>
 *                     <code>String</code>  -- gridId - name of the grid to be inserted into.<br>
 *                     <code>int</code> -- rowNumber - number of row to update.<br>
 *                     <code>GridRowUpdateEvent</code> -- gridRowUpdateEvent - contains the array containing the updated rows.<br>
 *                     <b>OUT:</b><br>
 *                     <code> void</code> -- no return value <br>
 * </li>
 * <li>public <code></code> updateGridRow(<code>int</code> rowNumber, <code>GridRowUpdateEvent</code> gridRowUpdateEvent) -- <b>IN:</b><br>
 *                     <code>int</code> -- rowNumber - number of row to update.<br>
 *                     <code>GridRowUpdateEvent</code> -- gridRowUpdateEvent - contains the array containing the updated rows.<br>
 *                     <b>OUT:</b><br>
 *                     <code> void</code> -- no return value <br>
 * </li>
 * </ul>
 */
public class GridAction {

	/**
	 * One grid ID serves every row in this action. Each insert or update call that passes an ID
	 * replaces it, so all rows target the last ID set.
	 */
	private String gridID;
	private ArrayList<GridRowUpdateEvent> gridRowUpdateEvents = new ArrayList<GridRowUpdateEvent>();
	private ArrayList<GridRowInsertEvent> gridRowInsertEvents = new ArrayList<GridRowInsertEvent>();

	
	/**
	 * Method to perform an insert on a grid.  The row may be an insert row, update row, or repeat row.
	 * <br>
	 * This method sets the grid ID in the request.
	 * <p>
	 * @param gridID <code>String</Code> - ID of the grid to be inserted into.
	 * <br> This is the friendly name of the grid, <i>Accounting Information</i>
	 * @param gridRowInsertEvent <code>GridRowInsertEvent</code> - the inserted row.
	 */
	public void insertGridRow(String gridID, GridRowInsertEvent gridRowInsertEvent) {	
		
		// The grid ID is set before the row is queued. Rows queued earlier under another ID now go
		// to this one.
		setGridID(gridID); 
		this.gridRowInsertEvents.add(gridRowInsertEvent);
	}

	/**
	 * Method to perform an insert on a grid.  The row may be an insert row, update row, or repeat row.
	 * <br>
	 * This is the second method of inserting.  If the grid ID has already been set.
	 * <p>
	 * @param gridRowInsertEvent <code>GridRowInsertEvent</code> - the inserted row.
	 * 
	 */
	public void insertGridRow(GridRowInsertEvent gridRowInsertEvent) {
		// Does not check that a grid ID has been set; the row joins whatever grid ID this action
		// holds, possibly null.
		this.gridRowInsertEvents.add(gridRowInsertEvent);
	}

	/**
	 * Method to perform an update of a grid.
	 * <br>
	 * This method sets the grid ID in the request.
	 * <p>
	 * @param gridID <code>String</Code> - ID of the grid to be inserted into.  
	 * <br> This is the friendly name of the grid, <i>Accounting Information</i>
	 * @param rowNumber <code>int</code> - the numeric row identifier
	 * @param gridRowUpdateEvent <code>GridRowUpdateEvent</code> - the updated row.
	 */
	public void updateGridRow(String gridID, int rowNumber, GridRowUpdateEvent gridRowUpdateEvent) {	
		this.setGridID(gridID); 
		// Writes the row number into the caller's event object, replacing any number given to its
		// constructor.
		gridRowUpdateEvent.setRowNumber(rowNumber);
		this.gridRowUpdateEvents.add(gridRowUpdateEvent);
	}

	/**
	 * Method to perform an update of a grid.
	 * <br>
	 * This is the second method of updating.  If the grid ID has already been set.
	 * <p>
	 * @param rowNumber <code>int</code> - the numeric row identifier
	 * @param gridRowUpdateEvent <code>GridRowUpdateEvent</code> - the updated row.
	 * 
	 */
	public void updateGridRow(int rowNumber, GridRowUpdateEvent gridRowUpdateEvent) {
		// The event must not be null: the row number is written to it before it is queued.
		gridRowUpdateEvent.setRowNumber(rowNumber);
		this.gridRowUpdateEvents.add(gridRowUpdateEvent);
	}
	/**
	 * This constructor checks that the grid capability is available.
	 * @throws CapabilityException
	 *            if the grid capability is not specified or not available on the server.
	 */
	public GridAction(LoginEnvironment loginEnvironment) throws CapabilityException{
		// The check runs before any rows can be added, so an action is never built without the
		// "grid" capability.
		if(!AISClientCapability.isCapabilityAvailable(loginEnvironment, "grid") ) {
			Logger.getLogger("AISClient").finest("GridAction Create grid Not Available");
			throw new CapabilityException("grid -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
		}
	}

	/**
	 * @param gridID the gridID to set
	 */
	public void setGridID(String gridID) {
		// A null ID is ignored and the previous ID is kept. Whitespace is trimmed, so " Accounting
		// Information " is stored as "Accounting Information".
		if(gridID!=null)
			this.gridID = gridID.trim();
	}

	/**
	 * @return the gridID
	 */
	public String getGridID() {
		return gridID;
	}

	/**
	 * @param gridRowUpdateEvents the gridRowUpdateEvents to set
	 */
	public void setGridRowUpdateEvents(
			ArrayList<GridRowUpdateEvent> gridRowUpdateEvents) {
		// The given list replaces the current one by reference. A null list makes the next
		// insertGridRow or updateGridRow call throw NullPointerException.
		this.gridRowUpdateEvents = gridRowUpdateEvents;
	}

	/**
	 * @return the gridRowUpdateEvents
	 */
	public ArrayList<GridRowUpdateEvent> getGridRowUpdateEvents() {
		// Returns the live list, so changes the caller makes to it alter the rows this action
		// holds.
		return gridRowUpdateEvents;
	}

	/**
	 * @param gridRowInsertEvents the gridRowInsertEvents to set
	 */
	public void setGridRowInsertEvents(
			ArrayList<GridRowInsertEvent> gridRowInsertEvents) {
		this.gridRowInsertEvents = gridRowInsertEvents;
	}

	/**
	 * @return the gridRowInsertEvents
	 */
	public ArrayList<GridRowInsertEvent> getGridRowInsertEvents() {
		return gridRowInsertEvents;
	}

}
