/*
 * Adapts Retrofit's Callback to two outcomes: onSuccess only for a parsed body whose code is 0,
 * and onError for anything else.
 */
package com.valrira.mccr.callback;

import com.valrira.mccr.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T extends BaseResponse<?>> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit gives no body for a non-2xx answer, so the HTTP status and reason phrase are
        // reported instead.
        if (body == null) {
            onError(response.code(), response.message());
        } else if (body.getCode() != 0) {
            onError(body.getCode(), body.getMsg());
        } else {
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network and parse failures have no server code, so -1 is passed with the exception's
        // message, which may be null.
        onError(-1, t.getMessage());
    }
}
