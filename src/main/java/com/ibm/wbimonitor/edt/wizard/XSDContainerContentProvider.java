package com.ibm.wbimonitor.edt.wizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Content provider for the schema file tree viewer: every workspace project, its folders and the
 * XML schema (.xsd) files they hold.
 */
public class XSDContainerContentProvider extends ContainerContentProvider {

	public XSDContainerContentProvider() {
		super(null);
	}

	/**
	 * The folders given by ContainerContentProvider, followed by the .xsd files of an accessible
	 * container.
	 */
	public Object[] getChildren(Object parentElement) {
		Object[] folders = super.getChildren(parentElement);
		if (!(parentElement instanceof IContainer) || !((IContainer) parentElement).isAccessible()) {
			return folders;
		}
		List children = new ArrayList(Arrays.asList(folders));
		try {
			IResource[] members = ((IContainer) parentElement).members();
			for (int i = 0; i < members.length; i++) {
				if (members[i].getType() == IResource.FILE
						&& "xsd".equalsIgnoreCase(members[i].getFileExtension()))
					children.add(members[i]);
			}
		} catch (CoreException e) {
			// members cannot be read; show the folders only
		}
		return children.toArray();
	}
}
