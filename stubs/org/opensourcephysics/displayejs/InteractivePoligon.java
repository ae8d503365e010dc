/*
 * Stand-in for the simulation library's InteractivePoligon: a line through its points.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class InteractivePoligon extends InteractiveElement {
  public double[] xs = new double[0];
  public double[] ys = new double[0];

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setColor(color);
    // Open line only; the library's polygon can also be closed.
    for (int i = 1; i < xs.length; i++) {
      g.drawLine(panel.toPixelX(xs[i - 1]), panel.toPixelY(ys[i - 1]), panel.toPixelX(xs[i]), panel.toPixelY(ys[i]));
    }
  }
}
