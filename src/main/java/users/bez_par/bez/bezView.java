/*
 * Builds the Swing window for a quadratic Bézier demonstration and keeps it in step with the
 * public fields of the model object. The constructor resets the model and builds every element
 * through createControl on the Swing event thread. It then adds listeners for thirteen model
 * variables. read(String) copies one named view value back into the matching model field, while
 * propagateValues pushes all those fields plus the play and pause flags out to the view. reset
 * restores each element's fixed look before calling the parent reset. Elements refer to model data
 * by name strings, so those names must match across the constructor, read, propagateValues and
 * createControl.
 */
package users.bez_par.bez;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlAnalyticCurve;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * Serves as the element container inherited from EjsControl and as a View whose read,
 * propagateValues and reset methods move data between its elements and the model.
 */
class bezView extends EjsControl implements View {
  /**
   * Kept so that propagateValues can query play state and so that titles, formats and sizes can be
   * translated while elements are built.
   */
  private bezSimulation _simulation;
  /**
   * The model whose public fields the elements display. The constructor gets it by casting the
   * simulation's model, so a simulation holding any other model type fails there with a
   * ClassCastException.
   */
  private bez _model;

  // ----------------------------
  // EJS Variable declarations
  // ----------------------------
  public Component drawingFrame;
  /**
   * This and the following element fields are assigned only inside createControl, so each stays
   * null until that method has run. The slider is bound to the model variable t and runs from 0 to
   * 1.
   */
  public JSlider Valor_de_t;
  public DrawingPanel2D drawingPanel;
  /**
   * The three red, larger particles are tied to bola1x/bola1y, bola2x/bola2y and bola3x/bola3y.
   * They are created enabled, and the element comments name them P0, P1 and P2.
   */
  public InteractiveParticle bola1;
  public InteractiveParticle bola2;
  public InteractiveParticle bola3;
  /**
   * The smaller blue particles sit at aux1x/aux1y and aux2x/aux2y. They are created disabled, so
   * they only mark the intermediate points.
   */
  public InteractiveParticle aux1;
  public InteractiveParticle aux2;
  /**
   * This segment starts at P0's coordinates. Its length is not a model variable but comes from
   * model methods named in percent-wrapped property strings.
   */
  public InteractiveArrow uno_dos;
  public InteractiveParticle bezier;
  public InteractiveArrow dos_tres;
  public InteractiveArrow aux1_aux2;
  /**
   * This curve is sampled in its own variable t from 0 to 1. Its name contains a non-ASCII letter,
   * and the exact same string is the key used by getElement in reset, so the two spellings must
   * stay identical.
   */
  public InteractivePoligon Curva_de_Bézier;

  // ----------------------------
  // Constructor and initializer
  // ----------------------------

  public bezView(bezSimulation _simulation, String _windowName, Frame _frame) {
    super(_simulation,_windowName,_frame);
    this._simulation = _simulation;
    _model = (bez) _simulation.getModel();
    // Registers the simulation and the model under the names _simulation and _model. Property
    // strings such as "_model._onExit()" and "%_model._method_for_uno_dos_sizex()%" refer to the
    // model by this exact name.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    _model.reset(); // Makes sure the model has been
    // reset before creating the view
    initialize();
    // Repaint requests from the simulation stay off while the elements are created and first
    // filled. setUpdateSimulation(true) below turns them on again only after everything exists.
    setUpdateSimulation(false); // To avoid calling repaint
    // Uses the jnlp.codebase system property as the user codebase. If the property is missing or
    // not a valid URL, the exception is swallowed and construction continues without one.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    // This first update runs before createControl, so no element exists yet to receive values.
    update();
    // Elements are built on the Swing event thread. When already on it, createControl runs
    // directly. Otherwise invokeAndWait blocks until createControl finishes, so the element fields
    // are assigned before the next lines run. If that call fails or is interrupted, the exception
    // is dropped and the fields may stay null.
    if(SwingUtilities.isEventDispatchThread()) createControl(); else {
      try { SwingUtilities.invokeAndWait(new Runnable() {public void run() { createControl(); }});
      } catch (InvocationTargetException | InterruptedException exc) { }
    }
    // Runs only after createControl has returned, so the menu entries are added with all elements
    // in place. The following update is the first one that has elements to fill.
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);

    // Each of the thirteen model variables gets a listener whose action string applies that
    // variable by its own name. These names match the cases in read(String), the values in
    // propagateValues and the element bindings, so renaming a variable means changing it in all of
    // those places.
    addListener("bola1x","apply(\"bola1x\")");
    addListener("bola1y","apply(\"bola1y\")");
    addListener("bola2x","apply(\"bola2x\")");
    addListener("bola2y","apply(\"bola2y\")");
    addListener("bola3x","apply(\"bola3x\")");
    addListener("bola3y","apply(\"bola3y\")");
    addListener("t","apply(\"t\")");
    addListener("aux1x","apply(\"aux1x\")");
    addListener("aux1y","apply(\"aux1y\")");
    addListener("aux2x","apply(\"aux2x\")");
    addListener("aux2y","apply(\"aux2y\")");
    addListener("bezierx","apply(\"bezierx\")");
    addListener("beziery","apply(\"beziery\")");
  }

  /**
   * Reads a variable from the view
   * @param _variable String
   */
  public void read(String _variable) {
    // Tests each name in turn. The names are distinct, so at most one field changes per call, and
    // a null or unknown name changes nothing. For example, read("t") sets _model.t to the view's
    // current double for t and leaves the other twelve fields as they were.
    if("bola1x".equals(_variable)) _model.bola1x = getDouble("bola1x");
    if("bola1y".equals(_variable)) _model.bola1y = getDouble("bola1y");
    if("bola2x".equals(_variable)) _model.bola2x = getDouble("bola2x");
    if("bola2y".equals(_variable)) _model.bola2y = getDouble("bola2y");
    if("bola3x".equals(_variable)) _model.bola3x = getDouble("bola3x");
    if("bola3y".equals(_variable)) _model.bola3y = getDouble("bola3y");
    if("t".equals(_variable)) _model.t = getDouble("t");
    if("aux1x".equals(_variable)) _model.aux1x = getDouble("aux1x");
    if("aux1y".equals(_variable)) _model.aux1y = getDouble("aux1y");
    if("aux2x".equals(_variable)) _model.aux2x = getDouble("aux2x");
    if("aux2y".equals(_variable)) _model.aux2y = getDouble("aux2y");
    if("bezierx".equals(_variable)) _model.bezierx = getDouble("bezierx");
    if("beziery".equals(_variable)) _model.beziery = getDouble("beziery");
  }

  /**
   * Reads all the variables from the view
   */
  public void read() {}

  /**
   * Propagates all variables to the view
   */
  public void propagateValues() {
    // Sends the simulation's playing and paused flags first, then every model field under the same
    // names read(String) uses. Unlike read(String), which copies one value, this pushes all
    // fifteen values on every call.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    setValue("bola1x",_model.bola1x);
    setValue("bola1y",_model.bola1y);
    setValue("bola2x",_model.bola2x);
    setValue("bola2y",_model.bola2y);
    setValue("bola3x",_model.bola3x);
    setValue("bola3y",_model.bola3y);
    setValue("t",_model.t);
    setValue("aux1x",_model.aux1x);
    setValue("aux1y",_model.aux1y);
    setValue("aux2x",_model.aux2x);
    setValue("aux2y",_model.aux2y);
    setValue("bezierx",_model.bezierx);
    setValue("beziery",_model.beziery);
  }

  /**
   * Adds a hidden frame named _TOP_SECRET_, then the visible drawingFrame, then the slider and
   * drawing panel inside it, and finally the points, segments and curve inside the panel; every
   * parent is added before the children that name it. Every element except the hidden frame runs
   * updateAfterModelAction() as its second action. Particle positions bind to model variable names
   * such as bola1x. Segment sizes and the curve functions instead use percent-wrapped strings
   * naming model methods. The panel shows a fixed square from -2 to 2 on both axes with autoscale
   * off, so it is not rescaled when points move. Frame exit, resize, closing and panel press
   * actions call model methods by name.
   */
  private void createControl() {

    // ----------------------------
    // Construccion de elementos
    // ----------------------------

    addElement(new ControlFrame(),"_TOP_SECRET_")
    .setProperty("waitForReset","true")
    .setProperty("visible","false")
    .setProperty("background","green")
    .setProperty("size","100,100");

    // El elemento drawingFrame define las caracteristicas de la ventana contenedora del panel
    // de dibujo (drawingPanel).
    drawingFrame = (Component) addElement(new ControlFrame(),"drawingFrame")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title",_simulation.translateString("View.drawingFrame.title","Curva de Bézier de orden 2"))
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("resizeAction","_model._method_for_drawingFrame_resizeAction()")
        .setProperty("onClosing","_model._method_for_drawingFrame_onClosing()")
        .setProperty("location","10,10")
        .setProperty("size",_simulation.translateString("View.drawingFrame.size","400,500"))
        .setProperty("background","WHITE")
        .setProperty("foreground","BLACK")
        .getObject();

    // Valor_de_t permite al usuario cambiar la variable global t y asi el punto etiquetado como Bezier.
    Valor_de_t = (JSlider) addElement(new ControlSlider(),"Valor_de_t")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","drawingFrame")
        .setProperty("variable","t")
        .setProperty("value","0.76866")
        .setProperty("minimum","0.0")
        .setProperty("maximum","1.0")
        .setProperty("format",_simulation.translateString("View.Valor_de_t.format","t=0.00"))
        .setProperty("orientation","HORIZONTAL")
        .setProperty("ticks","10")
        .setProperty("foreground","BLACK")
        .setProperty("font","MS Reference Sans Serif,PLAIN,12")
        .getObject();

    // El elemento drawingPanel es el panel donde se dibujaran los elementos: bola1, bola2, bola3,
    // aux1, aux2, uno_dos, bezier, dos_tres, aux1_aux2, Curva_de_Bezier
    drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","drawingFrame")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","-2.0")
        .setProperty("maximumX","2.0")
        .setProperty("minimumY","-2")
        .setProperty("maximumY","2")
        .setProperty("pressaction","_model._method_for_drawingPanel_pressaction()")
        .getObject();

    // La bola1 representa al punto P0.
    bola1 = (InteractiveParticle) addElement(new ControlParticle(),"bola1")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","bola1x")
        .setProperty("y","bola1y")
        .setProperty("scalex","3")
        .setProperty("scaley","3")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("sensitivity","0")
        .setProperty("style","ELLIPSE")
        .setProperty("color","RED")
        .getObject();

    // La bola2 representa al punto P1.
    bola2 = (InteractiveParticle) addElement(new ControlParticle(),"bola2")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","bola2x")
        .setProperty("y","bola2y")
        .setProperty("scalex","3")
        .setProperty("scaley","3")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("sensitivity","0")
        .setProperty("style","ELLIPSE")
        .setProperty("color","RED")
        .getObject();

    // La bola3 representa al punto P2.
    bola3 = (InteractiveParticle) addElement(new ControlParticle(),"bola3")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","bola3x")
        .setProperty("y","bola3y")
        .setProperty("pixelSize","false")
        .setProperty("scalex","3")
        .setProperty("scaley","3")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("sensitivity","0")
        .setProperty("style","ELLIPSE")
        .setProperty("color","RED")
        .getObject();

    // El punto aux1 es un punto intermedio que representa un punto de la recta formada por
    // el segmento que une los puntos P0 y P1 (ver elemento uno_dos).
    aux1 = (InteractiveParticle) addElement(new ControlParticle(),"aux1")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","aux1x")
        .setProperty("y","aux1y")
        .setProperty("scalex","1")
        .setProperty("scaley","1")
        .setProperty("visible","true")
        .setProperty("enabled","false")
        .setProperty("sensitivity","1")
        .setProperty("style","ELLIPSE")
        .setProperty("color","BLUE")
        .getObject();

    // El punto aux2 es un punto intermedio que representa un punto de la recta formada por
    // el segmento que une los puntos P1 y P2 (ver elemento dos_tres).
    aux2 = (InteractiveParticle) addElement(new ControlParticle(),"aux2")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","aux2x")
        .setProperty("y","aux2y")
        .setProperty("scalex","1")
        .setProperty("scaley","1")
        .setProperty("visible","true")
        .setProperty("enabled","false")
        .setProperty("sensitivity","1")
        .setProperty("style","ELLIPSE")
        .setProperty("color","BLUE")
        .getObject();

    // El vector uno_dos es el segmento que se traza entre los puntos P0 y P1.
    uno_dos = (InteractiveArrow) addElement(new ControlArrow(),"uno_dos")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","bola1x")
        .setProperty("y","bola1y")
        .setProperty("sizex","%_model._method_for_uno_dos_sizex()%")
        .setProperty("sizey","%_model._method_for_uno_dos_sizey()%")
        .setProperty("visible","true")
        .setProperty("enabledSecondary","false")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE")
        .getObject();

    // La bezier es el punto situado sobre el vector aux1_aux2 que atiende a la definicion de
    // la cuadratica de Bezier para orden 2.
    bezier = (InteractiveParticle) addElement(new ControlParticle(),"bezier")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","bezierx")
        .setProperty("y","beziery")
        .setProperty("scalex","2")
        .setProperty("scaley","2")
        .setProperty("visible","true")
        .setProperty("enabled","false")
        .setProperty("sensitivity","1")
        .setProperty("style","ELLIPSE")
        .setProperty("secondaryColor","BLACK")
        .setProperty("color","WHITE")
        .getObject();

    // El vector dos_tres es el segmento que se traza entre los puntos P1 y P2.
    dos_tres = (InteractiveArrow) addElement(new ControlArrow(),"dos_tres")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","bola2x")
        .setProperty("y","bola2y")
        .setProperty("sizex","%_model._method_for_dos_tres_sizex()%")
        .setProperty("sizey","%_model._method_for_dos_tres_sizey()%")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE")
        .getObject();

    // El vector aux1_aux2 es el segmento que une los puntos aux1 y aux2; el punto bezier
    // se situa sobre este segmento.
    aux1_aux2 = (InteractiveArrow) addElement(new ControlArrow(),"aux1_aux2")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("x","aux1x")
        .setProperty("y","aux1y")
        .setProperty("sizex","%_model._method_for_aux1_aux2_sizex()%")
        .setProperty("sizey","%_model._method_for_aux1_aux2_sizey()%")
        .setProperty("visible","true")
        .setProperty("enabledSecondary","false")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE")
        .getObject();

    // Curva_de_Bezier dibuja la curva de Bezier de orden 2 con 50 puntos, recorriendo t
    // entre 0 y 1.
    Curva_de_Bézier = (InteractivePoligon) addElement(new ControlAnalyticCurve(),"Curva_de_Bézier")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","drawingPanel")
        .setProperty("points","50")
        .setProperty("min","0")
        .setProperty("max","1")
        .setProperty("variable","t")
        .setProperty("functionx","%_model._method_for_Curva_de_Bézier_functionx()%")
        .setProperty("functiony","%_model._method_for_Curva_de_Bézier_functiony()%")
        .setProperty("javaSyntax","false")
        .setProperty("enabled","false")
        .getObject();
  }

  /**
   * Resets the view
   */
  public void reset() {
    // Only fixed appearance properties are reapplied. Bindings set in createControl, such as
    // parent, variable, x and y, size functions and actions, are left as they are. The frame's
    // location and size are not restored here.
    getElement("drawingFrame")
        .setProperty("title",_simulation.translateString("View.drawingFrame.title","Curva de Bézier de orden 2"))
        .setProperty("visible","true")
        .setProperty("background","WHITE")
        .setProperty("foreground","BLACK");
    // Returns the slider to 0.76866 with a range of 0 to 1 and ten ticks, the same values it was
    // created with.
    getElement("Valor_de_t")
        .setProperty("value","0.76866")
        .setProperty("minimum","0.0")
        .setProperty("maximum","1.0")
        .setProperty("format",_simulation.translateString("View.Valor_de_t.format","t=0.00"))
        .setProperty("orientation","HORIZONTAL")
        .setProperty("ticks","10")
        .setProperty("foreground","BLACK")
        .setProperty("font","MS Reference Sans Serif,PLAIN,12");
    // Restores the fixed window of -2 to 2 on both axes with autoscaling off, matching
    // createControl.
    getElement("drawingPanel")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","-2.0")
        .setProperty("maximumX","2.0")
        .setProperty("minimumY","-2")
        .setProperty("maximumY","2");
    // These values mirror createControl for the three control points. bola3 alone also gets
    // pixelSize false, as it did at creation, so any edit here needs the same edit in
    // createControl.
    getElement("bola1")
        .setProperty("scalex","3")
        .setProperty("scaley","3")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("sensitivity","0")
        .setProperty("style","ELLIPSE")
        .setProperty("color","RED");
    getElement("bola2")
        .setProperty("scalex","3")
        .setProperty("scaley","3")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("sensitivity","0")
        .setProperty("style","ELLIPSE")
        .setProperty("color","RED");
    getElement("bola3")
        .setProperty("pixelSize","false")
        .setProperty("scalex","3")
        .setProperty("scaley","3")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("sensitivity","0")
        .setProperty("style","ELLIPSE")
        .setProperty("color","RED");
    // The intermediate points go back to disabled, blue and one-third the scale of the control
    // points.
    getElement("aux1")
        .setProperty("scalex","1")
        .setProperty("scaley","1")
        .setProperty("visible","true")
        .setProperty("enabled","false")
        .setProperty("sensitivity","1")
        .setProperty("style","ELLIPSE")
        .setProperty("color","BLUE");
    getElement("aux2")
        .setProperty("scalex","1")
        .setProperty("scaley","1")
        .setProperty("visible","true")
        .setProperty("enabled","false")
        .setProperty("sensitivity","1")
        .setProperty("style","ELLIPSE")
        .setProperty("color","BLUE");
    // The segments are reset to enabled, blue and SEGMENT style. Their start points and lengths
    // are not touched, because they come from model variables and methods.
    getElement("uno_dos")
        .setProperty("visible","true")
        .setProperty("enabledSecondary","false")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE");
    // The Bézier point is reset to scale 2, between the intermediate points and the control
    // points, with a white fill and black secondary color.
    getElement("bezier")
        .setProperty("scalex","2")
        .setProperty("scaley","2")
        .setProperty("visible","true")
        .setProperty("enabled","false")
        .setProperty("sensitivity","1")
        .setProperty("style","ELLIPSE")
        .setProperty("secondaryColor","BLACK")
        .setProperty("color","WHITE");
    getElement("dos_tres")
        .setProperty("visible","true")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE");
    getElement("aux1_aux2")
        .setProperty("visible","true")
        .setProperty("enabledSecondary","false")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE");
    // Resets the curve's sample count and t range, but not its variable or functions, which keep
    // the strings given at creation.
    getElement("Curva_de_Bézier")
        .setProperty("points","50")
        .setProperty("min","0")
        .setProperty("max","1")
        .setProperty("javaSyntax","false")
        .setProperty("enabled","false");
    // Called last, after every element's own properties have been restored.
    super.reset();
  }
}
