package com.nokia.mid.ui;

/**
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves. A phone would set its
 * backlight here; this one has none, so it reports the call on standard output.
 */
public class DeviceControl {
    public static void setLights(int num, int level) {
        System.out.println("DeviceControl.setLights(" + num + ", " + level + ")");
    }
}
