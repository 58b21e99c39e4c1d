package com.ibm.wbimonitor.xml.model.eventdefinition;

import org.eclipse.core.runtime.Plugin;

/**
 * The activator of the event definition model bundle. It gives access to the bundle, which
 * ships the model's schema (model/) and the internal event definitions (files/).
 */
public class EventdefinitionPlugin extends Plugin {

	/**
	 * The shared instance.
	 */
	private static EventdefinitionPlugin plugin;

	/**
	 * The constructor, called by the framework when the bundle starts.
	 */
	public EventdefinitionPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static EventdefinitionPlugin getDefault() {
		return plugin;
	}
}
