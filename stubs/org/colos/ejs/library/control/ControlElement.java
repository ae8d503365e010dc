/*
 * Stand-in for the simulation library's ControlElement: one named element of a view. A property
 * value is a constant, the name of a view variable (bound both ways) or "%target.method()%" (an
 * expression evaluated at each update).
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ControlElement {
  protected EjsControl control;
  private String position = "center";
  private String secondAction;
  private final Map<String, String> variables = new LinkedHashMap<>();
  private final Map<String, String> expressions = new LinkedHashMap<>();

  /** The Swing component or drawable that the element shows. */
  public abstract Object getObject();

  /** Applies a property's value: the text as written, or the value of its variable or expression. */
  protected abstract void apply(String property, Object value);

  /** Takes in a child element; a position names a side of a border layout. */
  protected void add(ControlElement child, String position) {
    throw new IllegalArgumentException("This element holds no children");
  }

  public ControlElement setProperty(String property, String value) {
    if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      expressions.put(property, value.substring(1, value.length() - 1));
      apply(property, control.invokeAction(expressions.get(property)));
    } else if (!property.equals("variable") && control.hasVariable(value)) {
      variables.put(property, value);
      apply(property, control.getValue(value));
    } else if (property.equals("parent")) {
      control.getElement(value).add(this, position);
    } else if (property.equals("position")) {
      position = value;
    } else if (property.equals("_ejs_SecondAction_")) {
      secondAction = value;
    } else {
      apply(property, value);
    }
    return this;
  }

  /** Restores what waits for the simulation's reset. */
  public void reset() {
  }

  /** Takes the values of the bound variables and expressions, then repaints. */
  public void update() {
    variables.forEach((property, variable) -> apply(property, control.getValue(variable)));
    expressions.forEach((property, expression) -> apply(property, control.invokeAction(expression)));
    if (getObject() instanceof Component) ((Component) getObject()).repaint();
  }

  /** A value the user changed goes to the variable bound to the property and to its listeners. */
  protected void userChanged(String property, double value) {
    String variable = variables.get(property);
    if (variable != null) control.variableChanged(variable, value);
  }

  /** Ends a user's change: the element's second action runs. */
  protected void userDone() {
    if (secondAction != null && control.updatesSimulation()) control.invokeAction(secondAction);
  }

  protected void run(String action) {
    if (action != null) control.invokeAction(action);
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return Boolean.parseBoolean(value.toString());
  }

  /** A colour by the name of a java.awt.Color constant, such as RED or green. */
  protected static Color toColor(Object value) {
    try {
      return (Color) Color.class.getField(value.toString()).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Unknown color " + value, exc);
    }
  }
}
