package users.bez_par.bez;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Model of a quadratic Bézier curve built from three control points (bola1, bola2, bola3) and a
 * parameter t, evaluated by de Casteljau interpolation.
 */
public class bez extends AbstractModel {
  public bezSimulation _simulation = null;
  public bezView _view = null;
  public bez _model = this;

  // Inicialización de variables por defecto
  public double bola1x= -1.4716981132075473; // "bola1x" = -1.4716981132075473
  public double bola1y= 0.1864951768488745; // "bola1y" = 0.1864951768488745
  public double bola2x= 0.691823899371069; // "bola2x" = 0.691823899371069
  public double bola2y= -0.9067524115755625; // "bola2y" = -0.9067524115755625
  public double bola3x= 1.0943396226415096; // "bola3x" = 1.0943396226415096
  public double bola3y= 0.41800643086816724; // "bola3y" = 0.41800643086816724
  /**
   * The field initializers and reset() hold the same values, so editing one without the other
   * makes the first state differ from the state after a reset.
   */
  public double t= 0.76866; // "t" = 0.76866
  // Initialization of hidden variables
  public double aux1x;
  public double aux1y;
  public double aux2x;
  public double aux2y;
  public double bezierx;
  public double beziery;

  public bez() { this(null,null,null,null,null,false); }

  public bez(String[] arg) { this(null,null,null,null,arg,true); }

  /**
   * The argument array is stored before the simulation is built, because processArguments at the
   * end reads the parameters that remain.
   */
  public bez(String windowName,Frame mainFrame,URL url,LauncherApplet mainApplet,String[] arg,boolean applicationShouldCloseOnExit) {
    __theArguments = arg;
    __theApplet = mainApplet;
    // Request a dot as decimal separator
    NumberFormat _format = NumberFormat.getInstance();
    // The dot separator is set only when the default format is a DecimalFormat; any other
    // NumberFormat keeps the locale's separator.
    if (_format instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols = ((DecimalFormat) _format).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
      ((DecimalFormat) _format).setDecimalFormatSymbols(_symbols);
    }
    _simulation= new bezSimulation(this,windowName,mainFrame,url,applicationShouldCloseOnExit);
    _view= (bezView) _simulation.getView();
    _simulation.processArguments(arg); // Initialisation of the remaining parameters from the arguments.
  }

  @Override
  public View getView() { return _view; }

  @Override
  public Simulation getSimulation() { return _simulation; }

  // --------------------------------------------
  // Methods for resource loading
  // --------------------------------------------

  public static String _getEjsModel() { return "users/bez_par/bez.xml"; }

  public static String _getModelDirectory() { return "users/bez_par/"; }

  /**
   * These paths are relative to the model directory that main() adds to the ResourceLoader search
   * path.
   */
  public static Set<String> _getEjsResources() {
    Set<String> ejs_resources=new HashSet<String>();
    ejs_resources.add("users/bez_par/bezier1.jpg");
    ejs_resources.add("users/bez_par/segmento.png");
     return ejs_resources;
   }

  // --------------------------------------------
  // Model main method
  // --------------------------------------------

  public static void main(String[] args) {
    String _lookAndFeel = null; // "null" means to use the default
    boolean _decorateWindows = true; // Whether to decorate frame windows

    if (args != null) { // Parse recognized arguments
    for (int i = 0; i < args.length; i++) {
      // The flag consumes the next argument as its value, so a trailing "-_lookAndFeel" with no
      // value throws ArrayIndexOutOfBoundsException.
      if (args[i].equals("-_lookAndFeel")) {
        _lookAndFeel=args[++i];
      } else if (args[i].equals("-_decorateWindows")) {
        _decorateWindows = true;
      } else if (args[i].equals("-_doNotDecorateWindows")) {
        _decorateWindows = false;
      }
    }
    }
    // Because _decorateWindows is only applied together with a look and feel, the decorate flags
    // alone have no effect.
    if (_lookAndFeel != null) { OSPRuntime.setLookAndFeel(_decorateWindows,_lookAndFeel); } // Only set the LookAndFeel if another one is explicitly set


    ResourceLoader.addSearchPath("users/bez_par/"); // Adds the directory of the model to the path.
    boolean _under_ejs = false; // Sets the path to the Library depending on whether it is run under Ejs
    // Both branches set the same library path; the osp_ejs property only changes the value of
    // _under_ejs.
    try { if (System.getProperty("osp_ejs")!=null) { Simulation.setPathToLibrary("C:/java/EJS_4.0/bin/config/"); _under_ejs = true; } } catch (Exception exc) { /* ignore*/ }
    if (!_under_ejs) Simulation.setPathToLibrary("C:/java/EJS_4.0/bin/config/");

    new bez(args);
  }

  // --------------------------------------------
  // Methods to initialize solvers
  // --------------------------------------------

  @Override
  public void _resetSolvers() {
    _external.resetIC();
  }

  // --------------------------------------------
  // Methods to exchange values with external applications
  // --------------------------------------------

  @Override
  public String _externalInitCommand(String init_command) {
    return "";
  }

  @Override
  public synchronized void _externalSetValues(boolean force,ExternalApp extApp) {
  }

  @Override
  public synchronized void _externalGetValues(boolean force,ExternalApp extApp) {
  }

  // ---------------------------------------------------------
  // Methods to execute methods defined for different EjsS pages
  // ---------------------------------------------------------

  public void _initialization1() { // initialization
    // This initialization overrides the declared defaults with a symmetric arch: ends at (-1,0)
    // and (1,0), middle at (0,1), t at the midpoint.
    bola1x= -1.0; // "bola1x" = -1.0
    bola1y= 0.0; // "bola1y" = 0.0
    bola2x= 0.0; // "bola2x" = 0.0
    bola2y= 1.0; // "bola2y" = 1.0
    bola3x= 1.0; // "bola3x" = 1.0
    bola3y= 0.0; // "bola3y" = 0.0
    t= 0.5; // "t" = 0.5
  }

  public void _evolution1() { // evolution
  }

  /**
   * This is one round of de Casteljau: interpolate along each control segment, then interpolate
   * between those two points. Order matters because bezier reads aux1 and aux2. Example with the
   * initialization values and t=0.5: aux1=(-0.5,0.5), aux2=(0.5,0.5), bezier=(0,0.5).
   */
  public void _constraints1() { // constraints
    aux1x= (1-t)*bola1x+t*bola2x; // "aux1x" = (1-t)*bola1x+t*bola2x
    aux1y= (1-t)*bola1y+t*bola2y; // "aux1y" = (1-t)*bola1y+t*bola2y
    aux2x= (1-t)*bola2x+t*bola3x; // "aux2x" = (1-t)*bola2x+t*bola3x
    aux2y= (1-t)*bola2y+t*bola3y; // "aux2y" = (1-t)*bola2y+t*bola3y
    bezierx= (1-t)*aux1x+t*aux2x; // "bezierx" = (1-t)*aux1x+t*aux2x
    beziery= (1-t)*aux1y+t*aux2y; // "beziery" = (1-t)*aux1y+t*aux2y
  }

  // ---------------------------------------------------------
  // Methods to execute method defined in the model panel
  // ---------------------------------------------------------

  public void _method_for_drawingFrame_resizeAction() {
    _simulation.disableLoop();
    _clearView();
    _simulation.enableLoop();
  }

  public void _method_for_drawingFrame_onClosing() {
    _simulation.disableLoop();
    _resetView();
    _simulation.enableLoop();
  }

  public void _method_for_drawingPanel_pressaction() {
    _simulation.disableLoop();
    this._isPaused();
    _simulation.enableLoop();
  }


  // ---------------------------------------------------------
  // Method for Expression Elements
  // ---------------------------------------------------------

  public double _method_for_uno_dos_sizex() { // called from: uno_dos
    return bola2x-bola1x;
  }

  public double _method_for_uno_dos_sizey() { // called from: uno_dos
    return bola2y-bola1y;
  }

  public double _method_for_dos_tres_sizex() { // called from: dos_tres
    return bola3x-bola2x;
  }

  public double _method_for_dos_tres_sizey() { // called from: dos_tres
    return bola3y-bola2y;
  }

  public double _method_for_aux1_aux2_sizex() { // called from: aux1_aux2
    return aux2x-aux1x;
  }

  public double _method_for_aux1_aux2_sizey() { // called from: aux1_aux2
    return aux2y-aux1y;
  }

  /**
   * The formula is handed over as text and evaluated by the drawing element. It is the expanded
   * form of the interpolation in _constraints1(), so at the current t it gives the same point as
   * bezierx. The variable names in the text must match the fields.
   */
  public String _method_for_Curva_de_Bézier_functionx() { // called from: Curva_de_Bézier
    return "((1-t)^2)*bola1x+2*t*(1-t)*bola2x+(t^2)*bola3x";
  }

  public String _method_for_Curva_de_Bézier_functiony() { // called from: Curva_de_Bézier
    return "((1-t)^2)*bola1y+2*t*(1-t)*bola2y+(t^2)*bola3y";
  }


  // ---------------------------------------------------------
  // Methods for the Simulation
  // ---------------------------------------------------------

  public synchronized void reset() { // Executes the reset sequence
    bola1x= -1.4716981132075473; // "bola1x" = -1.4716981132075473
    bola1y= 0.1864951768488745; // "bola1y" = 0.1864951768488745
    bola2x= 0.691823899371069; // "bola2x" = 0.691823899371069
    bola2y= -0.9067524115755625; // "bola2y" = -0.9067524115755625
    bola3x= 1.0943396226415096; // "bola3x" = 1.0943396226415096
    bola3y= 0.41800643086816724; // "bola3y" = 0.41800643086816724
    t= 0.76866; // "t" = 0.76866
  }

  /**
   * initialize() puts the _initialization1 values over the ones set by reset().
   */
  public synchronized void initialize() { // Executes the initialization sequence
    _initialization1();
    _resetSolvers(); // reset all the solvers present
  }

  public synchronized void step() { // Executes the evolution
    _evolution1();
  }

  public synchronized void update() { // Updates algebraic relations
    _constraints1();
  }

  public void _freeMemory() { // Requests a garbage collection
    System.gc();
  }

} // end of bez class
