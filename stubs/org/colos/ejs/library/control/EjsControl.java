/*
 * Stand-in for the simulation library's EjsControl: the base of a generated view. It keeps a table
 * of named variables, targets whose methods actions call by name, the elements, and listeners
 * that run an action when the user changes a variable.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class EjsControl {
  private static final Pattern ACTION = Pattern.compile("(?:([^.(]+)\\.)?([^.(]+)\\((.*)\\)");
  private final Simulation simulation;
  private final Map<String, Object> variables = new LinkedHashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** The window name and frame are not used: the stand-in opens the view's own windows. */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** Fills the variables from the model. */
  public void initialize() {
    propagateValues();
  }

  /** While false, the user's changes do not run the elements' second actions. */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  boolean updatesSimulation() {
    return updateSimulation;
  }

  /** Resources are found through ResourceLoader's search paths, so the code base is not kept. */
  public void setUserCodebase(URL codebase) {
  }

  /** Copies the model's values into the variables; a generated view overrides it. */
  public void propagateValues() {
  }

  /** Copies a variable into the model; a generated view overrides it. */
  public void read(String variable) {
  }

  public void apply(String variable) {
    read(variable);
  }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  public void setValue(String name, Object value) {
    variables.put(name, value);
  }

  boolean hasVariable(String name) {
    return variables.containsKey(name);
  }

  Object getValue(String name) {
    return variables.get(name);
  }

  public double getDouble(String name) {
    return ControlElement.toDouble(variables.get(name));
  }

  /** The variables that hold numbers, by name. */
  public Map<String, Double> getDoubles() {
    Map<String, Double> doubles = new HashMap<>();
    variables.forEach((name, value) -> { if (value instanceof Number) doubles.put(name, ControlElement.toDouble(value)); });
    return doubles;
  }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  /** A value the user changed in an element: kept, then the variable's listeners run. */
  void variableChanged(String name, double value) {
    variables.put(name, value);
    for (String action : listeners.getOrDefault(name, List.of())) invokeAction(action);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  /**
   * Gives the drawing panel of the main window its simulation menu, filled by the simulation each
   * time it opens.
   */
  public void addElementsMenuEntries() {
    Object window = getElement(simulation.getMainWindow()).getObject();
    for (ControlElement element : elements.values()) {
      Object object = element.getObject();
      if (object instanceof DrawingPanel2D && SwingUtilities.getWindowAncestor((Component) object) == window) {
        ((DrawingPanel2D) object).setComponentPopupMenu(new JPopupMenu() {
          @Override
          public void show(Component invoker, int x, int y) {
            removeAll();
            simulation.addMenuEntries(this);
            super.show(invoker, x, y);
          }
        });
      }
    }
  }

  /**
   * Runs "method(args)" on this control or the simulation, or "target.method(args)" on a target;
   * an argument is a quoted string. Gives the method's result.
   */
  Object invokeAction(String action) {
    Matcher matcher = ACTION.matcher(action.trim());
    if (!matcher.matches()) throw new IllegalArgumentException("Not an action: " + action);
    String argument = matcher.group(3).trim();
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { argument.replaceAll("^\"|\"$", "") };
    Object[] candidates = matcher.group(1) != null ? new Object[] { targets.get(matcher.group(1)) } : new Object[] { this, simulation };
    for (Object target : candidates) {
      for (Method method : target.getClass().getMethods()) {
        if (method.getName().equals(matcher.group(2)) && method.getParameterCount() == arguments.length) {
          try {
            method.setAccessible(true);
            return method.invoke(target, arguments);
          } catch (IllegalAccessException exc) {
            throw new IllegalStateException(action, exc);
          } catch (InvocationTargetException exc) {
            if (exc.getCause() instanceof RuntimeException) throw (RuntimeException) exc.getCause();
            throw new IllegalStateException(action, exc.getCause());
          }
        }
      }
    }
    throw new IllegalArgumentException("No method for " + action);
  }
}
