package com.ibm.wbimonitor.edt.properties;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * Base class of the editor's Properties view sections. It gives a section the model object of the
 * selected edit part, the editor's command stack for its edits and the page's widget factory.
 */
public abstract class IEDTSection extends AbstractPropertySection {

	private TabbedPropertySheetPage page;

	/**
	 * The page that creates the sections is the editor's page, so the call goes on to the
	 * section's own createControls.
	 */
	public void createControls(Composite parent,
			org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage aTabbedPropertySheetPage) {
		createControls(parent, (TabbedPropertySheetPage) aTabbedPropertySheetPage);
	}

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		page = aTabbedPropertySheetPage;
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return (TabbedPropertySheetWidgetFactory) super.getWidgetFactory();
	}

	/**
	 * Returns the model object that the first selected edit part adapts to, or null when it does
	 * not adapt to an EObject of the given class.
	 */
	protected EObject getModel(Class adapterClass) {
		ISelection selection = getSelection();
		if (!(selection instanceof IStructuredSelection))
			return null;
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof EditPart) {
			Object eObject = ((EditPart) obj).getAdapter(adapterClass);
			if (eObject instanceof EObject)
				return (EObject) eObject;
		}
		return null;
	}

	/**
	 * The command stack of the part whose selection is shown, so an edit can be undone in the
	 * editor.
	 */
	protected CommandStack getCommandStack() {
		IWorkbenchPart part = getPart();
		if (part == null)
			return null;
		return (CommandStack) part.getAdapter(CommandStack.class);
	}

	/**
	 * Shows the message in the status line of the Properties view; null clears it.
	 */
	protected void setErrorMessage(String message) {
		if (page != null && page.getSite() != null)
			page.getSite().getActionBars().getStatusLineManager().setErrorMessage(message);
	}
}
