/*
 * Handles the colour list's commands: choosing one of six preset entries writes fixed RGB values
 * into the canvas and returns to it, while "Custom >" builds or reuses a form of four gauges and a
 * colour swatch and shows it. All UI objects are created lazily, stored on the LightCanvas and
 * reused, so opening the custom form again refreshes the same form instead of creating a new one.
 * The form gets a CustomPickListener for its commands and a ColorSliderListener for gauge changes,
 * both of which reach the canvas back through this listener's parent via getParent.
 */
package com.mob.light.display;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;

import unnamed.ColorSwatchItem;

final class ColorMenuListener implements CommandListener {

	/**
	 * Reached only through MainCommandListener.getCanvas, which every branch below uses to find
	 * the shared canvas state.
	 */
	private final MainCommandListener parent;

	ColorMenuListener(final MainCommandListener c) { this.parent = c; }

	/**
	 * Both the list's own select command and the implicit List.SELECT_COMMAND count as a
	 * selection; Back returns to the canvas, and any other command is ignored.
	 */
	public final void commandAction(final Command command, final Displayable displayable) {

		if((command == LightCanvas.getSelectCommand(MainCommandListener.getCanvas(parent)) || command == List.SELECT_COMMAND)) {

			// The custom entry is matched by its text rather than by index, so it must stay
			// identical (apart from spaces) to the label MainCommandListener appends.
			if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getString(LightCanvas.getList(MainCommandListener.getCanvas(parent)).
					 getSelectedIndex()).trim().equals("Custom >")) {

				// Each object is built once and kept on the canvas, so later visits reuse the same
				// form, gauges and commands.
				if(LightCanvas.getForm(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setForm(MainCommandListener.getCanvas(parent), new Form("Pick a Color"));

				if(LightCanvas.getBrightnessGauge(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setBrightnessGauge(MainCommandListener.getCanvas(parent), new Gauge("Adjust Brightness", true, 100, 1));

				if(LightCanvas.getRedGauge(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setRedGauge(MainCommandListener.getCanvas(parent), new Gauge("Adjust Intensity of Red Color", true, 255, 0));

				if(LightCanvas.getGreenGauge(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setGreenGauge(MainCommandListener.getCanvas(parent), new Gauge("Adjust Intensity of Green Color", true, 255, 0));

				if(LightCanvas.getBlueGauge(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setBlueGauge(MainCommandListener.getCanvas(parent), new Gauge("Adjust Intensity of Blue Color", true, 255, 0));

				// Gauges are preloaded with the current colour so the form opens on what is
				// showing now; MIDP clamps out-of-range values, e.g. an intensity of 150 shows as
				// 100.
				LightCanvas.getBrightnessGauge(MainCommandListener.getCanvas(parent)).setValue(MainCommandListener.getCanvas(parent).intensity);
				LightCanvas.getRedGauge(MainCommandListener.getCanvas(parent)).setValue(MainCommandListener.getCanvas(parent).red);
				LightCanvas.getGreenGauge(MainCommandListener.getCanvas(parent)).setValue(MainCommandListener.getCanvas(parent).green);
				LightCanvas.getBlueGauge(MainCommandListener.getCanvas(parent)).setValue(MainCommandListener.getCanvas(parent).blue);

				// Clearing first keeps the reused form from collecting a second set of gauges each
				// time it is opened.
				if(LightCanvas.getForm(MainCommandListener.getCanvas(parent)).size() > 0)
					LightCanvas.getForm(MainCommandListener.getCanvas(parent)).deleteAll();

				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).append(LightCanvas.getBrightnessGauge(MainCommandListener.getCanvas(parent)));
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).append(LightCanvas.getRedGauge(MainCommandListener.getCanvas(parent)));
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).append(LightCanvas.getGreenGauge(MainCommandListener.getCanvas(parent)));
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).append(LightCanvas.getBlueGauge(MainCommandListener.getCanvas(parent)));
				// Appends a text item as spacing between the gauges and the swatch.
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).append("\n\n");

				// The swatch must exist before ColorSliderListener is attached, because that
				// listener calls setColor on it without a null check.
				if(LightCanvas.getSwatch(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setSwatch(MainCommandListener.getCanvas(parent), new ColorSwatchItem());

				// The swatch is drawn from the canvas colour and the canvas width, not the form's.
				LightCanvas.getSwatch(MainCommandListener.getCanvas(parent)).setColor(MainCommandListener.getCanvas(parent).red, MainCommandListener.getCanvas(parent).green, MainCommandListener.getCanvas(parent).blue, MainCommandListener.getCanvas(parent).getWidth());
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).append(LightCanvas.getSwatch(MainCommandListener.getCanvas(parent)));

				if(LightCanvas.getOkCommand(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setOkCommand(MainCommandListener.getCanvas(parent), new Command("Pick", Command.OK, 0));

				if(LightCanvas.getCancelCommand(MainCommandListener.getCanvas(parent)) == null)
					LightCanvas.setCancelCommand(MainCommandListener.getCanvas(parent), new Command("Cancel", Command.EXIT, 0));

				// Remove-then-add leaves a single copy of each command on the reused form; any
				// exception from removing is swallowed.
				try {

					LightCanvas.getForm(MainCommandListener.getCanvas(parent)).removeCommand(LightCanvas.getOkCommand(MainCommandListener.getCanvas(parent)));

				} catch (Exception ex) { }

				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).addCommand(LightCanvas.getOkCommand(MainCommandListener.getCanvas(parent)));

				try {

					LightCanvas.getForm(MainCommandListener.getCanvas(parent)).removeCommand(LightCanvas.getCancelCommand(MainCommandListener.getCanvas(parent)));

				} catch (Exception ex) { }

				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).addCommand(LightCanvas.getCancelCommand(MainCommandListener.getCanvas(parent)));			
				// New listener objects are attached on every visit, replacing the ones set on the
				// previous visit.
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).setCommandListener(new CustomPickListener(this));
				LightCanvas.getForm(MainCommandListener.getCanvas(parent)).setItemStateListener(new ColorSliderListener(this));
				LightCanvas.getMidlet(MainCommandListener.getCanvas(parent)).display.setCurrent(LightCanvas.getForm(MainCommandListener.getCanvas(parent)));

			} else {

				// Presets switch straight back to the canvas before the new colour is stored.
				LightCanvas.getMidlet(MainCommandListener.getCanvas(parent)).display.setCurrent(MainCommandListener.getCanvas(parent));

				// Indices follow the order of MainCommandListener's appends: 0 red, 1 green, 2
				// blue, 3 yellow (255,255,0), 4 purple (255,0,255), 5 cyan (0,255,255).
				if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getSelectedIndex() == 0) {

					MainCommandListener.getCanvas(parent).red = 255;
					MainCommandListener.getCanvas(parent).green = 0;
					MainCommandListener.getCanvas(parent).blue = 0;

				} else if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getSelectedIndex() == 1) {

					MainCommandListener.getCanvas(parent).red = 0;
					MainCommandListener.getCanvas(parent).green = 255;
					MainCommandListener.getCanvas(parent).blue = 0;

				} else if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getSelectedIndex() == 2) {

					MainCommandListener.getCanvas(parent).red = 0;
					MainCommandListener.getCanvas(parent).green = 0;
					MainCommandListener.getCanvas(parent).blue = 255;

				} else if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getSelectedIndex() == 3) {

					MainCommandListener.getCanvas(parent).red = 255;
					MainCommandListener.getCanvas(parent).green = 255;
					MainCommandListener.getCanvas(parent).blue = 0;

				} else if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getSelectedIndex() == 4) {

					MainCommandListener.getCanvas(parent).red = 255;
					MainCommandListener.getCanvas(parent).green = 0;
					MainCommandListener.getCanvas(parent).blue = 255;

				} else if(LightCanvas.getList(MainCommandListener.getCanvas(parent)).getSelectedIndex() == 5) {

					MainCommandListener.getCanvas(parent).red = 0;
					MainCommandListener.getCanvas(parent).green = 255;
					MainCommandListener.getCanvas(parent).blue = 255;
				}

				// Every preset forces full brightness, discarding any intensity chosen earlier on
				// the custom form.
				MainCommandListener.getCanvas(parent).intensity = 100;
				LightCanvas.setLightState(MainCommandListener.getCanvas(parent), true);
			}

		} else if(command == LightCanvas.getBackCommand(MainCommandListener.getCanvas(parent)))
			LightCanvas.getMidlet(MainCommandListener.getCanvas(parent)).display.setCurrent(MainCommandListener.getCanvas(parent));
	}

	/**
	 * Static accessor giving the form's listeners access to the shared MainCommandListener and
	 * from there to the canvas.
	 */
	static MainCommandListener getParent(final ColorMenuListener t) { return t.parent; }

}
