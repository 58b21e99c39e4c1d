/*
 * Feeds a tree viewer with event definitions and their extended data elements. The input, an
 * EventDefinitionType array, forms the roots. An event definition's children are its top-level
 * extended data elements except those whose StringUtils.constructKey key is in the already-added
 * list. An element's children are its nested elements with no filtering. getElements and
 * hasChildren both go through getChildren, so the same filter decides which nodes appear and which
 * can expand.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.model.utils.StringUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the "features" (ExtendedDataElements and their sub-features) for the
 * feature-selection viewer
 *
 */
public class SelectOverrideDataContentsProvider implements ITreeContentProvider {

	private static final String copyright = ("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.").intern();
	
	/**
	 * Keys of elements to hide; only read here, and it must be non-null because contains is called
	 * on it.
	 */
	private ArrayList propertiesAlreadyAdded;
	
	public SelectOverrideDataContentsProvider(ArrayList alreadyAdded) {
		this.propertiesAlreadyAdded = alreadyAdded;
	}
	
	/**
	 * Root:   EventDefinitionType[]
	 * Nodes:  ExtendedDataElementType
	 * Leaves: ExtendedDataElementType
	 */
	public Object[] getChildren(Object element) {

	
		if (element instanceof EventDefinitionType[]) {
			
			// The array is returned as is, so each event definition becomes a root.
			return (EventDefinitionType []) element;
		}
		else if (element instanceof EventDefinitionType) {
		
			EventDefinitionType eventDefinition = (EventDefinitionType) element;
			
			EList extendedDataElementsList = eventDefinition.getExtendedDataElement();
			// A null or empty list falls through to the empty array at the end.
			if(extendedDataElementsList != null && !extendedDataElementsList.isEmpty())
			{
				Vector result = new Vector();
				for(int i = 0; i < extendedDataElementsList.size(); ++i)
				{
					Object temp = extendedDataElementsList.get(i);
					if(temp instanceof ExtendedDataElementType)
					{
						ExtendedDataElementType extendedDataElement = (ExtendedDataElementType) temp;
						
						// load up the properties that we've ruled out
						String key = StringUtils.constructKey(extendedDataElement);
						
						// do this validation to filter out properties that have already been added
						if(!this.getPropertiesAlreadyAdded().contains(key))
						{
							result.add(temp);
						}
					}
				}
				return result.toArray();
			}
		}
		else if (element instanceof ExtendedDataElementType) {

			ExtendedDataElementType extendedDataElement = (ExtendedDataElementType) element;
			
			EList childExtendedDataElementsList = extendedDataElement.getExtendedDataElement();
			// Nested elements are not checked against the already-added keys.
			if (childExtendedDataElementsList != null && !childExtendedDataElementsList.isEmpty())
			{
				Vector result = new Vector();
				
				for(int i = 0; i < childExtendedDataElementsList.size(); ++i)
				{
				Object temp = childExtendedDataElementsList.get(i);
				
				if(temp instanceof ExtendedDataElementType)
				{
				ExtendedDataElementType childExtendedDataElement = (ExtendedDataElementType) temp;
				
				childExtendedDataElement.getName();
				childExtendedDataElement.getType().getName();
				
				 result.add(temp);
				}
				
				}
				return result.toArray();
			}

		}



		// if none found, then return empty list
		return new Object[0];

	}

	public Object getParent(Object element) {
	
		if(element instanceof ExtendedDataElementType){
			ExtendedDataElementType extendedDataElement = (ExtendedDataElementType) element;
			// eContainer gives the EMF parent, either the owning EventDefinitionType or an
			// enclosing ExtendedDataElementType.
			return extendedDataElement.eContainer();
		}
		
		// Event definitions and any other objects are treated as roots with no parent.
		return null;
	}

	public boolean hasChildren(Object element) {

		// getChildren never returns null; an element without children gives an empty array.
		Object[] children = getChildren(element);

		if (children.length > 0) {
			return true;
		}

		return false;
	}

	/**
	 * The viewer's input goes through getChildren, so only an EventDefinitionType array, a single
	 * definition or an element yields rows.
	 */
	public Object[] getElements(Object inputElement) {
		// this is the part that connects the model to the tree
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	
	public ArrayList getPropertiesAlreadyAdded() {
		return propertiesAlreadyAdded;
	}

}
