/*
 * Lazily created singleton that plays one of two raw sound resources through a single shared
 * MediaPlayer. On construction it opens a descriptor for each sound into a map keyed by PlayerType
 * and creates the player. Each play call resets the player, loads the chosen descriptor and
 * prepares synchronously before starting. Because there is only one player, a new play call cuts
 * off any sound still playing.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.utils.Utils;

public class MediaPlayerManager {


    private volatile static MediaPlayerManager mediaPlayerManager;
    private MediaPlayer mediaPlayer;
    /**
     * The descriptors are opened once and then reused for every play call.
     */
    private HashMap<Enum, AssetFileDescriptor> mediaPlayerMap;

    public MediaPlayerManager() {
        init();
    }

    public static MediaPlayerManager getInstance() {
        if (mediaPlayerManager == null) {
            synchronized (MediaPlayerManager.class) {
                if (mediaPlayerManager == null) {
                    mediaPlayerManager = new MediaPlayerManager();
                }
            }
        }
        return mediaPlayerManager;
    }

    private void init() {
        mediaPlayerMap = new HashMap<>();
        mediaPlayerMap.put(PlayerType.NEW_SALES_ORDER,
                Utils.getContext().getResources().openRawResourceFd(R.raw.new_sales_order));
        mediaPlayerMap.put(PlayerType.NEW_PURCHASE_ORDER,
                Utils.getContext().getResources().openRawResourceFd(R.raw.new_purchase_order));
        mediaPlayer = new MediaPlayer();
    }

    /**
     * synchronized so that the reset, load and start steps of calls from different threads cannot
     * interleave on the shared player.
     */
    public synchronized void play(PlayerType playerType) {
        if (mediaPlayer != null) {
            // Reset returns the player to idle, which setDataSource needs whether the player was
            // playing, completed or failed.
            mediaPlayer.reset();
            AssetFileDescriptor assetFileDescriptor = mediaPlayerMap.get(playerType);
            if (assetFileDescriptor == null) return;
            try {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                // prepare blocks the calling thread until the sound is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // After a failure the player is reset to idle, so the next play call can still
                // load a sound.
                mediaPlayer.reset();
            }
        }
    }

    /**
     * The listener is set on the single shared player, so it fires after each sound finishes. The
     * method returns this so calls can be chained.
     */
    public MediaPlayerManager setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        return this;
    }


    public enum PlayerType {
        NEW_SALES_ORDER,
        NEW_PURCHASE_ORDER
    }
}
