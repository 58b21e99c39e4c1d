/*
 * Adds a new property to an event definition as a recorded, undoable edit and then selects it in
 * the editor. The target is either the selected event definition itself or, when a property's name
 * or path cell is selected, the event definition that contains that property. In both cases
 * ModelUtils.createNewProperty builds the property from the existing list, the property is
 * appended, and the editor reveals it by its name through the property-name edit part.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyNameWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class AddPropertyCommand extends IEDTChangeRecorderCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // private fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private EDTEditor editor = null;
    private Object selected = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    public AddPropertyCommand(EDTEditor editor, Object selected) {
        super(EDNLStrings.NL_ActionLabel_AddProperty, editor.getDefnListModel());
        this.editor = editor;
        this.selected = selected;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override methods from IEDTChangeRecorderCommand
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void executeRecording() {

        if (this.selected == null)
            return;

        PropertyType property = null;
        if (this.selected instanceof EventDefinitionType) {
            EventDefinitionType edt = (EventDefinitionType) this.selected;
            // The current list is passed to createNewProperty before the add, so the new property
            // is built against the existing entries. Its name is then used to locate it in the
            // view.
            EList plist = edt.getProperty();
            property = ModelUtils.createNewProperty(plist);
            plist.add(property);

            String uniqueName = property.getName();
            // Selecting and revealing comes after the add, because the editor can only find the
            // property once it is in the model.
            this.editor.selectAndReveal(property, PropertyNameWrapperEditPart.class, uniqueName);

        }

        EObject eobj = null;
        // A property cell wrapper carries the underlying model object. Any other selection leaves
        // eobj null, so the branch below is skipped.
        if (this.selected instanceof PropertyNameWrapper) {
            eobj = ((PropertyNameWrapper) this.selected).getEObject();
        } else if (this.selected instanceof PropertyPathWrapper) {
            eobj = ((PropertyPathWrapper) this.selected).getEObject();
        }

        if (this.selected instanceof PropertyNameWrapper
                || this.selected instanceof PropertyPathWrapper) {
            if (eobj instanceof PropertyType) {
                EObject container = eobj.eContainer();
                // A property that is not held directly by an event definition is left alone and
                // nothing is added. For example, choosing the path cell of a definition's third
                // property adds a fourth property to that same definition.
                if (container instanceof EventDefinitionType) {
                    EList list = ((EventDefinitionType) container).getProperty();
                    property = ModelUtils.createNewProperty(list);
                    list.add(property);

                    String uniqueName = property.getName();
                    this.editor.selectAndReveal(property, PropertyNameWrapperEditPart.class,
                                                uniqueName);
                }
            }
        }
    }
}
