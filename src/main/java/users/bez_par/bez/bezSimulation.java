package users.bez_par.bez;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

class bezSimulation extends Simulation {

  /**
   * The model's _simulation and _view are set here directly, before the constructor in bez
   * returns, because reset() and captureWindow already need them.
   */
  public bezSimulation(bez _model,String _windowName,Frame _frame,URL _url,boolean firstTime) {
    // Initialization of parameters
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception exc) { setUnderEjs(false); }
    setCodebase(_url);
    setModel(_model);
    _model._simulation=this;
    _model._view = new bezView(this,_windowName,_frame); // create the view
    setView(_model._view);
    // In an applet, the window is captured and embedded in the page instead of opening as a
    // separate frame.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"drawingFrame");
    // There is no evolution step (_evolution1 is empty), so a single frame per second is enough to
    // redraw after the user drags a point.
    setFPS(1);
    setStepsPerDisplay(1);
    // The flag only decides whether autoplay is set before or after the reset
    if (firstTime) {
      setAutoplay(true);
        reset(); // Reset the simulation
    } else {
      reset(); // Reset the simulation
      setAutoplay(true);
    }
    // The final two numbers set the size of the description page.
    addDescriptionPage("Curvas de Bézier","bez_Intro 1.html",558,345);
  }

  /**
  * Gets the list of the windows (that appear in the list of the DrawingFrame "simulation menu")
  */
  @Override
  public ArrayList getWindowsList () {
    ArrayList windowList=new ArrayList(); // The list is an array list
    windowList.add("drawingFrame");  // Add the name of a window
    return windowList;
  }

  /**
  * Gets the main window (that appears in front always first)
  */
  @Override
  public String getMainWindow () {
    return "drawingFrame";
  }

  /**
  * Sets the correct locale depending on the language setting
  */
  @Override
  protected void setViewLocale() { // sets translated properties of the view elements
    // The second argument of translateString is used when there is no translation for the key; the
    // size is written as "width,height".
    getView().getElement("drawingFrame").setProperty("title",translateString("View.drawingFrame.title","Curva de Bézier de orden 2")).setProperty("size",translateString("View.drawingFrame.size","400,500")); // title and size
    getView().getElement("Valor_de_t").setProperty("format",translateString("View.Valor_de_t.format","t=0.00")); // format
    getView().getElement("drawingPanel");
    getView().getElement("bola1");
    getView().getElement("bola2");
    getView().getElement("bola3");
    getView().getElement("aux1");
    getView().getElement("aux2");
    getView().getElement("uno_dos");
    getView().getElement("bezier");
    getView().getElement("dos_tres");
    getView().getElement("aux1_aux2");
    getView().getElement("Curva_de_Bézier");
    super.setViewLocale();
  }

} // End of class bezSimulation
