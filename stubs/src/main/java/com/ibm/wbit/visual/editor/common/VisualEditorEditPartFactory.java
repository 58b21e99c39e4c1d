/*
 * Stand-in for the vendor visual editor framework's VisualEditorEditPartFactory: the edit parts of
 * the framework's own model objects, and the default policies of every edit part.
 */
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerEditPart;
import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerWrapper;
import com.ibm.wbit.visual.editor.combobox.ComboBoxEditPart;
import com.ibm.wbit.visual.editor.combobox.ComboBoxWrapper;
import com.ibm.wbit.visual.editor.directedit.DirectEditPart;
import com.ibm.wbit.visual.editor.section.Section;
import com.ibm.wbit.visual.editor.section.SectionEditPart;
import com.ibm.wbit.visual.editor.selection.FieldSelectionEditPolicy;
import com.ibm.wbit.visual.editor.selection.ForwardingSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.FixedTable;
import com.ibm.wbit.visual.editor.table.FixedTableEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;

/**
 * Creates the edit parts of forms, sections, containers, tables, text fields and combo boxes.
 */
public class VisualEditorEditPartFactory implements EditPartFactory {

	/**
	 * @return the edit part of the model, or null for a model that is not the framework's
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part = null;
		if (model instanceof Form) {
			part = new FormEditPart();
		} else if (model instanceof Section) {
			part = new SectionEditPart();
		} else if (model instanceof AnnotatedContainerWrapper) {
			part = new AnnotatedContainerEditPart();
		} else if (model instanceof ContainerWrapper) {
			part = new ContainerEditPart();
		} else if (model instanceof FixedTable) {
			part = new FixedTableEditPart();
		} else if (model instanceof ComboBoxWrapper) {
			part = new ComboBoxEditPart();
		} else if (model instanceof CommonTextWrapper) {
			part = new CommonTextEditPart();
		}
		if (part != null) {
			part.setModel(model);
		}
		return part;
	}

	/**
	 * Installs a component policy that contributes no commands.
	 */
	public void installDefaultComponentEditPolicy(EditPart part) {
		part.installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy() {
		});
	}

	/**
	 * Installs the selection feedback of a field on direct edit parts; the other parts hand their
	 * selection to their parent. A part's own policies replace these.
	 */
	public void installDefaultSelectionEditPolicy(EditPart part) {
		part.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, part instanceof DirectEditPart
			? (EditPolicy) new FieldSelectionEditPolicy() : new ForwardingSelectionEditPolicy());
	}
}
