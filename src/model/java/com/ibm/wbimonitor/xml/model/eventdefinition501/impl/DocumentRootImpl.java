/*
 * Implements the document root: a namespace prefix map, a schema location map and a mixed feature
 * map. The mixed map holds the eventDefinitionList element in document order together with text
 * and comments. The three collections are each created lazily by their getter and kept in a field.
 * The event definition list has no field of its own and is read and written through the mixed map.
 * The reflective methods switch on EdPackage feature IDs and delegate to those getters, falling
 * back to EObjectImpl for any other ID.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;

/**
 * An implementation of the model object 'Document Root'. The root element is held in the
 * mixed feature map, beside the comments of the document.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * Null until getMixed first runs; eIsSet reads the field directly so that the check does not
	 * create the map.
	 */
	protected FeatureMap mixed = null;

	/**
	 * Prefix-to-namespace pairs stored as Ecore string-to-string map entries, created on first use
	 * like the other two collections.
	 */
	protected EMap xMLNSPrefixMap = null;

	protected EMap xSISchemaLocation = null;

	/**
	 * Protected; instances are made by EdFactoryImpl.createDocumentRoot.
	 */
	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EdPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * The feature ID given to BasicFeatureMap ties the map to this object's mixed feature, so its
	 * changes notify as that feature.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, EdPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, EdPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, EdPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	/**
	 * Looks up the value stored under the eventDefinitionList feature in the mixed map, resolving
	 * proxies; it yields null when there is no such entry.
	 */
	public EventDefinitionListType getEventDefinitionList() {
		return (EventDefinitionListType)getMixed().get(EdPackage.eINSTANCE.getDocumentRoot_EventDefinitionList(), true);
	}

	/**
	 * Adds the list to the mixed map and collects the notifications into msgs. eInverseRemove
	 * calls it with null when the list is detached.
	 */
	public NotificationChain basicSetEventDefinitionList(EventDefinitionListType newEventDefinitionList, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(EdPackage.eINSTANCE.getDocumentRoot_EventDefinitionList(), newEventDefinitionList, msgs);
	}

	public void setEventDefinitionList(EventDefinitionListType newEventDefinitionList) {
		((FeatureMap.Internal)getMixed()).set(EdPackage.eINSTANCE.getDocumentRoot_EventDefinitionList(), newEventDefinitionList);
	}

	/**
	 * Runs when a contained object is removed from one of this root's features. Each case removes
	 * the object from the collection that holds it, and the list case clears its entry in the
	 * mixed map.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
			case EdPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case EdPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case EdPackage.DOCUMENT_ROOT__EVENT_DEFINITION_LIST:
				return basicSetEventDefinitionList(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * With coreType true the raw FeatureMap or EMap is returned. Otherwise the mixed feature comes
	 * back as its wrapper and each map comes back as a java.util.Map view.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case EdPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case EdPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case EdPackage.DOCUMENT_ROOT__EVENT_DEFINITION_LIST:
				return getEventDefinitionList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each collection case replaces the whole contents with newValue, while the list case goes
	 * through setEventDefinitionList.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case EdPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case EdPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case EdPackage.DOCUMENT_ROOT__EVENT_DEFINITION_LIST:
				setEventDefinitionList((EventDefinitionListType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting clears a collection but keeps its field, and it sets the list to null.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case EdPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case EdPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case EdPackage.DOCUMENT_ROOT__EVENT_DEFINITION_LIST:
				setEventDefinitionList((EventDefinitionListType)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A collection counts as set only when its field exists and is not empty, so an untouched root
	 * reports all three collections as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case EdPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case EdPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case EdPackage.DOCUMENT_ROOT__EVENT_DEFINITION_LIST:
				return getEventDefinitionList() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the base form; otherwise the mixed map is appended, for example "(mixed:
	 * null)" before getMixed has ever run.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}
}
