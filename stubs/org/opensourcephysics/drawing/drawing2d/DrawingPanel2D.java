/*
 * Stand-in for the simulation library's DrawingPanel2D: a white panel whose world coordinates run
 * over fixed axes, drawing its elements in the order they were added.
 */
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveElement;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1;
  public double maximumX = 1;
  public double minimumY = -1;
  public double maximumY = 1;
  public final List<InteractiveElement> elements = new ArrayList<>();

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
  }

  public int toPixelX(double x) {
    return (int) Math.round((x - minimumX) / (maximumX - minimumX) * getWidth());
  }

  public int toPixelY(double y) {
    return (int) Math.round((maximumY - y) / (maximumY - minimumY) * getHeight());
  }

  public double toX(int pixel) {
    return minimumX + (maximumX - minimumX) * pixel / getWidth();
  }

  public double toY(int pixel) {
    return maximumY - (maximumY - minimumY) * pixel / getHeight();
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.LIGHT_GRAY);
    g.drawLine(toPixelX(0), 0, toPixelX(0), getHeight());
    g.drawLine(0, toPixelY(0), getWidth(), toPixelY(0));
    for (InteractiveElement element : elements) {
      if (element.visible) element.draw(g, this);
    }
  }
}
