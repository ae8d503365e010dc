/*
 * Stand-in for the simulation library's link to an external application. This project connects
 * none, so there are no initial conditions to send and resetIC() has nothing to do.
 */
package org.colos.ejs.library.external;

public class ExternalApp {

  /** Resets the initial conditions of the external application. */
  public void resetIC() {
  }
}
