/*
 * Stand-in for the vendor visual editor framework's DirectEditViewer: the graphical viewer of a
 * form editor, moved through with the arrow keys and edited by typing.
 */
package com.ibm.wbit.visual.editor.directedit;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Caret;

/**
 * A scrolling viewer whose arrow keys follow the {@link DirectEditNavigationPolicy} of the parts,
 * and whose direct edit parts start editing on F2, Enter or a typed character.
 */
public class DirectEditViewer extends ScrollingGraphicalViewer {

	public DirectEditViewer() {
		setKeyHandler(new GraphicalViewerKeyHandler(this) {
			public boolean keyPressed(KeyEvent event) {
				EditPart focus = getFocusEditPart();
				switch (event.keyCode) {
					case SWT.ARROW_UP:
					case SWT.ARROW_DOWN:
					case SWT.ARROW_LEFT:
					case SWT.ARROW_RIGHT:
						EditPart next = focus == getContents() ? enter(focus, event.keyCode)
							: findNext(focus, event.keyCode);
						if (next != null && next != focus) {
							navigateTo(next, event);
						}
						return true;
				}
				if (focus instanceof AbstractDirectEditPart
					&& (event.stateMask & (SWT.CTRL | SWT.ALT)) == 0) {
					if (event.keyCode == SWT.F2 || event.character == SWT.CR) {
						((AbstractDirectEditPart) focus).beginEdit(null, false);
						return true;
					}
					if (event.character >= ' ' && event.character != SWT.DEL) {
						((AbstractDirectEditPart) focus).beginEdit(String.valueOf(event.character), true);
						return true;
					}
				}
				return super.keyPressed(event);
			}
		});
	}

	/**
	 * @return the navigation policy of the part, or a plain one for it
	 */
	private static DirectEditNavigationPolicy getNavigationPolicy(EditPart part) {
		EditPolicy policy = part.getEditPolicy(DirectEditNavigationPolicy.NAVIGATION_ROLE);
		if (policy instanceof DirectEditNavigationPolicy) {
			return (DirectEditNavigationPolicy) policy;
		}
		DirectEditNavigationPolicy plain = new DirectEditNavigationPolicy();
		plain.setHost(part);
		return plain;
	}

	/**
	 * @return the part after the given one in the key's direction, entered as deep as it goes
	 */
	private static EditPart findNext(EditPart part, int keyCode) {
		for (EditPart current = part; current != null && current.getParent() != null; current = current.getParent()) {
			EditPart next = getNavigationPolicy(current.getParent()).getNextPart(current, keyCode);
			if (next != null) {
				return enter(next, keyCode);
			}
		}
		return null;
	}

	/**
	 * @return the innermost part reached by entering the part in the key's direction
	 */
	private static EditPart enter(EditPart part, int keyCode) {
		EditPart child = getNavigationPolicy(part).getNextPart(null, keyCode);
		return child == null ? part : enter(child, keyCode);
	}

	/**
	 * @return the caret of the viewer's canvas, or null
	 */
	public Caret getCaret() {
		return getControl() instanceof Canvas ? ((Canvas) getControl()).getCaret() : null;
	}
}
