/*
 * Builds the staff lookup URL and wraps the Retrofit call with thread scheduling for Android
 * callers.
 */
package project.sirui.ubeilib.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import project.sirui.commonlib.entity.ResultData;
import project.sirui.commonlib.net.api.ApiManager;
import project.sirui.ubeilib.entity.CompaniesStaffsUbei;

public class HttpManager {

    public static Observable<ResultData<CompaniesStaffsUbei>> companiesStaffsUbei(String baseUrl, Map<String, Object> params) {
        // Plain concatenation, so baseUrl needs a trailing slash: "api/" becomes
        // "api/companies/staffs/ubei"; a null baseUrl yields "nullcompanies/staffs/ubei".
        baseUrl += "companies/staffs/ubei";
        // Nothing is sent until subscription; the request runs on the IO scheduler and results
        // arrive on the main thread.
        return ApiManager.getInstance().create(ApiService.class).companiesStaffsUbei(baseUrl, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
