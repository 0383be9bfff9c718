/*
 * Checks a first boot on its own: the MIDlet shows the canvas with the light off and creates the
 * vLight record store.
 */
package com.mob.light.display;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstLaunchShowsTheCanvasWithTheLightOffAndCreatesTheStore() throws Exception {
        // Boots only when no MIDlet is running.
        Phone.boot();
        assertTrue(Phone.current() instanceof LightCanvas);
        assertFalse(LightCanvas.isLightOn((LightCanvas) Phone.current()));
        assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("vLight"));
    }
}
