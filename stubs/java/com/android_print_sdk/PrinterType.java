// Plain stand-in for the Bluetooth label printer SDK (com.android_print_sdk), a device not present here: a paired device connects, and what is drawn and printed on it is kept, not sent.
package com.android_print_sdk;

/** The printer models the app talks to. */
public enum PrinterType {
    M31
}
