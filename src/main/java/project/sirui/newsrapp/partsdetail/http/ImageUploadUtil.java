/*
 * Builds encrypted multipart upload requests for images and returns each server reply as an
 * Observable of ImageBean. Every upload method reads the same session values from shared
 * preferences, adds its own keys, encrypts the JSON text, puts it as the "json" form part and
 * appends the image file parts. The body is built only to take its parts list, which goes with a
 * full URL to a method of the shared ApiInterface service, and the parent's observe wraps that
 * call. One instance, made on first getInstance, holds the service for all callers.
 */
package project.sirui.newsrapp.partsdetail.http;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.network.retrofit.ObjectLoader;
import project.sirui.newsrapp.network.retrofit.ServiceFactory;
import project.sirui.newsrapp.network.retrofit.api.ApiInterface;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

import rx.Observable;
import rx.functions.Func1;

public class ImageUploadUtil extends ObjectLoader {
    private ApiInterface interfaceService;


    /**
     * Private, so getInstance is the only way to get an object; the service is created once here
     * and reused by every upload.
     */
    private ImageUploadUtil() {

        interfaceService = ServiceFactory.createService(ApiInterface.class);
    }

    /**
     * The JVM initializes this holder class, and so INSTANCE, only on the first getInstance call,
     * once, with no explicit locking.
     */
    private static class SingletonHoldTools {
        //创建对象
        private static ImageUploadUtil INSTANCE = new ImageUploadUtil();
    }

    /**
     * 使用单例获取当前类的对象
     */
    public static ImageUploadUtil getInstance() {
        return SingletonHoldTools.INSTANCE;
    }

    ///上传配件图片
    public Observable<ImageBean> imageUpLoad(Context context, int partInno, String paths) {
        JSONObject VendorLoginJson = new JSONObject();
        File file = new File(paths);
        try {
            VendorLoginJson.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", "").toString());
            VendorLoginJson.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "").toString());
            VendorLoginJson.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "").toString());
            VendorLoginJson.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
            VendorLoginJson.put("Operator", SharedPreferencesUtil.getData(context, "UserName", "").toString());
            VendorLoginJson.put("PartInno", partInno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON leaves only as this encrypted string in the json part, not as separate form
        // fields.
        String mBodyString = AesActivity.encrypt(VendorLoginJson.toString());


        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("json", mBodyString);


        // The file is not opened here; its bytes are read when the request body is written, so a
        // missing path fails then, not at this line.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The form field is PartBlobData and the file name sent is the last segment of the path.
        body.addFormDataPart("PartBlobData", file.getName(), requestFile);

        // Parts keep insertion order: the json part first, then PartBlobData.
        List<MultipartBody.Part> parts = body.build().parts();

        MultipartBody.Part userFile1 = MultipartBody.Part.createFormData("PartBlobData", file.getName(), requestFile);


        // The URL is the base from UrlRequestInterface plus "UpLoadImage"; the map returns each
        // ImageBean unchanged.
        return observe(interfaceService.imageUploadHttp(UrlRequestInterface.getWapiFullUrl() + "UpLoadImage", parts))
                .map(new Func1<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean call(ImageBean imageBean) {
                        return imageBean;
                    }
                });
    }


    ///维修上传图片
    public Observable<ImageBean> imageUpLoad2(Context context, String repairno, int num, String paths) {
        JSONObject VendorLoginJson = new JSONObject();
        File file = new File(paths);
        try {
            VendorLoginJson.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", "").toString());
            VendorLoginJson.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "").toString());
            VendorLoginJson.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "").toString());
            VendorLoginJson.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
            VendorLoginJson.put("Operator", SharedPreferencesUtil.getData(context, "UserName", "").toString());
            // Differs from imageUpLoad only in these keys, RepairNo and iPosition, and in the
            // UpLoadRepairImage endpoint and service method.
            VendorLoginJson.put("RepairNo", repairno);
            VendorLoginJson.put("iPosition", num);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mBodyString = AesActivity.encrypt(VendorLoginJson.toString());

        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("json", mBodyString);


        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        body.addFormDataPart("PartBlobData", file.getName(), requestFile);

        List<MultipartBody.Part> parts = body.build().parts();

        return observe(interfaceService.imageUploadHttp2(UrlRequestInterface.getWapiFullUrl() + "UpLoadRepairImage", parts))
                .map(new Func1<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean call(ImageBean imageBean) {
                        return imageBean;
                    }
                });
    }

    /**
     * 批量图片上传
     *
     * @param context
     * @param list
     */
    public Observable<ImageBean> imageUpLoadAll(Context context, List<NewUrlBean> list, int partInno) {
        // Uses type 0 when the caller gives none.
        return imageUpLoadAll(context, list, partInno, 0);
    }

    /**
     * 批量图片上传
     *
     * @param context
     * @param list
     * @param type
     */
    public Observable<ImageBean> imageUpLoadAll(Context context, List<NewUrlBean> list, int partInno, int type) {
        JSONObject VendorLoginJson = new JSONObject();
        try {
            VendorLoginJson.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", "").toString());
            VendorLoginJson.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "").toString());
            VendorLoginJson.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "").toString());
            VendorLoginJson.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
            VendorLoginJson.put("Operator", SharedPreferencesUtil.getData(context, "UserName", "").toString());
            VendorLoginJson.put("PartInno", partInno);
            VendorLoginJson.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mBodyString = AesActivity.encrypt(VendorLoginJson.toString());

        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("json", mBodyString);

        List<File> mlist = new ArrayList<>();
        // Null list entries are skipped, but an entry whose path is null makes new File throw
        // NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                mlist.add(new File(list.get(i).getsPartImageUrl()));
            }
        }
        //添加存在的图片文件，序号只对存在的文件递增
        for (int i = 0, count = 0; i < mlist.size(); i++) {
            if (mlist.get(i).exists()) {
                Log.i("imageName:", mlist.get(i).getName());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), mlist.get(i));
                body.addFormDataPart("image" + count, mlist.get(i).getName(), requestFile);
                count++;
            }

        }
        // If the list is empty or no file exists, only the json part is sent.
        List<MultipartBody.Part> parts = body.build().parts();
        // Posts to the base URL plus "BatchUploadImage"; the map passes the reply through
        // unchanged.
        return observe(interfaceService.BatchUploadImageHttp(UrlRequestInterface.getWapiFullUrl() + "BatchUploadImage", parts))
                .map(new Func1<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean call(ImageBean imageBean) {
                        return imageBean;
                    }
                });
    }


}
