/*
 * Builds label and image print jobs for a Bluetooth label printer, along with bitmap and hex
 * helpers that prepare data for it. Every label method follows one order: setPage sizes the page
 * in dots, then an optional header (logo, title, separator line), then the text, barcode or QR
 * draws for the template, and finally labelPrint prints one copy. PrintTest lays out sample values
 * for a chosen template. printDFSR(printer, list) reads the size, template and detail rows from
 * the first list entry and prints one label per unit of each detail's quantity. Logos pass through
 * compressImage, zoomImg, bitmap2Gray and convertToBMW before drawGraphic.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.IntBuffer;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.bluetoothprinter.bean.ResponseBarcodeFirstBean;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.my.bean.BlueToothPrintBean;

/**
 * Has no fields; every method is static and works only on its arguments and the printer passed in.
 */
public class PrintUtils {

    /**
     * 只打印图片需调用
     *
     * @param image            图片内容控件
     * @param bluetoothPrinter 打印机
     * @param width            标签宽度
     * @param hight            标签高度
     * @param x                打印位置偏移位置
     * @param y                打印位置偏移位置
     */
    public static void printImage(Bitmap image, BluetoothPrinter bluetoothPrinter, int width, int hight, int x, int y) {
        // A null printer makes the call a no-op: no page is set and nothing is printed.
        if (bluetoothPrinter != null) {
            // The page must be sized before any draw call, and labelPrint must come last, or the
            // graphic has no page to land on.
            bluetoothPrinter.setPage(width, hight);   //点为单位
            // Zero width and height keep the bitmap at its own pixel size, so the caller must make
            // it fit the page set above.
            bluetoothPrinter.drawGraphic(x, y, 0, 0, image);
            bluetoothPrinter.labelPrint(0, 1); //spitDis =0  打印个数为1
        }
    }

    /**
     * 打印图片
     */
    public static void printImage(Bitmap bitmap, BluetoothPrinter bluetoothPrinter) {
        // Prints in receipt mode instead of label mode: no page is set and no labelPrint is
        // called.
        if (bluetoothPrinter != null) {

            bluetoothPrinter.printImage(bitmap);
            bluetoothPrinter.printText("\n");
            // After the image and a newline, the single raw byte 0x0C is sent through
            // printByteData.
            byte[] data = new byte[1];
            data[0] = 0x0C;
            bluetoothPrinter.printByteData(data);
        }
    }


    /**
     * Prints a fixed demonstration label with hard-coded values. It does not check the printer for
     * null, and it decodes the logo resource again on every call.
     */
    public static void printDFSR(Resources resources, BluetoothPrinter bluetoothPrinter) {
        Bitmap image = BitmapFactory.decodeResource(resources, R.mipmap.sirui_logo1);
        // 60mm by 50mm becomes 480 by 400 dots, which is the 8-dots-per-millimetre scale the other
        // methods use when they multiply millimetre sizes by 8.
        bluetoothPrinter.setPage(480, 400);   //点为单位    以60mm*50mm的标签来做示范
        bluetoothPrinter.drawGraphic(0, 0, 0, 0, image);  //0,0,0,0代表原始大小
        bluetoothPrinter.drawText(80, 24, "示例商行", 2, 0, 0, false, false);//2是代表字体大小
        // A horizontal rule at y 72 separates the header (logo and name at y 24) from the field
        // rows below it.
        bluetoothPrinter.drawLine(0, 0, 72, 480, 72);  //x,y 起止点坐标

        // The five field rows step down 40 dots at a time, from y 96 to y 256, along the left
        // edge.
        bluetoothPrinter.drawText(0, 96, "编码: 001040W4002", 2, 0, 0, false, false);
        bluetoothPrinter.drawText(0, 136, "名称: 机油SN-0W-40/4L", 2, 0, 0, false, false);
        bluetoothPrinter.drawText(0, 176, "品牌: 全球购 ", 2, 0, 0, false, false);
        bluetoothPrinter.drawText(0, 216, "产地: 北京现代", 2, 0, 0, false, false);
        bluetoothPrinter.drawText(0, 256, "批次: ZD-CG1809210001", 2, 0, 0, false, false);
        // The QR code sits at x 300 so it stays to the right of the text column on the 480-dot
        // page.
        bluetoothPrinter.drawQrCode(300, 104, "测试二维码", 0, 8, 2);

        bluetoothPrinter.labelPrint(0, 1); //spitDis =0  打印个数为1

    }

    /**
     * Draws a sample label for a template so the layout can be previewed. Each printDetail key is
     * printed with placeholder values, and isCompanyLogo chooses whether the logo, title and
     * separator header are drawn. width and hight are in millimetres.
     */
    public static void PrintTest(BluetoothPrinter bluetoothPrinter, int width, int hight, int isCompanyLogo, int template, List<BlueToothPrintBean> printDetail) {
        // Only the label widths 76, 65, 55, 45 and 40 mm map to levels 1 to 5, from wide to
        // narrow. Any other width keeps level 1, the widest settings.
        int level = 1;
        if (width == 76) {
            level = 1;
        } else if (width == 65) {
            level = 2;
        } else if (width == 55) {
            level = 3;
        } else if (width == 45) {
            level = 4;
        } else if (width == 40) {
            level = 5;
        }
        // The level is computed first, but with no printer the method only shows a toast and
        // returns, so nothing reaches the device.
        if (bluetoothPrinter == null) {
            CommonUtils.showToast(SystemApplication.getInstance().getApplicationContext(), "请重新连接打印机");
            return;
        }

        //单位:点
        int labelHeight = hight * 8;
        // y limit used to put the barcode near the bottom, 32 dots above the page edge. For
        // example, hight 40 gives a page of 320 dots and top 288.
        int top = labelHeight - 32;
        // Starting QR magnification. Templates 21 to 24 may lower it, and longer content lowers it
        // further below.
        int qrCodeExpandSize = 8;
        // Width in dots less a 32-dot margin. For example, 55 mm gives 55*8-32 = 408 and 76 mm
        // gives exactly 576.
        int labelWidth = width * 8 - 32;
        // Caps the page at 576 dots, so any width over 76 mm prints as if it were 76 mm wide.
        if (labelWidth > 576) {
            labelWidth = 576;
        }
        bluetoothPrinter.setPage(labelWidth, labelHeight);// 设置标签大小

        int barCodeHeight;
        int offsetY;        //行高
        int font;
        int lineSpace;
        int txtoffsetY;     //二维码偏移位置

        // Picks the text size and spacing for the template and label level. Levels 1 and 2 use
        // font 2 with 24-dot rows; narrower labels use font 1 with 16-dot rows.
        switch (template) {
            case 11:
            case 12:
                if (level == 1 || level == 2) {
                    offsetY = 24;
                    barCodeHeight = 6;
                    font = 2;
                } else {
                    offsetY = 16;
                    barCodeHeight = 5;
                    font = 1;
                }
                // The narrowest label (40 mm) gets a thinner bar setting again, so the barcode
                // fits across it.
                if (level == 5) {
                    barCodeHeight = 4;
                }
                lineSpace = 10;
                txtoffsetY = 0;
                break;

            case 13:
            case 14:
                if (level == 1 || level == 2) {
                    offsetY = 24;
                    font = 2;
                    lineSpace = 15;
                } else {
                    offsetY = 16;
                    font = 1;
                    lineSpace = 25;
                }
                if (level == 1 || level == 2 || level == 3) {
                    barCodeHeight = 5;
                } else {
                    barCodeHeight = 4;
                }
                txtoffsetY = 0;
                break;

            case 21:
            case 22:
                if (level == 1 || level == 2) {
                    offsetY = 24;
                    font = 2;
                    lineSpace = 15;
                } else {
                    offsetY = 16;
                    font = 1;
                    lineSpace = 25;
                }
                barCodeHeight = 6;
                // Narrower labels get a smaller QR code that is pushed further down. For example,
                // level 4 uses magnification 6 and a 30-dot drop; level 1 keeps 8 and 0.
                if (level == 2 || level == 3) {
                    qrCodeExpandSize = 7;
                    txtoffsetY = 20;
                } else if (level == 4) {
                    qrCodeExpandSize = 6;
                    txtoffsetY = 30;
                } else if (level == 5) {
                    qrCodeExpandSize = 5;
                    txtoffsetY = 50;
                } else {
                    txtoffsetY = 0;
                }
                break;

            // The centred-QR templates use a fixed magnification of 7 and a 10-dot gap between the
            // text and the QR code.
            case 23:
            case 24:
                barCodeHeight = 6;
                qrCodeExpandSize = 7;
                if (level == 1 || level == 2) {
                    offsetY = 24;
                    font = 2;
                } else {
                    offsetY = 16;
                    font = 1;
                }
                lineSpace = 10;
                txtoffsetY = 10;
                break;

            // Unknown template numbers take wide-label metrics, but the drawing switch below has
            // no case for them, so only the header (if any) is printed.
            default:
                barCodeHeight = 6;
                offsetY = 24;
                font = 2;
                lineSpace = 10;
                txtoffsetY = 0;
                break;
        }

        // The QR payload is every key followed by the same sample suffix. For example, keys "A"
        // and "B" give "A:这是测试的数据B:这是测试的数据".
        StringBuilder stringBuilder = new StringBuilder();
        for (BlueToothPrintBean bean : printDetail) {
            stringBuilder.append(bean.getKey());
            stringBuilder.append(":这是测试的数据");
        }
        String barCodeInfo = stringBuilder.toString();

        //内容越长二维码越小
        if (barCodeInfo.length() >= 80) {
            // Longer payloads shrink the QR code so it still fits the label. For example, three
            // keys of two characters each give 3 × 10 = 30 characters, so the size drops by 2,
            // from 8 to 6 on a level-1 template 21.
            qrCodeExpandSize -= 4;
        } else if (barCodeInfo.length() >= 60) {
            qrCodeExpandSize -= 3;
        } else if (barCodeInfo.length() >= 30) {
            qrCodeExpandSize -= 2;
        } else if (barCodeInfo.length() >= 20) {
            qrCodeExpandSize -= 1;
        }

        StringBuilder indexBuilder = new StringBuilder();
        int index = 0;
        while (index < printDetail.size()) {
            index++;
            indexBuilder.append(index);
        }

        // The narrow bar width is four less than the template's bar setting: 6 gives 2, 5 gives 1
        // and 4 gives 0.
        int barCodeWidth = barCodeHeight - 4;  //条码窄条宽度
        // Barcode height in dots comes from the label height in millimetres. For example, 40 mm
        // gives 40*2-10 = 70 dots.
        int codeHeight = hight * 2 - 10;       //条码高度

        int loodj;
        // With a logo, the header takes a band of offsetY + 20 dots (44 for the large font) that
        // ends in a full-width line. Without one, the content only moves down by half that band.
        if (isCompanyLogo != 0) {
            // The bundled image is scaled to 40 by 40, turned to grey, then thresholded at 30 into
            // pure black and white before it is drawn at the top-left corner.
            Bitmap image = bitmap2Gray(zoomImg(BitmapFactory.decodeResource(Utils.getContext().getResources(), R.mipmap.b_add_no), 40, 40)); //转换弱提黑图
            bluetoothPrinter.drawGraphic(0, 0, 0, 0, convertToBMW(image, image.getWidth(), image.getHeight(), 30));    //弱提黑
            // Alignment is sent as a text keyword before a draw. That is why these draws pass x 0
            // and reset to LEFT afterwards.
            bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
            bluetoothPrinter.drawText(0, 0, "示例企业", font, 0, 0, false, false);
            bluetoothPrinter.printText("LEFT\r\n");
            //画条
            loodj = offsetY + 20;
            bluetoothPrinter.drawLine(0, 0, loodj, labelWidth, loodj);
        } else {
            // With no header the offset is halved. For example, (24+20)/2 = 22 for the large font.
            loodj = (offsetY + 20) / 2;
        }
        // First content y sits 15 dots below the header band. For example, 44+15 = 59 with a
        // header, or 22+15 = 37 without one, for the large font.
        int topd = loodj + 15;
        int textY;

        switch (template) {
            case 11:     //多行文字+下方条形码
                if (printDetail != null && printDetail.size() > 0) {
                    // Each text row advances by offsetY + lineSpace. For example, 24+10 = 34 dots
                    // per row, starting at 59+10 = 69.
                    textY = topd + lineSpace;
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(10, textY, printDetail.get(i).getKey() + ":" + "No.1234567890", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                // The barcode bottom lands about 24 dots above top. For example, with hight 40:
                // 288-70-24 = 194.
                bluetoothPrinter.drawBarCode(0, top - codeHeight - 24, "No.1234567890", 1, false, barCodeWidth, codeHeight);
                break;

            case 12:     //条形码+下方多行文字
                bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                textY = topd + lineSpace;
                // The barcode is drawn first at the content start, and the text rows then begin
                // lineSpace below its bottom edge.
                bluetoothPrinter.drawBarCode(0, textY, "No.1234567890", 1, false, barCodeWidth, codeHeight);

                if (printDetail != null && printDetail.size() > 0) {
                    bluetoothPrinter.printText("LEFT\r\n");
                    textY = textY + codeHeight + lineSpace;
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "No.1234567890", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                break;

            case 13://多文左+条形码右侧
                if (printDetail != null && printDetail.size() > 0) {
                    textY = topd + lineSpace;
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "No.1234567890", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                bluetoothPrinter.printText("RIGHT\r\n");
                // Centres the barcode vertically in the band from topd to top. For example,
                // (288+59-70)/2 = 138, so it spans 138 to 208, with the middle of the band at
                // about 173.
                bluetoothPrinter.drawBarCode(0, (top + topd - codeHeight) / 2, "No.1234567890", 1, false, barCodeWidth, codeHeight);
                break;

            case 14://多文右+条形码左侧
                if (printDetail != null && printDetail.size() > 0) {
                    textY = topd + lineSpace;
                    for (int i = 0; i < printDetail.size(); i++) {
                        // RIGHT is resent before every row, so each text line is right-aligned.
                        // The barcode then switches back to LEFT.
                        bluetoothPrinter.printText("RIGHT\r\n");
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "No.1234567890", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                bluetoothPrinter.printText("LEFT\r\n");
                bluetoothPrinter.drawBarCode(0, (top + topd - codeHeight) / 2, "No.1234567890", 1, false, barCodeWidth, codeHeight);
                break;

            case 21://多文左+二维码右侧
                if (printDetail != null && printDetail.size() > 0) {
                    textY = topd + lineSpace;
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "这是测试的数据", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                bluetoothPrinter.printText("RIGHT\r\n");
                // The QR code starts two line gaps below the header, plus the per-level drop. For
                // example, for level 4 with a header: 59+30+30 = 119.
                bluetoothPrinter.drawQrCode(0, topd + lineSpace * 2 + txtoffsetY, barCodeInfo, 0, qrCodeExpandSize, 2);
                break;

            case 22://多文右+二维码左侧
                if (printDetail != null && printDetail.size() > 0) {
                    bluetoothPrinter.printText("RIGHT\r\n");
                    textY = topd + lineSpace;
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "这是测试的数据", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                bluetoothPrinter.printText("LEFT\r\n");
                bluetoothPrinter.drawQrCode(0, topd + lineSpace * 2 + txtoffsetY, barCodeInfo, 0, qrCodeExpandSize, 2);
                break;

            case 23://多文居中 二维码居中居下
                bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                textY = topd + lineSpace;
                if (printDetail != null && printDetail.size() > 0) {
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "这是测试的数据", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                // The QR code follows the last text row, so its position grows with the number of
                // detail rows.
                bluetoothPrinter.drawQrCode(0, textY + txtoffsetY, barCodeInfo, 0, qrCodeExpandSize, 2);
                break;

            case 24://多文居中 二维码居中上
                bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                bluetoothPrinter.drawQrCode(0, topd + lineSpace, barCodeInfo, 0, qrCodeExpandSize, 2);
                if (printDetail != null && printDetail.size() > 0) {
                    // Text starts 180 dots below the QR top so it clears the QR code above it. For
                    // example, 59+20+180 = 259.
                    textY = topd + lineSpace * 2 + 180;
                    for (int i = 0; i < printDetail.size(); i++) {
                        bluetoothPrinter.drawText(0, textY, printDetail.get(i).getKey() + ":" + "这是测试的数据", font, 0, 0, false, false);
                        textY = textY + offsetY + lineSpace;
                    }
                }
                break;
        }
        // Prints the finished page once; all earlier draws only build it.
        bluetoothPrinter.labelPrint(0, 1); //spitDis =0  打印个数为1
    }

    /**
     * Prints real barcode labels. Only the first list entry is read, for its size, template, title
     * setting, logo, field list and detail rows. A null or empty list prints nothing.
     */
    public static void printDFSR(BluetoothPrinter bluetoothPrinter, List<ResponseBarcodeFirstBean> barcodeList) {
        if (barcodeList != null && barcodeList.size() > 0) {
            // The template number from the first entry's report info chooses the layout for every
            // label printed here.
            int template = barcodeList.get(0).getRptInfoList().getTemplateNumber();

            //标签偏大或者偏小来调整
            //单位:点
            int font;
            int qrCodeExpandSize;
            int lineSpace;
            int offsetY;        //行高
            int txtoffsetY;     //二维码偏移位置
            int barCodeHeight;  //条码窄条宽度

            // One label is printed per unit of quantity for each detail row. For example, two rows
            // with quantities 2 and 3 give five labels.
            for (int j = 0; j < barcodeList.get(0).getPrintDetail().size(); j++) {
                for (int n = 0; n < barcodeList.get(0).getPrintDetail().get(j).getQty(); n++) {
                    // The size, level and page are recomputed for every label from the same first
                    // entry, so all labels share one size.
                    int width = (int) barcodeList.get(0).getWidth();
                    int height = (int) barcodeList.get(0).getHeight();
                    int level = 1;
                    if (width == 76) {
                        level = 1;
                    } else if (width == 65) {
                        level = 2;
                    } else if (width == 55) {
                        level = 3;
                    } else if (width == 45) {
                        level = 4;
                    } else if (width == 40) {
                        level = 5;
                    }

                    int top = (int) barcodeList.get(0).getHeight() * 8 - 32;

                    // Page width in dots with the same 32-dot margin and 576-dot cap as PrintTest.
                    // For example, 65 mm gives 488.
                    int witH = (int) barcodeList.get(0).getWidth() * 8 - 32;

                    if (witH > 576) {
                        witH = 576;
                    }

                    bluetoothPrinter.setPage(witH, (int) barcodeList.get(0).getHeight() * 8);// 设置标签大小

                    // Every metric, including the QR magnification, is reset for each label. This
                    // keeps the length-based reductions below from adding up across labels.
                    switch (template) {
                        case 11:
                        case 12:
                            if (level == 1 || level == 2) {
                                font = 2;
                                offsetY = 24;
                                barCodeHeight = 6;
                            } else {
                                offsetY = 16;
                                barCodeHeight = 5;
                                font = 1;
                            }
                            if (level == 5) {
                                barCodeHeight = 4;
                            }
                            lineSpace = 10;
                            qrCodeExpandSize = 8;
                            txtoffsetY = 0;
                            break;

                        case 13:
                        case 14:
                            if (level == 1 || level == 2) {
                                font = 2;
                                offsetY = 24;
                                lineSpace = 15;
                            } else {
                                offsetY = 16;
                                lineSpace = 25;
                                font = 1;
                            }
                            if (level == 1 || level == 2 || level == 3) {
                                barCodeHeight = 5;
                            } else {
                                barCodeHeight = 4;
                            }
                            qrCodeExpandSize = 8;
                            txtoffsetY = 0;
                            break;

                        case 21:
                        case 22:
                            if (level == 1 || level == 2) {
                                font = 2;
                                offsetY = 24;
                                lineSpace = 15;
                            } else {
                                offsetY = 16;
                                lineSpace = 25;
                                font = 1;
                            }
                            txtoffsetY = 0;
                            qrCodeExpandSize = 8;
                            if (level == 1) {
                                qrCodeExpandSize = 8;
                                txtoffsetY = 0;
                            } else if (level == 2 || level == 3) {
                                qrCodeExpandSize = 7;
                                txtoffsetY = 20;
                            } else if (level == 4) {
                                qrCodeExpandSize = 6;
                                txtoffsetY = 30;
                            } else if (level == 5) {
                                qrCodeExpandSize = 5;
                                txtoffsetY = 50;
                            }
                            barCodeHeight = 6;
                            break;

                        case 23:
                        case 24:
                            if (level == 1 || level == 2) {
                                font = 2;
                                offsetY = 24;
                                barCodeHeight = 6;
                            } else {
                                offsetY = 16;
                                barCodeHeight = 6;
                                font = 1;
                            }
                            txtoffsetY = 10;
                            lineSpace = 10;
                            qrCodeExpandSize = 7;
                            break;

                        default:
                            font = 2;
                            barCodeHeight = 6;
                            qrCodeExpandSize = 8;
                            lineSpace = 10;
                            offsetY = 24;
                            txtoffsetY = 0;
                            break;
                    }

                    // Longer barcode strings get narrower bars. For example, a 12-character code
                    // in template 11 at level 1 gives 6-4 = 2, and a 4-character code gives 6-2 =
                    // 4.
                    if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 10) {
                        barCodeHeight -= 4;
                    } else if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 5) {
                        barCodeHeight -= 3;
                    } else if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 3) {
                        barCodeHeight -= 2;
                    } else if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 2) {
                        barCodeHeight -= 1;
                    }

                    // The QR code shrinks by the same barcode string length, with thresholds at
                    // 20, 30, 60 and 80 characters.
                    if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 80) {
                        qrCodeExpandSize -= 4;
                    } else if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 60) {
                        qrCodeExpandSize -= 3;
                    } else if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 30) {
                        qrCodeExpandSize -= 2;
                    } else if (barcodeList.get(0).getPrintDetail().get(j).getBarCode().length() >= 20) {
                        qrCodeExpandSize -= 1;
                    }

                    // Bar height uses the label height in millimetres, as in PrintTest. For
                    // example, 30 mm gives 50 dots.
                    int codeHeight = height * 2 - 10;  //条码高度

                    int loodj;
                    // Any titleChoose other than 2 draws the header band with its separator line;
                    // 2 uses the smaller, line-free offset.
                    if (barcodeList.get(0).getRptInfoList().getTitleChoose() != 2) {   //2代表不显示标题
                        // A logo string is only drawn when present. It is turned into a bitmap,
                        // recompressed to about 100 KB, scaled to 40 by 40, greyed and thresholded
                        // at 30.
                        if (barcodeList.get(0).getCustomerLogo() != null) {
                            Bitmap image = CommonUtils.stringToBitmap(barcodeList.get(0).getCustomerLogo());
                            image = compressImage(image);
                            image = bitmap2Gray(zoomImg(image, 40, 40)); //转换弱提黑图
                            bluetoothPrinter.drawGraphic(0, 0, 0, 0, convertToBMW(image, image.getWidth(), image.getHeight(), 30));    //弱提黑
                        }

                        bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                        // The customer short name is drawn centred at the top, on the same row as
                        // the logo.
                        bluetoothPrinter.drawText(0, 0, barcodeList.get(0).getCustomerShort(), font, 0, 0, false, false);

                        //画条
                        loodj = offsetY + 20;
                        bluetoothPrinter.printText("LEFT\r\n");     //居左 默认居左
                        bluetoothPrinter.drawLine(0, 0, loodj, witH, loodj);
                    } else {
                        loodj = (offsetY + 20) / 2;
                    }
                    int topd = loodj + 15;
                    int textY;

                    switch (template) {
                        case 11:   //名称加编码文字+条形码
                            // The text rows are skipped when the report info or its field list is
                            // null or empty; the barcode is still drawn.
                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                textY = topd + lineSpace;
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    // Each row prints the field's display name, a colon, and the
                                    // value CommonUtils.getJsonParserField returns. It receives
                                    // the current detail row serialized to JSON by Gson and the
                                    // field's type.
                                    bluetoothPrinter.drawText(10, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            //条形码
                            bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左

                            // barCodeHeight goes in the argument position PrintTest uses for the
                            // narrow bar width, so it controls bar thickness, not height;
                            // codeHeight sets the height.
                            bluetoothPrinter.drawBarCode(0, top - codeHeight - 24, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 1, false, barCodeHeight, codeHeight);

                            break;


                        case 12:             //条形码加编码加多行文

                            //条形码
                            bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                            textY = topd + lineSpace;
                            // For the barcode-first layout the barcode starts at the content top,
                            // and the field rows start lineSpace below its bottom edge.
                            bluetoothPrinter.drawBarCode(0, textY, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 1, false, barCodeHeight, codeHeight);

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                bluetoothPrinter.printText("LEFT\r\n");
                                textY = textY + codeHeight + lineSpace;
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            break;

                        case 13:    //多文左+条形码右侧

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                textY = topd + lineSpace;
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            bluetoothPrinter.printText("RIGHT\r\n");
                            // Centred vertically between the content top and the bottom limit, as
                            // in PrintTest template 13.
                            bluetoothPrinter.drawBarCode(0, (top + topd - codeHeight) / 2, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 1, false, barCodeHeight, codeHeight);

                            break;

                        case 14:  //多文右+条形码在左侧

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                textY = topd + lineSpace;
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    // RIGHT is sent before every row so each field line is
                                    // right-aligned. The barcode then returns to LEFT.
                                    bluetoothPrinter.printText("RIGHT\r\n");
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            bluetoothPrinter.printText("LEFT\r\n");
                            bluetoothPrinter.drawBarCode(0, (top + topd - codeHeight) / 2, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 1, false, barCodeHeight, codeHeight);

                            break;

                        case 21:    //多文左+二维码右侧

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                textY = topd + lineSpace;
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            bluetoothPrinter.printText("RIGHT\r\n");
                            // The QR code encodes the detail row's barcode string, not the printed
                            // field values.
                            bluetoothPrinter.drawQrCode(0, topd + lineSpace * 2 + txtoffsetY, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 0, qrCodeExpandSize, 2);
                            break;

                        case 22:    //多文右+二维码左侧

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                bluetoothPrinter.printText("RIGHT\r\n");
                                textY = topd + lineSpace;
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            bluetoothPrinter.printText("LEFT\r\n");     //居左
                            bluetoothPrinter.drawQrCode(0, topd + lineSpace * 2 + txtoffsetY, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 0, qrCodeExpandSize, 2);

                            break;

                        case 23:    //多文居中 二维码居中居下

                            bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左
                            textY = topd + lineSpace;

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }
                            // The QR code follows the last field row, so more fields push it
                            // lower.
                            bluetoothPrinter.drawQrCode(0, textY + txtoffsetY, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 0, qrCodeExpandSize, 2);

                            break;

                        case 24:    //多文居中 二维码居中上

                            bluetoothPrinter.printText("CENTER\r\n");     //居中 默认居左

                            bluetoothPrinter.drawQrCode(0, topd + lineSpace, barcodeList.get(0).getPrintDetail().get(j).getBarCode(), 0, qrCodeExpandSize, 2);

                            if (barcodeList.get(0).getRptInfoList() != null && barcodeList.get(0).getRptInfoList().getDetailList() != null && barcodeList.get(0).getRptInfoList().getDetailList().size() > 0) {
                                // Fields start 180 dots below the QR top, leaving room for the QR
                                // code drawn above them.
                                textY = topd + lineSpace * 2 + 180;

                                for (int i = 0; i < barcodeList.get(0).getRptInfoList().getDetailList().size(); i++) {
                                    bluetoothPrinter.drawText(0, textY, barcodeList.get(0).getRptInfoList().getDetailList().get(i).getName() + ":" + CommonUtils.getJsonParserField(new Gson().toJson(barcodeList.get(0).getPrintDetail().get(j)), barcodeList.get(0).getRptInfoList().getDetailList().get(i).getType()), font, 0, 0, false, false);
                                    textY = textY + offsetY + lineSpace;
                                }
                            }

                            break;
                    }

                    // One physical label per iteration of the quantity loop.
                    bluetoothPrinter.labelPrint(0, 1); //spitDis =0  打印个数为1
                }
            }


        }
    }


    //图片压缩
    public static Bitmap compressImage(Bitmap image) {
        // Re-encodes the bitmap as JPEG, lowering quality until the bytes fit in 100 KB, then
        // decodes the result into a new Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The first pass encodes at quality 100 again, then each later pass is 10 lower (90, 80,
        // and so on). The test uses whole kilobytes, so sizes up to 102399 bytes pass.
        while (baos.toByteArray().length / 1024 > 100) {  //限制100k
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // The returned bitmap comes from the JPEG bytes, so any transparency in the source is
        // lost.
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
    }

    /**
     * Parses a hex string into bytes, two characters per byte. For example, "0aFF" gives {0x0A,
     * (byte)0xFF}. Null input returns null.
     */
    public static byte[] stringToByte(String robotIdentType) {
        if (robotIdentType == null) {
            return null;
        }
        // Integer division drops a trailing odd character. For example, "abc" yields one byte from
        // "ab".
        byte[] baKeyword = new byte[robotIdentType.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            // The first character of each pair becomes the high four bits and the second fills the
            // low four.
            int high = Character.digit(robotIdentType.charAt(i * 2), 16) << 4;
            baKeyword[i] = (byte) (Character.digit(robotIdentType.charAt(i * 2 + 1), 16) | high);
        }
        return baKeyword;
    }

    /**
     * byte转换为字符串
     *
     * @param bArray 字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHexString(byte[] bArray) {
        // Gives lowercase hex, two characters per byte. For example, {0x0A, (byte)0xFF} gives
        // "0aff". A null or empty array returns null instead of an empty string.
        if (bArray != null && bArray.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (byte aBArray : bArray) {
                // Masking with 0xFF turns a negative byte into 0 to 255 before formatting, so -1
                // prints as "ff" rather than a sign-extended int.
                String sTemp = Integer.toHexString(0xFF & aBArray);
                // Single-digit values get a leading zero so every byte takes exactly two
                // characters.
                if (sTemp.length() < 2)
                    sb.append(0);
                sb.append(sTemp);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Scales a bitmap to exactly desWidth by desHeigth with bilinear filtering; the aspect ratio
     * is not kept.
     */
    public static Bitmap zoomImg(Bitmap btp, int desWidth, int desHeigth) {
        Bitmap resizeBmp = null;
        int bmpWidth = btp.getWidth();
        int bmpHeight = btp.getHeight();
        int calWidth = desWidth;
        int calHeight = desHeigth;
        Matrix matrix = new Matrix();
        // Width and height scale independently. For example, a 200x100 image going to 40x40 uses
        // 0.2 across and 0.4 down.
        matrix.postScale((float) calWidth / bmpWidth, (float) calHeight / bmpHeight);//长和宽放大缩小的比例
        resizeBmp = Bitmap.createBitmap(btp, 0, 0, bmpWidth, bmpHeight, matrix, true);
        return resizeBmp;

    }

    /**
     * 根据比例大小来压缩图片
     *
     * @param srcBitmap 图片的源地址
     * @param ratio     宽高压缩比例
     * @return 返回压缩好后的Bitmap对象
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap, float ratio) {
        // Scales both sides by the same ratio without filtering; for example, 0.5 turns 400x300
        // into 200x150. A null source returns null.
        if (srcBitmap == null) {
            return null;
        }
        // 得到图片的宽，高
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        // 创建操作图片用的 Matrix 对象
        Matrix matrix = new Matrix();
        // 设置图片的缩放比例
        matrix.preScale(ratio, ratio);
        // 进行图片的缩放
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, false);
        // Bitmap.createBitmap can hand back the source itself when nothing changes. In that case
        // the source must not be recycled. Otherwise the source is recycled, and the caller must
        // not use it after this returns.
        if (bitmap.equals(srcBitmap)) {
            return bitmap;
        }
        // 释放没用的图片
        srcBitmap.recycle();
        return bitmap;
    }


    /**
     * Packs a bitmap into one bit per pixel and returns it as uppercase hex, row by row. A set bit
     * marks a dark pixel, with the leftmost pixel in the high bit.
     */
    public static String bmp2strNew(Bitmap mBitmap) {
        int _width = mBitmap.getWidth();
        int _height = mBitmap.getHeight();
        int size = _width * _height;
        // Each row is padded up to whole bytes. For example, a width of 10 takes 2 bytes per row,
        // so the string is 4 × height characters long.
        int _byteWidth = (_width + 7) / 8;
        int[] pixels = new int[size];
        byte[] result1 = new byte[_byteWidth * _height];
        mBitmap.getPixels(pixels, 0, _width, 0, 0, _width, _height);
        for (int i = 0; i < _height; i++) {
            for (int j = 0; j < _width; j++) {
                int pixel = pixels[i * _width + j];
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;
                // Weighted grey with rounding. For example, pure red gives (255*30+50)/100 = 77,
                // which is below 128, so it becomes a dark bit.
                int grey = (red * 30 + green * 59 + blue * 11 + 50) / 100;
                if (grey < 128) {
                    // For example, column 11 in row 2 with a byte width of 2 sets bit 0x80>>3 =
                    // 0x10 in byte 2*2+1 = 5.
                    int idx = i * _byteWidth + j / 8;
                    result1[idx] = (byte) (result1[idx] | (0x80 >> (j % 8)));
                }
            }
        }
        StringBuilder sb2 = new StringBuilder();
        // Each packed byte becomes exactly two hex characters through byteToString.
        for (int i = 0; i < result1.length; i += 1) {
            String j = byteToString(result1[i]);
            sb2.append(j);
        }
        //byte to String
        return sb2.toString();
    }

    /**
     * Formats one byte as two uppercase hex characters, high nibble first. For example, (byte)0xA5
     * gives "A5".
     */
    private static String byteToString(byte b) {
        String lagStr = "";

        // Masking after the shift removes sign-extension bits, so negative bytes still give a 0 to
        // 15 high nibble.
        byte high = (byte) (b >> 4 & 0xf);
        lagStr += intToHex(high);

        byte low = (byte) (b & 0xf);
        lagStr += intToHex(low);

        return lagStr;
    }

    /**
     * Maps 0 to 15 to one uppercase hex digit. Any other value is logged and returns an empty
     * string.
     */
    private static String intToHex(byte ch) {
        String c = "";
        switch (ch) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Adding 48 shifts 0 to 9 onto the characters '0' to '9'.
                c = Character.toString((char) (ch + 48));
                break;
            case 10:
                c = "A";
                return c;
            case 11:
                c = "B";
                return c;
            case 12:
                c = "C";
                return c;
            case 13:
                c = "D";
                return c;
            case 14:
                c = "E";
                return c;
            case 15:
                c = "F";
                return c;
            default:

                Log.d("long",  "ch is error ");
                break;
        }
        return c;
    }

    /**
     * Turns each pixel into pure black or white. A pixel becomes white only when it is fully
     * opaque and each of red, green and blue is above ALPHA; everything else becomes black. The
     * output is a new ARGB_8888 bitmap the same size as bmp.
     */
    public static Bitmap convertToBMW(Bitmap bmp, int w, int h, int ALPHA) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        //通过位图的大小创建像素点数组
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                // The shift keeps the sign, so a full alpha of 0xFF reads as -1. Shifting it back
                // by 24 below restores 0xFF000000.
                int alpha = (grey & 0xFF000000) >> 24;
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // For example, with ALPHA 30, an opaque pixel (40,200,31) becomes white, while
                // (40,200,30) becomes black because blue is not above 30.
                if (red > ALPHA) {
                    red = 255;
                } else {
                    red = 0;
                }
                if (blue > ALPHA) {
                    blue = 255;
                } else {
                    blue = 0;
                }
                if (green > ALPHA) {
                    green = 255;
                } else {
                    green = 0;
                }
                grey = (alpha << 24) | (red << 16) | (green << 8) | blue;

                pixels[width * i + j] = grey;
                // Only an opaque pixel whose three channels all rose to 255 recombines to -1
                // (0xFFFFFFFF). Anything partial, or any pixel with lower alpha, is forced to
                // opaque black.
                if (pixels[width * i + j] == -1) {
                    pixels[width * i + j] = 0xFFFFFFFF;
                } else {
                    pixels[width * i + j] = 0xFF000000;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return newBmp;
    }

    /**
     * 使用RGB_565格式转化
     */
    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        // Draws the bitmap into a new RGB_565 bitmap of the same size through a zero-saturation
        // colour filter, so every pixel becomes grey.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // RGB_565 has no alpha channel, so the grey copy is fully opaque and convertToBMW can
        // reach its white case.
        Bitmap bmpGray = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes colour while keeping brightness, which makes the later thresholding
        // depend on lightness alone.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bitmap, 0, 0, paint);
        return bmpGray;
    }

}
