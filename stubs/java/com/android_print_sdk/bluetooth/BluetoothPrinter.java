// Plain stand-in for the Bluetooth label printer SDK (com.android_print_sdk), a device not present here: it finds no printer and reports not connected.
package com.android_print_sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import com.android_print_sdk.PrinterType;

/**
 * A Bluetooth label printer. No printer can be reached here: openConnection() tells the handler
 * "connecting" (100) and then "connection failed" (102); the printer is never connected, its
 * status is never ready (0), and the drawing and printing calls send nothing.
 */
public class BluetoothPrinter {
    public static final int STATUS_NOT_CONNECTED = -1;

    private static final int MESSAGE_CONNECTING = 100;
    private static final int MESSAGE_CONNECT_FAILED = 102;

    private final BluetoothDevice device;
    private Handler handler;
    private PrinterType printType;
    private String encoding;

    public BluetoothPrinter(BluetoothDevice device) {
        this.device = device;
    }

    public void setCurrentPrintType(PrinterType printType) {
        this.printType = printType;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void openConnection() {
        if (handler != null) {
            handler.sendEmptyMessage(MESSAGE_CONNECTING);
            handler.sendEmptyMessage(MESSAGE_CONNECT_FAILED);
        }
    }

    public void closeConnection() {
    }

    public boolean isConnected() {
        return false;
    }

    public int getPrinterStatus() {
        return STATUS_NOT_CONNECTED;
    }

    public void setPage(int width, int height) {
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean underline, boolean reverse) {
    }

    public void drawBarCode(int x, int y, String text, int type, boolean horizontal, int lineWidth, int height) {
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int level) {
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1) {
    }

    public void labelPrint(int horizontal, int copies) {
    }

    public void printText(String text) {
    }

    public void printImage(Bitmap bitmap) {
    }

    public void printByteData(byte[] data) {
    }
}
