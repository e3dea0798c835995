package com.selbelia.mpImSdk.ImNet;

import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;

import retrofit2.Call;

/**
 * Outcome of one IM server request: onSuccess with the decrypted result, onError with the server's
 * failure code and message, onFailure when the server could not be reached or answered garbage.
 */
public interface ImNetCallback<T> {
    void onSuccess(Call<T> call, BaseResponseVo response);

    void onError(Call<T> call, BaseResponseVo response);

    void onFailure(Call<?> call, Throwable t);
}
