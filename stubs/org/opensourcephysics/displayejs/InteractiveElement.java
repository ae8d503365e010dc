/*
 * Stand-in for the simulation library's drawable elements: what a particle, an arrow and a polygon
 * share. Positions and sizes are in the panel's world coordinates.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public abstract class InteractiveElement {
  public double x;
  public double y;
  public double sizex;
  public double sizey;
  public Color color = Color.BLACK;
  public boolean visible = true;
  public boolean enabled = true;

  public abstract void draw(Graphics2D g, DrawingPanel2D panel);
}
