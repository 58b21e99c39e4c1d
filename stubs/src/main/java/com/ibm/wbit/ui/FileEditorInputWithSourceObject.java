/*
 * Stand-in for the vendor's file editor input that also carries the logical-view node the file was
 * opened from.
 */
package com.ibm.wbit.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

public class FileEditorInputWithSourceObject extends FileEditorInput {

	private Object sourceObject;

	public FileEditorInputWithSourceObject(IFile file, Object sourceObject) {
		super(file);
		this.sourceObject = sourceObject;
	}

	public Object getSourceObject() {
		return sourceObject;
	}
}
