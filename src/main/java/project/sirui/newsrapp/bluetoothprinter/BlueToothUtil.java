/*
 * Keeps one Bluetooth printer connection in static, app-wide state. initBlueTooth gets the default
 * adapter, prompts the user if Bluetooth is off, and fills blueToothDevices with bonded devices
 * whose names match a printer name. autoConnect takes a saved MAC address and, if that device is
 * bonded, passes it to initPrinter. initPrinter closes any earlier printer, then creates and opens
 * a new one. The printer reports connection progress as messages to bHandler, which updates
 * isConnected and shows toasts.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android_print_sdk.PrinterType;
import com.android_print_sdk.bluetooth.BluetoothPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class BlueToothUtil {
    /**
     * The one shared printer; each initPrinter call closes the old connection and replaces it.
     */
    public static BluetoothPrinter bPrinter; // 蓝牙打印机
    /**
     * Set lazily to the default adapter by autoConnect or initBlueTooth; stays null on hardware
     * without Bluetooth.
     */
    public static BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    /**
     * Written only by bHandler, on message codes 100 to 103.
     */
    public static boolean isConnected = false;//蓝牙是否连上
    /**
     * Entries have the form name + four spaces + address; the list is null until initBlueTooth
     * creates it.
     */
    public static List<String> blueToothDevices = null;
    /**
     * 蓝牙打印机回调
     */
    public static final Handler bHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles messages the printer posts after setHandler. Code 100 (connecting) also sets
            // isConnected to false, 105 only shows a toast, and any other code is ignored.
            switch (msg.what) {
                case 101://连接打印机成功
                    isConnected = true;
                    CommonUtils.showToast(SystemApplication.getInstance(), R.string.blue_tooth_connect_succeed);
                    break;
                case 102://连接打印机失败
                    isConnected = false;
                    CommonUtils.showToast(SystemApplication.getInstance(), R.string.blue_tooth_connect_failing);
                    break;
                case 103://打印机关闭
                    isConnected = false;
                    CommonUtils.showToast(SystemApplication.getInstance(), R.string.printer_closed);
                    break;
                case 100://连接打印机中
                    isConnected = false;
                    CommonUtils.showToast(SystemApplication.getInstance(), R.string.blue_tooth_connecting);
                    break;
                case 105://读取数据
                    CommonUtils.showToast(SystemApplication.getInstance(), R.string.printer_read_data);
                    break;
            }
        }
    };

    /**
     * 自动连接蓝牙打印机
     */
    public  static void autoConnect(String address) {
        // 之前保存的mac地址
        if (address == null || "".equals(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            // A missing, empty or malformed address counts as "no saved address".
            CommonUtils.showToast(SystemApplication.getInstance(), "请先连接蓝牙打印机");
            return;
        }
        //如果蓝牙适配器为空，就是初始化蓝牙适配器
        if (mBluetoothAdapter == null) {
            // Fetched only if neither this method nor initBlueTooth has set it already.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // getDefaultAdapter returns null when the device has no Bluetooth support.
        if (mBluetoothAdapter == null) {
            CommonUtils.showToast(SystemApplication.getInstance(), R.string.blue_tooth_no_support);
            return;
        }
        //连接上指定address的蓝牙设备
        BluetoothDevice mBlueDevice = mBluetoothAdapter.getRemoteDevice(address);
        // Only bonded devices are connected; for an unpaired address nothing happens and no
        // message is shown.
        if (mBlueDevice != null && mBlueDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            initPrinter(mBlueDevice);
        }
    }

    /**
     * Sets bHandler before openConnection so the connection status messages reach it; the encoding
     * named by R.string.GBK is applied after opening.
     */
    public static void initPrinter(BluetoothDevice mBlueDevice) {
        if (bPrinter != null) {
            bPrinter.closeConnection();
        }
        //初始化所需要的打印机连接
        bPrinter = new BluetoothPrinter(mBlueDevice);
        //设置当前连接的打印机型号
        bPrinter.setCurrentPrintType(PrinterType.M31);
        //设置回调
        bPrinter.setHandler(bHandler);
        //打开连接
        bPrinter.openConnection();
        //设置打印机编码类型
        bPrinter.setEncoding(SystemApplication.getInstance().getResources().getString(R.string.GBK));
    }

    /**
     * 蓝牙初始化，
     */
    public static void initBlueTooth(boolean isTip) {
        // Created once and reused afterwards; checkBeenDevice clears and refills this same list.
        if (blueToothDevices == null) {
            blueToothDevices = new ArrayList<String>();
        }
        // 检查本地蓝牙是否初始化
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        //是否开启蓝牙
        checkDevice(mBluetoothAdapter, isTip);
        //检查已经配对的蓝牙设备
        checkBeenDevice(mBluetoothAdapter);
    }

    /**
     * 检测蓝牙设备
     */
    public static void checkDevice(BluetoothAdapter bluetoothAdapter, boolean isTip) {
        // When Bluetooth is off, isTip chooses between opening the system Bluetooth settings and
        // showing only a toast.
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                // 蓝牙没有打开
                if (isTip) {
                    openSetting();
                } else {
                    CommonUtils.showToast(SystemApplication.getInstance(), "请打开蓝牙");
                }
            } else {
                CommonUtils.showToast(SystemApplication.getInstance(), R.string.blue_tooth_opened);
            }
        } else {
            // 本地蓝牙没有支持蓝牙
            CommonUtils.showToast(SystemApplication.getInstance(), R.string.blue_tooth_no_support);
        }
    }

    /**
     * 打开蓝牙
     */
    public static void openSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the settings action, starting it throws; the error is only
        // printed.
        try {
            SystemApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查已经配对的蓝牙设备
     */
    public static void checkBeenDevice(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter != null) {
            // Needs blueToothDevices to be non-null, as initBlueTooth leaves it. Clearing first
            // makes the list hold only the devices currently bonded.
            blueToothDevices.clear();
            Set<BluetoothDevice> beenDevices = bluetoothAdapter.getBondedDevices();

            if (beenDevices != null && beenDevices.size() > 0) {
                for (BluetoothDevice device : beenDevices) {
                    // A bonded device is listed if its name contains any of three printer name
                    // strings; devices with no name are skipped.
                    if (device != null && device.getName() != null
                            && (device.getName().contains(SystemApplication.getInstance().getResources().getString(R.string.printer_type))
                            || device.getName().contains(SystemApplication.getInstance().getResources().getString(R.string.printer_type2))
                            || device.getName().contains(SystemApplication.getInstance().getResources().getString(R.string.printer_type_name)))) {

                        // 把这个蓝牙添加到已配置列表
                        blueToothDevices.add(device.getName() + "    " + device.getAddress());
                    }
                }

            }
        }
    }

}
