/*
 * Runs the light loop: every two seconds it optionally flashes the lights and resets the backlight
 * to the canvas intensity, until the canvas reports the light off.
 */
package com.mob.light.display;

import com.nokia.mid.ui.DeviceControl;

final class StrobeThread extends Thread {

	private final LightCanvas canvas;

	StrobeThread(final LightCanvas c) { this.canvas = c; }

	@Override
	public final void run() {

		while(LightCanvas.isLightOn(canvas)) {

			try {

				// Flashing is skipped in torch mode, leaving a steady backlight.
				if(!LightCanvas.isTorchMode(canvas))
					DeviceControl.flashLights(1500);

				DeviceControl.setLights(0, canvas.intensity);

				Thread.sleep(2000);

			} catch (Exception ex) {

				// A failure turns the light state off rather than ending the thread.
				LightCanvas.setLightState(canvas, false);
			}
		}

		// Restore the default backlight level once the loop ends
		DeviceControl.setLights(0, 25); 
	}

}
