/*
 * Checks the screens reached from the canvas menu. Commands go through Phone.choose, which hands
 * them to the listener set on the screen, and assertLit waits for the canvas to be shown again
 * before it reads the canvas fields. The colour list, the picker form and the More Options pages
 * are found by polling the current screen.
 */
package com.mob.light.display;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

import unnamed.ColorSwatchItem;
import unnamed.SettingsForm;

/**
 * The canvas menu's commands, the colour list, the colour picker and the "More Options" pages.
 */
public class MenuTest {

    private LightCanvas canvas;

    @Before
    public void newCanvas() {
        canvas = Phone.fresh();
    }

    /**
     * Waits until the canvas is current again, then checks that it is lit with the given colour.
     */
    private void assertLit(int red, int green, int blue, int intensity) {
        Phone.await(() -> Phone.current() == canvas);
        assertTrue(LightCanvas.isLightOn(canvas));
        assertArrayEquals(new int[] {red, green, blue, intensity},
                new int[] {canvas.red, canvas.green, canvas.blue, canvas.intensity});
    }

    /**
     * Opens the colour list from the Colors command and returns it once it is shown.
     */
    private List colours() {
        Phone.choose(LightCanvas.getColorsCommand(canvas), canvas);
        Phone.await(() -> Phone.current() instanceof List);
        return (List) Phone.current();
    }

    private String text(Form form, int index) {
        return ((StringItem) form.get(index)).getText();
    }

    @Test
    public void whiteAndBlackLightTheScreen() {
        Phone.keys(-5);
        // Black lights even a switched-off canvas, at intensity 1 rather than 0.
        Phone.choose(LightCanvas.getBlackCommand(canvas), canvas);
        assertLit(0, 0, 0, 1);
        Phone.keys(-5);
        Phone.choose(LightCanvas.getWhiteCommand(canvas), canvas);
        assertLit(255, 255, 255, 100);
    }

    @Test
    public void aPresetColourAppliesAtOnceAndCancelReturns() {
        canvas.intensity = 40;
        Phone.keys(-5);
        List list = colours();
        assertEquals("Select a Color", list.getTitle());
        assertEquals(7, list.size());
        // The fifth entry gives 255,0,255 at full intensity, replacing the 40 set above.
        list.setSelectedIndex(4, true);
        Phone.choose(List.SELECT_COMMAND, list);
        assertLit(255, 0, 255, 100);
        // Back, chosen on a newly opened list, returns without changing the colour.
        Phone.choose(LightCanvas.getBackCommand(canvas), colours());
        assertLit(255, 0, 255, 100);
    }

    @Test
    public void customColourIsPreloadedPreviewedAndPicked() {
        Phone.colour(canvas, 30, 60, 90, 40);
        Phone.keys(-5);
        List list = colours();
        // The last entry opens the picker instead of applying a colour.
        list.setSelectedIndex(6, true);
        Phone.choose(List.SELECT_COMMAND, list);
        Phone.await(() -> Phone.current() instanceof Form);
        Form form = (Form) Phone.current();
        assertEquals("Pick a Color", form.getTitle());
        int[] gauges = new int[4];
        for (int i = 0; i < 4; i++) gauges[i] = ((Gauge) form.get(i)).getValue();
        // The gauges hold intensity, red, green and blue, preloaded from the canvas as
        // 40,30,60,90.
        assertArrayEquals(new int[] {40, 30, 60, 90}, gauges);

        ((Gauge) form.get(1)).setValue(200);
        // After the state-change notice the swatch paints red 200 with green 60 and blue 90, which
        // is 0xC83C5A once alpha is masked off.
        form.get(1).notifyStateChanged();
        Image swatch = Image.createImage(10, 40);
        ((ColorSwatchItem) form.get(5)).paint(swatch.getGraphics(), 10, 40);
        int[] pixel = new int[1];
        swatch.getRGB(pixel, 0, 1, 5, 5, 1, 1);
        assertEquals(0xC83C5A, pixel[0] & 0xFFFFFF);

        // Cancel returns to the list; reopening the picker shows the same form reloaded from the
        // canvas, so the red value of 200 is dropped.
        Phone.choose(LightCanvas.getCancelCommand(canvas), form);
        Phone.await(() -> Phone.current() == list);
        list.setSelectedIndex(6, true);
        Phone.choose(List.SELECT_COMMAND, list);
        Phone.await(() -> Phone.current() == form);
        ((Gauge) form.get(0)).setValue(70);
        ((Gauge) form.get(3)).setValue(10);
        // OK applies all four gauges: intensity 70 and blue 10, with red and green as they were
        // loaded.
        Phone.choose(LightCanvas.getOkCommand(canvas), form);
        assertLit(30, 60, 10, 70);
    }

    @Test
    public void moreHelpAndAboutOpenTheirPagesThePopupSwitchesAndBackReturns() throws Exception {
        Phone.choose(LightCanvas.getMoreCommand(canvas), canvas);
        Phone.await(() -> Phone.current() instanceof SettingsForm);
        SettingsForm form = (SettingsForm) Phone.current();
        assertEquals("More Options", form.getTitle());
        assertEquals(0, ((ChoiceGroup) form.get(0)).getSelectedIndex());
        // The page text starts with a carriage return, and choosing entry 2 in group 0 replaces
        // it.
        assertTrue(text(form, 1).startsWith("\rDisclaimer: vLight uses the display"));
        Phone.select(form, 0, 2);
        assertTrue(text(form, 1).startsWith("\rTorch - vLight v1.0"));

        // The form's back command is private, so it is read by reflection.
        Field back = SettingsForm.class.getDeclaredField("backCommand");
        back.setAccessible(true);
        Phone.choose((Command) back.get(form), form);
        Phone.await(() -> Phone.current() == canvas);
        Phone.choose(LightCanvas.getHelpCommand(canvas), canvas);
        // Help opens another form on entry 1; picking entry 2 in its group 1 adds items, the
        // fourth of which holds the shortcut note.
        Phone.await(() -> Phone.current() instanceof SettingsForm && Phone.current() != form);
        SettingsForm help = (SettingsForm) Phone.current();
        assertEquals(1, ((ChoiceGroup) help.get(0)).getSelectedIndex());
        assertEquals(2, help.size());
        Phone.select(help, 1, 2);
        assertTrue(text(help, 3).startsWith("Note: Key Shorcuts are available on the Light screen only."));

        Phone.choose(LightCanvas.getAboutCommand(canvas), canvas);
        // About opens a third form on entry 2.
        Phone.await(() -> Phone.current() instanceof SettingsForm && Phone.current() != help);
        SettingsForm about = (SettingsForm) Phone.current();
        assertEquals(2, ((ChoiceGroup) about.get(0)).getSelectedIndex());
        assertTrue(text(about, 1).contains("vLight v1.0"));
    }
}
