package com.ibm.wbimonitor.edt.gui.toggle;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;

import java.util.Vector;

import org.eclipse.draw2d.ActionListener;

/**
 * Simple model class which contains the gui settings for a GUI Toggle figure.
 * 
 *
 */
public class ToggleWrapper extends IEDTWrapper{
    
	private static final String copyright = ("Licensed Material - Property of Northwind" + " "
				+ " 5724-I66 (C) Copyright Northwind Group 2005, 2007 - All Rights Reserved." + " "
				+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Northwind Group."
		.intern());  
	
	/**
	 * Duplicates are accepted; removeActionListener drops only the first equal entry.
	 */
	private Vector listeners = new Vector();

	/**
	 * Read by ToggleWrapperEditPart to set the toggle's starting state when its figure is created.
	 */
	private boolean isSelected = false;

	/**
	 * Returns the live list, not a copy, so changes made through it affect this wrapper.
	 */
	public Vector getActionListeners() {
		return this.listeners;
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		listeners.remove(listener);
	}

	public void removeAllActionListeners() {
		listeners.clear();
	}

	/**
	 * Gets the isSelected.
	 * @return Returns a boolean
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Sets the isSelected.
	 * @param isSelected The isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
