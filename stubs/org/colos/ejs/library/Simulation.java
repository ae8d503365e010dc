/*
 * Stand-in for the simulation library's Simulation: it joins a model and its view, runs the loop
 * (steps, then an update of model and view) on the Swing event thread, and resets both.
 */
package org.colos.ejs.library;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private AbstractModel model;
  private View view;
  private boolean autoplay;
  private boolean loopEnabled = true;
  private int stepsPerDisplay = 1;
  private final Timer loop = new Timer(1000, e -> {
    if (!loopEnabled) return;
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    updateAfterModelAction();
  });
  private final List<Page> descriptionPages = new ArrayList<>();

  private record Page(String title, String file, int width, int height) {
  }

  /** The stand-in reads no library configuration, so the path is not kept. */
  public static void setPathToLibrary(String path) {
  }

  /** The stand-in has nothing that runs differently under the authoring tool. */
  public void setUnderEjs(boolean underEjs) {
  }

  /** Resources are found through ResourceLoader's search paths, so the code base is not kept. */
  public void setCodebase(URL codebase) {
  }

  /** No parameter of the stand-in is set from arguments: every argument is ignored. */
  public void processArguments(String[] args) {
  }

  public void setModel(AbstractModel model) {
    this.model = model;
  }

  public AbstractModel getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() {
    return view;
  }

  /** Sets the translated properties of the view; subclasses set theirs, then call this one. */
  protected void setViewLocale() {
  }

  /** No translation ships, so the default text is the one shown. */
  public String translateString(String key, String defaultValue) {
    return defaultValue;
  }

  public ArrayList getWindowsList() {
    return new ArrayList();
  }

  public String getMainWindow() {
    return null;
  }

  public void setFPS(int fps) {
    loop.setDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  /** With autoplay, the loop starts after each reset. */
  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public boolean isPlaying() {
    return loop.isRunning();
  }

  public boolean isPaused() {
    return !isPlaying();
  }

  void pause() {
    loop.stop();
  }

  /** No step runs until enableLoop(). */
  public void disableLoop() {
    loopEnabled = false;
  }

  public void enableLoop() {
    loopEnabled = true;
  }

  public void updateAfterModelAction() {
    onEventThread(() -> {
      model.update();
      view.update();
    });
  }

  public void reset() {
    onEventThread(() -> {
      model.reset();
      view.reset();
      model.initialize();
      updateAfterModelAction();
      if (autoplay) loop.start();
      view.getElement(getMainWindow()).setProperty("visible", "true");
    });
  }

  /** Runs the action on the Swing event thread, where the loop and the user's changes run, and waits for it. */
  private static void onEventThread(Runnable action) {
    if (SwingUtilities.isEventDispatchThread()) {
      action.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(action);
    } catch (InterruptedException | InvocationTargetException exc) {
      throw new IllegalStateException(exc);
    }
  }

  /** Starts a view that an applet has captured: refreshed, and playing where autoplay is set. */
  public void initEmersion() {
    updateAfterModelAction();
    if (autoplay) loop.start();
  }

  public void addDescriptionPage(String title, String file, int width, int height) {
    descriptionPages.add(new Page(title, file, width, height));
  }

  /** Fills the simulation menu: the windows of the list, the description pages and Reset. */
  public void addMenuEntries(JPopupMenu menu) {
    for (Object name : getWindowsList()) {
      menu.add(new JMenuItem(name.toString())).addActionListener(e -> view.getElement(name.toString()).setProperty("visible", "true"));
    }
    for (Page page : descriptionPages) {
      menu.add(new JMenuItem(page.title())).addActionListener(e -> showDescriptionPage(page));
    }
    menu.add(new JMenuItem("Reset")).addActionListener(e -> reset());
  }

  private void showDescriptionPage(Page page) {
    JFrame window = new JFrame(page.title());
    JEditorPane html = new JEditorPane();
    html.setEditable(false);
    try {
      html.setPage(ResourceLoader.getResource(page.file()));
    } catch (IOException exc) {
      throw new UncheckedIOException(exc);
    }
    window.add(new JScrollPane(html));
    window.setSize(page.width(), page.height());
    window.setVisible(true);
  }
}
