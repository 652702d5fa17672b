/*
 * Retrofit declaration of a single GET request whose full URL is supplied per call, with params
 * sent as query string entries.
 */
package project.sirui.ubeilib.net;

import io.reactivex.Observable;

import java.util.Map;

import project.sirui.commonlib.entity.ResultData;
import project.sirui.ubeilib.entity.CompaniesStaffsUbei;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    public Observable<ResultData<CompaniesStaffsUbei>> companiesStaffsUbei(@Url String baseUrl, @QueryMap Map<String, Object> params);

}
