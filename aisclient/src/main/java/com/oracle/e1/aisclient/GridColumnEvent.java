package com.oracle.e1.aisclient;

/**
 * This is the <code>GridColumnEvent</code> class<p>
 * 
 * This class contains the parameters that are required to pass to the server to set a grid cell with a value or pick correct combo box item.
 * 
 * <p> It contains the following methods
 * <ul>
 * <li>public void set<b>Command</b>(String  command) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- command.  The valid values are: <code>GridColumnEvent.SET_CELL_VAL</code>,<code>GridColumnEvent.SET_COMBO_VAL.</code></LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 * </li>
 * <li>public <code>String</code> get<b>Command</b>()- <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code></LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- contains the string command.  The valid values are: <code>GridColumnEvent.SET_CELL_VAL</code>,<code>GridColumnEvent.SET_COMBO_VAL.</code></LI>
 *					</UL>
 * </li>
 * 
 * <li>public void set<b>ColumnID</b>(String  columnID) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- columnID.  This is the friendly name of the column.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code>.</LI>
 *					</UL>
 * </li>
 * <li>public <code>String</code> get<b>ColumnID</b>()- <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>none</code></LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- contains the string columnID.  This is the friendly name of the column..</LI>
 *					</UL>
 * </li>
 * 
 * <li>public void set<b>Value</b>(String  value) - <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- value.  This can be literal or code middle tier that will return a code.</LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>void</code></LI>
 *					</UL>
 * </li>
 * <li>public <code>String</code> get<b>Value</b>()- <b>IN:</b><br>
 * 					<UL>
 *					 	<LI><code>void</code></LI>
 *					</UL>
 *			<b>OUT:</b><br>
 * 					<UL>
 *					 	<LI><code>String</code> -- contains the string value.  This can be literal or code middle tier that will return a code.</LI>
 *					</UL>
 * </li>
 * 
 * </ul>
 * 
 * @see GridRowInsertEvent
 * @see GridRowUpdateEvent
 * 
 */

public class GridColumnEvent {
	/*
	 * Declare the elements
	 */
	private String command;
	/**
	 * The friendly column name is stored as given, without trimming, unlike GridAction.setGridID.
	 */
	private String columnID;
	private String value;
	
	/*
	 * Declare the command values
	 */
	static final String SET_CELL_VAL = "SetGridCellValue";
	/**
	 * Both constants are package-private, so only classes in this package can refer to them.
	 * Callers outside must pass the same literal text.
	 */
	static final String SET_COMBO_VAL = "SetGridComboValue";
	
	/**
	 * Sets a value for command element
	 * @param command - command can currently be one of <code>GridColumnEvent.SET_CELL_VAL, GridColumnEvent.SET_COMBO_VAL</code>
	 */
	public void setCommand(String command){
		// Any string is accepted; nothing limits it to the two command constants.
		this.command = command;
	}
	
	/**
	 * returns the command element
	 * @return <code>String</code> returns either <code>GridColumnEvent.SET_CELL_VAL, GridColumnEvent.SET_COMBO_VAL</code>
	 */
	public String getCommand(){
		return command;
	}
	
	/**
	 * Sets a value for column id element
	 * @param columnID - this is the friendly name, i.e. <i>Grid Style</i>
	 */
	public void setColumnID(String columnID){
		this.columnID = columnID;
	}
	
	/**
	 * returns the column ID element
	 * @return <code>String</code> 
	 */
	public String getColumnID(){
		return columnID;
	}
	
	/**
	 * Sets a value for value element
	 * @param value - this is the value that will get inserted into the column.
	 * 				Since this requires a string, if it is a number it must 
	 * 				be converted to a string.
	 * 				It may also be the friendly name of the value, i.e. <i>Work Order</i>
	 */
	public void setValue(String value){
		// Null and "" are both kept as given. The row event classes use "" to clear a cell and
		// leave the value null for a null date.
		this.value = value;
	}
	
	/**
	 * returns the value element
	 * @return <code>String</code> - this will return the string value of the element.
	 */
	public String getValue(){
		return value;
	}

}
