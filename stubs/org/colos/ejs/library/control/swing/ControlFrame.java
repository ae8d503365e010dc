/*
 * Stand-in for the simulation library's ControlFrame: a window of the view, with a border layout
 * for its children and actions run when it is resized and closed.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible;
  private boolean waitForReset;
  private boolean captured;
  private boolean exit;
  private String resizeAction;
  private String onClosing;
  private String onExit;

  public ControlFrame() {
    frame.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        if (frame.isShowing()) run(resizeAction); // a window being built is not resized by the user
      }
    });
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        run(onClosing);
        run(onExit);
        if (exit) System.exit(0);
      }
    });
  }

  @Override
  public Object getObject() {
    return frame;
  }

  @Override
  protected void add(ControlElement child, String position) {
    frame.getContentPane().add((Component) child.getObject(), position.substring(0, 1).toUpperCase() + position.substring(1));
  }

  /**
   * The content goes to whoever captures the window (an applet), and the window itself no longer
   * opens.
   */
  public Container capture() {
    captured = true;
    frame.setVisible(false);
    return frame.getContentPane();
  }

  /** A window that waits for the reset opens at the simulation's first reset. */
  @Override
  public void reset() {
    waitForReset = false;
    show();
  }

  private void show() {
    if (waitForReset || captured) return;
    frame.setVisible(visible);
    if (visible) frame.toFront();
  }

  @Override
  protected void apply(String property, Object value) {
    String[] pair = value.toString().split(",");
    switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "size": frame.setSize(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim())); break;
      case "location": frame.setLocation(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim())); break;
      case "background": frame.getContentPane().setBackground(toColor(value)); break;
      case "visible": visible = toBoolean(value); show(); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "exit": exit = toBoolean(value); break;
      case "resizeAction": resizeAction = value.toString(); break;
      case "onClosing": onClosing = value.toString(); break;
      case "onExit": onExit = value.toString(); break;
      default: // layout: the content pane's layout is the border layout; foreground draws nothing
    }
  }
}
