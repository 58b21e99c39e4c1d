/*
 * Stand-in for the vendor visual editor utilities plug-in: gives the visual editor's shared
 * graphics provider.
 */
package com.ibm.wbit.visual.utils;

import com.ibm.wbit.visual.editor.graphics.BlendedSystemColorHolder;
import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;

/**
 * The visual editor utilities.
 */
public class UtilsPlugin {

	private static GraphicsProvider visualEditorGraphicsProvider;

	/**
	 * @return the graphics provider that the visual editors build on; it defines the table
	 * heading and table label sections (a font, colour 0 the foreground and 1 the background)
	 */
	public static GraphicsProvider getVisualEditorGraphicsProvider() {
		if (visualEditorGraphicsProvider == null) {
			GraphicsProvider provider = new GraphicsProvider(null);
			String heading = "table_heading.com.ibm.wbit.visual.editor"; //$NON-NLS-1$
			String label = "table_label.com.ibm.wbit.visual.editor"; //$NON-NLS-1$
			provider.setFont(heading, JFaceResources.getDialogFontDescriptor().setStyle(SWT.BOLD));
			provider.setFont(label, JFaceResources.getDialogFontDescriptor());
			provider.setColor(heading, 0, new BlendedSystemColorHolder(SWT.COLOR_WIDGET_FOREGROUND, SWT.COLOR_WIDGET_FOREGROUND, 100));
			provider.setColor(heading, 1, new BlendedSystemColorHolder(SWT.COLOR_WIDGET_BACKGROUND, SWT.COLOR_WIDGET_BACKGROUND, 100));
			provider.setColor(label, 0, new BlendedSystemColorHolder(SWT.COLOR_LIST_FOREGROUND, SWT.COLOR_LIST_FOREGROUND, 100));
			provider.setColor(label, 1, new BlendedSystemColorHolder(SWT.COLOR_LIST_BACKGROUND, SWT.COLOR_LIST_BACKGROUND, 100));
			visualEditorGraphicsProvider = provider;
		}
		return visualEditorGraphicsProvider;
	}
}
