// Plain stand-in for the Bluetooth label printer SDK (com.android_print_sdk), a device not present here: it finds no printer and reports not connected.
package com.android_print_sdk;

/** The printer models the app talks to. */
public enum PrinterType {
    M31
}
