/*
 * Stand-in for the vendor visual editor framework's ContainerWrapper: the model of a container
 * that holds one content object, with its cell, margins, colour and edit policies.
 */
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;

import org.eclipse.draw2d.geometry.Insets;

/**
 * Wraps a content object in a {@link ContainerEditPart}.
 */
public class ContainerWrapper {

	private Object content;
	private Object layoutConstraint;
	private Insets contentInsets;
	private String graphicsKey;
	private GraphicsProvider graphicsProvider;
	private EditPoliciesHolder editPoliciesHolder = new EditPoliciesHolder();

	public ContainerWrapper(Object content) {
		this.content = content;
	}

	public Object getContent() {
		return content;
	}

	/**
	 * Sets the constraint of the container's figure in its parent's layout.
	 */
	public void setLayoutConstraint(Object layoutConstraint) {
		this.layoutConstraint = layoutConstraint;
	}

	public Object getLayoutConstraint() {
		return layoutConstraint;
	}

	/**
	 * Sets the margin around the content.
	 */
	public void setContentInsets(Insets contentInsets) {
		this.contentInsets = contentInsets;
	}

	public Insets getContentInsets() {
		return contentInsets;
	}

	/**
	 * Sets the key whose background colour (index 1) the container is filled with.
	 */
	public void setGraphicsKey(String key, GraphicsProvider provider) {
		this.graphicsKey = key;
		this.graphicsProvider = provider;
	}

	public String getGraphicsKey() {
		return graphicsKey;
	}

	public GraphicsProvider getGraphicsProvider() {
		return graphicsProvider;
	}

	/**
	 * @return the policies that the container's edit part installs
	 */
	public EditPoliciesHolder getEditPoliciesHolder() {
		return editPoliciesHolder;
	}
}
