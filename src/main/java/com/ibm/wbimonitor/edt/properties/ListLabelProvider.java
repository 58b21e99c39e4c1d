package com.ibm.wbimonitor.edt.properties;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider for the rows of a section's list of values. Each row is a String and shows as
 * itself.
 */
public class ListLabelProvider extends LabelProvider {
}
