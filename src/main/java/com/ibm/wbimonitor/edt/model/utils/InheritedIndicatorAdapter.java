package com.ibm.wbimonitor.edt.model.utils;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Marks a property or data element that the event inherits from a parent event, with the hash
 * flag (see EDModelHashFlag) of the parent's element.
 */
public class InheritedIndicatorAdapter extends AdapterImpl {

	private int hashFlag;

	public InheritedIndicatorAdapter(int hashFlag) {
		this.hashFlag = hashFlag;
	}

	public int getHashFlag() {
		return hashFlag;
	}

	public boolean isAdapterForType(Object type) {
		return type == InheritedIndicatorAdapter.class;
	}
}
