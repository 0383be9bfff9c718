package com.mob.light.display;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * vLight
 * 
 */
public class vLightMidlet extends MIDlet {
	/**
	 * Display instance
	 */
	public Display display = null;

	/**
	 * Starts MIDlet
	 */
	public void startApp() {
		// The display is fetched only once.
		if (display == null) {
			display = Display.getDisplay(this);
		}

		// A new canvas is built on each start, including resume, so the light state is reset.
		new LightCanvas(this);
	}

	/**
	 * Pauses MIDlet
	 */
	public void pauseApp() {
		display.setCurrent(null);
	}

	/**
	 * Destroys MIDlet
	 * 
	 * @param unconditional
	 *            <code>boolean</code>
	 */
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
