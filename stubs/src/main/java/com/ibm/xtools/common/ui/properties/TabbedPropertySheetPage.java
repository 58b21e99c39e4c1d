/*
 * Stand-in for the vendor IDE framework's tabbed property sheet page
 * (com.ibm.xtools.common.ui.properties). Eclipse's TabbedPropertySheetPage does the work; this
 * class hands the sections the vendor-typed widget factory and shows structured selections only.
 */
package com.ibm.xtools.common.ui.properties;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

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

	/**
	 * The sections show the objects of a structured selection: a text selection of the part (the
	 * Source page of a multi-page editor, as a save reloads it) leaves the page as it is.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (selection instanceof IStructuredSelection)
			super.selectionChanged(part, selection);
	}

	public void dispose() {
		super.dispose();
		if (widgetFactory != null) {
			widgetFactory.dispose();
			widgetFactory = null;
		}
	}
}
