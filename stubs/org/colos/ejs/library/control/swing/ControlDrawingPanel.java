/*
 * Stand-in for the simulation library's ControlDrawingPanel: a panel with fixed axes that draws its
 * children and lets the mouse drag the enabled particles among them.
 */
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();
  private final List<ControlElement> children = new ArrayList<>();
  private String pressAction;
  private ControlParticle dragged;

  public ControlDrawingPanel() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        run(pressAction);
        dragged = null;
        for (ControlElement child : children) {
          if (child instanceof ControlParticle && ((ControlParticle) child).grabs(panel, e.getX(), e.getY())) dragged = (ControlParticle) child;
        }
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (dragged != null) dragged.moveTo(panel.toX(e.getX()), panel.toY(e.getY()));
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        dragged = null;
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void add(ControlElement child, String position) {
    children.add(child);
    panel.elements.add((InteractiveElement) child.getObject());
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": panel.minimumX = toDouble(value); break;
      case "maximumX": panel.maximumX = toDouble(value); break;
      case "minimumY": panel.minimumY = toDouble(value); break;
      case "maximumY": panel.maximumY = toDouble(value); break;
      // Only the press action is kept; the library's drawing panel also runs a dragaction and a
      // releaseaction, which this stub ignores.
      case "pressaction": pressAction = value.toString(); break;
      default: // the axes never scale themselves, so autoscaleX and autoscaleY stay false
    }
    panel.repaint();
  }
}
