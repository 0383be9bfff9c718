/*
 * Keeps the custom form's colour swatch in step with the red, green and blue gauges while the user
 * drags them. On each change to one of those three gauges it reads all three current values and
 * redraws the swatch at the canvas width. Brightness gauge changes are ignored, so the swatch
 * shows hue only; nothing is written to the canvas until Pick is pressed.
 */
package com.mob.light.display;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

final class ColorSliderListener implements ItemStateListener {

	private final ColorMenuListener colorMenu;

	ColorSliderListener(final ColorMenuListener colorMenuListener) { this.colorMenu = colorMenuListener; }

	public final void itemStateChanged(final Item item) {

		// Items are compared by identity against the gauges stored on the canvas, so only the
		// three RGB gauges created by ColorMenuListener trigger a redraw.
		if(item == LightCanvas.getRedGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))) ||
				 item == LightCanvas.getGreenGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))) || 
				 item == LightCanvas.getBlueGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))))

			LightCanvas.getSwatch(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).setColor(
					LightCanvas.getRedGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue(),
					LightCanvas.getGreenGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue(),
					LightCanvas.getBlueGauge(MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu))).getValue(),
					MainCommandListener.getCanvas(ColorMenuListener.getParent(colorMenu)).getWidth());
	}

}
