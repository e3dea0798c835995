/*
 * Builds and shows Android AlertDialogs: one-button, two-button, custom-view and item-list
 * prompts. Each button dialog follows the same order: configure a Builder, create the dialog, show
 * it only when the Context is an Activity that is not finishing, and return early if nothing is
 * showing. After that it restyles the message text by reflection and tints the buttons. The
 * restyling has to come after show() because the buttons and views exist only then.
 * showConfirmDialog and showDialog are thin wrappers over showTwoButtonDialog, and
 * showSelectDialog wraps showItemsDialog.
 */
package com.lorneno.talk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;

import java.lang.reflect.Field;

/**
 * <p>Description:dialog工具类</p>
 */
public class DialogUtils {

    /**
     * 单个按钮的对话框
     * @param mContext
     * @param mTitle
     * @param mTMessage
     * @param mCancelTxt
     * @param mOnClickListener
     */
    public static void showNegativeDialog(Context mContext, String mTitle, String mTMessage, String mCancelTxt, DialogInterface.OnClickListener mOnClickListener){
        // An empty or null cancel label falls back to the shared common_cancel string, so this
        // dialog always has its single negative button, and mOnClickListener receives that click.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle(mTitle).setMessage(mTMessage).setNegativeButton(TextUtils.isEmpty(mCancelTxt) ? AppApplication.getInstance().getString(R.string.common_cancel) : mCancelTxt, mOnClickListener).create();

        if(alertDialog != null){
            // Touching outside does not dismiss, but the back key can still cancel, because
            // setCancelable keeps its default here, unlike in showTwoButtonDialog.
            alertDialog.setCanceledOnTouchOutside(false);
            // A non-Activity Context, or an Activity that is finishing, skips show(); the
            // isShowing check below then returns before any styling.
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing())
                alertDialog.show();
        }
        // views are only created once the dialog is shown
        if (!alertDialog.isShowing()) {
            return;
        }

        try {
            // Reaches the message TextView through the private mAlert field of the platform
            // AlertDialog and then its mMessageView, which the public API does not expose. If a
            // field name is absent, NoSuchFieldException is caught and logged, and the message
            // keeps its default color.
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            Object alert = field.get(alertDialog);

            Field mMessage = alert.getClass().getDeclaredField("mMessageView");

            mMessage.setAccessible(true);
            TextView  messageTv = (TextView)mMessage.get(alert);
            // Applies a fixed, fully opaque ARGB color to the message text.
            messageTv.setTextColor(0xFFB0B0B0);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Only the negative button was added, so it is the only one tinted, using the app's
        // colorPrimary.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 两个按钮的对话框
     * @param mContext
     * @param mTitle
     * @param mTMessage
     * @param mCancelTxt
     * @param mOnClickListener
     */
    public static void showConfirmDialog(Context mContext, String mTitle, String mTMessage, String mCancelTxt,
                                         String mConfirmTxt,
                                         DialogInterface.OnClickListener mOnClickListener){
        // The cancel side gets a no-op listener. AlertDialog buttons dismiss the dialog on their
        // own, so cancel just closes it, while mOnClickListener handles confirm.
        showTwoButtonDialog(mContext,mTitle,mTMessage,mCancelTxt,mConfirmTxt,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        },mOnClickListener);
    }

    /**
     * 两个按钮的对话框
     * @param mContext
     * @param mTitle
     * @param mTMessage
     * @param mCancelTxt 取消按钮文字
     * @param mConfirmTxt 确定按钮文字
     * @param mNeOnClickListener
     * @param mOnClickListener
     */
    public static void showTwoButtonDialog(Context mContext, String mTitle, String mTMessage, String mCancelTxt,
                                           String mConfirmTxt,
                                           DialogInterface.OnClickListener mNeOnClickListener,
                                           DialogInterface.OnClickListener mOnClickListener){
        AlertDialog.Builder  mBuilder=new AlertDialog.Builder(mContext).setTitle(mTitle).setMessage(mTMessage);
        // Each button is added only when its label is non-empty, so an empty mCancelTxt gives a
        // confirm-only dialog and the reverse. Unlike showNegativeDialog, there is no default
        // label.
        if(!TextUtils.isEmpty(mCancelTxt)){
            mBuilder.setNegativeButton(mCancelTxt, mNeOnClickListener);
        }
        if(!TextUtils.isEmpty(mConfirmTxt)) {
            mBuilder.setPositiveButton(mConfirmTxt, mOnClickListener);
        }

        AlertDialog alertDialog = mBuilder.create();
        if(alertDialog != null){
            alertDialog.setCanceledOnTouchOutside(false);
            // Neither outside touches nor the back key cancel, so the user has to press a button
            // to leave.
            alertDialog.setCancelable(false);
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing())
                alertDialog.show();
        }
        // views are only created once the dialog is shown
        if (!alertDialog.isShowing()) {
            return;
        }

        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            Object alert = field.get(alertDialog);

            Field mMessage = alert.getClass().getDeclaredField("mMessageView");

            mMessage.setAccessible(true);
            TextView  messageTv = (TextView)mMessage.get(alert);
            messageTv.setTextColor(0xFFB0B0B0);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Positive is tinted with colorPrimary and negative with the _86858a color resource, which
        // sets the confirm action apart.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color._86858a));

    }


    /**
     * 自定义Dialog的样式 (主要有标题和切换按钮)
     * @param mContext
     * @param mTitle
     * @param view
     * @param mCancelTxt
     * @param mConfirmTxt
     * @param mOnClickListener
     */
    public static void showCustomViewDialog(Context mContext, String mTitle,
                                            View view,
                                            String mCancelTxt, String mConfirmTxt,
                                            DialogInterface.OnClickListener mOnClickListener){

        // Unlike showTwoButtonDialog, both buttons are always present: empty labels fall back to
        // common_cancel and common_confirm. Cancel only closes the dialog, and mOnClickListener
        // receives only the confirm click.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext)
                .setView(view)
                .setNegativeButton(TextUtils.isEmpty(mCancelTxt) ? AppApplication.getInstance().getString(R.string.common_cancel) : mCancelTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(TextUtils.isEmpty(mConfirmTxt) ? AppApplication.getInstance().getString(R.string.common_confirm) : mConfirmTxt, mOnClickListener);
        // The title is set only when one is given, so a null or empty mTitle leaves the dialog
        // with just the custom view and the buttons.
        if(!TextUtils.isEmpty(mTitle)){
            mBuilder.setTitle(mTitle);
        }


        android.app.AlertDialog dialog = mBuilder.create();

        if(dialog != null){
            dialog.setCanceledOnTouchOutside(false);
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing())
                dialog.show();
        }
        // views are only created once the dialog is shown
        if (!dialog.isShowing()) {
            return;
        }
        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            Object alert = field.get(dialog);

            Field mMessage = alert.getClass().getDeclaredField("mMessageView");

            mMessage.setAccessible(true);
            TextView  messageTv = (TextView)mMessage.get(alert);
            messageTv.setTextColor(0xFFB0B0B0);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Both buttons exist here because both are always added, and they get the same tints as in
        // showTwoButtonDialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color._86858a));
    }

    /**
     * 没有底部按钮的Items Dialog
     * @param mContext
     * @param title
     * @param items
     * @param mOnClickListener
     */
    public static void showItemsDialog(Context mContext, String title, String[] items, DialogInterface.OnClickListener mOnClickListener){
        AlertDialog.Builder  builder = new AlertDialog.Builder(mContext);
        if(!TextUtils.isEmpty(title)){
            builder.setTitle(title);
        }
        // setItems lists the strings and passes the tapped position to mOnClickListener as its
        // which argument; picking an item dismisses the list.
        builder.setItems(items, mOnClickListener);
        // builder.show() creates and shows the dialog in one step, with no Activity-finishing
        // check and no restyling. The dialog stays cancelable by outside touch and by the back
        // key.
        builder.show();
    }

    /**
     * 选择的Dialog
     * @param mContext
     * @param items
     * @param mOnClickListener
     */
    public static void showSelectDialog(Context mContext, String[] items, DialogInterface.OnClickListener mOnClickListener){
        // Shows the same item list with the shared common_select string as its title.
        showItemsDialog(mContext, AppApplication.getInstance().getString(R.string.common_select), items, mOnClickListener);
    }


    public static void showDialog(Context mContext, String mTitle, String mTMessage, String mCancelTxt,
                                  String mConfirmTxt, DialogInterface.OnClickListener mOnClickListener) {
        // Alias for showConfirmDialog, taking the same arguments in the same order.
        showConfirmDialog(mContext, mTitle, mTMessage, mCancelTxt, mConfirmTxt, mOnClickListener);
    }
}
