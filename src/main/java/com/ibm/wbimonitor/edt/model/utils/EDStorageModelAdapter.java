/*
 * EMF adapter that holds storage state for an event definition model: the workspace file it came
 * from, a parent event, the name of an event to display, and an override counter. isAdapterForType
 * answers true only for this class, so an adapter lookup by this class finds it. Each field is a
 * plain holder that callers set and read.
 */
package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class EDStorageModelAdapter extends AdapterImpl {
  private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software.";
  /**
   * Changed one step at a time by addOverrideCount and reduceOverridCount; it can go negative, for
   * example 0 followed by one reduce gives -1.
   */
  private int overrideCount = 0;
  private String eventToDisplay;
  private EventDefinitionType parentEvent;

  private IFile file;

  public boolean isAdapterForType(Object type) {
    if (type == EDStorageModelAdapter.class)
      return true;
    return false;
  }
  public EventDefinitionType getParentEvent() {
    return parentEvent;
  }
  public void setParentEvent(EventDefinitionType parentEvent) {
    this.parentEvent = parentEvent;
  }
    
  public void resetOverrideCount(){
    overrideCount = 0;
  }
  
  public void addOverrideCount(){
    overrideCount = overrideCount+1;
  }
  
  public void reduceOverridCount(){
    overrideCount = overrideCount -1;
  }
  
  public int getOverrideCount(){
    return overrideCount;
  }
  
  public void setOverrideCount(int overrideCount){
    this.overrideCount = overrideCount;
  }
  
  /**
   * Derived from the stored file, so it stays null until setFile receives a non-null file.
   */
  public IProject getProject() {
    if (file != null)
      return file.getProject();
    return null;
  }

  public IFile getFile() {
    return file;
  }

  public void setFile(IFile file) {
    this.file = file;
  }
  public String getEventToDisplay() {
    return eventToDisplay;
  }
  public void setEventToDisplay(String eventToDisplay) {
    this.eventToDisplay = eventToDisplay;
  }
  
}
