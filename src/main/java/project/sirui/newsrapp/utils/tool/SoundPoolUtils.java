/*
 * Plays short feedback clips and vibration through one shared, lazily built instance. The
 * constructor loads each SoundType clip into a SoundPool and keeps the returned sound IDs in
 * soundPoolMap. The pool's load callback sets isComplete and forwards the event to listeners added
 * with addOnLoadCompleteListener. playVideo stops the last stream before starting the chosen clip,
 * and startVibrator vibrates for a given time. release frees the pool and vibrator and clears the
 * shared instance so getInstance builds a new one.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.utils.Utils;

public class SoundPoolUtils {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private volatile static SoundPoolUtils sSoundPoolUtils;
    /**
     * Maps each SoundType to the sound ID returned by load, which is the value play needs.
     */
    private Map<Enum, Integer> soundPoolMap;
    private SoundPool mSoundPool;
    private Vibrator mVibrator;

    private List<SoundPool.OnLoadCompleteListener> listeners;

    /**
     * Becomes true on the first finished load of any clip, not after all of them, and gates
     * playVideo.
     */
    private boolean isComplete = false;
    /**
     * Stream ID from the last play, kept so the next play can stop it; 0 before any play.
     */
    private int playId = 0;
    private static final int RIGHT_VOLUME = 1;
    private static final int LEFT_VOLUME = 1;
    /**
     * 0 plays each clip once without repeating.
     */
    private static final int LOOP = 0;
    private static final float RATE = 1.0f;
    //声音的质量
    private static final int DEFAULT_QUALITY = 0;
    //优先权
    private static final int DEFAULT_PRIORITY = 1;
    private static final int MAX_STREAMS = 2;

    public enum SoundType {
        YES, ERROR, NO_DATA, COMPLETE, CANNOT_MORE_THAN, NEW_SALES_ORDER, NEW_PURCHASE_ORDER, UN_WARE,
        CANNOT_MORE_THAN_PICK, NO_ZERO, POSITIVE_NUMBER, NEGATIVE_NUMBER, NUMBER_NOT_EMPTY, BARCODE_NOT_EMPTY, WARE_NOT_EMPTY
    }

    private SoundPoolUtils() {
        initSoundPool();
        initVibrator();
    }

    public static SoundPoolUtils getInstance() {
        if (sSoundPoolUtils == null) {
            synchronized (SoundPoolUtils.class) {
                if (sSoundPoolUtils == null)
                    sSoundPoolUtils = new SoundPoolUtils();
            }
        }
        return sSoundPoolUtils;
    }

    /**
     * 初始化音效
     */
    @SuppressWarnings("deprecation")
    private void initSoundPool() {
        // API 21 and above use the Builder; older versions use the deprecated constructor with the
        // music stream and quality 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder()
                    //传入音频数量
                    .setMaxStreams(MAX_STREAMS)
                    .build();
        } else {
            //第一个参数是可以支持的声音数量，第二个是声音类型，第三个是声音的品质
            mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        listeners = new ArrayList<>();
        soundPoolMap = new HashMap<>();
        // All fifteen SoundType values get an entry here, so the lookup in playVideo finds an ID
        // for any non-null type.
        soundPoolMap.put(SoundType.YES, mSoundPool.load(Utils.getContext(), R.raw.yes, 1));
        soundPoolMap.put(SoundType.ERROR, mSoundPool.load(Utils.getContext(), R.raw.error, 1));
        soundPoolMap.put(SoundType.NO_DATA, mSoundPool.load(Utils.getContext(), R.raw.no_data, 1));
        soundPoolMap.put(SoundType.COMPLETE, mSoundPool.load(Utils.getContext(), R.raw.complete, 1));
        soundPoolMap.put(SoundType.CANNOT_MORE_THAN, mSoundPool.load(Utils.getContext(), R.raw.cannot_more_than, 1));
        soundPoolMap.put(SoundType.NEW_SALES_ORDER, mSoundPool.load(Utils.getContext(), R.raw.new_sales_order, 1));
        soundPoolMap.put(SoundType.NEW_PURCHASE_ORDER, mSoundPool.load(Utils.getContext(), R.raw.new_purchase_order, 1));
        soundPoolMap.put(SoundType.UN_WARE, mSoundPool.load(Utils.getContext(), R.raw.un_ware, 1));
        soundPoolMap.put(SoundType.CANNOT_MORE_THAN_PICK, mSoundPool.load(Utils.getContext(), R.raw.cannot_more_than_pick, 1));
        soundPoolMap.put(SoundType.NO_ZERO, mSoundPool.load(Utils.getContext(), R.raw.no_zero, 1));
        soundPoolMap.put(SoundType.POSITIVE_NUMBER, mSoundPool.load(Utils.getContext(), R.raw.positive_number, 1));
        soundPoolMap.put(SoundType.NEGATIVE_NUMBER, mSoundPool.load(Utils.getContext(), R.raw.negative_number, 1));
        soundPoolMap.put(SoundType.NUMBER_NOT_EMPTY, mSoundPool.load(Utils.getContext(), R.raw.number_not_empty, 1));
        soundPoolMap.put(SoundType.BARCODE_NOT_EMPTY, mSoundPool.load(Utils.getContext(), R.raw.barcode_not_empty, 1));
        soundPoolMap.put(SoundType.WARE_NOT_EMPTY, mSoundPool.load(Utils.getContext(), R.raw.ware_not_empty, 1));
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // The callback runs once per loaded sample, and a listener added later misses
                // events that already fired.
                isComplete = true;
                for (SoundPool.OnLoadCompleteListener listener : listeners) {
                    listener.onLoadComplete(pool, sampleId, status);
                }
            }
        });
    }

    /**
     * 初始化震动
     */
    private void initVibrator() {
        // Utils.getContext() must return a context by the first getInstance call, as both
        // initializers use it.
        mVibrator = (Vibrator) Utils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 播放音效
     *
     * @param type
     */
    public void playVideo(SoundType type) {
        if (isComplete) {
            //stop() 方法  停止播放指定的声音  （ int streamID ） 注意：此处参数为 play 方法的返回值
            mSoundPool.stop(playId);
            //play() 方法  播放指定的声音 （ int soundID ）  注意：此处参数为 load 方法的返回值
            playId = mSoundPool.play(soundPoolMap.get(type), 1, 1, 1, LOOP, RATE);
        }
    }

    /**
     * 开启震动
     *
     * @param time
     */
    public void startVibrator(long time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the amplitude is 100 of the 1 to 255 range, and createOneShot
            // needs a positive time in milliseconds.
            VibrationEffect effect = VibrationEffect.createOneShot(time, 100);
            mVibrator.vibrate(effect);
        } else {
            mVibrator.vibrate(time);
        }
    }

    /**
     * 开始震动音效
     *
     * @param type
     * @param time
     */
    public void startVideoAndVibrator(SoundType type, long time) {
        // The sound plays only once loading has completed, while the vibration starts either way.
        playVideo(type);
        startVibrator(time);
    }

    /**
     * 增加加载音频Callback
     *
     * @param listener
     * @return
     */
    public SoundPoolUtils addOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * 释放资源
     */
    public void release() {
        // The singleton is cleared, so getInstance() afterwards builds a fresh instance.
        synchronized (SoundPoolUtils.class) {
            // The shared field is cleared only if it still points at this object, so releasing an
            // older instance leaves a newer one in place.
            if (sSoundPoolUtils == this) {
                sSoundPoolUtils = null;
            }
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }
}
