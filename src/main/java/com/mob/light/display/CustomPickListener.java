/*
 * Handles the two commands on the custom colour form. Pick copies all four gauge values into the
 * canvas colour and intensity, shows the canvas and turns the light state on; Cancel leaves the
 * canvas untouched and returns to the colour list. Commands are matched by their trimmed label
 * rather than by object identity.
 */
package com.mob.light.display;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class CustomPickListener implements CommandListener {

	private final ColorMenuListener colorMenu;

	CustomPickListener(final ColorMenuListener colorMenuListener) { this.colorMenu = colorMenuListener; }

	public final void commandAction(final Command command, final Displayable displayable) {

		// The label must match the "Pick" command ColorMenuListener creates; renaming that command
		// would silently disable this branch.
		if(command.getLabel().trim().equals("Pick")) {

			// Gauge values are copied as they are: red, green and blue range 0 to 255, brightness
			// 1 to 100 as defined when the gauges were built.
			MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)).red = LightCanvas.getRedGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue();
			MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)).green = LightCanvas.getGreenGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue();
			MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)).blue = LightCanvas.getBlueGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue();
			MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)).intensity = LightCanvas.getBrightnessGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue();
			LightCanvas.getMidlet(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).display.
				 setCurrent(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)));

			LightCanvas.setLightState(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)), true);

		} else if(command.getLabel().trim().equals("Cancel"))
			LightCanvas.getMidlet(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).display.
				 setCurrent(LightCanvas.getList(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))));
	}

}
