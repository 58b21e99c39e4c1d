package com.ibm.wbimonitor.edt.editor.command;

import java.util.List;

/**
 * A command that acts on several model objects.
 */
public interface MultipleEObjectCommand {

	/**
	 * @return the EObjects that the command acts on
	 */
	public List getEObjects();
}
