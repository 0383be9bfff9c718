package com.mob.light.display;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.SettingsForm;

/**
 * Boots the MIDlet in MicroEmulator headless, as the README's start does, sends it the user's
 * keys, taps and commands, and keeps what the stand-ins print on standard output.
 */
public final class Phone {

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static vLightMidlet midlet;

    static {
        System.setOut(new PrintStream(System.out, true) {
            public void write(byte[] b, int off, int len) {
                synchronized (printed) { printed.write(b, off, len); }
                super.write(b, off, len);
            }
        });
    }

    /** Boots the MIDlet, again once it has ended. */
    public static synchronized vLightMidlet boot() {
        if (midlet == null || ended()) {
            Headless.main(new String[] {"--appclassloader", "system", vLightMidlet.class.getName(),
                    "--propertiesjad", "src/main/resources/vLight.jad"});
            midlet = (vLightMidlet) MIDletBridge.getCurrentMIDlet();
            await(() -> midlet.display != null && midlet.display.getCurrent() != null);
        }
        return midlet;
    }

    static boolean ended() {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    /** A new light canvas, as the MIDlet builds it on start; the one before is switched off. */
    public static LightCanvas fresh() {
        final Displayable before = boot().display.getCurrent();
        if (before instanceof LightCanvas) LightCanvas.setLightOn((LightCanvas) before, false);
        midlet.startApp();
        await(() -> current() instanceof LightCanvas && current() != before);
        return (LightCanvas) current();
    }

    /** The canvas menu's More >, chosen on a new canvas. */
    public static SettingsForm moreOptions() {
        final LightCanvas canvas = fresh();
        choose(LightCanvas.getMoreCommand(canvas), canvas);
        await(() -> current() instanceof SettingsForm);
        return (SettingsForm) current();
    }

    public static Displayable current() {
        return midlet.display.getCurrent();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A command chosen on a screen reaches the listener that the app set on it. */
    public static void choose(Command c, Displayable d) {
        display().commandAction(c, d);
    }

    public static Command command(String label) {
        return new Command(label, Command.SCREEN, 0);
    }

    /** A choice made on a form's choice group, which notifies the form's listener as the phone does. */
    public static void select(Form form, int group, int index) {
        ((ChoiceGroup) form.get(group)).setSelectedIndex(index, true);
        form.get(group).notifyStateChanged();
    }

    static void colour(LightCanvas canvas, int red, int green, int blue, int intensity) {
        canvas.red = red;
        canvas.green = green;
        canvas.blue = blue;
        canvas.intensity = intensity;
    }

    /** Each key pressed and released. */
    static void keys(int... codes) {
        for (int code : codes) {
            display().keyPressed(code);
            display().keyReleased(code);
        }
        settle();
    }

    /** A key pressed only, for a key that ends the MIDlet before it is released. */
    static void press(int code) {
        display().keyPressed(code);
    }

    static void hold(int code) {
        display().keyPressed(code);
        display().keyRepeated(code);
        display().keyReleased(code);
        settle();
    }

    static void tap() {
        drag(60, 60, 60, 60);
    }

    /** Pressed at one point and released at another; a drag between them unless they are equal. */
    static void drag(int x1, int y1, int x2, int y2) {
        display().pointerPressed(x1, y1);
        if (x1 != x2 || y1 != y2) display().pointerDragged(x2, y2);
        display().pointerReleased(x2, y2);
        settle();
    }

    /** Waits until the events sent so far have been handled. */
    private static void settle() {
        final boolean[] done = new boolean[1];
        midlet.display.callSerially(() -> { synchronized (done) { done[0] = true; } });
        await(() -> { synchronized (done) { return done[0]; } });
    }

    public static String printed() {
        synchronized (printed) { return printed.toString(); }
    }

    public static void await(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + current()
                    + (current() instanceof Alert ? " " + ((Alert) current()).getString() : ""));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
