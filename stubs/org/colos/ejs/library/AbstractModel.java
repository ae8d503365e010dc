/*
 * Stand-in for the simulation library's AbstractModel: the base of a generated model, with only the
 * members that bez overrides or calls.
 */
package org.colos.ejs.library;

import java.awt.Window;

import org.colos.ejs.library.external.ExternalApp;

public abstract class AbstractModel {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected ExternalApp _external = new ExternalApp();

  public abstract View getView();

  public abstract Simulation getSimulation();

  public abstract void reset();

  public abstract void initialize();

  public abstract void step();

  public abstract void update();

  public abstract void _resetSolvers();

  public abstract String _externalInitCommand(String init_command);

  public abstract void _externalSetValues(boolean force, ExternalApp extApp);

  public abstract void _externalGetValues(boolean force, ExternalApp extApp);

  /** The stand-in's elements keep no trails or data, so clearing the view is refreshing it. */
  public void _clearView() {
    getView().update();
  }

  public void _resetView() {
    getView().reset();
  }

  public boolean _isPaused() {
    return getSimulation().isPaused();
  }

  public boolean _isApplet() {
    return __theApplet != null;
  }

  public LauncherApplet _getApplet() {
    return __theApplet;
  }

  public void _reset() {
    getSimulation().reset();
  }

  public void _initialize() {
    initialize();
    getSimulation().updateAfterModelAction();
  }

  /** Stops the loop and closes the windows; it ends no program. */
  public void _onExit() {
    getSimulation().pause();
    for (Object name : getSimulation().getWindowsList()) {
      Object window = getView().getElement(name.toString()).getObject();
      if (window instanceof Window) ((Window) window).dispose();
    }
  }
}
