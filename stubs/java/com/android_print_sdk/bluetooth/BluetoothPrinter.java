// Plain stand-in for the Bluetooth label printer SDK (com.android_print_sdk), a device not present here: it finds no printer and reports not connected.
package com.android_print_sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import com.android_print_sdk.PrinterType;

/**
 * A Bluetooth label printer. No printer can be reached here: openConnection() tells the handler
 * "connecting" (100) and then "connection failed" (102); the printer is never connected, its
 * status is never ready (0), and the drawing and printing calls send nothing: each is kept, as
 * one line of text, in what {@link #getDrawn()} returns, so a test can read back what was asked.
 */
public class BluetoothPrinter {
    public static final int STATUS_NOT_CONNECTED = -1;

    private static final int MESSAGE_CONNECTING = 100;
    private static final int MESSAGE_CONNECT_FAILED = 102;

    private final BluetoothDevice device;
    private Handler handler;
    private PrinterType printType;
    private String encoding;
    private final List<String> drawn = new ArrayList<>();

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
        drawn.add("page " + width + "x" + height);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean underline, boolean reverse) {
        drawn.add("text " + x + "," + y + " " + text);
    }

    public void drawBarCode(int x, int y, String text, int type, boolean horizontal, int lineWidth, int height) {
        drawn.add("barcode " + x + "," + y + " " + text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int level) {
        drawn.add("qrcode " + x + "," + y + " " + text);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        drawn.add("graphic " + x + "," + y);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1) {
        drawn.add("line " + x0 + "," + y0 + "-" + x1 + "," + y1);
    }

    public void labelPrint(int horizontal, int copies) {
        drawn.add("print " + copies);
    }

    public void printText(String text) {
        drawn.add("text " + text);
    }

    public void printImage(Bitmap bitmap) {
        drawn.add("image");
    }

    public void printByteData(byte[] data) {
        drawn.add("bytes " + data.length);
    }

    /** What the code asked this printer to draw and print, in order. */
    public List<String> getDrawn() {
        return drawn;
    }
}
