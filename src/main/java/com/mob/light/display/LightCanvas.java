/*
 * Drives a full-screen colour light on a MIDP phone. While the light is on, the canvas fills the
 * screen with the red, green and blue fields. While it is off, it shows a white screen with the
 * logo, the mode label and a usage hint. Key presses, repeats and releases, taps and horizontal
 * swipes change the colour, the brightness step and the on/off state, and paint redraws everything
 * from these shared fields. The constructor makes the canvas current, picks the start state from
 * whether a record store exists and registers eight commands. Other classes of the package reach
 * the private state through the static accessors at the end.
 */
package com.mob.light.display;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.ColorSwatchItem;

/**
 * Holds all light state in instance fields that the input handlers write and paint reads; dim,
 * brighten and the preset keys keep each colour channel within 0..255.
 */
public final class LightCanvas extends Canvas {
	
	/**
	 * Its display field must already be set before construction, because the constructor calls
	 * setCurrent on it.
	 */
	private vLightMidlet midlet = null;

	// *** Commands used in LightCanvas
	private Command toggleModeCommand = null;
	private Command whiteCommand = null;
	private Command blackCommand = null;
	private Command colorsCommand = null;
	private Command moreCommand = null;

	private Command helpCommand = null;
	private Command aboutCommand = null;
	private Command exitCommand = null;

	/**
	 * The list, form, gauge, swatch and command fields from here to cancelCommand are not created
	 * in this class; they start null and change only through the static setters below.
	 */
	private List list = null;
	private Command selectCommand = null;
	private Command backCommand = null;

	private Form form = null;
	private Gauge brightnessGauge = null;
	private Gauge redGauge = null;
	private Gauge greenGauge = null;
	private Gauge blueGauge = null;
	private ColorSwatchItem swatch = null;
	private Command okCommand = null;
	private Command cancelCommand = null;
	
	/**
	 * In this class it only selects the off-screen label: true draws "Torch Mode", false draws
	 * "Flash Mode".
	 */
	private boolean torchMode = true;
	private boolean pointerSupported = false;
	/**
	 * Set by a drag that is not a horizontal swipe, so the next tap while lit clears it instead of
	 * switching the light off.
	 */
	private boolean skipToggle = false;
	/**
	 * Width and height are refreshed at the start of each paint, so they read zero until the first
	 * paint.
	 */
	private int width = 0;
	private int height = 0;
	/**
	 * Set by the constructor and cleared after the first lit paint, so the hint appears over the
	 * coloured light once per canvas.
	 */
	private boolean showHint = true;
	private String hintText = "";

	private Image logo = null;

	/**
	 * Brightness step kept alongside the channels: dim and brighten hold it between 1 and 100 in
	 * steps of 5, while key 9 sets it to 0. Paint here draws with red, green and blue only.
	 */
	public int intensity = 100;

	public int red = 0;
	public int green = 0;
	public int blue = 0;

	/**
	 * Chooses between the coloured fill and the white off screen in paint, and decides how taps
	 * and soft keys act.
	 */
	private boolean lightOn = false;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	/**
	 * The first entry is overwritten by the constructor with the MIDlet name and version.
	 */
	private String[] aboutLines = new String[] { "vLight", "\n", "Developed",
			"By:", "\n", "Notre", "Monde,", "India" };

	/**
	 * The press point is compared with the release point in pointerReleased to tell a swipe's
	 * direction and length.
	 */
	private int pointerX = 0;

	private int pointerY = 0;

	/**
	 * Reset on each press and set by any drag event, so a release with no drag between counts as a
	 * tap.
	 */
	private boolean dragged = false;

	/**
	 * Creates the canvas, makes it current and registers its commands.
	 */
	public LightCanvas(vLightMidlet midlet) {
		super();

		String[] conclusionLines = new String[] { "Thank", "you", "for",
				"using", "vLight....", "\n", "Make", "use", "of", "vLight",
				"again...." };
		String[] descriptionLines = new String[] { "vLight", "helps", "to",
				"use", "display", "as", "a", "temporary", "Torch", "or",
				"FlashLight" };
		String[] helpLines = new String[] { "vLight", "Help:--", "\n",
				"Up/2,", "Down/8:", "Mode", "\n", "Left/4:", "--,", "Right/6:",
				"++", "\n", "1:", "Red,", "3:", "Green", "\n", "7:", "Blue,", "9:",
				"Black", "\n", "5:", "White", "\n", "Fire:", "Show/Hide", "Toolbar",
				"\n", "*:", "About Us", "\n", "#:", "Exit" };

		this.midlet = midlet;

		// If a property is absent, getAppProperty returns null and the concatenation yields the
		// text "null".
		aboutLines[0] = midlet.getAppProperty("MIDlet-Name") + " v"
				+ midlet.getAppProperty("MIDlet-Version");

		try {
			// Any failure is swallowed and leaves logo null.
			logo = Image.createImage("/images/vLight.png");
		} catch (Exception e) {
		}

		red = 255;
		green = 255;
		blue = 255;
		showHint = true;

		intensity = 100;

		lightOn = false;

		// Full-screen mode is set before the canvas becomes current; setFullScreenLight later
		// switches the mode together with lightOn.
		setFullScreenMode(true);
		midlet.display.setCurrent(this);

		RecordStore rs = null;

		try {
			// Opening without create succeeds only when the store already exists. In that case the
			// colour is reset to white at intensity 100 and the light starts on, so only the first
			// run shows the off screen with the hint.
			rs = RecordStore.openRecordStore("vLight", false);

			try {
				rs.closeRecordStore();
			} catch (Exception closeEx) {
			}

			showHint = true;

			red = 255;
			green = 255;
			blue = 255;

			intensity = 100;

			setFullScreenLight(true);
		} catch (RecordStoreNotFoundException e) {
			// Create recordstore
			try {
				// The store is created and closed at once; only its existence is checked here, and
				// the light stays off.
				rs = RecordStore.openRecordStore("vLight", true);

				try {
					rs.closeRecordStore();
				} catch (Exception closeEx) {
				}
			} catch (Exception openEx) {
			}
		} catch (Exception exx) {
			// Create recordstore
			try {
				// Any other failure opening the store is handled like a missing store.
				rs = RecordStore.openRecordStore("vLight", true);

				try {
					rs.closeRecordStore();
				} catch (Exception closeEx) {
				}
			} catch (Exception openEx) {
			}
		}

		// The SCREEN commands go from Toggle Mode at priority 0 to About at 6, a lower number
		// meaning higher priority; Exit uses the EXIT type.
		toggleModeCommand = new Command("Toggle Mode", Command.SCREEN, 0);
		this.whiteCommand = new Command("White", Command.SCREEN, 1);
		this.blackCommand = new Command("Black", Command.SCREEN, 2);
		this.colorsCommand = new Command("Colors >", Command.SCREEN, 3);
		this.moreCommand = new Command("More >", Command.SCREEN, 4);
	
		helpCommand = new Command("Help", Command.SCREEN, 5);
		aboutCommand = new Command("About", Command.SCREEN, 6);
		
		exitCommand = new Command("Exit", Command.EXIT, 0);

		addCommand(toggleModeCommand);
		addCommand(whiteCommand);
		addCommand(blackCommand);
		addCommand(colorsCommand);
		addCommand(moreCommand);
		addCommand(helpCommand);
		addCommand(aboutCommand);
		addCommand(exitCommand);
		
		// Command selections go to a listener built with this canvas, which works on it through
		// the static accessors.
		this.setCommandListener(new MainCommandListener(this));
	}

	/**
	 * Switches the full-screen light on or off
	 *
	 * @param on
	 *            <code>boolean</code>
	 */
	private void setFullScreenLight(final boolean on) {
		// Turning the light off also leaves full-screen mode, so the normal screen area with the
		// commands becomes visible again.
		this.lightOn = on;
		this.setFullScreenMode(on);
		repaint();
	}

	/**
	 * Paint
	 *
	 * @param g
	 *            <code>Graphics</code>
	 */
	protected final void paint(Graphics g) {
		width = getWidth();
		height = getHeight();

		// Checked on every paint to choose between the tap hint and the button hint.
		if (hasPointerEvents()) {
			pointerSupported = true;
		} else {
			pointerSupported = false;
		}

		if (!lightOn) {
			g.setColor(255, 255, 255);
			// dim the backlight while the light is off
			DeviceControl.setLights(0, 25);
		} else {
			g.setColor(red, green, blue);
		
		}

		// The off screen is always white, whatever the current colour; the colour fields only show
		// while lit.
		g.fillRect(0, 0, getWidth(), getHeight());

		if (!lightOn) {
			g.drawImage(logo, width / 2, height / 2, Graphics.VCENTER
					| Graphics.HCENTER);

			g.setColor(0, 0, 0);
			g.setFont(font);
			if (torchMode) {
				g.drawString("Torch Mode", width - 10, 10, Graphics.TOP
						| Graphics.RIGHT);
			} else {
				g.drawString("Flash Mode", width - 10, 10, Graphics.TOP
						| Graphics.RIGHT);
			}

			g.setColor(0, 0, 0);
			g.setFont(font);
			
			if (pointerSupported) {
				hintText = "Tap screen to toggle Light ON/OFF";
				// A hint wider than the canvas is split over two left-aligned lines. With a font
				// height of 14 and a canvas height of 320, the second line's bottom sits at 318
				// and the first at 306.
				if (font.stringWidth(hintText) > width) {
					g.drawString("Tap screen to", 10, height - 2
							- (font.getHeight() - 2), Graphics.BOTTOM
							| Graphics.LEFT);
					g.drawString("toggle Light ON/OFF", 10, height - 2,
							Graphics.BOTTOM | Graphics.LEFT);
				} else {
					g.drawString(hintText, width / 2, height - 2,
							Graphics.BOTTOM | Graphics.HCENTER);
				}
			} else {
				hintText = "Press Center button to toggle Light ON/OFF";
				if (font.stringWidth(hintText) > width) {
					g.drawString("Press Center button to", 10, height - 2
							- (font.getHeight() - 2), Graphics.BOTTOM
							| Graphics.LEFT);
					g.drawString("toggle Light ON/OFF", 10, height - 2,
							Graphics.BOTTOM | Graphics.LEFT);
				} else {
					g.drawString(hintText, width / 2, height - 2,
							Graphics.BOTTOM | Graphics.HCENTER);
				}
			}

		} else {
			// Only the first lit paint after construction draws the hint; clearing the flag keeps
			// later repaints a plain colour.
			if (showHint) {
				g.setColor(0, 0, 0);
				g.setFont(font);
				
				if (pointerSupported) {
					hintText = "Tap screen to toggle Light ON/OFF";
					if (font.stringWidth(hintText) > width) {
						g.drawString("Tap screen to", 10, height - 2
								- (font.getHeight() - 2), Graphics.BOTTOM
								| Graphics.LEFT);
						g.drawString("toggle Light ON/OFF", 10, height - 2,
								Graphics.BOTTOM | Graphics.LEFT);
					} else {
						g.drawString(hintText, width / 2, height - 2,
								Graphics.BOTTOM | Graphics.HCENTER);

					}
				} else {
					hintText = "Press Center button to toggle Light ON/OFF";
					if (font.stringWidth(hintText) > width) {
						g.drawString("Press Center button to", 10, height - 2
								- (font.getHeight() - 2), Graphics.BOTTOM
								| Graphics.LEFT);
						g.drawString("toggle Light ON/OFF", 10, height - 2,
								Graphics.BOTTOM | Graphics.LEFT);
					} else {
						g.drawString(hintText, width / 2, height - 2,
								Graphics.BOTTOM | Graphics.HCENTER);

					}
				}

				showHint = false;
			}
		}
		
		
		new StrobeThread(this).start();
	}

	/**
	 * Handle all keyPress events
	 *
	 * @param keyCode
	 *            <code>int</code>
	 */
	protected final void keyPressed(final int keyCode) {
		// Negative codes are device-specific keys: -6, -7 and -8 only switch a lit light off, -5
		// toggles, -4 brightens, -3 dims, and -1 and -2 are consumed with no action.
		switch (keyCode) {

		// Calling startApp builds a new LightCanvas, which makes itself current and runs the
		// record-store check again.
		case -11:
			this.lightOn = false;
			repaint();
			midlet.startApp();
			repaint();
			return;

		case -8:
			if (lightOn) {
				setFullScreenLight(!lightOn);
				return;
			}
			break;

		case -7:
			if (lightOn) {
				setFullScreenLight(!lightOn);
				return;
			}
			break;

		case -6:
			if (lightOn) {
				setFullScreenLight(!lightOn);
				return;
			}
			break;

		case -5:
			setFullScreenLight(!lightOn);
			return;

		case -4:
			brighten();
			return;

		case -3:
			dim();
			return;

		case -2:
			return;

		case -1:
			return;

		// Ends the MIDlet through notifyDestroyed without passing through destroyApp.
		case Canvas.KEY_POUND: // #

			this.lightOn = false;
			repaint();
			
			midlet.notifyDestroyed();
			return;

		// Only red is raised to 255 and green and blue keep their values, so from white the colour
		// stays white. The call with the unchanged lightOn just repaints.
		case KEY_NUM1: // 1
			red = 255;
			setFullScreenLight(lightOn);
			return;

		case KEY_NUM2: // 2
			return;

		case KEY_NUM3: // 3
			green = 255;
			setFullScreenLight(lightOn);
			return;

		case KEY_NUM4: // 4
			dim();
			return;

		// Resets to white at full intensity and forces the light on; the break leaves the method
		// just as a return would.
		case KEY_NUM5: // 5

			red = 255;

			green = 255;

			blue = 255;

			intensity = 100;

			setFullScreenLight(true);
			break;

		case KEY_NUM6: // 6
			brighten();
			return;

		case KEY_NUM7: // 7

			blue = 255;
			setFullScreenLight(lightOn);
			return;

		case KEY_NUM8: // 8
			return;

		// Black with intensity 0, which is below the 1 that dim otherwise keeps as its floor.
		case KEY_NUM9: // 9

			red = 0;
			green = 0;
			blue = 0;
			intensity = 0;

			setFullScreenLight(true);
			return;

		default:
			break;
		}
	}

	/**
	 * Holding a key sets pure red, green or blue (keys 1, 3, 7) or black (key 9) without
	 * repainting; keyReleased repaints for those keys.
	 */
	protected final void keyRepeated(int keyCode) {
		switch (keyCode) {

		case -11:
			this.lightOn = false;
			repaint();
			midlet.startApp();
			repaint();
			break;

		case -8:
			if (lightOn) {
				setFullScreenLight(!lightOn);
				return;
			}
			break;

		// Unlike keyPressed, repeats of -5 and -7 are not handled, so holding those keys does
		// nothing beyond the first press.
		case -6:
			if (lightOn) {
				setFullScreenLight(!lightOn);
			}
			break;

		case -3:
			dim();
			return;

		case -4:
			brighten();
			return;

		case -2:
			return;

		case -1:
			return;

		case Canvas.KEY_POUND: // #

			this.lightOn = false;
			repaint();
			midlet.notifyDestroyed();
			return;

		case KEY_NUM1: // 1
			red = 255;
			green = 0;
			blue = 0;
			return;

		case KEY_NUM2: // 2
			return;

		case KEY_NUM3: // 3
			red = 0;
			green = 255;
			blue = 0;
			return;

		case KEY_NUM4: // 4
			dim();
			return;

		case KEY_NUM6: // 6
			brighten();
			return;

		case KEY_NUM7: // 7
			red = 0;
			green = 0;
			blue = 255;
			return;

		case KEY_NUM8: // 8
			return;

		case KEY_NUM9: // 9

			red = 0;
			green = 0;
			blue = 0;
			intensity = 0;
			return;

		default:
			break;
		}
	}

	/**
	 * The repaint for keys 1, 3, 7 and 9 comes only here, after keyRepeated has changed the colour
	 * silently.
	 */
	protected final void keyReleased(int keyCode) {
		switch (keyCode) {
		case KEY_NUM1: // 1
			setFullScreenLight(lightOn);
			return;

		case Canvas.KEY_POUND: // #

			this.lightOn = false;
			midlet.notifyDestroyed();
			return;

		case KEY_NUM9: // 9
			setFullScreenLight(lightOn);
			break;
		case KEY_NUM3: // 3
			setFullScreenLight(lightOn);
			return;
		case KEY_NUM7: // 7

			setFullScreenLight(lightOn);
			return;
		default:
			break;
		}
	}

	/**
	 * Handle pointer press
	 */
	protected final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		dragged = false;
	}

	/**
	 * Handle pointer release
	 */
	protected final void pointerReleased(int x, int y) {
		// A tap switches the light on when it is off. When lit, it switches the light off unless
		// skipToggle is pending, in which case it only clears the flag.
		if (!dragged) {
			if (lightOn) {
				if (!skipToggle) {
					setFullScreenLight(!lightOn);
				} else {
					skipToggle = false;
				}
			} else {
				setFullScreenLight(!lightOn);
			}
		} else {

			// A lit swipe counts when its horizontal travel exceeds 20 px and its vertical travel
			// stays within 19 px. For example, a press at (100,50) released at (70,60) dims, while
			// a release at (70,80) falls to the reset. Drags while off do nothing.
			if (lightOn) {
				if ((pointerX > x)
						&& (((pointerX - x) > 20) && ((pointerY - y) > -20) && ((pointerY - y) < 20))) {
					dim();
				} else if ((pointerX < x)
						&& (((x - pointerX) > 20) && ((pointerY - y) > -20) && ((pointerY - y) < 20))) {
					brighten();
				} else {
					// The reset to white marks the next lit tap to be skipped.
					skipToggle = true;
					red = 255;
					green = 255;
					blue = 255;
					intensity = 100;

					repaint();

				}
			}

		}
	}

	protected final void pointerDragged(int x, int y) {
		dragged = true;
	}

	/**
	 * Each channel drops by 15 and is floored at 0, so 10 becomes 0 and 255 becomes 240.
	 */
	private void dim() {

		if (red >= 15) {
			red -= 15;
		} else {
			red = 0;
		}

		if (green >= 15) {
			green -= 15;
		} else {
			green = 0;
		}

		if (blue >= 15) {
			blue -= 15;
		} else {
			blue = 0;
		}

		// Intensity drops by 5 only from 10 upward, and anything lower jumps to 1: 12 becomes 7,
		// then 7 becomes 1.
		if (intensity >= 10) {
			intensity -= 5;
		} else {
			intensity = 1;
		}
		
		// While off, only the top-left 20 by 20 area is queued for repaint; the off screen stays
		// white, so the colour change shows once the light is on.
		if (lightOn) {
			
			repaint();
		} else {
		
			repaint(0, 0, 20, 20);
		}
	}

	private void brighten() {

		// Each channel rises by 15 and is capped at 255, so 240 becomes 255 and 250 becomes 255.
		if (red <= 240) {
			red += 15;
		} else {
			red = 255;
		}

		if (green <= 240) {
			green += 15;
		} else {
			green = 255;
		}

		if (blue <= 240) {
			blue += 15;
		} else {
			blue = 255;
		}

		// From 95 or less, intensity adds 5, so 0 after key 9 becomes 5 and 97 caps at 100.
		if (intensity <= 95) {
			intensity += 5;
		} else {
			intensity = 100;
		}

		if (lightOn) {
			
			repaint();
		} else {
		
			repaint(0, 0, 20, 20);
		}
	}

	/**
	 * Static accessors let the listener and thread classes of this package reach the private
	 * fields. A setter returns the value assigned.
	 */
	static Command getToggleModeCommand(final LightCanvas t) { return t.toggleModeCommand; }

	static Command getWhiteCommand(final LightCanvas t) { return t.whiteCommand; }

	static Command getBlackCommand(final LightCanvas t) { return t.blackCommand; }

	static Command getColorsCommand(final LightCanvas t) { return t.colorsCommand; }

	static Command getMoreCommand(final LightCanvas t) { return t.moreCommand; }

	static Command getHelpCommand(final LightCanvas t) { return t.helpCommand; }

	static Command getAboutCommand(final LightCanvas t) { return t.aboutCommand; }

	static Command getExitCommand(final LightCanvas t) { return t.exitCommand; }

	static vLightMidlet getMidlet(final LightCanvas t) { return t.midlet; }

	static boolean isTorchMode(final LightCanvas t) { return t.torchMode; }

	static boolean setTorchMode(final LightCanvas t, final boolean v) { return t.torchMode = v; }

	static boolean isLightOn(final LightCanvas t) { return t.lightOn; }

	/**
	 * setLightState goes through setFullScreenLight, which also changes full-screen mode and
	 * repaints, while setLightOn only writes the flag.
	 */
	static boolean setLightState(final LightCanvas t, final boolean v) { t.setFullScreenLight(v); return v; }

	static boolean setLightOn(final LightCanvas t, final boolean v) { return t.lightOn = v; }

	static List getList(final LightCanvas t) { return t.list; }

	static List setList(final LightCanvas t, final List v) { return t.list = v; }

	static Command getSelectCommand(final LightCanvas t) { return t.selectCommand; }

	static Command setSelectCommand(final LightCanvas t, final Command v) { return t.selectCommand = v; }

	static Command getBackCommand(final LightCanvas t) { return t.backCommand; }

	static Command setBackCommand(final LightCanvas t, final Command v) { return t.backCommand = v; }

	static Form getForm(final LightCanvas t) { return t.form; }

	static Form setForm(final LightCanvas t, final Form v) { return t.form = v; }

	static Gauge getBrightnessGauge(final LightCanvas t) { return t.brightnessGauge; }

	static Gauge setBrightnessGauge(final LightCanvas t, final Gauge v) { return t.brightnessGauge = v; }

	static Gauge getRedGauge(final LightCanvas t) { return t.redGauge; }

	static Gauge setRedGauge(final LightCanvas t, final Gauge v) { return t.redGauge = v; }

	static Gauge getGreenGauge(final LightCanvas t) { return t.greenGauge; }

	static Gauge setGreenGauge(final LightCanvas t, final Gauge v) { return t.greenGauge = v; }

	static Gauge getBlueGauge(final LightCanvas t) { return t.blueGauge; }

	static Gauge setBlueGauge(final LightCanvas t, final Gauge v) { return t.blueGauge = v; }

	static ColorSwatchItem getSwatch(final LightCanvas t) { return t.swatch; }

	static ColorSwatchItem setSwatch(final LightCanvas t, final ColorSwatchItem v) { return t.swatch = v; }

	static Command getOkCommand(final LightCanvas t) { return t.okCommand; }

	static Command setOkCommand(final LightCanvas t, final Command v) { return t.okCommand = v; }

	static Command getCancelCommand(final LightCanvas t) { return t.cancelCommand; }

	static Command setCancelCommand(final LightCanvas t, final Command v) { return t.cancelCommand = v; }
}
