/*
 * Declares three POST endpoints that each send a JsonRequestBody and parse the reply into
 * BaseResponseVo. The leading slash makes each path resolve from the host root, whatever path the
 * base URL has.
 */
package com.lorneno.talk.AliPay.Net;

import com.lorneno.talk.AliPay.Net.entity.BaseResponseVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApi {

    @POST("/test/do/order/create")
    Call<BaseResponseVo> createOrder(@Body JsonRequestBody jsonRequestBody);

    @POST("/test/do/order/transfer")
    Call<BaseResponseVo> transferOrder(@Body JsonRequestBody jsonRequestBody);

    @POST("/test/do/order/withdraw")
    Call<BaseResponseVo> withdraw(@Body JsonRequestBody jsonRequestBody);
}
