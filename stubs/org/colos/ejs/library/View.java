/*
 * Stand-in for the simulation library's View interface: what the stand-in's Simulation and
 * LauncherApplet ask of a view. bezView gets these members from EjsControl.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {

  /** The element added under this name, or null. */
  ControlElement getElement(String name);

  /** Restores the view's first state. */
  void reset();

  /** Copies the model's values into the view and refreshes its elements. */
  void update();
}
