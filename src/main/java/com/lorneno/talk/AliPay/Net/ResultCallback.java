/*
 * Receives one outcome per request: payload success, business error, or transport and parsing
 * failure.
 */
package com.lorneno.talk.AliPay.Net;

import com.lorneno.talk.AliPay.Net.entity.BaseResponseVo;

import retrofit2.Call;

public interface ResultCallback<T> {


    void onSuccess(Call<T> call, BaseResponseVo data);

    void onBusinessError(Call<T> call, BaseResponseVo data);
    void onFailure(Call<?> call, Throwable t);
}
