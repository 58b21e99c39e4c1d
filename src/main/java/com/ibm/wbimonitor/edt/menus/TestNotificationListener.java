/*
 * Answers each batch of event model notifications by printing a fixed message to standard output,
 * and never reads the notifications list itself.
 */
package com.ibm.wbimonitor.edt.menus;

import com.ibm.wbimonitor.edt.api.notification.IEDNotificationListener;

import java.util.List;

/**
 * Implementation of the event model notification listener.
 */
public class TestNotificationListener implements IEDNotificationListener {
    public static final String copyright = "Licensed Material - Property of Acme Software <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Acme Software 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Any list is accepted, including null or empty, because the argument is never touched.
     */
    public void receiveNotification(List notifications) {
        System.out.println("Sucess");
    }
}
