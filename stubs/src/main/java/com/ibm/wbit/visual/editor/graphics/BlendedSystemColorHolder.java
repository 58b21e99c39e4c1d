/*
 * Stand-in for the vendor visual editor framework's BlendedSystemColorHolder: a blend of two SWT
 * system colours.
 */
package com.ibm.wbit.visual.editor.graphics;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Blends two system colours (SWT.COLOR_* ids): <code>percent</code> of the first and the rest of
 * the second.
 */
public class BlendedSystemColorHolder extends ColorHolder {

	private int color1;
	private int color2;
	private int percent;

	public BlendedSystemColorHolder(int color1, int color2, int percent) {
		this.color1 = color1;
		this.color2 = color2;
		this.percent = percent;
	}

	public RGB getRGB(Display display) {
		RGB c1 = display.getSystemColor(color1).getRGB();
		RGB c2 = display.getSystemColor(color2).getRGB();
		return new RGB(blend(c1.red, c2.red), blend(c1.green, c2.green), blend(c1.blue, c2.blue));
	}

	private int blend(int v1, int v2) {
		return (v1 * percent + v2 * (100 - percent)) / 100;
	}
}
