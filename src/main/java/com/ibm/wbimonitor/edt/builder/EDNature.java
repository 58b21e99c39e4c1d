package com.ibm.wbimonitor.edt.builder;

import com.ibm.wbit.project.nature.WBINatureUtils;

import java.util.Arrays;

import org.eclipse.core.internal.events.BuildCommand;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * This is the Event Definition Nature. It specifies a builder for validating event definition docs.
 * 
 */
public class EDNature implements IProjectNature {
	public static final String copyright = ("Licensed Material - Property of Acme <<PART NUMBER - 5724-D15, 5724-I66>> " + //
	"(C) Copyright Acme Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, " + //
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.").intern();

	/** Event Definition Nature ID */
	public static final String natureId = "com.ibm.wbimonitor.edt.EDNature";

	private IProject project;

	/**
	 * Appends the validation builder entry unless the build spec already holds one.
	 */
	public void configure() throws CoreException {

		// With no project set, nothing is configured.
		if (getProject() == null)
			return;

		IProjectDescription description = getProject().getDescription();

		ICommand[] commands = description.getBuildSpec();
		for (int x = 0; x < commands.length; x++) {
			if (commands[x].getBuilderName().equals(EDValidationBuilder.ID))
				return;
		}
		ICommand[] newCommands = new ICommand[commands.length + 1];
		// Existing builders keep their order, so the validation builder runs last.
		System.arraycopy(commands, 0, newCommands, 0, commands.length);

		// now add the validation builder to the end of the build command list
		// of commands.
		BuildCommand newCommand = new BuildCommand();
		newCommand.setBuilderName(EDValidationBuilder.ID);

		newCommands[newCommands.length - 1] = newCommand;
		description.setBuildSpec(newCommands);

		getProject().setDescription(description, null);
	}

	public void deconfigure() throws CoreException {

		IProjectDescription description = getProject().getDescription();

		ICommand[] commands = description.getBuildSpec();
		// Sized for every entry; only the kept ones are written back, whatever the count of
		// validation builder entries.
		ICommand[] newCommands = new ICommand[commands.length];

		int i = 0;
		for (int x = 0; x < commands.length; x++) {
			ICommand cmd = commands[x];
			if (!cmd.getBuilderName().equals(EDValidationBuilder.ID)) {
				newCommands[i] = cmd;
				i++;
			}
		}

		description.setBuildSpec(Arrays.copyOf(newCommands, i));

		getProject().setDescription(description, null);
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject value) {
		project = value;
	}

	/**
	 * Helper method to associate the nature with the specified project.
	 */
	public static void associateNature(IProject newProj) {
		try {

			String id = EDNature.natureId;
			// WBI projects never get this nature. The method returns before their description is
			// touched.
			if (WBINatureUtils.isWBIProject(newProj))
				return;

			// make sure the project doesn't have the nature already
			if (!newProj.hasNature(id)) {

				// Add the nature
				IProjectDescription description = newProj.getDescription();
				String[] natures = description.getNatureIds();
				String[] newNatures = new String[natures.length + 1];
				System.arraycopy(natures, 0, newNatures, 0, natures.length);
				// Appended last, so existing natures keep their order.
				newNatures[natures.length] = id;
				description.setNatureIds(newNatures);

				newProj.setDescription(description, null);
			}
		}
		catch (Exception e) {
			// Failures are printed and swallowed, and the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Helper method to remove the nature from the specified project.
	 */
	public static void removeNature(IProject proj) {
		try {

			String id = EDNature.natureId;
			// make sure the project has the nature already
			if (proj.hasNature(id)) {

				// Remove the nature
				IProjectDescription description = proj.getDescription();
				String[] natures = description.getNatureIds();
				// Assumes the nature id appears exactly once in the list.
				String[] newNatures = new String[natures.length - 1];

				int j = 0;
				for (int i = 0; i < natures.length; i++) {
					String nature = natures[i];

					if (!nature.equals(id)) {
						newNatures[j] = nature;
						j++;
					}
				}

				description.setNatureIds(newNatures);
				proj.setDescription(description, null);

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean hasNature(IProject proj) {
		try {
			return proj.hasNature(natureId);
		}
		catch (CoreException e) {
			e.printStackTrace();
		}
		// A CoreException, such as one from a closed or missing project, counts as not having the
		// nature.
		return false;
	}
}
