/*
 * Stand-in for the vendor IDE framework's tabbed property sheet page
 * (com.ibm.xtools.common.ui.properties). Eclipse's TabbedPropertySheetPage does the work; this
 * class only hands the sections the vendor-typed widget factory.
 */
package com.ibm.xtools.common.ui.properties;

/**
 * Property sheet page whose tabs and sections are contributed for the contributor's id.
 */
public class TabbedPropertySheetPage extends
		org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

	private TabbedPropertySheetWidgetFactory widgetFactory;

	public TabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
	}

	/**
	 * The factory for the sections' widgets, created on first use and disposed with the page.
	 */
	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		if (widgetFactory == null)
			widgetFactory = new TabbedPropertySheetWidgetFactory();
		return widgetFactory;
	}

	public void dispose() {
		super.dispose();
		if (widgetFactory != null) {
			widgetFactory.dispose();
			widgetFactory = null;
		}
	}
}
