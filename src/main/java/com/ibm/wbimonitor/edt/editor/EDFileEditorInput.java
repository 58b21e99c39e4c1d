package com.ibm.wbimonitor.edt.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This extension of the Eclipse defined FileEditorInput supports associating
 * an editor with an IFile. It is a simple extension, adding a field for the
 * name of the ED to display.
 */
public class EDFileEditorInput extends FileEditorInput {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();

	/**
	 * Null when the single-argument constructor was used.
	 */
	private String eventNameToDisplay;

	public EDFileEditorInput(IFile file) {
		super(file);
	}

	/**
	 * Constructor taking the file and the name of the ED to display.
	 */
	public EDFileEditorInput(IFile file, String name) {
		super(file);
		this.eventNameToDisplay = name;
	}

	/**
	 * @return the name of the ED that this input should display.
	 */
	public String getEventNameToDisplay() {
		return eventNameToDisplay;
	}

	public void setEventNameToDisplay(String name) {
		eventNameToDisplay = name;
	}

	/*
	 * Two EDFileEditorInputs or a FileEditorInput and a EDFileEditorInput are
	 * compared by the inherited FileEditorInput equality.
	 */
	public boolean equals(Object obj) {
		// The display name takes no part in equality, so two inputs on the same file with
		// different names compare equal, in either direction with a plain FileEditorInput.
		if (obj instanceof FileEditorInput || obj instanceof EDFileEditorInput) {
			return super.equals(obj);
		}
		return super.equals(obj);
	}

}
