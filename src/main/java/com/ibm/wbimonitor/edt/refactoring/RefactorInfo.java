package com.ibm.wbimonitor.edt.refactoring;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * State shared by the wizard page, the participant and the change. The names, file, resource set
 * and event are null, and both flags false, until they are set.
 */
public class RefactorInfo {
	
    private static final String copyright =
        "Licensed Material - Property of Example Vendor  " +
        "5724-I66 " +
        "(C) Copyright Example Vendor 2005, 2007 - All Rights Reserved. " +
        "Note to U.S. Government Users "+ 
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	private IFile changedFile;
	private ResourceSet resourceSet;
	private EventDefinitionType event;
	private String oldEventName;
	private String newEventName;
	private boolean updateFileName;
	private boolean updateReferences;
	
	
	public RefactorInfo() {
		
	}
	
	/**
	 * Loads the event definition once the file, resource set and old name are set.
	 */
	public void init(){
		// This does nothing unless the file, resource set and old name are all set, and then the
		// event stays null. Call it after those three setters.
		if(changedFile != null && resourceSet != null && oldEventName != null)
			event = ModelUtils.loadEventDefinitionType(resourceSet,oldEventName, changedFile.getProject());
	}

	/**
	 * @return the updateFileName
	 */
	public boolean isUpdateFileName() {
		return updateFileName;
	}

	/**
	 * @param updateFileName the updateFileName to set
	 */
	public void setUpdateFileName(boolean updateFileName) {
		this.updateFileName = updateFileName;
	}

	/**
	 * @return the updateReferences
	 */
	public boolean isUpdateReferences() {
		return updateReferences;
	}

	/**
	 * @param updateReferences the updateReferences to set
	 */
	public void setUpdateReferences(boolean updateReferences) {
		this.updateReferences = updateReferences;
	}

	/**
	 * @return the changedFile
	 */
	public IFile getChangedFile() {
		return changedFile;
	}

	/**
	 * @param changedFile the changedFile to set
	 */
	public void setChangedFile(IFile changedFile) {
		this.changedFile = changedFile;
	}

	/**
	 * @return the newEventName
	 */
	public String getNewEventName() {
		return newEventName;
	}

	/**
	 * @param newEventName the newEventName to set
	 */
	public void setNewEventName(String newEventName) {
		// The wizard page sets this on every key release in the name box, so it is null until the
		// user types.
		this.newEventName = newEventName;
	}

	/**
	 * @return the oldEventName
	 */
	public String getOldEventName() {
		return oldEventName;
	}

	/**
	 * @param oldEventName the oldEventName to set
	 */
	public void setOldEventName(String oldEventName) {
		this.oldEventName = oldEventName;
	}


	/**
	 * @return the event
	 */
	public EventDefinitionType getEvent() {
		return event;
	}


	/**
	 * @param event the event to set
	 */
	@SuppressWarnings("unused")
	private void setEvent(EventDefinitionType event) {
		this.event = event;
	}


	/**
	 * @return the resourceSet
	 */
	public ResourceSet getResourceSet() {
		return resourceSet;
	}


	/**
	 * @param resourceSet the resourceSet to set
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}



}
