/*
 * Stand-in for the phone's backlight control, which no package registry serves. It drives no
 * device: it prints on standard output what the app asks of the backlight, a line each time the
 * level changes and one for each flash.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    private static int level = -1;

    public static synchronized void setLights(int num, int level) {
        if (DeviceControl.level != level) {
            DeviceControl.level = level;
            System.out.println("Backlight " + num + " level " + level);
        }
    }

    public static synchronized void flashLights(long duration) {
        System.out.println("Backlight flash " + duration + " ms");
    }
}
