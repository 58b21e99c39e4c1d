/*
 * Stand-in for the vendor visual editor framework's GraphicsProvider: named colours and fonts for
 * the editors that register with it, looked up locally and then in a base provider.
 */
package com.ibm.wbit.visual.editor.graphics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * Colours (by key and index, index 0 being the foreground and 1 the background) and fonts (by key).
 * They are created on first use and disposed when the last registered client deregisters.
 * An unknown key answers null.
 */
public class GraphicsProvider {

	private GraphicsProvider base;

	private Map colorHolders = new HashMap();
	private Map colors = new HashMap();
	private Map fontDescriptors = new HashMap();
	private Map fonts = new HashMap();
	private int clients = 0;

	public GraphicsProvider(GraphicsProvider base) {
		this.base = base;
	}

	public void setColor(String key, int index, ColorHolder holder) {
		colorHolders.put(key + "#" + index, holder); //$NON-NLS-1$
	}

	public void setFont(String key, FontDescriptor descriptor) {
		fontDescriptors.put(key, descriptor);
	}

	public Color getColor(String key, int index) {
		String id = key + "#" + index; //$NON-NLS-1$
		Color color = (Color) colors.get(id);
		if (color == null) {
			ColorHolder holder = (ColorHolder) colorHolders.get(id);
			if (holder == null) {
				return base != null ? base.getColor(key, index) : null;
			}
			Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
			color = new Color(display, holder.getRGB(display));
			colors.put(id, color);
		}
		return color;
	}

	public Font getFont(String key) {
		Font font = (Font) fonts.get(key);
		if (font == null) {
			FontDescriptor descriptor = (FontDescriptor) fontDescriptors.get(key);
			if (descriptor == null) {
				return base != null ? base.getFont(key) : null;
			}
			font = descriptor.createFont(Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault());
			fonts.put(key, font);
		}
		return font;
	}

	/**
	 * Counts a client (an editor) of the graphics; the base provider counts it too.
	 */
	public void register(Object client) {
		clients++;
		if (base != null) {
			base.register(client);
		}
	}

	/**
	 * Releases a client; with the last one gone, the colours and fonts are disposed.
	 */
	public void deregister(Object client) {
		if (clients > 0 && --clients == 0) {
			for (Iterator i = colors.values().iterator(); i.hasNext();) {
				((Color) i.next()).dispose();
			}
			colors.clear();
			for (Iterator i = fonts.values().iterator(); i.hasNext();) {
				((Font) i.next()).dispose();
			}
			fonts.clear();
		}
		if (base != null) {
			base.deregister(client);
		}
	}
}
