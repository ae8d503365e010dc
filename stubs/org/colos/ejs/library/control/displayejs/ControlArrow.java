/*
 * Stand-in for the simulation library's ControlArrow in its SEGMENT style: a line from x,y by
 * sizex,sizey.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlDrawable {

  public ControlArrow() {
    super(new InteractiveArrow());
  }

  @Override
  protected void applyOwn(String property, Object value) {
    switch (property) {
      case "sizex": element.sizex = toDouble(value); break;
      case "sizey": element.sizey = toDouble(value); break;
      default: // the style is SEGMENT, the only one used; a segment has no secondary handle
    }
  }
}
