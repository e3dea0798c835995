/*
 * Shows a modal alert with a fixed title, the given message and one positive button, then restyles
 * it. The message colour is changed by reaching into AlertDialog's private controller through
 * reflection, and both button colours come from app resources.
 */
package com.lorneno.talk.ui.wallet.walletutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lorneno.talk.R;

import java.lang.reflect.Field;

public class DialogUtils {
    public static void showAlert(final Context mContext,String code, String msg){

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The listener body is empty, so a tap only triggers AlertDialog's automatic
                    // dismissal.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();            //创建AlertDialog对象

        // With outside touches ignored, the user must press the button or Back to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();                    //显示对话框

        //通过反射设置消息文字颜色
        try {
            // Reads the private mAlert controller and then its mMessageView. If either field is
            // missing, the exception is printed and the message keeps its default colour.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);

            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);

            mMessageView.setTextColor(mContext.getResources().getColor(R.color._86858a));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // getButton needs a dialog that has already been shown, which is why the button styling
        // follows show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.defualt_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color._86858a));

    }
}
