/*
 * GEF edit part that builds a PlusMinusArrowToggle for a ToggleWrapper model, copying the model's
 * action listeners and selected flag onto the figure. A model of any other type gets a bare
 * toggle.
 */
package com.ibm.wbimonitor.edt.gui.toggle;

import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;

import java.util.Vector;

import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.IFigure;

public class ToggleWrapperEditPart extends IEDTEditPart{
	
	private static final String copyright = ("Licensed Material - Property of Northwind" + " "
				+ " 5724-I66 (C) Copyright Northwind Group 2005, 2007 - All Rights Reserved." + " "
				+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Northwind Group."
		.intern());  

	
	protected IFigure createFigure() {
        PlusMinusArrowToggle toggle = new PlusMinusArrowToggle();
        // Fixed 10x10 preferred size whatever the icon size.
        toggle.setPreferredSize(10,10);
        // Add the action listeners to the toggle
        if (getModel() instanceof ToggleWrapper) {
            ToggleWrapper wrapper = (ToggleWrapper) getModel();

            Vector listeners = wrapper.getActionListeners();
            // The model's Vector is untyped, so entries that are not ActionListener are skipped.
            if (listeners != null && !listeners.isEmpty()) {
                for (int i = 0; i < listeners.size(); i++) {
                    Object l = listeners.get(i);
                    if (l instanceof ActionListener) {
                    	toggle.addActionListener((ActionListener) l);
                    }
                }
            }

            //get the 'checked' property
            toggle.setSelected(wrapper.isSelected());
        }
        
        // A true selected flag fires the toggle's selection listener, so the figure starts with
        // the collapse icon and a south-pointing triangle; false keeps the defaults.
        return toggle;
    }

    /**
     * No policies are installed; clicks reach only the action listeners copied onto the figure.
     */
    protected void createEditPolicies() {
    // No edit policies.
    }
}
