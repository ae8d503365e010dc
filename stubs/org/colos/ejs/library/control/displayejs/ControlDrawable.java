/*
 * Stand-in for the simulation library's drawable elements: the properties that a particle, an
 * arrow and a curve share.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;

abstract class ControlDrawable extends ControlElement {
  protected final InteractiveElement element;

  ControlDrawable(InteractiveElement element) {
    this.element = element;
  }

  @Override
  public Object getObject() {
    return element;
  }

  /** Applies a property that only this kind of element has; the ones that change nothing seen are ignored. */
  protected abstract void applyOwn(String property, Object value);

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "x": element.x = toDouble(value); break;
      case "y": element.y = toDouble(value); break;
      case "visible": element.visible = toBoolean(value); break;
      case "enabled": element.enabled = toBoolean(value); break;
      case "color": element.color = toColor(value); break;
      default: applyOwn(property, value);
    }
  }
}
