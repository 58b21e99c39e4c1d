package com.ibm.wbimonitor.edt.api.notification;

import org.eclipse.core.resources.IFile;

/**
 * A validation problem reported to the notification listeners: the file, the name of the object
 * in error and the notification type of the rule that failed.
 */
public class EDNotification {

	private IFile file;
	private String objectName;
	private int type;

	public EDNotification(IFile file, String objectName, int type) {
		this.file = file;
		this.objectName = objectName;
		this.type = type;
	}

	public IFile getFile() {
		return file;
	}

	public String getObjectName() {
		return objectName;
	}

	public int getType() {
		return type;
	}
}
