/*
 * Stand-in for the vendor visual editor framework's colour holder: the common supertype of the
 * colour descriptions that a GraphicsProvider turns into SWT colours.
 */
package com.ibm.wbit.visual.editor.graphics;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Describes a colour; the graphics provider creates the SWT colour from it when first asked.
 */
public abstract class ColorHolder {

	/**
	 * @return the colour's value on the given display
	 */
	public abstract RGB getRGB(Display display);
}
