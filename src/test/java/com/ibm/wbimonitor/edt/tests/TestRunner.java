package com.ibm.wbimonitor.edt.tests;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Runs every class named *Test in this package on the UI thread of the started workbench, prints
 * "N passed, N failed" and ends the process with 0 when nothing failed. Auto-build is off, so tests
 * build when they mean to.
 */
public class TestRunner implements IStartup {

	public void earlyStartup() {
		if (Boolean.getBoolean("edt.tests.run")) {
			// A thread of its own: the early start-up job may hold locks that the UI thread waits for.
			new Thread(this::runTests, "EDT tests").start();
		}
	}

	private void runTests() {
		int failed = 1;
		try {
			Bundle bundle = FrameworkUtil.getBundle(getClass());
			List<Class<?>> classes = new ArrayList<Class<?>>();
			Enumeration<URL> entries = bundle.findEntries("com/ibm/wbimonitor/edt/tests", "*Test.class", false);
			while (entries != null && entries.hasMoreElements()) {
				String path = entries.nextElement().getPath();
				classes.add(bundle.loadClass(path.substring(1, path.length() - 6).replace('/', '.')));
			}
			while (PlatformUI.getWorkbench().isStarting()) {
				Thread.sleep(200);
			}
			IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
			description.setAutoBuilding(false);
			ResourcesPlugin.getWorkspace().setDescription(description);
			closeDialogsLeftOpen(Display.getDefault());
			final Result[] result = new Result[1];
			final Class<?>[] suite = classes.toArray(new Class<?>[0]);
			Display.getDefault().syncExec(() -> result[0] = new JUnitCore().run(suite));
			for (Failure failure : result[0].getFailures()) {
				System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace());
			}
			failed = result[0].getFailureCount();
			System.out.println((result[0].getRunCount() - failed) + " passed, " + failed + " failed");
		}
		catch (Throwable t) {
			t.printStackTrace(System.out);
		}
		System.out.flush();
		Runtime.getRuntime().halt(failed == 0 ? 0 : 1);
	}

	/**
	 * A modal dialog that a test leaves open would block the run: each one still open after 20
	 * seconds is closed and reported, so its test fails instead of hanging.
	 */
	private static void closeDialogsLeftOpen(final Display display) {
		final Set<Shell> seen = new HashSet<Shell>();
		Thread watchdog = new Thread(() -> {
			while (!display.isDisposed()) {
				try {
					Thread.sleep(10000);
				}
				catch (InterruptedException e) {
					return;
				}
				display.asyncExec(() -> {
					for (Shell shell : display.getShells()) {
						boolean modal = (shell.getStyle() & (SWT.APPLICATION_MODAL | SWT.PRIMARY_MODAL | SWT.SYSTEM_MODAL)) != 0;
						if (modal && shell.isVisible() && !seen.add(shell)) {
							System.out.println("Closed a dialog left open: " + shell.getText());
							shell.close();
						}
					}
				});
			}
		}, "EDT test dialogs");
		watchdog.setDaemon(true);
		watchdog.start();
	}
}
