/*
 * Declares an empty package-private marker type that PrintBarcodeBean and PrintReceiptBean both
 * implement.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

interface IPrintResponseData {
}
