/*
 * Stand-in for the simulation library's ControlSlider: a slider bound to a variable over
 * minimum..maximum, with its value written above it in a DecimalFormat pattern.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int STEPS = 1000;
  private final JSlider slider = new JSlider(0, STEPS, 0);
  private double value;
  private double minimum;
  private double maximum = 1;
  private DecimalFormat format;
  private boolean setting;

  public ControlSlider() {
    slider.addChangeListener(e -> {
      if (setting) return;
      value = minimum + (maximum - minimum) * slider.getValue() / STEPS;
      show();
      userChanged("value", value);
      userDone();
    });
  }

  @Override
  public Object getObject() {
    return slider;
  }

  /** The slider's variable is the one its value is bound to. */
  @Override
  public ControlElement setProperty(String property, String value) {
    return super.setProperty(property.equals("variable") ? "value" : property, value);
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "value": this.value = toDouble(value); break;
      case "minimum": minimum = toDouble(value); break;
      case "maximum": maximum = toDouble(value); break;
      case "format": format = new DecimalFormat(value.toString()); break;
      case "ticks":
        slider.setMajorTickSpacing(STEPS / (int) toDouble(value));
        slider.setPaintTicks(true);
        break;
      case "foreground": slider.setForeground(toColor(value)); break;
      default: return; // orientation is horizontal, the only one used; the font is the default one
    }
    show();
  }

  private void show() {
    setting = true;
    slider.setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    setting = false;
    if (format != null) slider.setBorder(BorderFactory.createTitledBorder(format.format(value)));
  }
}
