/*
 * Drives the light canvas through the headless emulator: each test takes a new lit canvas from
 * Phone.fresh, sends keys, taps, drags and commands through Phone, and checks the on flag, the
 * four colour fields and the printed backlight lines. Phone's key and drag helpers wait for queued
 * events to be handled, but screen changes and printed output are awaited explicitly.
 */
package com.mob.light.display;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/**
 * The light canvas driven by keys, taps and swipes sent through MicroEmulator's display.
 */
public class LightCanvasTest {

    private LightCanvas canvas;

    @Before
    public void newCanvas() {
        canvas = Phone.fresh();
    }

    /**
     * Compares all four colour fields in one array, so a failure shows the whole colour at once.
     */
    private void assertLight(boolean on, int red, int green, int blue, int intensity) {
        assertEquals(on, LightCanvas.isLightOn(canvas));
        assertArrayEquals(new int[] {red, green, blue, intensity},
                new int[] {canvas.red, canvas.green, canvas.blue, canvas.intensity});
    }

    @Test
    public void centreKeyAndTapSwitchTheLightAndSoftKeysOnlySwitchItOff() {
        // the vLight store exists from the first launch, so this canvas starts lit
        assertLight(true, 255, 255, 255, 100);
        Phone.keys(-5);
        assertFalse(LightCanvas.isLightOn(canvas));
        Phone.tap();
        assertTrue(LightCanvas.isLightOn(canvas));
        // Each of these three keys switches the light off and keeps it off when pressed again; the
        // key pressed at the end of each round relights it for the next one.
        for (int softKey : new int[] {-6, -7, -8}) {
            Phone.keys(softKey);
            assertFalse(LightCanvas.isLightOn(canvas));
            Phone.keys(softKey);
            assertFalse(LightCanvas.isLightOn(canvas));
            Phone.keys(-5);
        }
    }

    @Test
    public void arrowsNumberKeysAndSwipesDimAndBrighten() {
        // One dimming step takes 15 from each channel and 5 from intensity: two steps give 225/90,
        // then one brightening step gives 240/95.
        Phone.keys(-3, Canvas.KEY_NUM4);
        assertLight(true, 225, 225, 225, 90);
        Phone.keys(-4);
        assertLight(true, 240, 240, 240, 95);
        Phone.drag(100, 60, 70, 60);
        assertLight(true, 225, 225, 225, 90);
        Phone.drag(70, 60, 100, 60);
        Phone.keys(Canvas.KEY_NUM6);
        assertLight(true, 255, 255, 255, 100);
    }

    @Test
    public void dimAndBrightenStepThenStopAtTheirBounds() {
        Phone.colour(canvas, 20, 14, 15, 12);
        // Dimming clamps channels at 0: 20,14,15,12 becomes 5,0,0,7, then 0,0,0 with intensity 1
        // rather than 2.
        Phone.keys(-3);
        assertLight(true, 5, 0, 0, 7);
        Phone.keys(-3);
        assertLight(true, 0, 0, 0, 1);
        // Brightening clamps at 255 and 100: 240,241,245,96 goes straight to white at 100.
        Phone.colour(canvas, 240, 241, 245, 96);
        Phone.keys(-4);
        assertLight(true, 255, 255, 255, 100);
        canvas.intensity = 95;
        Phone.keys(-4);
        assertLight(true, 255, 255, 255, 100);
    }

    @Test
    public void onlyAFlatSwipeOfMoreThan20PxChangesBrightnessAnyOtherDragResetsToWhite() {
        // A drag of 21 px left with 19 px down still dims one step, but a leftward drag of exactly
        // 20 px then resets black to white.
        Phone.drag(100, 60, 79, 79);
        assertLight(true, 240, 240, 240, 95);
        Phone.keys(Canvas.KEY_NUM9);
        Phone.drag(100, 60, 80, 60);
        assertLight(true, 255, 255, 255, 100);
        // the tap after a resetting drag is ignored once
        Phone.tap();
        assertTrue(LightCanvas.isLightOn(canvas));
        Phone.tap();
        assertFalse(LightCanvas.isLightOn(canvas));
        Phone.keys(Canvas.KEY_NUM9);
        // A drag of 30 px across with 20 px down is no swipe and resets to lit white.
        Phone.drag(100, 60, 130, 80);
        assertLight(true, 255, 255, 255, 100);
    }

    @Test
    public void colourKeysRaiseAChannelHoldingSetsThePureColourFiveIsWhiteNineBlack() {
        Phone.keys(Canvas.KEY_NUM9);
        assertLight(true, 0, 0, 0, 0);
        Phone.keys(Canvas.KEY_NUM1, Canvas.KEY_NUM3);
        assertLight(true, 255, 255, 0, 0);
        // A press with a repeat before release leaves blue alone at 255 and clears red and green.
        Phone.hold(Canvas.KEY_NUM7);
        assertLight(true, 0, 0, 255, 0);
        Phone.keys(Canvas.KEY_NUM5);
        assertLight(true, 255, 255, 255, 100);
    }

    @Test
    public void withTheLightOffColourKeysKeepItOffButFiveAndNineSwitchItOn() {
        // Colour keys alone leave the light off, while keys 9 and 5 also switch it on.
        Phone.keys(-5, Canvas.KEY_NUM7);
        assertFalse(LightCanvas.isLightOn(canvas));
        Phone.keys(Canvas.KEY_NUM9);
        assertTrue(LightCanvas.isLightOn(canvas));
        Phone.keys(-5, Canvas.KEY_NUM5);
        assertTrue(LightCanvas.isLightOn(canvas));
    }

    @Test
    public void restartKeyBuildsAFreshLitCanvas() {
        Phone.keys(Canvas.KEY_NUM9, -11);
        // The replacement canvas is polled for, and the old one is left switched off.
        Phone.await(() -> Phone.current() != canvas);
        assertFalse(LightCanvas.isLightOn(canvas));
        assertNotSame(canvas, Phone.current());
        canvas = (LightCanvas) Phone.current();
        assertLight(true, 255, 255, 255, 100);
    }

    @Test
    public void poundKeyAndExitEndTheMidletWithTheLightOff() {
        // The key is pressed without release because the MIDlet ends first; a fresh canvas then
        // boots it again for the exit command.
        Phone.press(Canvas.KEY_POUND);
        Phone.await(Phone::ended);
        assertFalse(LightCanvas.isLightOn(canvas));
        canvas = Phone.fresh();
        Phone.choose(LightCanvas.getExitCommand(canvas), canvas);
        Phone.await(Phone::ended);
        assertFalse(LightCanvas.isLightOn(canvas));
    }

    @Test
    public void toggleModeSwitchesFlashingAndTheBacklightFollowsTheLight() {
        // Output printed before this mark is skipped, so lines from earlier tests cannot satisfy
        // the waits.
        final int mark = Phone.printed().length();
        Phone.keys(-3);
        // The backlight level follows intensity; with the light off it drops to 25.
        Phone.await(() -> Phone.printed().indexOf("Backlight 0 level 95", mark) >= 0);
        Phone.choose(LightCanvas.getToggleModeCommand(canvas), canvas);
        assertFalse(LightCanvas.isTorchMode(canvas));
        Phone.await(() -> Phone.printed().indexOf("Backlight flash 1500 ms", mark) >= 0);
        Phone.keys(-5);
        Phone.await(() -> Phone.printed().indexOf("Backlight 0 level 25", mark) >= 0);
        Phone.choose(LightCanvas.getToggleModeCommand(canvas), canvas);
        assertTrue(LightCanvas.isTorchMode(canvas));
    }
}
