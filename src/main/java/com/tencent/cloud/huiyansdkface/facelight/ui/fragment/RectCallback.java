/*
 * Declares callbacks to set and read a face rectangle, to push status, tip, hint, progress and
 * message values, and to convert a Rect into a RectF.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

public interface RectCallback {

    void setFaceRect(RectF rectF);

    RectF getFaceRect();

    void setStatus(int status);

    void setTip(String tip);

    void setHint(String hint);

    void setProgress(int progress);

    void setMessage(String msg);

    RectF convertRect(Rect rect);
}
