/*
 * Stand-in for the vendor visual editor framework's EditPoliciesHolder: edit policies kept on a
 * model object until its edit part is created.
 */
package com.ibm.wbit.visual.editor.common;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

/**
 * Holds edit policies by role for a model object; the model's edit part installs them.
 */
public class EditPoliciesHolder {

	private Map policies = new LinkedHashMap();

	/**
	 * Keeps the policy under the role, replacing any policy held for that role.
	 */
	public void installEditPolicy(String role, EditPolicy policy) {
		policies.put(role, policy);
	}

	/**
	 * Installs the held policies on the host, in the order they were given.
	 */
	public void createEditPolicies(EditPart host) {
		for (Iterator i = policies.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			host.installEditPolicy((String) entry.getKey(), (EditPolicy) entry.getValue());
		}
	}
}
