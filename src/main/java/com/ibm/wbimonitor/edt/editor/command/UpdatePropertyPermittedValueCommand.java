/*
 * Edits the permitted-value list of a PropertyType in one of two modes, chosen by the constructor
 * used: replacing the single entry at an index, or replacing the whole list. executeRecording
 * picks the mode by whether wholeList is null, because only the list constructor sets it.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

public class UpdatePropertyPermittedValueCommand extends ChangeRecorderCommand {
    public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." //$NON-NLS-1$
            .intern();
	PropertyType 	type;
	String 			newValue;
	int index;
        /**
         * Non-null only when the list constructor is used; its presence selects whole-list
         * replacement in executeRecording.
         */
        ArrayList wholeList;
	
	public UpdatePropertyPermittedValueCommand(PropertyType type, String newValue, int index){
        super("", type);//$NON-NLS-1$
		this.type = type;
		this.newValue = newValue;
		this.index = index;
	}

        public UpdatePropertyPermittedValueCommand(PropertyType type, ArrayList wholeList){
        super("update property permitted value", type);  //$NON-NLS-1$
		this.type = type;
		this.wholeList = wholeList;
	}

	protected void executeRecording() {
		if (type == null)
			return;
                if(wholeList == null){
                    if (newValue !=null ) {
                        EList permittedValue = type.getPermittedValue();
                        // Removing and then adding at the same index swaps one entry in place. For
                        // example, index 1 on [a,b,c] with newValue x gives [a,x,c]. An index
                        // outside the list makes remove throw IndexOutOfBoundsException.
                        permittedValue.remove(index);
                        permittedValue.add(index, newValue);                   
                    } else {
                        // A null newValue unsets the whole permitted-value feature rather than
                        // removing just the entry at index.
                        type.eUnset(EdPackage.eINSTANCE.getPropertyType_PermittedValue());
                    }
                }
                else{
                    if(wholeList != null){
                        EList permittedValue = type.getPermittedValue();
                        // Clearing first means an empty wholeList leaves the property with no
                        // permitted values.
                        permittedValue.clear();
                        if ( !wholeList.isEmpty())
                            permittedValue.addAll(wholeList);
                    }
                }
	}
}
