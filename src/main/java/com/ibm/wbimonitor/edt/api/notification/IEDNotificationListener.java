package com.ibm.wbimonitor.edt.api.notification;

import java.util.List;

/**
 * Implemented by other plug-ins to hear of validation problems. Listeners are registered with the
 * extension point com.ibm.wbimonitor.edt.notificationListeners:
 * <pre>
 * &lt;extension point="com.ibm.wbimonitor.edt.notificationListeners"&gt;
 *    &lt;listener class="my.Listener"/&gt;
 * &lt;/extension&gt;
 * </pre>
 */
public interface IEDNotificationListener {

	/**
	 * @param notifications the EDNotification objects of one validation run
	 */
	public void receiveNotification(List notifications);
}
