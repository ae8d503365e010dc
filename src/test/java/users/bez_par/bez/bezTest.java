/*
 * Tests the bez model and its view end to end. Each test either starts the program through main or
 * builds a model directly. It drives the view with mouse events, slider changes and menu clicks on
 * the Swing event thread, then checks the model's fields against the values the view holds. The
 * shared helpers compare construction points, read slider labels, measure distance to the drawn
 * curve and find menu items and windows; bezAppletTest uses them too. The static calls list
 * records which model hooks the Spy subclass reaches, and tests clear it before acting.
 */
package users.bez_par.bez;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

class bezTest {
  /**
   * Copy-on-write, since the hooks append from the event thread while the test thread clears and
   * reads.
   */
  static final List<String> calls = new CopyOnWriteArrayList<>();

  /** The model with the calls that the window and panel actions reach recorded. */
  static class Spy extends bez {
    Spy() { super(new String[0]); }
    /**
     * Each override records its name before delegating, so the model behaves as before.
     */
    @Override public void _clearView() { calls.add("_clearView"); super._clearView(); }
    @Override public boolean _isPaused() { calls.add("_isPaused"); return super._isPaused(); }
  }

  @AfterEach
  void closeWindows() {
    // Disposing every window, including those main opens, keeps one test's frames out of the next
    // test's window searches.
    for (Window window : Window.getWindows()) window.dispose();
  }

  static void onEdt(Runnable runnable) throws Exception {
    // invokeAndWait blocks until the runnable has run, so assertions after it see its effects; it
    // must not be called from the event thread itself.
    SwingUtilities.invokeAndWait(runnable);
  }

  static void drag(DrawingPanel2D panel, double x0, double y0, double x1, double y1) {
    // The panel turns world coordinates into pixels, so a drag from (0,1) presses exactly on a
    // point placed there.
    mouse(panel, MouseEvent.MOUSE_PRESSED, panel.toPixelX(x0), panel.toPixelY(y0));
    mouse(panel, MouseEvent.MOUSE_DRAGGED, panel.toPixelX(x1), panel.toPixelY(y1));
    mouse(panel, MouseEvent.MOUSE_RELEASED, panel.toPixelX(x1), panel.toPixelY(y1));
  }

  static void mouse(Component component, int id, int x, int y) {
    // Button 1 is both the down-mask modifier and the changed button, with a click count of 1 and
    // no popup trigger.
    component.dispatchEvent(new MouseEvent(component, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
  }

  /** aux1, aux2 and bezier in the model, and the same values in the view. */
  static void assertConstruction(bez model, double... expected) {
    // The order is aux1, aux2, bezier, each as x then y, which is the order callers pass expected
    // values in.
    double[] actual = { model.aux1x, model.aux1y, model.aux2x, model.aux2y, model.bezierx, model.beziery };
    // The model is checked within 0.02, while the view below must match the model exactly.
    assertArrayEquals(expected, actual, 0.02);
    String[] names = { "aux1x", "aux1y", "aux2x", "aux2y", "bezierx", "beziery" };
    // The view variable must equal the model field, showing the view was refreshed; the name is
    // the failure message.
    for (int i = 0; i < names.length; i++) assertEquals(actual[i], model._view.getDouble(names[i]), names[i]);
  }

  static void assertStartState(bez model) {
    // The start points are P0 (-1,0), P1 (0,1) and P2 (1,0), with t = 0.5.
    assertArrayEquals(new double[] { -1, 0, 0, 1, 1, 0, 0.5 },
        new double[] { model.bola1x, model.bola1y, model.bola2x, model.bola2y, model.bola3x, model.bola3y, model.t });
    // At t = 0.5, aux1 is the midpoint of P0 and P1, (-0.5,0.5), aux2 that of P1 and P2,
    // (0.5,0.5), and bezier their midpoint, (0,0.5).
    assertConstruction(model, -0.5, 0.5, 0.5, 0.5, 0, 0.5);
    assertEquals("t=0.50", label(model._view.Valor_de_t));
  }

  static String label(JSlider slider) {
    // The label is the title of the slider's TitledBorder; any other border fails with a
    // ClassCastException.
    return ((TitledBorder) slider.getBorder()).getTitle();
  }

  /** The distance from (x,y) to the nearest segment of the curve. */
  static double distanceToCurve(InteractivePoligon curve, double x, double y) {
    double nearest = Double.MAX_VALUE;
    // The polygon is taken as segments between consecutive points; with fewer than two points the
    // loop does not run and Double.MAX_VALUE is returned.
    for (int i = 1; i < curve.xs.length; i++) {
      double dx = curve.xs[i] - curve.xs[i - 1], dy = curve.ys[i] - curve.ys[i - 1];
      // s projects (x,y) onto the segment and is clamped to [0,1] so the nearest point stays on
      // it; for segment (0,0)-(2,0) and point (3,0), s = 6/4 clamps to 1, giving distance 1.
      double s = Math.max(0, Math.min(1, ((x - curve.xs[i - 1]) * dx + (y - curve.ys[i - 1]) * dy) / (dx * dx + dy * dy)));
      nearest = Math.min(nearest, Math.hypot(curve.xs[i - 1] + s * dx - x, curve.ys[i - 1] + s * dy - y));
    }
    return nearest;
  }

  static JMenuItem menuItem(DrawingPanel2D panel, String text) throws Exception {
    JPopupMenu menu = panel.getComponentPopupMenu();
    // Showing the menu runs its show override, which refills the entries from the simulation;
    // before that the menu may be empty.
    onEdt(() -> menu.show(panel, 10, 10));
    // Every entry is expected to be a JMenuItem; orElseThrow fails the test when no item has the
    // text.
    return (JMenuItem) Arrays.stream(menu.getComponents()).filter(c -> text.equals(((JMenuItem) c).getText())).findFirst().orElseThrow();
  }

  static JFrame mainWindow() {
    // The main window is found by being shown and by its title, not held by reference.
    return (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame
        && "Curva de Bézier de orden 2".equals(((JFrame) w).getTitle())).findFirst().orElseThrow();
  }

  @Test
  void mainOpensTheWindowInTheStartStateAndPlaysOneFrameASecond() throws Exception {
    // An unrecognised option is passed to show that it does not stop the start.
    bez.main(new String[] { "-unknown" });
    JFrame frame = mainWindow();
    assertEquals(new Dimension(400, 500), frame.getSize());
    assertEquals(new Point(10, 10), frame.getLocation());
    assertEquals(Color.WHITE, frame.getContentPane().getBackground());
    BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
    JSlider slider = (JSlider) layout.getLayoutComponent(BorderLayout.NORTH);
    assertEquals("t=0.50", label(slider));
    assertEquals(10, slider.getMaximum() / slider.getMajorTickSpacing());
    DrawingPanel2D panel = (DrawingPanel2D) layout.getLayoutComponent(BorderLayout.CENTER);
    // The world spans -2 to 2 on both axes.
    assertArrayEquals(new double[] { -2, 2, -2, 2 }, new double[] { panel.minimumX, panel.maximumX, panel.minimumY, panel.maximumY });
    // Elements are read by index in the panel's order: index 1 must be at P1 and index 6 at the
    // bezier point (0,0.5).
    InteractiveParticle p1 = (InteractiveParticle) panel.elements.get(1);
    InteractiveParticle bezier = (InteractiveParticle) panel.elements.get(6);
    assertArrayEquals(new double[] { 0, 1, 0, 0.5 }, new double[] { p1.x, p1.y, bezier.x, bezier.y });
    assertEquals(Color.RED, p1.color);
    assertEquals(Color.BLACK, bezier.secondaryColor);
    // Exactly one window may be showing, the main frame.
    assertEquals(1, Arrays.stream(Window.getWindows()).filter(Window::isShowing).count(), "_TOP_SECRET_ stays invisible");

    // A second model is built while main's model keeps running.
    bez model = new bez(new String[0]);
    model.bola2y = 2;
    // This waits up to five seconds (50 polls of 100 ms) for the loop to update beziery to 1, the
    // value that P1 at y = 2 gives at t = 0.5.
    for (int i = 0; i < 50 && model.beziery != 1; i++) Thread.sleep(100);
    assertConstruction(model, -0.5, 1, 0.5, 1, 0, 1);
  }

  @Test
  void optionsSetTheLookAndFeelAndItsWindowDecorations() throws Exception {
    try {
      // Nimbus is named by its short name and Metal by class name, and both forms must select the
      // look and feel.
      bez.main(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      bez.main(new String[] { "-_decorateWindows", "-_lookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel" });
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    } finally {
      JFrame.setDefaultLookAndFeelDecorated(false);
      JDialog.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  void draggingP1MovesEveryElementButTheDisabledPointsDoNotDrag() throws Exception {
    bez model = new bez(new String[0]);
    bezView view = model._view;
    // Dragging P1 from (0,1) to (0,2) gives aux1 (-0.5,1), aux2 (0.5,1) and bezier (0,1) at t =
    // 0.5.
    onEdt(() -> drag(view.drawingPanel, 0, 1, 0, 2));
    assertEquals(2, model.bola2y, 1e-9);
    assertConstruction(model, -0.5, 1, 0.5, 1, 0, 1);
    // Sizes are end minus start: P0 to P1 rises by 2, P1 to P2 falls by 2, and aux1 to aux2 spans
    // 1 in x.
    assertEquals(2, view.uno_dos.sizey, 1e-9);
    assertEquals(-2, view.dos_tres.sizey, 1e-9);
    assertEquals(1, view.aux1_aux2.sizex, 0.02);
    assertEquals(0, distanceToCurve(view.Curva_de_Bézier, model.bezierx, model.beziery), 1e-3);

    // Drags that start at the bezier point (0,1) and at aux1 (-0.5,1) must move nothing.
    onEdt(() -> drag(view.drawingPanel, 0, 1, 1.5, -1.5));
    onEdt(() -> drag(view.drawingPanel, -0.5, 1, 1.5, -1.5));
    assertConstruction(model, -0.5, 1, 0.5, 1, 0, 1);
  }

  @Test
  void movingTheSliderSetsTAndLeavesTheCurve() throws Exception {
    bez model = new bez(new String[0]);
    InteractivePoligon curve = model._view.Curva_de_Bézier;
    double[] xs = curve.xs.clone();
    onEdt(() -> model._view.Valor_de_t.setValue(250));
    assertEquals(0.25, model.t);
    assertEquals("t=0.25", label(model._view.Valor_de_t));
    // At t = 0.25, aux1 = (-1,0)+0.25·(1,1) = (-0.75,0.25), aux2 = (0,1)+0.25·(1,-1) =
    // (0.25,0.75), and bezier = aux1+0.25·(1,0.5) = (-0.5,0.375).
    assertConstruction(model, -0.75, 0.25, 0.25, 0.75, -0.5, 0.375);
    // The curve's points do not depend on t, so its x values must not change.
    assertArrayEquals(xs, curve.xs);
  }

  @Test
  void theCurveRunsFromP0ToP2ThroughBezier() {
    bez model = new bez(new String[0]);
    InteractivePoligon curve = model._view.Curva_de_Bézier;
    // The curve has 50 sample points, and its ends must be P0 and P2.
    assertEquals(50, curve.xs.length);
    assertArrayEquals(new double[] { -1, 0, 1, 0 }, new double[] { curve.xs[0], curve.ys[0], curve.xs[49], curve.ys[49] }, 1e-12);
    assertEquals(0, distanceToCurve(curve, 0, 0.5), 1e-3);
  }

  @Test
  void menuShowsTheWindowAndResetGivesBackTheStartState() throws Exception {
    bez model = new bez(new String[0]);
    bezView view = model._view;
    onEdt(() -> drag(view.drawingPanel, 0, 1, 0, 2));
    onEdt(() -> view.Valor_de_t.setValue(250));
    // The item is named after the window; the menu then holds three entries.
    JMenuItem window = menuItem(view.drawingPanel, "drawingFrame");
    assertEquals(3, view.drawingPanel.getComponentPopupMenu().getComponentCount());
    // Hiding the window first shows that the click is what makes it appear.
    onEdt(() -> view.drawingFrame.setVisible(false));
    window.doClick();
    assertTrue(view.drawingFrame.isShowing());
    // Reset must undo both the drag and the slider change.
    menuItem(view.drawingPanel, "Reset").doClick();
    assertStartState(model);
  }

  @Test
  void theDescriptionPageOpensFromTheModelDirectory() throws Exception {
    // Every resource the model lists must be on the test class path.
    for (String resource : bez._getEjsResources()) assertNotNull(getClass().getClassLoader().getResource(resource), resource);
    bez.main(new String[0]);
    JFrame frame = mainWindow();
    DrawingPanel2D panel = (DrawingPanel2D) ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
    menuItem(panel, "Curvas de Bézier").doClick();
    JFrame page = (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w != frame).findFirst().orElseThrow();
    assertEquals("Curvas de Bézier", page.getTitle());
    assertEquals(new Dimension(558, 345), page.getSize());
    JEditorPane html = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    // The space in the file name appears as %20 in the page's URL.
    assertTrue(html.getPage().toString().endsWith("users/bez_par/bez_Intro%201.html"), html.getPage().toString());
  }

  @Test
  void resizingAndClosingTheWindowRunTheirActionsAndEndTheProgram() throws Exception {
    bez model = new Spy();
    JFrame frame = (JFrame) model._view.drawingFrame;
    onEdt(() -> calls.clear());
    // The resize must reach _clearView; the empty runnable then waits until the events the resize
    // queued have run.
    onEdt(() -> frame.setSize(420, 520));
    onEdt(() -> { });
    assertTrue(calls.contains("_clearView"));

    // The colour is set to GREEN through the element, so the RED checked after closing shows the
    // close path changed it.
    model._view.getElement("bola1").setProperty("color", "GREEN");
    // This manager permits everything but turns System.exit into an exception carrying the status,
    // so the test sees the exit without the JVM ending.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission permission) { }
      @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
    });
    try {
      SecurityException exit = assertThrows(SecurityException.class, () -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      assertEquals("exit 0", exit.getMessage());
    } finally {
      // Removing the manager lets later tests and the test runner exit normally.
      System.setSecurityManager(null);
    }
    assertEquals(Color.RED, model._view.bola1.color);
    // Closing must also stop the loop and dispose the frame.
    assertFalse(model._simulation.isPlaying());
    assertFalse(frame.isDisplayable());
  }

  @Test
  void aPressInThePanelRunsItsPressAction() throws Exception {
    bez model = new Spy();
    calls.clear();
    // A press at pixel (5,5), away from the points, must still reach _isPaused.
    onEdt(() -> mouse(model._view.drawingPanel, MouseEvent.MOUSE_PRESSED, 5, 5));
    assertTrue(calls.contains("_isPaused"));
  }

  @Test
  void readingAnUnknownNameChangesNothing() {
    bez model = new bez(new String[0]);
    // After a view variable is set, reading an unknown name or null must copy nothing into the
    // model, so bola1x stays -1.
    model._view.setValue("bola1x", 1.5);
    model._view.read("bola1");
    model._view.read(null);
    assertStartState(model);
  }
}
