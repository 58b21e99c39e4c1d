/*
 * Runtime object for a list of event definitions, holding one containment list of
 * EventDefinitionType children that is created on first use. The typed getter and EMF's reflective
 * eGet, eSet, eUnset and eIsSet reach that same list by feature ID. Any other ID falls through to
 * EObjectImpl.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

/**
 * An implementation of the model object 'Event Definition List Type'.
 */
public class EventDefinitionListTypeImpl extends EObjectImpl implements EventDefinitionListType {
	/**
	 * Created by the first getEventDefinition call; eIsSet reads the field directly, so checking
	 * does not create an empty list.
	 */
	protected EList eventDefinition = null;

	protected EventDefinitionListTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EdPackage.eINSTANCE.getEventDefinitionListType();
	}

	public EList getEventDefinition() {
		if (eventDefinition == null) {
			// Containment list: an added EventDefinitionType gets this object as its container,
			// and the feature ID tags the list's notifications.
			eventDefinition = new EObjectContainmentEList(EventDefinitionType.class, this, EdPackage.EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION);
		}
		return eventDefinition;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION:
				// Removal requested from the child's side uses basicRemove, which skips the
				// inverse update the child already handles.
				return ((InternalEList)getEventDefinition()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION:
				return getEventDefinition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION:
				// Replaces the whole list; newValue must be a Collection, otherwise the cast
				// throws ClassCastException.
				getEventDefinition().clear();
				getEventDefinition().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION:
				getEventDefinition().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION:
				// A list that was never created and an empty one both count as not set.
				return eventDefinition != null && !eventDefinition.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
