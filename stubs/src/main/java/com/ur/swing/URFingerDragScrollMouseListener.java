// Stand-in for the host application's touch drag scrolling.
package com.ur.swing;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * Attaches itself to the component; dragging on it scrolls the viewport that holds it.
 */
public class URFingerDragScrollMouseListener extends MouseAdapter {

    private final JComponent component;
    private Point last;

    public URFingerDragScrollMouseListener(JComponent component) {
        this.component = component;
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        last = e.getLocationOnScreen();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Point now = e.getLocationOnScreen();
        JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, component);
        if (viewport != null && last != null) {
            Point position = viewport.getViewPosition();
            Dimension view = viewport.getViewSize();
            Dimension extent = viewport.getExtentSize();
            int x = clamp(position.x - (now.x - last.x), view.width - extent.width);
            int y = clamp(position.y - (now.y - last.y), view.height - extent.height);
            viewport.setViewPosition(new Point(x, y));
        }
        last = now;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
