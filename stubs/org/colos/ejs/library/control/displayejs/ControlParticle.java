/*
 * Stand-in for the simulation library's ControlParticle: an ellipse that the mouse drags while it
 * is enabled, writing its x and y variables.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class ControlParticle extends ControlDrawable {

  public ControlParticle() {
    super(new InteractiveParticle());
  }

  @Override
  protected void applyOwn(String property, Object value) {
    switch (property) {
      case "scalex": element.sizex = toDouble(value); break;
      case "scaley": element.sizey = toDouble(value); break;
      case "secondaryColor": ((InteractiveParticle) element).secondaryColor = toColor(value); break;
      default: // the style is ELLIPSE, the only one used; sensitivity and pixelSize change nothing seen
    }
  }

  /** Whether a press at this pixel of the panel takes the particle. */
  public boolean grabs(DrawingPanel2D panel, int pixelX, int pixelY) {
    return element.enabled && element.visible && ((InteractiveParticle) element).contains(panel, pixelX, pixelY);
  }

  /** A drag: the particle moves, its variables and their listeners follow, then its second action runs. */
  public void moveTo(double x, double y) {
    element.x = x;
    element.y = y;
    userChanged("x", x);
    userChanged("y", y);
    userDone();
  }
}
