/*
 * Retrofit interface for the app's three GET calls; each path is relative to the base URL that
 * BaseFragment gives Retrofit, and each answer comes in the BaseResponse envelope around its own
 * data type.
 */
package com.valrira.mccr.api;

import com.valrira.mccr.baseclass.BaseResponse;
import com.valrira.mccr.bean.HomeDataBean;
import com.valrira.mccr.bean.LastVideoSeeData;
import com.valrira.mccr.bean.PersonalBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("home")
    Call<BaseResponse<HomeDataBean>> getHostDataInfo();

    @GET("personal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    @GET("last_video")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();
}
