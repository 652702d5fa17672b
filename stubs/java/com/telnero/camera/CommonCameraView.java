// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * The camera preview of the scan screens. When its surface appears it opens the camera, picks the
 * preview size whose shape is closest to the screen's (at most 1920 wide) and the largest picture
 * size of that shape, shows the preview turned upright, and reports {previewWidth, previewHeight,
 * pictureWidth, pictureHeight} to the size listener (null when the camera cannot be opened, e.g.
 * without the permission). Preview frames (NV21) go to the frame listener, at most one per
 * {@code frameInterval} ms. It also takes pictures, switches the torch, zooms and sets the exposure.
 */
public class CommonCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Gets the camera's sizes once it is open, or null when it cannot be opened. */
    public interface CameraSizeListener {
        void setCameraSize(int[] sizes);
    }

    /** Gets preview frames in NV21. */
    public interface PreviewFrameListener {
        void setPreviewFrame(byte[] data);
    }

    private final int screenWidth;
    private final int screenHeight;
    private final int frameInterval;
    private final int cameraId;
    private Camera camera;
    private int[] sizes;
    private boolean opened;
    private CameraSizeListener sizeListener;
    private PreviewFrameListener frameListener;
    private long lastFrameTime;

    public CommonCameraView(Context context, int screenWidth, int screenHeight, int frameInterval, int cameraId) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.frameInterval = frameInterval;
        this.cameraId = cameraId;
        getHolder().addCallback(this);
    }

    public void setOnCameraSizeListener(CameraSizeListener listener) {
        sizeListener = listener;
        if (opened && listener != null) {
            listener.setCameraSize(sizes);
        }
    }

    public void setOnPreviewFrameListener(PreviewFrameListener listener) {
        frameListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        sizes = null;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                double ratio = Math.max(screenWidth, screenHeight) / (double) Math.max(1, Math.min(screenWidth, screenHeight));
                Camera.Size preview = closest(parameters.getSupportedPreviewSizes(), ratio, 1920);
                Camera.Size picture = closest(parameters.getSupportedPictureSizes(), preview == null ? ratio
                        : preview.width / (double) preview.height, Integer.MAX_VALUE);
                if (preview != null) {
                    parameters.setPreviewSize(preview.width, preview.height);
                }
                if (picture != null) {
                    parameters.setPictureSize(picture.width, picture.height);
                }
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(parameters);
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(this);
                camera.startPreview();
                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                Camera.Size pictureSize = camera.getParameters().getPictureSize();
                sizes = new int[]{previewSize.width, previewSize.height, pictureSize.width, pictureSize.height};
            } catch (Exception e) {
                releaseCamera();
            }
        }
        opened = true;
        if (sizeListener != null) {
            sizeListener.setCameraSize(sizes);
        }
    }

    /** The size whose width/height is closest to ratio, the largest among equals, no wider than maxWidth. */
    private static Camera.Size closest(List<Camera.Size> candidates, double ratio, int maxWidth) {
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        if (candidates == null) {
            return null;
        }
        for (Camera.Size size : candidates) {
            if (size.width > maxWidth || size.height <= 0) {
                continue;
            }
            double diff = Math.abs(size.width / (double) size.height - ratio);
            if (best == null || diff < bestDiff - 0.01 || Math.abs(diff - bestDiff) <= 0.01 && size.width > best.width) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
        opened = false;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        long now = System.currentTimeMillis();
        if (frameListener != null && now - lastFrameTime >= frameInterval) {
            lastFrameTime = now;
            frameListener.setPreviewFrame(data);
        }
    }

    /** Takes a picture (JPEG) and hands it to the callback. */
    public void setTakePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
        }
    }

    /** 3 switches the torch on, 2 off; false when the camera has no such mode. */
    public boolean alterFlash(int mode) {
        if (camera == null) {
            return false;
        }
        String flashMode = mode == 3 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported == null || !supported.contains(flashMode)) {
            return false;
        }
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
        return true;
    }

    /** Zooms to 1 + step/10 times, or the nearest zoom the camera has. */
    public void setSeekNumber(int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Integer> ratios = parameters.isZoomSupported() ? parameters.getZoomRatios() : null;
        if (ratios == null || ratios.isEmpty()) {
            return;
        }
        int wanted = 100 + step * 10;
        int index = 0;
        for (int i = 0; i < ratios.size(); i++) {
            if (Math.abs(ratios.get(i) - wanted) < Math.abs(ratios.get(index) - wanted)) {
                index = i;
            }
        }
        parameters.setZoom(Math.min(index, parameters.getMaxZoom()));
        camera.setParameters(parameters);
    }

    /** -1 darker, 0 normal, 1 brighter. */
    public void setExposureCompensationLevel(int level) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        int max = parameters.getMaxExposureCompensation();
        int min = parameters.getMinExposureCompensation();
        if (max == 0 && min == 0) {
            return;
        }
        int value = level > 0 ? max / 2 : level < 0 ? min / 2 : 0;
        parameters.setExposureCompensation(value);
        camera.setParameters(parameters);
    }
}
