package com.lorneno.talk.utils;

/**
 * <p/> <p>Description:dialog回调</p>
 */
public interface DialogCallback {

    /**
     * 确定事件
     */
    void onPositiveClick();

    /**
     * 取消事件
     */
    void onNegativeClick();


}
