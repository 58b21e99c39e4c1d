/*
 * Stand-in for the vendor IDE framework's properties-view contributor interface
 * (com.ibm.xtools.common.ui.properties). It is Eclipse's tabbed properties contributor under the
 * vendor's name, so a part that implements it is found by Eclipse's TabbedPropertySheetPage.
 */
package com.ibm.xtools.common.ui.properties;

/**
 * A part that contributes tabs to the Properties view, identified by its contributor id.
 */
public interface ITabbedPropertySheetPageContributor extends
		org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor {
}
