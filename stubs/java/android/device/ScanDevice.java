// Plain stand-in for the PDA scanner SDK (android.device.ScanDevice of "alps" hand-held terminals), a device not present here: there is no scanner, so nothing is ever scanned.
package android.device;

/** The built-in laser scanner of a PDA. None is present: opening fails and no scan is ever sent. */
public class ScanDevice {

    public ScanDevice() {
    }

    public void setOutScanMode(int mode) {
    }

    /** False: there is no scanner to open. */
    public boolean openScan() {
        return false;
    }

    public void setScanLaserMode(int mode) {
    }

    public boolean stopScan() {
        return false;
    }

    public boolean closeScan() {
        return false;
    }
}
