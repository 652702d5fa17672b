// Plain stand-in for the Bluetooth label printer SDK (com.android_print_sdk), a device not present here: a paired device connects, and what is drawn and printed on it is kept, not sent.
package com.android_print_sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android_print_sdk.PrinterType;

/**
 * A Bluetooth label printer. openConnection() tells the handler "connecting" (100) and then
 * "connected" (101) when the device is paired (bonded), "connection failed" (102) otherwise; a
 * connected printer is ready (status 0) until closeConnection(). The drawing and printing calls on
 * a connected printer send nothing: each is kept, as one line of text, under the device's address,
 * in what {@link #drawnOn(String)} returns, so a test can read back what was printed.
 */
public class BluetoothPrinter {
    public static final int STATUS_NOT_CONNECTED = -1;

    private static final int MESSAGE_CONNECTING = 100;
    private static final int MESSAGE_CONNECTED = 101;
    private static final int MESSAGE_CONNECT_FAILED = 102;
    private static final Map<String, List<String>> DRAWN = new HashMap<>();

    private final BluetoothDevice device;
    private Handler handler;
    private PrinterType printType;
    private String encoding;
    private boolean connected;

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
        connected = device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
        if (handler != null) {
            handler.sendEmptyMessage(MESSAGE_CONNECTING);
            handler.sendEmptyMessage(connected ? MESSAGE_CONNECTED : MESSAGE_CONNECT_FAILED);
        }
    }

    public void closeConnection() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getPrinterStatus() {
        return connected ? 0 : STATUS_NOT_CONNECTED;
    }

    public void setPage(int width, int height) {
        draw("page " + width + "x" + height);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean underline, boolean reverse) {
        draw("text " + x + "," + y + " " + text);
    }

    public void drawBarCode(int x, int y, String text, int type, boolean horizontal, int lineWidth, int height) {
        draw("barcode " + x + "," + y + " " + text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int level) {
        draw("qrcode " + x + "," + y + " " + text);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        draw("graphic " + x + "," + y);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1) {
        draw("line " + x0 + "," + y0 + "-" + x1 + "," + y1);
    }

    public void labelPrint(int horizontal, int copies) {
        draw("print " + copies);
    }

    public void printText(String text) {
        draw("text " + text);
    }

    public void printImage(Bitmap bitmap) {
        draw("image");
    }

    public void printByteData(byte[] data) {
        draw("bytes " + data.length);
    }

    private void draw(String line) {
        if (connected) {
            drawnOn(device.getAddress()).add(line);
        }
    }

    /** What was drawn and printed on the printer at this address while connected, in order. */
    public static synchronized List<String> drawnOn(String address) {
        return DRAWN.computeIfAbsent(address, a -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }
}
