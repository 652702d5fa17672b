/*
 * Shows a chat image full screen in a dialog built around a PhotoView. A tap dismisses it, and a
 * long press runs QR decoding over the displayed bitmap. The URL is kept both in a field and in
 * the arguments, so it can be read again after recreation. httDownLoadFile fetches a remote image
 * through Retrofit, decodes it into a bitmap, and saves it through FileUtil, reporting the outcome
 * with toasts.
 */
package project.sirui.newsrapp.information.message;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.message.utils.FileUtil;
import project.sirui.newsrapp.information.utils.NetworkUtils;
import project.sirui.newsrapp.information.utils.ToastUtils;
import project.sirui.newsrapp.information.utils.YJLChatApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YJLChatLookImageFragment extends DialogFragment {
    private String url;
    /**
     * The URL is held in a field and in the fragment arguments.
     */
    public static YJLChatLookImageFragment newInstance(String url) {
        YJLChatLookImageFragment dialog = new YJLChatLookImageFragment();
        dialog.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity()!=null){
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View v = inflater.inflate(R.layout.fragment_yjl_chat_look_large_image, null);
            PhotoView photoView =  v.findViewById(R.id.photoView);
            photoView.setOnViewTapListener((view, x, y) -> dismiss());
            photoView.setOnLongClickListener(view -> {
                // Decoding needs a bitmap-backed drawable, so the long press does nothing until
                // Glide has put one in place.
                if (!(photoView.getDrawable() instanceof BitmapDrawable)) return false;
                Bitmap bMap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                int width = bMap.getWidth();
                int height = bMap.getHeight();
                // One int per pixel; for example, a 1000 by 800 image needs 800000 entries.
                int[] pixels = new int[width * height];
                bMap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                try {
                    // Decoding failures are printed and not shown to the user. The listener always
                    // returns false, so the long press is not consumed.
                    reader.decode(binaryBitmap);
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }
                return false;
            });
            // After recreation only the arguments survive, so the URL is read back from them when
            // the field is null.
            if (url == null && getArguments() != null) url = getArguments().getString("url");
            Glide.with(getActivity()).load(url).into(photoView);

            // Bottom gravity, zero decor padding and MATCH_PARENT in both directions make the
            // dialog cover the whole screen.
            Dialog dialog = new Dialog(getActivity(), R.style.ImageDialog);
            dialog.setContentView(v);
            Window window = dialog.getWindow();
            if (window!= null){
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            return dialog;
        }else{
            // Without an activity, a plain dialog with no image is returned.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    private void httDownLoadFile(String url){
        // A URL without an http prefix is treated as already local, so only a toast is shown.
        if (!url.startsWith("http")){
            ToastUtils.showShortToastSafe(null, "该图片已存在");
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) return;

        RetrofitDowanLoadManager.getInstance(getActivity())
                .createReq(YJLChatApi.class)
                .downloadFile(url)
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        ToastUtils.showShortToastSafe(null, "保存失败");
                        return;
                    }

                    try {
                        byte[] bytes = responseBody.bytes();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // The save location is the URL's path component; for a URL whose path is
                        // /img/a.png, the file path passed on is /img/a.png.
                        FileUtil.saveFile(uri.getPath(), bitmap);

                        ToastUtils.showShortToastSafe(null, "保存成功");
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToastSafe(null, "保存失败");
                    }
                } else {
                    // A non-2xx response shows a network failure toast and saves nothing.
                    ToastUtils.showShortToastSafe(null, "网络异常，保存失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled calls end silently. Other failures go to the shared network error
                // toast.
                if (!call.isCanceled()) {
                    NetworkUtils.HttpFailureToast(getActivity(), t);
                }
            }
        });
    }

}
