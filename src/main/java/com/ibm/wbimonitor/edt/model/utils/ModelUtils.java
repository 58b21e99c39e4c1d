/*
 * Supports an event-definition editor working on its EMF model: it finds the event that owns a
 * property, data element or GUI wrapper, creates events, properties and extended data elements
 * with unique default names, and deep-copies them. It loads event definition lists from workspace
 * files, from an edit model's resource set, or from files inside the plugin bundle. Loaded events
 * carry an EDStorageModelAdapter that holds the file, the project, a cached parent event and an
 * override count, along with one EDTModelAdapter listener. Parent chains are resolved through
 * those adapters and the index manager. parentEventChanged marks child members whose keys match a
 * parent's with an InheritedIndicatorAdapter, and each mark raises the override count that
 * removePropertyInheritedAdapters later uses to stop unmarking early. The bundled base event is
 * cached in a static field until dispose clears it.
 */
package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.edt.index.EDIndexEntry;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.xml.model.eventdefinition.EventdefinitionPlugin;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.DocumentRootImpl;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionListTypeImpl;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl;
import com.ibm.wbit.visual.utils.editmodel.EditModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.framework.Bundle;

/**
 * Holds only static members; the only mutable state shared between calls is the cached base event.
 */
public class ModelUtils {
	
	private final static String copyright = new StringBuffer("Licensed Material - Property of Exemplar")
	.append("  5724-I66 (C) Copyright Exemplar Software 2005, 2007 - All Rights Reserved. ")
	.append("Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
	.append("restricted by GSA ADP Schedule Contract with Exemplar Software.".intern()).toString();

	
	private static Logger logger =  new Logger(ModelUtils.class);
	/**
	 * Name of the bundled root event: createNewEvent() uses it as the default parent, and
	 * loadEventDefinitionType sends requests for it to loadBaseEventModel instead of the index.
	 */
	public static String BASEEVENT = "event";
	public static String WBIMonitoringEvent = "WBI.MonitoringEvent";

	/**
	 * Filled by the first loadBaseEventModel call that finds the base event, and reused for every
	 * later call whatever resource set is passed; only dispose resets it.
	 */
	private static EventDefinitionType baseEvent = null;


	
	/**
	 * Unwraps a name or path wrapper to its EObject, climbs from a property to its container, and
	 * from a data element through any nesting up to its event. For example, a property held
	 * directly by an event yields that event, while anything whose chain ends outside an event
	 * yields null.
	 */
	public static EventDefinitionType getEventFrom(Object object){
		EventDefinitionType event=null;
		if (object instanceof PropertyNameWrapper){
			PropertyNameWrapper nameWrapper=(PropertyNameWrapper)object;
			object=nameWrapper.getEObject();
		}else if (object instanceof PropertyPathWrapper){
			PropertyPathWrapper pathWrapper=(PropertyPathWrapper)object;
			object=pathWrapper.getEObject();
		}
		// A property's container is taken one step up, so a property nested in a data element
		// continues into the data-element climb below.
		if (object instanceof PropertyType) {
			PropertyType property = (PropertyType) object;
			object=property.eContainer();
		}
		if (object instanceof ExtendedDataElementType) {
			object=getEventFromExtendedDataElement(object);
		}
		if (object instanceof EventDefinitionType){
			event=(EventDefinitionType)object;
		}
		
		
		return event;
	}
	
	/**
	 * Returns -1 for a null list or object and, through List.indexOf, when the object is absent;
	 * otherwise it gives the first equal position.
	 */
	public static int findEObjectPositionInEList(EList list, EObject object) {
		if (list == null || object == null) {
			return -1;
		}

		return list.indexOf(object);
	}
	
	
	/**
	 * Walks eContainer upward through nested data elements until it reaches an event. For example,
	 * with event E holding data A holding data B, starting from B the parent A is a data element,
	 * so the loop moves to A, whose parent E is returned. It returns null at a detached element or
	 * at any other container type. Callers in this class pass only ExtendedDataElementType
	 * objects.
	 */
	private static EventDefinitionType getEventFromExtendedDataElement(Object object){
		boolean found=false;
		while (!found) {
			if (object instanceof ExtendedDataElementType) {
				ExtendedDataElementType data = (ExtendedDataElementType)object;
				EObject parent = data.eContainer();
				if (parent == null){
					return null;
				}
				if (parent instanceof EventDefinitionType){
					found=true;
					return (EventDefinitionType)parent;
				}else if (parent instanceof ExtendedDataElementType){
					object=parent;
					continue;
				}else {
					return null;
				}
			}
		}
		return null;
	}
	
	
	
	/**
	 * Action sentNotification
	 * @param eObject
	 * @param feature
	 */
	public static void sentNotification(EObject eObject,EStructuralFeature feature){
		// Fires a SET notification with null old and new values on the owning event, so adapters
		// on the event, such as the EDTModelAdapter, see a change to the given feature. Unlike
		// sentGUINotification, a property resolves to no event here, and the cast requires the
		// event to be an EventDefinitionTypeImpl.
		EventDefinitionType event=null;
		if (eObject instanceof ExtendedDataElementType) {
			event=getEventFromExtendedDataElement(eObject);
		} else if (eObject instanceof EventDefinitionType) {
			event = (EventDefinitionType) eObject;
		}	
		
		if (event!=null){
			ENotificationImpl notification=new ENotificationImpl((EventDefinitionTypeImpl)event,ENotificationImpl.SET,feature, null, null);
			event.eNotify(notification);
		}
	}
	
	/**
	 * Action sentGUINotification. 
	 * It is different with sentNotification(). Because it will trigger the GUI model in the EDT
	 * 
	 * @param object target object
	 * @param feature the object need to be refreshed in the GUI model
	 */
	public static void sentGUINotification(EObject object,EStructuralFeature feature){
		// Sends an EDTNotificationImpl instead of a plain ENotificationImpl. A data element
		// notifies its owning event, a property notifies its container only when that container is
		// an event, and an event list gets its own notification. A property that sits inside a
		// data element sends nothing.
		EventDefinitionType event=null;
		if (object instanceof ExtendedDataElementType) {
			event=getEventFromExtendedDataElement(object);
		}else if (object instanceof PropertyType ) {
			PropertyType property=(PropertyType) object;
			object=property.eContainer();
		}	
		if (object instanceof EventDefinitionType) {
			event = (EventDefinitionType) object;	
		}
		
		if (event!=null){
			EDTNotificationImpl notification=new EDTNotificationImpl((EventDefinitionTypeImpl)event,Notification.SET,feature, null, null);
			event.eNotify(notification);
		}
		
		// Handled separately from the event branch, because an event list never resolves to an
		// event above.
		if (object instanceof EventDefinitionListType){
			EventDefinitionListTypeImpl listTypeImpl=(EventDefinitionListTypeImpl)object;
			EDTNotificationImpl notification=new EDTNotificationImpl(listTypeImpl,Notification.SET,feature, null, null);
			listTypeImpl.eNotify(notification);
		}
	}
	
	
	/**
	 * Action: GetContentUID. Used as a part of URI
	 * @param obj
	 * @return
	 */
    public static String getContentUID(Object obj) {
        // For an EObject this returns its resource's URI fragment, which identifies it within that
        // resource, so the object must belong to a resource; any other object falls back to
        // toString.
        if (obj instanceof EObject) {
            EObject eObj = (EObject)obj;
            
            Resource resource = eObj.eResource();
            return resource.getURIFragment(eObj);
            
        } else {
            return obj.toString();
        }
    }
    
    
	/**
	 * Static method to create a new Data
	 * @return
	 */
	public static ExtendedDataElementType createNewData(String name) {
		// A null name becomes the localized default numbered 1. New elements start with the
		// no-value type, so isNoValue reports true for them until the type is changed.
		ExtendedDataElementType data = EdFactory.eINSTANCE.createExtendedDataElementType();
		if (name==null){
			name =  Messages.getFormattedString("DefaultValue.Data", "1");		
		}
		data.setName(name);
		data.setType(TypeType.NO_VALUE_LITERAL);

		return data;
	}
	
	
	/**
	 * Method: createNewData.
	 * Add the number to make sure the name is unique in this Data item.
	 * 
	 * @return
	 */
	public static ExtendedDataElementType createNewData(EList allElements) {
		// Collects the names of the data elements in the list, ignoring other entries, then raises
		// the counter until the localized default name is free. For example, if the names for 1
		// and 2 are both taken, 3 is tried and used. A null list keeps number 1.
		String name = Messages.getFormattedString("DefaultValue.Data", "1");
		int count=1;
		if (allElements != null) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < allElements.size(); i++) {
				Object obj = allElements.get(i);
				if (obj instanceof ExtendedDataElementType) {
					ExtendedDataElementType data = (ExtendedDataElementType) obj;
					list.add(data.getName());
				}
			}
			boolean found = true;
			// Ends because the set of names is finite and each pass produces a new number.
			while (found) {
				found = list.contains(name);
				if (found) {
					count++;
					name =  Messages.getFormattedString("DefaultValue.Data", Integer.toString(count));
				}
			}
		}

		return createNewData(name);
	}
	
	
	/**
	 * Action.Method: createNewEvent
	 * @return
	 */
	public static EventDefinitionType createNewEvent(){
		// New events default to the base event as parent, so resolveParentEvent will load the
		// bundled model for them.
		return createNewEvent(BASEEVENT);
	}
	
	
	/**
	 * Action.Method: createNewEvent
	 * Create new event 
	 * @param parent
	 * @return
	 */
	public static EventDefinitionType createNewEvent(String parent){
		// Only the parent name is set; the name and members stay at the factory defaults.
		EventDefinitionType newEvent = EdFactory.eINSTANCE.createEventDefinitionType();
		newEvent.setParent(parent);
		return newEvent;
	}

	
	/**
	 * Static method to create a new Property
	 * @param name if name is null, it will give the default name
	 * @return
	 */
	public static PropertyType createNewProperty(String name) {
		// The path is derived from the name through createPropertyPath, so
		// shouldUpdatePropertyPath later treats it as a generated path that may follow renames.
		PropertyType property = EdFactory.eINSTANCE.createPropertyType();
		if (name==null) {
			name= Messages.getFormattedString("DefaultValue.Proprety", "1");
		}
		property.setName(name);
		
		property.setPath(createPropertyPath(name));
	
		
		return property;
	}
	
	/**
	 * Method createNewProperty.
	 * Add the number to make sure the name is unique in this event.
	 * 
	 * @return
	 */
	public static PropertyType createNewProperty(EList allProperties) {
		// The name is made unique against the given list before the property is built, using the
		// same numbering as composeUniquePropertyName.
		String name = composeUniquePropertyName(allProperties);
		return createNewProperty(name);
	}

	
	/**
	 * Method composeUniquePropertyName.
	 * Add the number to make sure the name is unique in this event.
	 * 
	 * @return
	 */
	public static String composeUniquePropertyName(EList allProperties) {
		// Uses the same numbering scheme as createNewData(EList), but applies it to property
		// names; a null list yields the name numbered 1.
		String name = Messages.getFormattedString("DefaultValue.Proprety", "1");
		int count=1;
		if (allProperties != null) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < allProperties.size(); i++) {
				Object obj = allProperties.get(i);
				if (obj instanceof PropertyType) {
					PropertyType property = (PropertyType) obj;
					list.add(property.getName());
				}
			}
			boolean found = true;
			while (found) {
				found = list.contains(name);
				if (found) {
					count++;
					name =  Messages.getFormattedString("DefaultValue.Proprety", Integer.toString(count));
				}
			}
		}

		return name;
	}
	
	
	
	/**
	 * Method: Create Property Path with a given name
	 * @param name
	 */
	public static String createPropertyPath(String name){
		// For example, the name orderId yields contextDataElements[@name='orderId'].
		StringBuffer path=new StringBuffer("contextDataElements[@name='");
		path.append(name).append("']");
		return path.toString();
	}
	

	/**
	 * Util Method: Should we update Property's path or not.
	 * 
	 * @param path
	 * @return
	 */
	public static boolean shouldUpdatePropertyPath(String path) {
		// Returns true for a null or empty path, or one containing the prefix that
		// createPropertyPath writes, and false for any other hand-written path. For example,
		// contextDataElements[@name='a'] gives true and a/b gives false.
		if (path != null && !path.equals("")) {
			int index = path.indexOf("contextDataElements[@name='");
			if (index >= 0){
				return true;
			}else{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Util: is child of contextDataElements or not
	 * @param propertyType
	 * @return
	 */
	public static boolean isInContextDataElements(PropertyType propertyType){
		// Looser than shouldUpdatePropertyPath: any occurrence of contextDataElements counts. A
		// non-null property must have a non-null path.
		if (propertyType==null){
			return false;
		}
		String path=propertyType.getPath();
		int index=path.indexOf("contextDataElements");
		if (index>-1){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Util: Clone EventDefinitionType
	 * @param eventType
	 * @return
	 */
	public static EventDefinitionType cloneEventDefinitionType(EventDefinitionType eventType){
		// Builds a detached copy with the localized copied name, the same parent name and deep
		// copies of the properties and data elements. The copy has no adapters, so it has no
		// storage link or inherited marks until they are added.
		if (eventType==null){
			return null;
		}
		EventDefinitionType newEvent=EdFactory.eINSTANCE.createEventDefinitionType();
		String name=Messages.getFormattedString("Action.CopiedName", eventType.getName());
		newEvent.setName(name);
		newEvent.setParent(eventType.getParent());
		// Both lists come from live events, so neither is null; the clone helpers append to the
		// new event's containment lists.
		clonePropertyTypes(eventType.getProperty(),newEvent.getProperty());
		cloneExtendedDataElementEList(eventType.getExtendedDataElement(),newEvent.getExtendedDataElement());
		
		return newEvent;
	}


	/**
	 * Utils: Clone PropertyType EList 
	 * @param source
	 * @param target
	 * @return cloned EList
	 */
	public static EList clonePropertyTypes(EList source,EList target){
		// Appends clones of the property entries to target and skips other entries; the same
		// target list is returned. The source list must not be null.
		for (int i=0;i<source.size();i++){
			Object obj=source.get(i);
			if (obj instanceof PropertyType){
				PropertyType property=(PropertyType)obj;
				PropertyType newProperty=clonePropertyType(property);
				target.add(newProperty);
			}
		}
		return target;
	}
	
	/**
	 * Clone PropertyType model
	 * @param propertyType
	 * @return
	 */
	public static PropertyType clonePropertyType(PropertyType propertyType){
		
		// Required is copied only when it is set, so a source with it unset leaves the clone unset
		// too; the permitted values are added one by one to the clone's own list.
		if (propertyType==null){
			return null;
		}
		PropertyType newProperty=EdFactory.eINSTANCE.createPropertyType();
		newProperty.setName(propertyType.getName());
		newProperty.setPath(propertyType.getPath());
		newProperty.setMaxValue(propertyType.getMaxValue());
		newProperty.setMinValue(propertyType.getMinValue());
		if (propertyType.isSetRequired()){
			newProperty.setRequired(propertyType.isRequired());
		}
		newProperty.setDefaultValue(propertyType.getDefaultValue());
		newProperty.getPermittedValue().addAll(propertyType.getPermittedValue());
		
		return newProperty;
	}
	
	
	/**
	 * Clone ExtendedDataElement EList
	 * @param source
	 * @param target
	 */
	public static void cloneExtendedDataElementEList(EList source, EList target){
		
		// Returns without change when either list is null; elements already in target stay.
		if (source==null || target==null){
			return;
		}
		
		for (int i=0;i<source.size();i++){
			Object object=source.get(i);
			if (object instanceof ExtendedDataElementType){
				ExtendedDataElementType data=(ExtendedDataElementType)object;
				ExtendedDataElementType newData=cloneExtendedDataElement(data);
				if (newData!=null){
					target.add(newData);
				}
			}
		}
	}
	
	
	/**
	 * Clone complex ExtendedDataElementType
	 * @param data
	 * @return
	 */
	public static ExtendedDataElementType cloneExtendedDataElement(ExtendedDataElementType data){
		// Type and occurrence bounds are copied only when set, keeping the unset state. Nested
		// children are copied through cloneExtendedDataElementEList, which calls back here, so
		// recursion goes as deep as the nesting.
		if (data==null){
			return null;
		}
		ExtendedDataElementType newData=EdFactory.eINSTANCE.createExtendedDataElementType();
		newData.setName(data.getName());
		if (data.isSetType()){
			newData.setType(data.getType());
		}
		if (data.isSetMaxOccurs()){
			newData.setMaxOccurs(data.getMaxOccurs());
		}
		if (data.isSetMinOccurs()){
			newData.setMinOccurs(data.getMinOccurs());
		}
		
		newData.getDefaultValue().addAll(data.getDefaultValue());
		newData.setDefaultHexValue(data.getDefaultHexValue());

		// Mutual recursion with cloneExtendedDataElementEList; it ends at elements that have no
		// children.
		cloneExtendedDataElementEList(data.getExtendedDataElement(),newData.getExtendedDataElement());
		
		return newData;
	}
	
	
	
	
	/**
	 * Build model from workspace,resourceSet is from workspace
	 * @param resourceSet
	 * @param iFile
	 * @return
	 */
	public static EventDefinitionListType loadModel(ResourceSet resourceSet,IFile iFile){
		// Builds a platform resource URI from the file's workspace path and loads it on demand in
		// the given set. It takes the root event list and attaches a storage adapter bound to the
		// file to each event. Any runtime failure, including a resource with no document root, is
		// printed and yields null.
		try {
			URI uriPath = URI.createPlatformResourceURI(iFile.getFullPath().toString());
			Resource resource=resourceSet.getResource(uriPath, true);
			EventDefinitionListType listType =getRoot(resource);
			
			//Add Storage Adapter
			EList eventDefinitions=listType.getEventDefinition();
			// The cast expects every entry of the event list to be an event definition.
			for (int i=0;i<eventDefinitions.size();i++){
				EventDefinitionType eDefinition=(EventDefinitionType)eventDefinitions.get(i);
				addStorageAdapter(eDefinition, iFile);
			}
			
			return listType;
		} catch (RuntimeException e) {
			System.out.println(e);
		}

		return null;
	}
	
	
	/**
	 * overload loadModel(): Build model from workspace,resource from workspace
	 * @param iFile
	 * @return
	 */
	public static EventDefinitionListType loadModel(IFile iFile){
		// Borrows the edit model's resource set and releases the edit model once loading finishes;
		// the returned objects remain in that resource set.
		try {
			EditModel editModel=EditModel.getEditModel(iFile);
			ResourceSet resourceSet=editModel.getResourceSet();
			EventDefinitionListType result= loadModel(resourceSet, iFile);
			editModel.release();
			return result;
		} catch (RuntimeException e) {
			System.out.println(e);
		}
		
		return null;
	}
	

	/**
	 * Build from local model, such as build baseEvent
	 * @param resourceSet
	 * @param uriPath
	 * @return
	 */
	public static EventDefinitionListType loadNonWorkspaceModel(ResourceSet resourceSet, String uriPath) 
	{
		try {
			// Treats uriPath as a local file path, such as the bundle files used for the base and
			// internal events; failures print a stack trace and return null.
			URI uri = URI.createFileURI(uriPath);
			Resource resource = resourceSet.getResource(uri, true);
			return getRoot(resource);
		} catch (RuntimeException exception) {
			exception.printStackTrace();
		}

		return null;
	}
	


	/**
	 * Utils: Get root information
	 * @param resource
	 * @return
	 */
	public static EventDefinitionListType getRoot(Resource resource) {
		// Scans every object in the resource depth-first and returns the event list of the first
		// document root found; it returns null when there is none or when the scan fails.
		try {
			TreeIterator iterator = resource.getAllContents();
			while (iterator.hasNext()) {
				Object eObj = iterator.next();
				if (eObj instanceof DocumentRootImpl) {
					DocumentRootImpl documentImpl = (DocumentRootImpl) eObj;
					return documentImpl.getEventDefinitionList();
				}
			}
		} catch (RuntimeException e) {
			System.out.println(e);
		}

		return null;
	}
	
	
	/**
	 * Find EventDefinitionType for a given name
	 * 
	 * @param eventName
	 * @return
	 */
	
	public static EventDefinitionType loadEventDefinitionType(ResourceSet resourceSet,String eventName,IProject thisProject){
		//Search in the index
		try {
			// Resolution order: null name gives null, the base event name goes to the bundle
			// model, and any other name is looked up in the index.
			if (eventName==null){
				return null;
			}
			if (eventName.equals(BASEEVENT)){  //Special case 1, baseEvent model is in the plugin
				return loadBaseEventModel(resourceSet);
			}
			// Only exactly one exact-name hit within the project is loaded; zero or several hits
			// are logged and end in null.
			ArrayList list=EDIndexManager.getInstance().searchEntries(eventName,EDIndexManager.EXACT_MATCH,thisProject,true);
			
			if (list!=null && list.size()>0){
				if (list.size()==1){
					IFile file=null;
					Object obj=list.get(0);
					if (obj instanceof EDIndexEntry){
						EDIndexEntry indexEntry=(EDIndexEntry)obj;
						file=indexEntry.getFile();
					
					}

					// The file is loaded into the caller's resource set, and only the event whose
					// name equals eventName is returned, with its storage adapter ensured.
					if (file!=null){
						EventDefinitionListType listType=loadModel(resourceSet,file);	
						if (listType!=null){
							//Add storage adapter to the matching EventDefinitionType
							EList list2=listType.getEventDefinition();
							for (int i=0;i<list2.size();i++){
								Object object=list2.get(i);
								if (object instanceof EventDefinitionType){
									EventDefinitionType eDefinitionType=(EventDefinitionType)object;
									if (eventName.equals(eDefinitionType.getName())){
										addStorageAdapter(eDefinitionType,file);
										return  eDefinitionType;
									}
								}
							}
						}
					}else{
						logger.debug("No file");
					}
				}else{		
					logger.debug("Too many event with the name '"+eventName+"' found");
				}
			}else{
				logger.debug("can't find the event");

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return null;
		
	}
	
	/**
	 * Method: resolveParentEvent
	 * @param eventType
	 * @return
	 */
	public static EventDefinitionType resolveParentEvent(EventDefinitionType eventType){
		// Requires the event's storage adapter; it returns the cached parent when present.
		// Otherwise it loads the parent by name into the event's own resource set, searching the
		// adapter's project. The loaded parent is not stored back into the cache here. With no
		// adapter or no resource, it returns null.
		EDStorageModelAdapter storageModelAdapter=getParentModelAdapter(eventType);
	
		if (storageModelAdapter!=null){
			EventDefinitionType parent=storageModelAdapter.getParentEvent();
			if (parent!=null){
				return parent;
			}				
	
			Resource resource=eventType.eResource(); 
			if (resource!=null){
				ResourceSet resourceSet=resource.getResourceSet();			
				return  loadEventDefinitionType(resourceSet,eventType.getParent(),storageModelAdapter.getProject());
			}
		}
		
		return null;
	}
	
	
	/**
	 * Utils: Get Project from Storage
	 * @param eventType
	 * @return
	 */
	public static IProject getProjectFromStorage(EventDefinitionType eventType){
		// Returns null, and logs, when the event was never given a storage adapter.
		EDStorageModelAdapter storageModelAdapter=getParentModelAdapter(eventType);
		if (storageModelAdapter==null){
			logger.debug("ParentModelAdapter is null");
			return null;
		}
		
		return storageModelAdapter.getProject();
	}
	
	
	/**
	 * Action: Is inheritted or not
	 * @param eObject
	 * @return
	 */
	public static boolean isInherited(EObject eObject){
		// True when an InheritedIndicatorAdapter is found, through EcoreUtil.getAdapter, among the
		// object's adapters.
		if (eObject==null){
			return false;
		}
		
		EList list=eObject.eAdapters();
		InheritedIndicatorAdapter adapter=(InheritedIndicatorAdapter)EcoreUtil.getAdapter(list, InheritedIndicatorAdapter.class);
		
		if (adapter!=null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Method: Hash flag
	 * @param eObject
	 * @return
	 */
	public static int getInheritedHashFlag(EObject eObject) {
		// Returns 0 for null or unmarked objects, and also for data elements, since
		// parentEventChanged marks them with 0.
		if (eObject==null){
			return 0;
		}
		
		EList list=eObject.eAdapters();
		InheritedIndicatorAdapter adapter=(InheritedIndicatorAdapter)EcoreUtil.getAdapter(list, InheritedIndicatorAdapter.class);
		
		if (adapter!=null){
			return adapter.getHashFlag();
		}
		
		return 0;
	}
	

	/**
	 * Mark as InheritedIndicatorAdapter
	 * @param parentEvent
	 * @param eObject
	 * @param hashFlag
	 */
	public static void markInherited(EventDefinitionType parentEvent, EObject eObject,int hashFlag) {
		// Each call adds a new indicator adapter, so callers check isInherited first. The override
		// count is raised on parentEvent's storage adapter, which in parentEventChanged is the
		// child event itself.
		if (eObject == null) {
			return;
		}
		
		InheritedIndicatorAdapter adapter = new InheritedIndicatorAdapter(hashFlag);
		eObject.eAdapters().add(adapter);
		addOverrideCount(parentEvent);
	}
	
	/**
	 * Increments the override count held by the event's storage adapter
	 * @param eventType
	 */
	public static void addOverrideCount(EventDefinitionType eventType){
		// Does nothing when the event has no storage adapter, so marks made on such events are not
		// counted.
		EDStorageModelAdapter storageModelAdapter=getParentModelAdapter(eventType);
		if (storageModelAdapter==null){
			return;
		}
		storageModelAdapter.addOverrideCount();
	}
	

	/**
	 * UnMark as InheritedIndicatorAdapter
	 * @param eObject
	 */
	public static boolean unmarkInherited(EObject eObject){
		// Removes one indicator adapter and returns true if one was there; null or unmarked
		// objects return false.
		boolean unmark=false;
		
		if (eObject==null){
			return unmark;
		}
		
		EList list=eObject.eAdapters();
		InheritedIndicatorAdapter adapter=(InheritedIndicatorAdapter)EcoreUtil.getAdapter(list, InheritedIndicatorAdapter.class);
		
		if (adapter!=null){
			list.remove(adapter);
			unmark=true;
		}
		
		return unmark;
	}
	
	/**
	 * Action: add Storage Adapter
	 * @param eObject
	 */
	public static EDStorageModelAdapter addStorageAdapter(EObject eObject,IFile iFile){
		// Accepts only event lists and events; other objects get null. The model listener is added
		// before the existing-adapter check, so an adapted object still gets one, and
		// addModelListener prevents duplicates. An existing storage adapter is returned unchanged,
		// even when a different file is passed.
		if (eObject==null){
			return null;
		}
		if ((!(eObject instanceof EventDefinitionListType) && (!(eObject instanceof EventDefinitionType)))){
			return null;
		}
		
		//Add Model lisntener
		addModelListener(eObject);
		
		
		EDStorageModelAdapter adapter=getParentModelAdapter(eObject);
		
		if (adapter!=null){
			return adapter;
		}
		

		adapter= new EDStorageModelAdapter();
		if (iFile!=null){
			adapter.setFile(iFile);
		}
		
		eObject.eAdapters().add(adapter);
		return adapter;
	}
	
	
	/**
	 * Removes the first storage adapter found; the cached parent and counts held by it are lost.
	 */
	public static void removeParentAdapter(EObject eObject){
		if (eObject==null){
			return;
		}


		EList list=eObject.eAdapters();
		EDStorageModelAdapter adapter=(EDStorageModelAdapter)EcoreUtil.getAdapter(list, EDStorageModelAdapter.class);

		if (adapter!=null){
			list.remove(adapter);
		}
	}
	
	
	/**
	 * Action: handle parent change
	 * @param eventType
	 */
	public static void  parentEventChanged(EventDefinitionType eventType){
	
		// Clearing the old marks first also resets the cached parent, so marks from a previous
		// parent chain do not survive a parent change.
		removePropertyInheritedAdapters(eventType);
		
		// A null result means getParentHierarchy found a cycle in the parent names, and nothing is
		// marked.
		EventDefinitionType[] hierarchies=getParentHierarchy(eventType);
		if (hierarchies==null || hierarchies.length<0){
			return;
		}
		
		// The hierarchy is ordered nearest parent first, and the loop stops at the first null
		// entry.
		for (int i=0;i<hierarchies.length;i++){	
			EventDefinitionType parentEvent=hierarchies[i];
			if (parentEvent==null){
				return ;
			}
		
			//Process property
			HashMap map=convertPropertyTypes(parentEvent);
			ArrayList keys=new ArrayList();
			keys.addAll(map.keySet());
			
			EList property=eventType.getProperty();
			for (int j=0;j<property.size();j++){
				Object obj=property.get(j);
				if (obj instanceof PropertyType){
					PropertyType currentProperty=(PropertyType)obj;
					String name=currentProperty.getName();
					if (name!=null && !name.equals("")){
						// Properties whose key also appears in a parent are marked once, with the
						// nearest parent's hash flag. Unnamed properties are never marked.
						String key=StringUtils.constructKey(currentProperty);	
						if (keys.contains(key) && !isInherited(currentProperty)){
							Integer intValue=(Integer)map.get(key);
							markInherited(eventType,currentProperty, intValue);
						}					
					}
				}
			}
			
			//ExtendedDataElement
			ArrayList datas=convertExtendedData(parentEvent);
			EList data=eventType.getExtendedDataElement();
			for (int j=0;j<data.size();j++){
				Object obj=data.get(j);
				if (obj instanceof ExtendedDataElementType){
					ExtendedDataElementType currentData=(ExtendedDataElementType)obj;
					String name=currentData.getName();
					if (name!=null && !name.equals("")){
						String key=StringUtils.constructKey(currentData);	
						if (datas.contains(key) && !isInherited(currentData)){
							markInherited(eventType,currentData,0);//hash flag for the ExtendedDataElement is not available, use 0 now
						}					
					}
				}
			}
		}
	}
	
	
	/**
	 * Action: ADDDispose. remove all the adpaters
	 * @param event
	 */
	public static void disposeAdapters(EventDefinitionType event){
		// The inherited marks are removed before the storage adapter, because
		// removePropertyInheritedAdapters reads the override count from that adapter.
		if (event==null){
			return;
		}
		
		//remove as propertyType Adapters and its "overrideCount"
		removePropertyInheritedAdapters(event);
		
		//remove Parent Event
		removeParentAdapter(event);
		
		//remove as Model Listerner
		removeModelListener(event);
	}
	
	
	/**
	 * Remove as property's InheritedAdapter
	 */
	public static void removePropertyInheritedAdapters(EventDefinitionType eventType){
		// Uses the stored override count as an upper bound on how many marks to remove. Properties
		// are scanned first, then data elements, with one shared counter. For example, with a
		// count of 3, two marked properties and one marked data element, the property loop removes
		// 2 and the data loop removes 1, then breaks. A count of 0 removes nothing, but the cached
		// parent is still reset.
		if (eventType==null){
			return;
		}
		
		
		EDStorageModelAdapter storageModelAdapter=getParentModelAdapter(eventType);
		if (storageModelAdapter==null){
			return;
		}
		int overrideCount=storageModelAdapter.getOverrideCount();
		
		if (overrideCount>0){
			int count=0;
			EList property=eventType.getProperty();
			for (int j=0;j<property.size();j++){
				Object obj=property.get(j);
				if (obj instanceof PropertyType){
					PropertyType currentProperty=(PropertyType)obj;
					boolean s=unmarkInherited(currentProperty);
					if (s){
						count++;
					}
					if (count>=overrideCount){ //no more
						break;
					}
				}
			}
			
			EList data=eventType.getExtendedDataElement();
			for (int j=0;j<data.size();j++){
				Object obj=data.get(j);
				if (obj instanceof ExtendedDataElementType){
					ExtendedDataElementType currentData=(ExtendedDataElementType)obj;
					boolean s=unmarkInherited(currentData);
					if (s){
						count++;
					}
					if (count>=overrideCount){ //no more
						break;
					}
				}
			}
			
				
					
		}

		//Reset Parent Event
		storageModelAdapter.setParentEvent(null);
	}
	
	
	/**
	 * Util convertPropertyTypes. Build hashMap from items
	 * @param eventDefinition
	 * @return
	 */
	public static HashMap convertPropertyTypes (EventDefinitionType eventDefinition){
		// Unnamed properties are skipped; when two properties share a key, the later hash flag
		// overwrites the earlier one.
		HashMap map=new HashMap();
		EList property=eventDefinition.getProperty();
		for (int i=0;i<property.size();i++){
			Object obj=property.get(i);
			if (obj instanceof PropertyType){
				PropertyType currentProperty=(PropertyType)obj;
				String name=currentProperty.getName();
				if (name!=null && !name.equals("")){
					//Add to map if only the name is not null ( The user have setting it)
					String key=StringUtils.constructKey(currentProperty);	
					int flag=EDModelHashFlag.hash(currentProperty);
					map.put(key, new Integer(flag));
				}
			}
		}
		
		return map;
	}
	
	
	/**
	 * Util convertExtended. Build key list from the event's extended data
	 * @param event
	 * @return
	 */
	public static ArrayList convertExtendedData (EventDefinitionType event){
		// The event must not be null; only its top-level data elements are used.
		EList data=event.getExtendedDataElement();
		
		return  convertExtendedData(data);
	}
	
	
	/**
	 * Util convertExtended. Build key list from EList
	 * @param data
	 * @return
	 */
	public static ArrayList convertExtendedData (EList data){
		// A null list gives an empty list; unnamed elements are skipped and duplicate keys are
		// kept.
		ArrayList list=new ArrayList();
		if (data== null) {
			return list;
		}
		
		for (int i=0;i<data.size();i++){
			Object obj=data.get(i);
			if (obj instanceof ExtendedDataElementType){
				ExtendedDataElementType extendedData=(ExtendedDataElementType)obj;
				String name=extendedData.getName();
				if (name!=null && !name.equals("")){
					String key=StringUtils.constructKey(extendedData);
					list.add(key);
				}
			}
		}
		return list;
	}
	

	/**
	 * Action: GetParent's hierarchy
	 * @param eventType
	 * @return
	 */
	public static EventDefinitionType[] getParentHierarchy(EventDefinitionType eventType){	
		
		// Returns ancestors nearest first, stopping when resolveParentEvent yields null. A null
		// event gives an empty array, while a repeated name gives null. For example, with A whose
		// parent is B and B whose parent is A: names holds [A], B is resolved and added, and B's
		// parent A is found in names, so null is returned.
		if (eventType==null){
			return new EventDefinitionType[0];
		}
		
		ArrayList<String> names=new ArrayList<String>();
		ArrayList list=new ArrayList();
		
		EventDefinitionType parentEvent=eventType;
		names.add(eventType.getName());
		
		while (parentEvent!=null){
			
			//CHeck duplicated parent
			if (names.contains(parentEvent.getParent())){ // a infinity loop
				return null;
			}		
			
			//add it 
			parentEvent=resolveParentEvent(parentEvent);
			if (parentEvent!=null){
				list.add(parentEvent);
				names.add(parentEvent.getName());
			}		
			
		}
		
		return (EventDefinitionType[])list.toArray(new EventDefinitionType[list.size()]);
	}
	
	
	/**
	 * Property: Is parent Event Initilzed(adapter) or not
	 */
	public static boolean isParentModelAdapterInitialized(EventDefinitionType eventType){	
		// True once addStorageAdapter has run for the event, since that is where the storage
		// adapter is attached.
		EDStorageModelAdapter storageModelAdapter=getParentModelAdapter(eventType);
		if (storageModelAdapter!=null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Get Parent EDModelStorageAdapter
	 * @param eObject
	 * @return
	 */
	public static EDStorageModelAdapter getParentModelAdapter(EObject eObject){
		// Returns the first adapter whose isAdapterForType accepts EDStorageModelAdapter, as
		// EcoreUtil.getAdapter checks, or null.
		if (eObject==null){
			return null;
		}
		
		EList list=eObject.eAdapters();
		return (EDStorageModelAdapter)EcoreUtil.getAdapter(list, EDStorageModelAdapter.class);
	}
	
	
	/**
	 * Get base event from internal model
	 * @param resourceSet
	 * @return
	 */
	public static EventDefinitionType loadBaseEventModel(ResourceSet resourceSet){
		// Loads only while the cache is empty. It builds the path of files/baseEvent.cbe under the
		// bundle folder and keeps the last event named BASEEVENT. If none is found, the cache
		// stays null and the next call tries again.
		if (baseEvent==null){
			EventDefinitionListType listType=null;
			Bundle bundle=EventdefinitionPlugin.getDefault().getBundle();
			String localname=getBundleFolder(bundle);
			// The prefix is stripped only when something follows it. For example, update@/p/plug/
			// becomes /p/plug/.
			if (localname.startsWith("update@") && localname.length()>"update@".length()){
				localname=localname.substring("update@".length());
			}
			localname=localname+"files/baseEvent.cbe";
			logger.debug(localname);
		    listType=loadNonWorkspaceModel(resourceSet,localname);
		    if (listType!=null){
		    	EList events=listType.getEventDefinition();
				for (int i=0;i<events.size();i++){
					EventDefinitionType event=(EventDefinitionType)events.get(i);
					logger.debug("event = "+event);
					String name = event.getName();
					if (name != null && name.equals(BASEEVENT)){
						baseEvent=event;
					}
				}
		    }
		   
		}
		return baseEvent;
	}
	
	
	/**
	 * The bundle's local folder, ending in "/". The platform unpacks the files of a bundle that is
	 * installed as a jar; a location of another form is returned as is.
	 */
	private static String getBundleFolder(Bundle bundle){
		// Resolves the internal events folder entry to a local file URL and takes its parent. For
		// example, if the entry resolves to /p/plug/evts/, File drops the trailing slash,
		// getParent gives /p/plug, and /p/plug/ is returned. On any failure the bundle's location
		// string is returned, which callers strip of an update@ prefix.
		try {
			return new File(FileLocator.toFileURL(bundle.getEntry(FileUtils.INTERNAL_EVENTS_FOLDER+"/")).getPath()).getParent()+"/";
		} catch (Exception e) {
			return bundle.getLocation();
		}
	}
	
	
	/**
	 * Load an internal Event
	 * @param resourceSet
	 * @param eventName
	 * @return
	 */
	public static EventDefinitionType loadInternalEventModel(ResourceSet resourceSet,String fileName, String eventName){
		// Unlike the base event, results are not cached. The named file under the bundle's files
		// folder is loaded each time, the last event with a matching name wins, and null is
		// returned when none matches or loading fails.
		EventDefinitionType event=null;
		EventDefinitionListType listType=null;
		Bundle bundle=EventdefinitionPlugin.getDefault().getBundle();
		String localname=getBundleFolder(bundle);
		if (localname.startsWith("update@") && localname.length()>"update@".length()){
			localname=localname.substring("update@".length());
		}
		localname=localname+"files"+"/"+fileName;
		logger.debug(localname);
	    listType=loadNonWorkspaceModel(resourceSet,localname);
	    if (listType!=null){
	    	EList events=listType.getEventDefinition();
			for (int i=0;i<events.size();i++){
				EventDefinitionType internal=(EventDefinitionType)events.get(i);
				logger.debug("event = "+internal);
				String name = internal.getName();
				if (name != null && name.equals(eventName)){
					event=internal;
				}
			}
			return event;
	    }
		
		return event;
		
	}

	/**
	 * Utils: Dispose when uninstall this plugin
	 */
	public static void dispose(){
		// The next loadBaseEventModel call reloads the base event from the bundle.
		baseEvent=null;
	}
	
	
	/**
	 * Util Method: To get default value.
	 */
	public static String getDefaultValue(ExtendedDataElementType extendedDataElementType) {
		// Returns a value only when exactly one default is set and it is a String; none or several
		// give null.
		if (extendedDataElementType == null) {
			return null;
		}
		EList defaultValues = extendedDataElementType.getDefaultValue();
		if (defaultValues == null) {
			return null;
		}
		if (defaultValues.size() == 1) {
			Object object = defaultValues.get(0);
			if (object instanceof String) {
				return (String) object;
			}
		}
		return null;
	}
	
	
	/**
	 * Utill Method: To check whether the data element is array type
	 * 
	 * @param data
	 * @return
	 */
	public static boolean isArray(ExtendedDataElementType data) {
		// Null data or a null type gives false, as does any type not listed below.
		if (data != null) {
			TypeType typeType = data.getType();
			if (typeType == null) {
				return false;
			}
			// type values 10 to 18 are the array types
			switch (typeType.getValue()) {
			case TypeType.BYTE_ARRAY:
				return true;
			case TypeType.SHORT_ARRAY:
				return true;
			case TypeType.INT_ARRAY:
				return true;
			case TypeType.LONG_ARRAY:
				return true;
			case TypeType.FLOAT_ARRAY:
				return true;
			case TypeType.DOUBLE_ARRAY:
				return true;
			case TypeType.STRING_ARRAY:
				return true;
			case TypeType.DATE_TIME_ARRAY:
				return true;
			case TypeType.BOOLEAN_ARRAY:
				return true;
			}

		}
		return false;
	}
	
	
	/**
	 * Util Method: check if is hex binary 
	 * @return
	 */
	public static boolean isHexBinary(ExtendedDataElementType data){
		// Both the data element and its type must be non-null.
		TypeType typeType = data.getType();
		if (typeType.getValue()==TypeType.HEX_BINARY){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Util method : Is "no value" or not
	 * @param data
	 * @return
	 */
	public static boolean isNoValue(ExtendedDataElementType data){
		// Both the data element and its type must be non-null; elements from createNewData report
		// true until their type is changed.
		TypeType typeType = data.getType();
		if (typeType.getValue()==TypeType.NO_VALUE){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Method adds the model adspter
	 * @param object
	 */
	public static void addModelListener(EObject object){
		// Scans first, so each object carries at most one EDTModelAdapter from this method.
		if (object==null){
			return;
		}
		EList adapters=object.eAdapters();
		for (int i=0;i<adapters.size();i++){
			Object adapterObj=adapters.get(i);
			if (adapterObj instanceof EDTModelAdapter){
				return;
			}	
		}
		//If can not find, add it .
		EDTModelAdapter notifier = new EDTModelAdapter();
		adapters.add(notifier);
	}
	
	/**
	 * Method removeModelListener
	 * @param object
	 * 
	 */
	public static void removeModelListener(EObject object){
		// Removes EDTModelAdapter entries by index while scanning the adapter list.
		if (object==null){
			return;
		}
		EList adapters=object.eAdapters();
		for (int i=0;i<adapters.size();i++){
			Object adapterObj=adapters.get(i);
			if (adapterObj instanceof EDTModelAdapter){
				adapters.remove(i);
			}	
		}
	}
	
	
	
	/**
	 * Utils: Get the IFile that is related to an EMF object
	 * 
	 * @param eObject
	 * @return
	 */
	protected static IFile getIFileForURI(EObject eObject) {
		// Maps the resource URI of the object to a workspace file. A file URI is matched by
		// location, and getFileForLocation yields null outside the workspace. A platform:/resource
		// URI has its segments after resource joined into a workspace path; for example,
		// platform:/resource/proj/a.cbe becomes /proj/a.cbe. Any other scheme gives null.
		if (eObject == null) {
			logger.debug("EObject is null");
			return null;
		}
		IFile result = null;
		Resource resource = eObject.eResource();
		if (resource == null) {
			logger.debug("resource is null");
			return null;
		}
		URI eUri = resource.getURI();
		if ("file".equals(eUri.scheme())) {
			String fileLoc = eUri.toFileString();
			if (fileLoc == null) {
				return null;
			}
			IPath ipath = new Path(fileLoc);
			result = ResourcesPlugin.getWorkspace().getRoot()
					.getFileForLocation(ipath);
		} else if ("platform".equals(eUri.scheme()) && eUri.segmentCount() > 1
				&& "resource".equals(eUri.segment(0))) {
			StringBuffer uriLoc = new StringBuffer();
			for (int i = 1, len = eUri.segmentCount(); i < len; i++) {
				uriLoc.append('/');
				uriLoc.append(eUri.segment(i));
			}
			String strpath = uriLoc.toString();
			if (strpath == null)
				return null;
			IPath ipath = new Path(strpath);
			result = ResourcesPlugin.getWorkspace().getRoot().getFile(ipath);
		}
		return result;
	}
	
	

}
