/*
 * Runtime object for one event definition. It holds two containment lists, for properties and
 * extended data elements, both created on first use, and two optional string attributes, name and
 * parent. Setters store the value and send a SET notification with the old and new values when
 * adapters are attached. The reflective methods dispatch by feature ID to the same accessors, so
 * both routes behave alike.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

/**
 * An implementation of the model object 'Event Definition Type'.
 */
public class EventDefinitionTypeImpl extends EObjectImpl implements EventDefinitionType {
	/**
	 * Both lists are created on first get; eIsSet treats null and empty alike as unset.
	 */
	protected EList property = null;

	protected EList extendedDataElement = null;

	/**
	 * Null defaults, so a null name or parent means the attribute is absent.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String PARENT_EDEFAULT = null;

	protected String parent = PARENT_EDEFAULT;

	protected EventDefinitionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EdPackage.eINSTANCE.getEventDefinitionType();
	}

	public EList getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList(PropertyType.class, this, EdPackage.EVENT_DEFINITION_TYPE__PROPERTY);
		}
		return property;
	}

	public EList getExtendedDataElement() {
		if (extendedDataElement == null) {
			extendedDataElement = new EObjectContainmentEList(ExtendedDataElementType.class, this, EdPackage.EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT);
		}
		return extendedDataElement;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the value first, then notifies only if adapters are attached; a notification goes out
	 * even when the new value equals the old one.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EVENT_DEFINITION_TYPE__NAME, oldName, name));
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String newParent) {
		String oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EVENT_DEFINITION_TYPE__PARENT, oldParent, parent));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_TYPE__PROPERTY:
				// Each containment list removes the child with basicRemove, avoiding a second
				// inverse update.
				return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
			case EdPackage.EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT:
				return ((InternalEList)getExtendedDataElement()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID; resolve and coreType matter only for IDs passed on to the
	 * superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_TYPE__PROPERTY:
				return getProperty();
			case EdPackage.EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT:
				return getExtendedDataElement();
			case EdPackage.EVENT_DEFINITION_TYPE__NAME:
				return getName();
			case EdPackage.EVENT_DEFINITION_TYPE__PARENT:
				return getParent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_TYPE__PROPERTY:
				// Clear then addAll leaves the list holding exactly newValue's elements, each now
				// contained by this object.
				getProperty().clear();
				getProperty().addAll((Collection)newValue);
				return;
			case EdPackage.EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT:
				getExtendedDataElement().clear();
				getExtendedDataElement().addAll((Collection)newValue);
				return;
			case EdPackage.EVENT_DEFINITION_TYPE__NAME:
				setName((String)newValue);
				return;
			case EdPackage.EVENT_DEFINITION_TYPE__PARENT:
				setParent((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_TYPE__PROPERTY:
				getProperty().clear();
				return;
			case EdPackage.EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT:
				getExtendedDataElement().clear();
				return;
			case EdPackage.EVENT_DEFINITION_TYPE__NAME:
				// Unsetting goes through the setter with the null default, so listeners see a SET
				// notification, not UNSET.
				setName(NAME_EDEFAULT);
				return;
			case EdPackage.EVENT_DEFINITION_TYPE__PARENT:
				setParent(PARENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdPackage.EVENT_DEFINITION_TYPE__PROPERTY:
				return property != null && !property.isEmpty();
			case EdPackage.EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT:
				return extendedDataElement != null && !extendedDataElement.isEmpty();
			case EdPackage.EVENT_DEFINITION_TYPE__NAME:
				// With a null default this reduces to name != null; for example, after
				// setName(null) the attribute counts as unset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EdPackage.EVENT_DEFINITION_TYPE__PARENT:
				return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the base form, without attribute values.
		if (eIsProxy()) return super.toString();

		// Appends only the two attributes, for example the base text followed by (name: A, parent:
		// null); the lists are not printed.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", parent: ");
		result.append(parent);
		result.append(')');
		return result.toString();
	}
}
