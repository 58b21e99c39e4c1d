/*
 * Toggle button whose only content is a label showing an expand icon or a collapse icon. A change
 * listener added in init() flips fExpanded on each selected-state event and then calls
 * handleSelectionChanged(), which picks the icon from that flag; isExpanded() reports it.
 */
package com.ibm.wbimonitor.edt.gui.toggle;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Toggle;
import org.eclipse.swt.graphics.Image;

public class PlusMinusToggle extends Toggle {
	
	private static final String copyright = ("Licensed Material - Property of Northwind" + " "
				+ " 5724-I66 (C) Copyright Northwind Group 2005, 2007 - All Rights Reserved." + " "
				+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Northwind Group."
		.intern());  
	
	protected Label fLabel = null;

	protected Image EXPAND_ICON = EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.ICON_EXPAND);

	protected Image COLLAPSE_ICON = EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.ICON_COLLAPSE);

	/**
	 * Starts false and is inverted per selection event rather than read from the model; an
	 * overriding handleSelectionChanged() sees the already-flipped value.
	 */
	protected boolean fExpanded;

	/**
	 * Constructor.
	 */
	public PlusMinusToggle() {
		super();
		setRolloverEnabled(true);
		setRequestFocusEnabled(false);
		setFocusTraversable(false);
		// Starts with the expand icon, matching fExpanded being false.
		fLabel = new Label("", EXPAND_ICON);//$NON-NLS-1$
		setContents(fLabel);
	}

	protected void init() {
		super.init();
		addChangeListener(new ChangeListener() {
			public void handleStateChanged(ChangeEvent event) {

				if (event.getPropertyName().equals(ButtonModel.SELECTED_PROPERTY)) {
					fExpanded = !fExpanded;
					handleSelectionChanged();
				}
			}
		});
	}

	/**
	 * Called when this toggle's <i>selected</i> state changes.
	 */
	protected void handleSelectionChanged() {
		if (fExpanded) {
			fLabel.setIcon(COLLAPSE_ICON);
		} else {
			fLabel.setIcon(EXPAND_ICON);
		}
	}

	/**
	 * Returns whether this Toggle is expanded.
	 * 
	 * @return true if expanded, false otherwise
	 */
	public boolean isExpanded() {
		return fExpanded;
	}

}
