/*
 * Stand-in for an applet host (a browser's or the JDK's former applet viewer, which this JDK no
 * longer has): a frame holding the applet named by the first argument, whose code base is the
 * folder of the compiled classes. It calls init() and start(); on closing, stop() and destroy(),
 * then it ends the program.
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

public class AppletHost implements AppletStub {
  private final Applet applet;

  public AppletHost(Applet applet) {
    this.applet = applet;
    applet.setStub(this);
  }

  @Override
  public boolean isActive() {
    // Always true here, even before start() and after stop(); the Applet API reports an applet
    // active only between start() and stop().
    return true;
  }

  @Override
  public URL getDocumentBase() {
    return getCodeBase();
  }

  @Override
  public URL getCodeBase() {
    return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
  }

  /** The host's page gives the applet no parameters. */
  @Override
  public String getParameter(String name) {
    return null;
  }

  /** The host has no page around the applet. */
  @Override
  public AppletContext getAppletContext() {
    return null;
  }

  @Override
  public void appletResize(int width, int height) {
    applet.setSize(width, height);
  }

  /** A frame holding the applet, which is not yet initialized. */
  public static JFrame frame(Applet applet) {
    new AppletHost(applet);
    JFrame frame = new JFrame(applet.getClass().getSimpleName());
    frame.add(applet);
    frame.setSize(400, 500);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    return frame;
  }

  public static void main(String[] args) throws ReflectiveOperationException {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    JFrame frame = frame(applet);
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
