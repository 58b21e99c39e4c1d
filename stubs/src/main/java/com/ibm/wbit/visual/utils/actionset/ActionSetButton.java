/*
 * Stand-in for the vendor visual editor utilities' ActionSetButton: a draw2d image button that
 * fires an action.
 */
package com.ibm.wbit.visual.utils.actionset;

import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

/**
 * A button figure showing its image, or its disabled image while disabled, with a tool tip. Its
 * action listeners are told of each click.
 */
public class ActionSetButton extends Clickable {

	private Label label;
	private Image image;
	private Image disabledImage;

	public ActionSetButton(String text, String toolTip, Image image, Image disabledImage, boolean toggle) {
		super(new Label(text, image), toggle ? STYLE_TOGGLE : STYLE_BUTTON);
		this.label = (Label) getChildren().get(0);
		this.image = image;
		this.disabledImage = disabledImage;
		if (toolTip != null) {
			setToolTip(new Label(toolTip));
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		label.setIcon(enabled || disabledImage == null ? image : disabledImage);
	}
}
