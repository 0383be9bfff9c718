package com.mob.light.display;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.SettingsForm;

/**
 * Boots the MIDlet once per test JVM in MicroEmulator headless, as the README's start does, and
 * keeps what the stand-ins print on standard output.
 */
public final class Phone {

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static vLightMidlet midlet;

    public static synchronized vLightMidlet boot() {
        if (midlet == null) {
            final PrintStream out = System.out;
            System.setOut(new PrintStream(out, true) {
                public void write(byte[] b, int off, int len) {
                    synchronized (printed) { printed.write(b, off, len); }
                    super.write(b, off, len);
                }
            });
            Headless.main(new String[] {"--appclassloader", "system", vLightMidlet.class.getName(),
                    "--propertiesjad", "src/main/resources/vLight.jad"});
            midlet = (vLightMidlet) MIDletBridge.getCurrentMIDlet();
            await(() -> midlet.display != null && midlet.display.getCurrent() != null);
        }
        return midlet;
    }

    /** A new light canvas, as the MIDlet builds it on start; the one before is switched off. */
    public static LightCanvas fresh() {
        final Displayable before = boot().display.getCurrent();
        if (before instanceof LightCanvas) LightCanvas.turnOffLight((LightCanvas) before, false);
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

    /** A command chosen on a screen reaches the listener that the app set on it. */
    public static void choose(Command c, Displayable d) {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(c, d);
    }

    public static Command command(String label) {
        return new Command(label, Command.SCREEN, 0);
    }

    public static String printed() {
        synchronized (printed) { return printed.toString(); }
    }

    public static void await(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + current() + " " + (current() instanceof javax.microedition.lcdui.Alert ? ((javax.microedition.lcdui.Alert) current()).getString() : ""));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
