/*
 * Stand-in for the vendor visual editor utilities' AbstractEditModelCommand: a GEF command that
 * names the resources it changes.
 */
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;

/**
 * A command on an edit model; the edit model client saves the resources it changes.
 */
public abstract class AbstractEditModelCommand extends Command {

	public AbstractEditModelCommand(String label) {
		super(label);
	}

	/**
	 * @return the resources that this command changes
	 */
	public abstract Resource[] getResources();
}
