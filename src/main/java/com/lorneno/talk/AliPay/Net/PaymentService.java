/*
 * Offers order creation, transfer and withdrawal as asynchronous calls on a lazily created
 * singleton. Each method serializes the Gson JsonObject with toString, wraps it in a
 * JsonRequestBody and gets a freshly built OrderApi for the fixed base URL from ApiClient. It then
 * hands the Call to ApiClient.enqueue, so errors are toasted and the result arrives through the
 * callback. A null request object throws at toString before any call is made.
 */
package com.lorneno.talk.AliPay.Net;

import com.google.gson.JsonObject;
import com.lorneno.talk.AliPay.Net.entity.BaseResponseVo;

import retrofit2.Call;

public class PaymentService {

    private static volatile PaymentService instance;

    private <T> boolean validateRequest(Object mRequestJson, ResultCallback<T> mCallBack) {
        if (mRequestJson == null) {
            return true;
        }
        return false;
    }

    public static PaymentService getInstance() {
        if (instance == null) {
            synchronized (PaymentService.class) {
                if (instance == null) {
                    instance = new PaymentService();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback makes enqueue throw after the Call is created but before it is sent.
     */
    public void createOrder(JsonObject mRequestJson, final ResultCallback<BaseResponseVo> mCallBack) {
        Call<BaseResponseVo> baseResponseVoCall = ApiClient.getInstance().getApi("https://api.example").createOrder(new JsonRequestBody(mRequestJson.toString()));
        ApiClient.getInstance().enqueue(mCallBack, baseResponseVoCall);

    }

    public void transferOrder(JsonObject mRequestJson, final ResultCallback<BaseResponseVo> mCallBack) {
        Call<BaseResponseVo> baseResponseVoCall = ApiClient.getInstance().getApi("https://api.example").transferOrder(new JsonRequestBody(mRequestJson.toString()));
        ApiClient.getInstance().enqueue(mCallBack, baseResponseVoCall);
    }

    public void withdraw(JsonObject mRequestJson, final ResultCallback<BaseResponseVo> mCallBack) {
        Call<BaseResponseVo> baseResponseVoCall = ApiClient.getInstance().getApi("https://api.example").withdraw(new JsonRequestBody(mRequestJson.toString()));
        ApiClient.getInstance().enqueue(mCallBack, baseResponseVoCall);
    }
}
