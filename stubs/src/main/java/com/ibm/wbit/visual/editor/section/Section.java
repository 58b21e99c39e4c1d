/*
 * Stand-in for the vendor visual editor framework's Section: a titled part of a form, with action
 * buttons in its title bar and one content object.
 */
package com.ibm.wbit.visual.editor.section;

import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;

import org.eclipse.jface.action.IAction;

/**
 * A section of a form: a title bar with a title, a description and buttons for actions, above
 * the section's content.
 */
public class Section {

	private String title;
	private String description;
	private IAction[] actions;
	private GraphicsProvider graphicsProvider;
	private Object content;

	private Section(String title, String description, IAction[] actions, GraphicsProvider graphicsProvider) {
		this.title = title;
		this.description = description;
		this.actions = actions != null ? actions : new IAction[0];
		this.graphicsProvider = graphicsProvider;
	}

	/**
	 * @param pluginId the plug-in whose editor shows the section (not needed here)
	 * @param actions the actions of the title bar's buttons, in order
	 * @param graphicsProvider gives the title bar's font and colours
	 */
	public static Section createSection(String pluginId, String title, String description, IAction[] actions,
		GraphicsProvider graphicsProvider) {
		return new Section(title, description, actions, graphicsProvider);
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public IAction[] getActions() {
		return actions;
	}

	public GraphicsProvider getGraphicsProvider() {
		return graphicsProvider;
	}

	/**
	 * Sets the model object that the section shows below its title bar.
	 */
	public void setContent(Object content) {
		this.content = content;
	}

	public Object getContent() {
		return content;
	}
}
