/*
 * Stand-in for the simulation library's InteractiveArrow in its SEGMENT style: a line from (x,y)
 * to (x+sizex, y+sizey).
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class InteractiveArrow extends InteractiveElement {

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setColor(color);
    g.drawLine(panel.toPixelX(x), panel.toPixelY(y), panel.toPixelX(x + sizex), panel.toPixelY(y + sizey));
  }
}
