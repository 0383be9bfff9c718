/*
 * Dispatches the canvas's main menu commands by comparing the command against the instances held
 * on LightCanvas. Its branches toggle torch mode, set full white or dim black, open the colour
 * list, show one of three SettingsForm screens, or shut the MIDlet down. The colour list is built
 * here and handed a new ColorMenuListener, which in turn creates the custom form's listeners, so
 * this object is the root every other listener uses to reach the canvas.
 */
package com.mob.light.display;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import unnamed.SettingsForm;

final class MainCommandListener implements CommandListener {

	private final LightCanvas canvas;

	MainCommandListener(final LightCanvas c) { this.canvas = c; }

	public final void commandAction(final Command command, final Displayable displayable) {

		// Only the toggle branch calls repaint directly; the colour branches instead call
		// setLightState.
		if(command == LightCanvas.getToggleModeCommand(canvas)) {

			LightCanvas.setTorchMode(canvas, !(LightCanvas.isTorchMode(canvas)));
			canvas.repaint();

		} else if(command == LightCanvas.getWhiteCommand(canvas)) {

			canvas.red = 255;
			canvas.green = 255;
			canvas.blue = 255;
			canvas.intensity = 100;
			LightCanvas.setLightState(canvas, true);

		} else if(command == LightCanvas.getBlackCommand(canvas)) {

			// Black keeps intensity at 1 rather than 0, the same minimum the brightness gauge
			// uses.
			canvas.red = 0;
			canvas.green = 0;
			canvas.blue = 0;
			canvas.intensity = 1;
			LightCanvas.setLightState(canvas, true);

		} else if(command == LightCanvas.getColorsCommand(canvas)) {

			// The list is created once and then cleared and refilled on each visit, so its entries
			// always number exactly seven.
			if(LightCanvas.getList(canvas) == null)
				LightCanvas.setList(canvas, new List("Select a Color", List.IMPLICIT));

			if(LightCanvas.getList(canvas).size() > 0)
				LightCanvas.getList(canvas).deleteAll();

			// This order fixes the indices ColorMenuListener maps to preset colours; inserting or
			// moving an entry shifts every preset after it.
			LightCanvas.getList(canvas).append("Red", null);
			LightCanvas.getList(canvas).append("Green", null);
			LightCanvas.getList(canvas).append("Blue", null);
			LightCanvas.getList(canvas).append("Yellow", null);
			LightCanvas.getList(canvas).append("Purple", null);
			LightCanvas.getList(canvas).append("Cyan", null);
			LightCanvas.getList(canvas).append("Custom >", null);

			if(LightCanvas.getSelectCommand(canvas) == null)
				LightCanvas.setSelectCommand(canvas, new Command("Select", Command.OK, 0));

			// The Back command is labelled "Cancel", the same label CustomPickListener matches on,
			// but that listener only receives the custom form's commands.
			if(LightCanvas.getBackCommand(canvas) == null)
				LightCanvas.setBackCommand(canvas, new Command("Cancel", Command.EXIT, 0));

			// Removing before adding leaves a single copy of each command on the reused list;
			// exceptions from removal are ignored.
			try {

				LightCanvas.getList(canvas).removeCommand(LightCanvas.getSelectCommand(canvas));

			} catch (Exception ex) { }

			LightCanvas.getList(canvas).addCommand(LightCanvas.getSelectCommand(canvas));

			try {

				LightCanvas.getList(canvas).removeCommand(LightCanvas.getBackCommand(canvas));

			} catch (Exception ex) { }

			LightCanvas.getList(canvas).addCommand(LightCanvas.getBackCommand(canvas)); 
			LightCanvas.getList(canvas).setCommandListener(new ColorMenuListener(this)); 
			LightCanvas.getMidlet(canvas).display.setCurrent(LightCanvas.getList(canvas));

		} else if(command == LightCanvas.getMoreCommand(canvas)) {

			(new SettingsForm(LightCanvas.getMidlet(canvas), canvas)).showDisclaimer();

		} else if(command == LightCanvas.getHelpCommand(canvas)) {

			(new SettingsForm(LightCanvas.getMidlet(canvas), canvas)).showHelp();

		} else if(command == LightCanvas.getAboutCommand(canvas)) {

			(new SettingsForm(LightCanvas.getMidlet(canvas), canvas)).showAbout();

		} else if(command == LightCanvas.getExitCommand(canvas)) {

			// The light is switched off and the canvas repainted before notifyDestroyed ends the
			// MIDlet.
			LightCanvas.setLightOn(canvas, false);
			canvas.repaint();
			LightCanvas.getMidlet(canvas).notifyDestroyed();
		}
	}

	/**
	 * Static accessor through which ColorMenuListener and its child listeners reach the shared
	 * canvas.
	 */
	static LightCanvas getCanvas(final MainCommandListener t) { return t.canvas; }

}
