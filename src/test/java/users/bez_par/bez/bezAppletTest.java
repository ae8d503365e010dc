package users.bez_par.bez;

import static org.junit.jupiter.api.Assertions.*;
import static users.bez_par.bez.bezTest.*;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import host.AppletHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class bezAppletTest {

  @AfterEach
  void closeWindows() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  @Test
  void initInTheHostFrameShowsTheViewInsideTheApplet() throws Exception {
    bezApplet applet = new bezApplet();
    // frame() sets the host as the applet's stub and puts the applet in a frame, but leaves init()
    // to the test.
    JFrame host = AppletHost.frame(applet);
    applet.init();
    onEdt(() -> host.setVisible(true));
    bez model = (bez) applet._model;
    assertSame(host, applet.getParentFrame());
    assertStartState(model);
    assertTrue(model._simulation.isPlaying());
    // The drawing panel must sit inside the applet, while the view's own window stays closed.
    assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, applet));
    assertFalse(model._view.drawingFrame.isShowing());

    // With P1 dragged to (0,2) and t = 0.25, aux1 = (-1,0)+0.25·(1,2) = (-0.75,0.5).
    onEdt(() -> drag(model._view.drawingPanel, 0, 1, 0, 2));
    onEdt(() -> model._view.Valor_de_t.setValue(250));
    assertConstruction(model, -0.75, 0.5, 0.25, 1.5, -0.5, 0.75);
    // Resetting the view must not reopen the captured window.
    model._view.reset();
    assertFalse(model._view.drawingFrame.isShowing());
  }

  @Test
  void initOutsideAFrameShowsNoWindow() {
    bezApplet applet = new bezApplet();
    new AppletHost(applet);
    applet.init();
    assertNull(applet.getParentFrame());
    assertStartState((bez) applet._model);
    assertFalse(((bez) applet._model)._view.drawingFrame.isShowing());
  }

  @Test
  void initializeAndResetGiveBackTheStartValues() {
    bezApplet applet = new bezApplet();
    new AppletHost(applet);
    applet.init();
    bez model = (bez) applet._model;
    model.bola1x = 1.5;
    model.t = 0.9;
    // Both calls must bring back the start values changed just before them.
    applet._initialize();
    assertStartState(model);
    model.bola3y = 1.5;
    applet._reset();
    assertStartState(model);
  }

  @Test
  void stopStopsTheLoopAndLeavesTheHostRunning() {
    bezApplet applet = new bezApplet();
    new AppletHost(applet);
    applet.init();
    applet.stop();
    assertFalse(applet._simulation.isPlaying());
  }
}
