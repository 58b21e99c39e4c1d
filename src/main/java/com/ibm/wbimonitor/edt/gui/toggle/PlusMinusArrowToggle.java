/*
 * Draws a draw2d toggle button whose content is a label showing an expand or a collapse icon, and
 * keeps a direction-aware triangle figure alongside it. A change listener registered in init()
 * reacts to each selected-state event. It points the triangle south when selected and east
 * otherwise, flips fExpanded, then calls handleSelectionChanged(), which swaps the label icon and
 * lays it out again. A private nested figure computes and paints a three-point polygon sized to
 * its bounds, rebuilding the points in validate() and shifting them in primTranslate().
 */
package com.ibm.wbimonitor.edt.gui.toggle;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Orientable;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Toggle;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 *
 * This class provides a toggle button that shows an expand or collapse icon depending on its expanded state.
 *
 */
public class PlusMinusArrowToggle extends Toggle {
	
	private static final String copyright = ("Licensed Material - Property of Northwind" + " "
				+ " 5724-I66 (C) Copyright Northwind Group 2005, 2007 - All Rights Reserved." + " "
				+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Northwind Group."
		.intern());  
	
	
	/**
	 * Starts false and is inverted on every selection event rather than read from the button
	 * model, so it matches isSelected() only while the two start equal.
	 */
	protected boolean fExpanded;

    protected Label fLabel = null;

    /**
     * Shown while fExpanded is false; fetched from the plugin image registry by key as each
     * instance is created.
     */
    protected Image EXPAND_ICON = EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.ICON_EXPAND);
    
    /**
     * Shown while fExpanded is true.
     */
    protected Image COLLAPSE_ICON = EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.ICON_COLLAPSE);

    protected org.eclipse.draw2d.Triangle triangle;

    protected Ellipse circle;

    public PlusMinusArrowToggle() {
        super();
        // Rollover lets the model report mouse-over; the two focus settings keep the button from
        // requesting focus on click or being reached by traversal.
        setRolloverEnabled(true);
        setRequestFocusEnabled(false);
        setFocusTraversable(false);

        triangle = new org.eclipse.draw2d.Triangle();

        triangle.setBorder(new MarginBorder(new Insets(2)));

        // Starts east unless the model is already selected; the listener keeps it in step
        // afterwards.
        triangle.setDirection(isSelected() ? PositionConstants.SOUTH : PositionConstants.EAST);
        fExpanded = false;
        // The label starts with the expand icon to match fExpanded being false.
        fLabel = new Label("", EXPAND_ICON);//$NON-NLS-1$
        setContents(fLabel);

        circle = new Ellipse();
    }

    protected void init() {
        super.init();

        addChangeListener(new ChangeListener() {
            public void handleStateChanged(ChangeEvent event) {
                
            	// Only selection changes change the picture; mouse-over events fall through
            	// without effect.
            	if (event.getPropertyName().equals(ButtonModel.SELECTED_PROPERTY)) {

                    triangle.setDirection(isSelected() ? PositionConstants.SOUTH : PositionConstants.EAST);
                    // Example: setSelected(true) on a fresh toggle fires one event, so the
                    // triangle turns south, fExpanded goes from false to true and the label
                    // switches to COLLAPSE_ICON.
                    fExpanded = !fExpanded;
                    handleSelectionChanged();
                } else if (event.getPropertyName().equals(ButtonModel.MOUSEOVER_PROPERTY)) {
                }
            }
        });
    }

    protected void handleSelectionChanged() {
        if (fExpanded) {
            fLabel.setIcon(COLLAPSE_ICON);
        } else {
            fLabel.setIcon(EXPAND_ICON);
        }
        // Revalidate before repaint so a size difference between the two icons is laid out before
        // redrawing.
        fLabel.revalidate();
        fLabel.repaint();
    }

    /**
     * Figure whose polygon points are held in absolute coordinates; direction picks the apex side
     * and orientation is derived from it.
     */
    private static final class Triangle extends Figure implements Orientable{
    	 private static final String copyright = ("Licensed Material - Property of Northwind" + " "
    			+ " 5724-I66 (C) Copyright Northwind Group 2005, 2006 - All Rights Reserved." + " "
    			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Northwind Group."
    	.intern());  

        /**
         * One of the PositionConstants compass values; any value carrying a NORTH or SOUTH bit
         * counts as vertical.
         */
        private int direction = PositionConstants.NORTH;
        private int orientation = Orientable.VERTICAL;
        private PointList triangle = new PointList(3);

        /**
         * If true, we will render the icon with the hover colour.
         */
        private boolean showHover = false;
        
        /**
         * The colour the icon will be if @showHover is true.
         */
        private Color hoverColor;
        
        /**
         * Constructor
         */
        Triangle(){
            super();
        }
        
        public void setShowHover(boolean show){
        	this.showHover = show;
        }

        public Color getHoverColor() {
			return hoverColor;
		}

		public void setHoverColor(Color color) {
			this.hoverColor = color;
		}

		/**
         * @see IFigure#paintFigure
         */
        protected void paintFigure(Graphics graphics) {
            graphics.setLineStyle(Graphics.LINE_SOLID);
            graphics.setLineWidth(1);

            // The hover colour applies only when the flag is on and a colour was set; otherwise
            // the fill takes the figure's foreground colour.
            if (showHover && hoverColor != null){
            	graphics.setBackgroundColor(hoverColor);
            	graphics.setForegroundColor(hoverColor);
            } else {
            	graphics.setBackgroundColor(getForegroundColor());
            }
            // Fill first, then outline with the one-pixel solid line set above.
            graphics.fillPolygon(triangle);
            graphics.drawPolygon(triangle);
        }

        /**
         * The points are absolute, so moving the figure must move them too; without this they
         * would stay behind until the next validate().
         */
        public void primTranslate(int dx, int dy) {
            super.primTranslate(dx, dy);
            triangle.translate(dx, dy);
        }

        public void setDirection(int d) {
            // Bitmask test: NORTH, SOUTH and diagonals such as NORTH_EAST give VERTICAL; EAST,
            // WEST and values without those bits give HORIZONTAL.
            if ((d & (PositionConstants.NORTH | PositionConstants.SOUTH)) != 0) {
                orientation = Orientable.VERTICAL;
            } else {
                orientation = Orientable.HORIZONTAL;
            }
            direction = d;
            // Revalidate so validate() rebuilds the points for the new direction, then repaint.
            revalidate();
            repaint();
        }

        public void setOrientation(int o) {
            // Maps only across axes: vertical to horizontal turns NORTH into WEST and any other
            // direction into EAST; horizontal to vertical turns WEST into NORTH and any other into
            // SOUTH. Passing the current orientation changes nothing, and once the first branch
            // runs the second cannot, since o is then HORIZONTAL.
            if (orientation == Orientable.VERTICAL && o == Orientable.HORIZONTAL) {
                if (direction == PositionConstants.NORTH) {
                    setDirection(PositionConstants.WEST);
                } else {
                    setDirection(PositionConstants.EAST);
                }
            }
            if (orientation == Orientable.HORIZONTAL && o == Orientable.VERTICAL) {
                if (direction == PositionConstants.WEST) {
                    setDirection(PositionConstants.NORTH);
                } else {
                    setDirection(PositionConstants.SOUTH);
                }
            }
        }

        public void validate() {
            super.validate();

            Point p1;
            Point p2;
            Point p3;

            // Working area is the bounds minus insets, shrunk by one pixel in width and height.
            Rectangle r = new Rectangle();
            r.setBounds(getBounds());
            r.crop(getInsets());
            r.resize(-1, -1);

            // The triangle fits a square of the shorter side. Example: bounds 12x8 with no insets
            // give r 11x7, so size is 7.
            int size = Math.min(r.height, r.width);

            // Case 0 means no NORTH or SOUTH bit, a horizontal triangle, centred along x; in the
            // example r.x moves right by (11-7)/2 = 2. Vertical ones are centred along y instead.
            switch (direction & (PositionConstants.NORTH | PositionConstants.SOUTH)) {
            case 0:
                r.x += (r.width - size) / 2;
                break;
            default:
                r.y += (r.height - size) / 2;
            }

            // Clamped after centring so an empty or negative area still yields a triangle of at
            // least one pixel.
            size = Math.max(size, 1);

            // p1 is the apex at the middle of the pointing side; p2 and p3 lie size back from it
            // and size to either side, so the base is 2*size long. Continuing the example, EAST
            // gives p1 = (9,3), p2 = (2,-4), p3 = (2,10).
            switch (direction) {
            case PositionConstants.NORTH:
                p1 = new Point(r.x + (r.width) / 2, r.y);
                p2 = new Point(p1.x - size, p1.y + size);
                p3 = new Point(p1.x + size, p1.y + size);
                break;
            case PositionConstants.SOUTH:
                p1 = new Point(r.x + (r.width) / 2, r.y + size);
                p2 = new Point(p1.x - size, p1.y - size);
                p3 = new Point(p1.x + size, p1.y - size);
                break;
            case PositionConstants.WEST:
                p1 = new Point(r.x, r.y + (r.height) / 2);
                p2 = new Point(p1.x + size, p1.y - size);
                p3 = new Point(p1.x + size, p1.y + size);
                break;
            // Any unlisted direction, diagonals included, is drawn as EAST.
            case PositionConstants.EAST:
            default:
                p1 = new Point(r.x + size, r.y + (r.height) / 2);
                p2 = new Point(p1.x - size, p1.y - size);
                p3 = new Point(p1.x - size, p1.y + size);
                break;
            }
            // Replaced, not appended, so repeated validation keeps exactly three points.
            triangle.removeAllPoints();
            triangle.addPoint(p1);
            triangle.addPoint(p2);
            triangle.addPoint(p3);
            }
        }

}
