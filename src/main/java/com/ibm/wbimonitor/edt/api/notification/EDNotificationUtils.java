package com.ibm.wbimonitor.edt.api.notification;

import com.ibm.wbimonitor.edt.EDTPlugin;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;

/**
 * Hands validation notifications to the listeners registered with the extension point
 * com.ibm.wbimonitor.edt.notificationListeners.
 */
public class EDNotificationUtils {

	public static final String EXTENSION_POINT_ID = EDTPlugin.PLUGIN_ID + ".notificationListeners";

	/**
	 * Calls every registered listener with the list. A failing listener is logged and the others
	 * are still called.
	 */
	public static void notify(final List notifications) {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_ID);
		for (int i = 0; i < elements.length; i++) {
			final IConfigurationElement element = elements[i];
			SafeRunner.run(new ISafeRunnable() {
				public void run() throws Exception {
					((IEDNotificationListener) element.createExecutableExtension("class")).receiveNotification(notifications);
				}

				public void handleException(Throwable exception) {
				}
			});
		}
	}
}
