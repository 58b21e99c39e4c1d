/*
 * Stand-in for the vendor visual editor framework's edit part of a Section.
 */
package com.ibm.wbit.visual.editor.section;

import com.ibm.wbit.visual.utils.actionset.ActionSetButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Image;

/**
 * Shows a section: a title bar (title, description, a button per action, enabled as its action
 * is) above a pane holding the content's figure.
 */
public class SectionEditPart extends AbstractGraphicalEditPart {

	private static final String HEADING = "table_heading.com.ibm.wbit.visual.editor"; //$NON-NLS-1$

	private IFigure contentPane;
	private List images = new ArrayList();
	private List enablementListeners = new ArrayList();

	protected Section getSection() {
		return (Section) getModel();
	}

	protected IFigure createFigure() {
		Section section = getSection();
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setStretchMinorAxis(true);
		figure.setLayoutManager(layout);
		figure.setBorder(new LineBorder(ColorConstants.lightGray));

		Figure titleBar = new Figure();
		titleBar.setLayoutManager(new BorderLayout());
		titleBar.setBorder(new MarginBorder(3, 5, 3, 5));
		Label title = new Label(section.getTitle());
		title.setLabelAlignment(Label.LEFT);
		if (section.getGraphicsProvider() != null) {
			title.setFont(section.getGraphicsProvider().getFont(HEADING));
			titleBar.setForegroundColor(section.getGraphicsProvider().getColor(HEADING, 0));
			titleBar.setBackgroundColor(section.getGraphicsProvider().getColor(HEADING, 1));
			titleBar.setOpaque(titleBar.getLocalBackgroundColor() != null);
		}
		titleBar.add(title, BorderLayout.CENTER);
		Figure buttons = new Figure();
		buttons.setLayoutManager(new ToolbarLayout(true));
		IAction[] actions = section.getActions();
		for (int i = 0; i < actions.length; i++) {
			if (actions[i] != null) {
				buttons.add(createButton(actions[i]));
			}
		}
		titleBar.add(buttons, BorderLayout.RIGHT);
		figure.add(titleBar);

		if (section.getDescription() != null && section.getDescription().length() > 0) {
			Label description = new Label(section.getDescription());
			description.setLabelAlignment(Label.LEFT);
			description.setBorder(new MarginBorder(3, 5, 3, 5));
			figure.add(description);
		}

		contentPane = new Figure();
		contentPane.setLayoutManager(new StackLayout());
		figure.add(contentPane);
		return figure;
	}

	/**
	 * @return a button that runs the action and follows its enablement
	 */
	private IFigure createButton(final IAction action) {
		Image image = createImage(action.getImageDescriptor());
		Image disabledImage = createImage(action.getDisabledImageDescriptor());
		final ActionSetButton button = new ActionSetButton(image == null ? action.getText() : "", //$NON-NLS-1$
			action.getToolTipText(), image, disabledImage, false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				action.run();
			}
		});
		button.setEnabled(action.isEnabled());
		IPropertyChangeListener listener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (IAction.ENABLED.equals(event.getProperty())) {
					button.setEnabled(action.isEnabled());
				}
			}
		};
		action.addPropertyChangeListener(listener);
		enablementListeners.add(new Object[] { action, listener });
		return button;
	}

	private Image createImage(ImageDescriptor descriptor) {
		Image image = descriptor != null ? descriptor.createImage(false) : null;
		if (image != null) {
			images.add(image);
		}
		return image;
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	protected void createEditPolicies() {
	}

	protected List getModelChildren() {
		Object content = getSection().getContent();
		return content == null ? Collections.EMPTY_LIST : Collections.singletonList(content);
	}

	/**
	 * Stops following the actions and frees the buttons' images.
	 */
	public void removeNotify() {
		for (Iterator i = enablementListeners.iterator(); i.hasNext();) {
			Object[] pair = (Object[]) i.next();
			((IAction) pair[0]).removePropertyChangeListener((IPropertyChangeListener) pair[1]);
		}
		enablementListeners.clear();
		super.removeNotify();
		for (Iterator i = images.iterator(); i.hasNext();) {
			((Image) i.next()).dispose();
		}
		images.clear();
	}
}
