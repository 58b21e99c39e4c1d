/*
 * Stand-in for the vendor IDE framework's widget factory for property sections
 * (com.ibm.xtools.common.ui.properties). Eclipse's TabbedPropertySheetWidgetFactory does the work.
 */
package com.ibm.xtools.common.ui.properties;

/**
 * Creates the flat, form-styled widgets of the Properties view sections.
 */
public class TabbedPropertySheetWidgetFactory extends
		org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory {
}
