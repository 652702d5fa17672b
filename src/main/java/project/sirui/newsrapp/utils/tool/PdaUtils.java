/*
 * Receives barcode results from PDA scanner hardware as system broadcasts and passes each one to a
 * single listener, the last one added. A result is delivered only while that listener's
 * LifecycleOwner is resumed. init registers a receiver on the application context for one of two
 * broadcast actions, chosen by device brand. Screens call addListener when shown and remove when
 * done, so the two lists work as a stack of owner and listener pairs. The instance is a lazily
 * created singleton.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.interfaces.OnPdaScanListener;

public class PdaUtils {

    /**
     * ACTION1 carries the code as a byte array plus a length; ACTION2 carries it as a string plus
     * a scan state.
     */
    public static final String ACTION1 = "scan.rcv.message";
    public static final String ACTION2 = "nlscan.action.SCANNER_RESULT";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PdaUtils pdaUtils;

    /**
     * Parallel lists: entry i of lifecycles belongs to entry i of listeners, and every add and
     * remove changes both at the same index.
     */
    private final List<LifecycleOwner> lifecycles = new ArrayList<>();
    private final List<OnPdaScanListener> listeners = new ArrayList<>();

    public static PdaUtils getInstance() {
        if (pdaUtils == null) {
            synchronized (PdaUtils.class) {
                if (pdaUtils == null) {
                    pdaUtils = new PdaUtils();
                }
            }
        }
        return pdaUtils;
    }

    public void init() {
        if (!isPda()) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Scans that arrive with no listener, or while the top screen is not resumed, are
                // dropped rather than queued.
                if (intent == null || !isLastResumed()) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case ACTION1:
                        byte[] barocode = intent.getByteArrayExtra("barocode");
                        int length = intent.getIntExtra("length", 0);
                        if (barocode == null) {
                            barocode = new byte[0];
                        }
                        // Clamps length into 0..barocode.length. For example, length 20 with a
                        // 12-byte array gives 12, and a negative length gives 0, so the String
                        // constructor never reads past the array.
                        length = Math.max(0, Math.min(length, barocode.length));
                        String unpdaCode = new String(barocode, 0, length);
                        dispatchListener(ACTION1, unpdaCode);
                        break;
                    case ACTION2:
                        String unpdaCode2 = intent.getStringExtra("SCAN_BARCODE1");
                        String state2 = intent.getStringExtra("SCAN_STATE");
                        // Only a scan whose state is "ok" is passed on; any other state is
                        // ignored.
                        if ("ok".equals(state2)) {
                            dispatchListener(ACTION2, unpdaCode2);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        // Brands listed by CommonUtils get ACTION1 and all others get ACTION2, so each receiver
        // listens for one action only. Each init call registers another receiver.
        if (CommonUtils.getPdaBrand().contains(Build.BRAND)) {
            filter.addAction(ACTION1);
        } else {
            filter.addAction(ACTION2);
        }
        Utils.getContext().registerReceiver(receiver, filter);
    }

    /**
     * The same owner can be added more than once; each call pushes a new pair on top.
     */
    public void addListener(LifecycleOwner lifecycle, OnPdaScanListener listener) {
        if (!isPda()) {
            return;
        }
        lifecycles.add(lifecycle);
        listeners.add(listener);
    }

    public void remove(LifecycleOwner lifecycle) {
        if (!isPda()) {
            return;
        }
        // indexOf finds the first match, so with a duplicate owner the earliest pair goes.
        // Removing by index from both lists keeps them aligned.
        int index = lifecycles.indexOf(lifecycle);
        if (index == -1) {
            return;
        }
        lifecycles.remove(index);
        listeners.remove(index);
    }

    private boolean isLastResumed() {
        boolean res = false;
        if (listeners.size() > 0) {
            // The newest pair sits at the last index, and its owner decides whether the scan is
            // delivered.
            res = lifecycles.get(listeners.size() - 1).getLifecycle().getCurrentState() ==
                    Lifecycle.State.RESUMED;
        }
        return res;
    }

    private void dispatchListener(String action, String code) {
        // Reached only after isLastResumed has returned true, so the list is non-empty here.
        listeners.get(listeners.size() - 1).onPdaScan(action, code);
    }

    private boolean isPda() {
        return true;
    }

}
