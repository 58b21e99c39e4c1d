/*
 * Maps editor model objects to GEF edit parts. createEditPart tests the model against a fixed
 * chain of types, builds the matching edit part and binds the model to it. Models that no branch
 * recognizes go to a VisualEditorEditPartFactory. Whichever part results, local or from that
 * factory, then gets that factory's default component and selection edit policies. The class keeps
 * no instance state, so each call stands on its own.
 */
package com.ibm.wbimonitor.edt.gui.common;

import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxEditPart;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.editpart.DataContainerWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataElementWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataGroupWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataToolbarWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EListWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionContentsWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionListTypeImplEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionNameWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionParentWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.HeaderWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertiesToolbarWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertiesWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyNameWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyPathWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.spacer.Spacer;
import com.ibm.wbimonitor.edt.gui.spacer.SpacerEditPart;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabel;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabelEditPart;
import com.ibm.wbimonitor.edt.gui.toggle.ToggleWrapper;
import com.ibm.wbimonitor.edt.gui.toggle.ToggleWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataToolbarWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EListWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionContentsWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.HeaderWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesToolbarWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.VisualEditorEditPartFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * GEF calls this factory once for each model object that needs a visual part. The returned part
 * must already carry its model and edit policies.
 */
public class EDTEditorEditPartFactory implements EditPartFactory {
	public static final String copyright =
		("Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
			"by GSA ADP Schedule Contract with Example Corp.").intern(); //$NON-NLS-1$

	/**
	 * This implementation of {@link EditPartFactory} creates edit parts for the editor's
	 * model objects.  Model objects it does not know are handed to the VEP factory.
	 * 
	 * @param context Only passed on to the VEP factory.
	 * @param model The model object for which an edit part is desired.
	 * @return An edit part for the given model object.  If for some reason the edit part cannot
	 * be created, <code>null</code> is returned.
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		// Stays null until a branch matches or the fallback factory produces a part. That null
		// check drives every later step.
		EditPart editPart = null;
		
		// The chain is an if/else-if, so only the first matching test counts. A model that is an
		// instance of several listed types gets the part of the earliest branch. Moving a branch
		// can change which edit part such a model receives.
		if (model instanceof EventDefinitionListType) {
			editPart = new EventDefinitionListTypeImplEditPart();
		}
		else if (model instanceof Spacer) {
			editPart = new SpacerEditPart();
		}
		else if (model instanceof EventDefinitionType) {
			editPart = new EventDefinitionTypeEditPart();
		}
		else if (model instanceof TableLabel) {
			editPart = new TableLabelEditPart();
		}
		else if (model instanceof EList || model instanceof EListWrapper) {
			editPart = new EListWrapperEditPart();
		}
		else if (model instanceof DataGroupWrapper) {
			// DataGroupWrapper is tested before DataWrapper and DataElementWrapper. If any of
			// these types extend one another, this order decides which part is built.
			editPart = new DataGroupWrapperEditPart();
		}
		else if (model instanceof DataWrapper) {
			editPart = new DataWrapperEditPart();
		}
		else if (model instanceof DataElementWrapper) {
			editPart = new DataElementWrapperEditPart();
		}
		else if (model instanceof ToggleWrapper) {
			editPart = new ToggleWrapperEditPart();
		}
		else if (model instanceof HeaderWrapper) {
			editPart = new HeaderWrapperEditPart();
		}
		else if (model instanceof PropertiesWrapper) {
			editPart = new PropertiesWrapperEditPart();
		}
		else if (model instanceof EventDefinitionNameWrapper) {
			editPart = new EventDefinitionNameWrapperEditPart();
		}
		else if (model instanceof EventDefinitionContentsWrapper) {
			editPart = new EventDefinitionContentsWrapperEditPart();
		}
		else if (model instanceof PropertiesToolbarWrapper) {
			editPart = new PropertiesToolbarWrapperEditPart();
		}
		else if (model instanceof DataContainerWrapper) {
			editPart = new DataContainerWrapperEditPart();
		}
		else if (model instanceof DataToolbarWrapper) {
			editPart = new DataToolbarWrapperEditPart();
		}
		else if (model instanceof PropertyNameWrapper) {
			editPart = new PropertyNameWrapperEditPart();
		}
		else if (model instanceof PropertyPathWrapper) {
			editPart = new PropertyPathWrapperEditPart();
		}
		else if(model instanceof EventDefinitionParentWrapper){
			editPart = new EventDefinitionParentWrapperEditPart();
		}
		else if(model instanceof TypeComboBoxWrapper){
			editPart = new TypeComboBoxEditPart();
		}
		// setModel is called only on parts built here. Parts from the fallback factory are
		// returned as that factory produced them.
		if (editPart != null) {
			editPart.setModel(model);
		}
		
		// A new VisualEditorEditPartFactory is created on every call, even when a local branch
		// matched. It is still needed after a match, because it also installs the default policies
		// below.
		final VisualEditorEditPartFactory factory = new VisualEditorEditPartFactory();
		// The fallback runs only when no local branch matched, so the local types above always
		// take precedence over the factory's own mapping.
		if (editPart == null) { // no edit part created, so give VEP a shot at creating it.
			editPart = factory.createEditPart(context, model);
		}
		
		// Policies go onto locally built parts and factory-built parts alike. If neither path
		// produced a part, nothing is installed.
		if (editPart != null) {
			factory.installDefaultComponentEditPolicy(editPart);
			factory.installDefaultSelectionEditPolicy(editPart);
		}
		
		// The result is null when the model matches no local branch and the fallback factory also
		// returns null. An unknown model such as a plain String then yields no edit part, as the
		// method comment allows.
		return editPart;
	}
	
}
