/*
 * Holds one event-definition index record: an event name, which also serves as its primary key,
 * and the file that defines it, or null.
 */
package com.ibm.wbimonitor.edt.index;

import org.eclipse.core.resources.IFile;

public class EDIndexEntry {
	
	private String eventName;
	private IFile file;
	
	public EDIndexEntry(){}
	
	public String getPrimaryKey()
	{
		// The event name is the primary key.
		return getEventName();
	}
	
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String name) {
		this.eventName = name;
	}
	public IFile getFile() {
		return file;
	}
	public void setFile(IFile file) {
		this.file = file;
	}	
}
