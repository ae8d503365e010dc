/*
 * Stand-in for the simulation library's InteractiveParticle: an ellipse at (x,y), sizex and sizey
 * times five pixels across, filled with color and edged with secondaryColor.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
  private static final int PIXELS = 5;
  public Color secondaryColor;

  public InteractiveParticle() {
    sizex = 1;
    sizey = 1;
  }

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    int width = (int) (sizex * PIXELS);
    int height = (int) (sizey * PIXELS);
    int left = panel.toPixelX(x) - width / 2;
    int top = panel.toPixelY(y) - height / 2;
    g.setColor(color);
    g.fillOval(left, top, width, height);
    g.setColor(secondaryColor != null ? secondaryColor : color);
    g.drawOval(left, top, width, height);
  }

  /** Whether the pixel lies on the ellipse or within two pixels of it. */
  public boolean contains(DrawingPanel2D panel, int pixelX, int pixelY) {
    double a = sizex * PIXELS / 2 + 2;
    double b = sizey * PIXELS / 2 + 2;
    double dx = (pixelX - panel.toPixelX(x)) / a;
    double dy = (pixelY - panel.toPixelY(y)) / b;
    return dx * dx + dy * dy <= 1;
  }
}
