/*
 * Stand-in for the vendor visual editor framework's RGBColorHolder: a colour given by its RGB value.
 */
package com.ibm.wbit.visual.editor.graphics;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * A fixed colour.
 */
public class RGBColorHolder extends ColorHolder {

	private RGB rgb;

	public RGBColorHolder(RGB rgb) {
		this.rgb = rgb;
	}

	public RGB getRGB(Display display) {
		return rgb;
	}
}
