package users.bez_par.bez;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * bezApplet.java is the applet that launches this simulation.
 */
public class bezApplet extends LauncherApplet {

  @Override
  public void init () {
    super.init();    
    
    ResourceLoader.addSearchPath(getCodeBase()+"users/bez_par/"); // add codebase to the search path to find resources
    ResourceLoader.addSearchPath("users/bez_par/"); // if the previous addition does not work
        
    if ((getParentFrame() != null) && (getParentFrame() instanceof Frame)) {
      _model = new bez("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    } else { // running as applet only
      _model = new bez(null,null,getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }

    // The simulation is only started after the model, simulation and view have all been set.
    _simulation.initEmersion(); // Start the simulation
  }

  @Override
  public void _reset () {
    _model._reset();
  }

  @Override
  public void _initialize() {
    _model._initialize();
  }

  @Override
  public void stop() {
   _model._onExit();
  }

} // End of class bezApplet
