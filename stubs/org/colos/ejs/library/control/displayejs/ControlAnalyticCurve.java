/*
 * Stand-in for the simulation library's ControlAnalyticCurve: the points (functionx, functiony) for
 * its own variable running from min to max, the formulas evaluated by exp4j over the view's
 * variables. In exp4j's syntax, the one with javaSyntax false, ^ is the power.
 */
package org.colos.ejs.library.control.displayejs;

import java.util.Map;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import org.opensourcephysics.displayejs.InteractivePoligon;

public class ControlAnalyticCurve extends ControlDrawable {
  private int points;
  private double min;
  private double max;
  private String variable;
  private String functionx;
  private String functiony;

  public ControlAnalyticCurve() {
    super(new InteractivePoligon());
  }

  @Override
  protected void applyOwn(String property, Object value) {
    switch (property) {
      case "points": points = (int) toDouble(value); break;
      case "min": min = toDouble(value); break;
      case "max": max = toDouble(value); break;
      case "variable": variable = value.toString(); break;
      case "functionx": functionx = value.toString(); break;
      case "functiony": functiony = value.toString(); break;
      default: // javaSyntax false is exp4j's syntax
    }
  }

  @Override
  public void update() {
    super.update();
    if (functionx == null || functiony == null) return;
    Map<String, Double> values = control.getDoubles();
    values.remove(variable);
    Expression x = build(functionx, values);
    Expression y = build(functiony, values);
    InteractivePoligon curve = (InteractivePoligon) element;
    curve.xs = new double[points];
    curve.ys = new double[points];
    for (int i = 0; i < points; i++) {
      double value = min + (max - min) * i / (points - 1);
      curve.xs[i] = x.setVariable(variable, value).evaluate();
      curve.ys[i] = y.setVariable(variable, value).evaluate();
    }
  }

  private Expression build(String function, Map<String, Double> values) {
    return new ExpressionBuilder(function).variables(values.keySet()).variable(variable).build().setVariables(values);
  }
}
