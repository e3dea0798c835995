/*
 * Starts a money transfer from a conversation, but only for users whose auth state is "1". Other
 * users get a dialog offering to open the authentication screen. onClick makes that check before
 * it touches the fragment. skipToAuth builds the dialog, shows it and then restyles it.
 */
package com.netease.nim.uikit.session.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.personal.activity.CxAuthenticationStateActivity;
import com.lorneno.talk.ui.transfer.activity.TransferActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;

import java.lang.reflect.Field;

public class TransferAction extends BaseAction {

    private Fragment mfragment;

    public TransferAction(Fragment fragment) {
        super(R.drawable.icon_transfer_new, R.string.transfer);
        mfragment = fragment;
    }

    /**
     * Returns early when the fragment has no activity. Touching outside does not close the dialog;
     * cancel only closes it, and OK opens CxAuthenticationStateActivity with 0 and false.
     */
    private void skipToAuth() {
        if (mfragment.getActivity() == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mfragment.getActivity())
                .setTitle(com.lorneno.talk.R.string.personal_dialog_hint_title)
                .setMessage(com.lorneno.talk.R.string.personal_auth_required_hint)
                .setNegativeButton(com.lorneno.talk.R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(com.lorneno.talk.R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CxAuthenticationStateActivity.startActivity(mfragment.getActivity(), 0, false);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The message TextView is reached through AlertDialog's private mAlert controller and that
        // controller's mMessageView field. If either field is absent or inaccessible, the
        // exception is printed and the message keeps its default color.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(mfragment.getActivity().getResources().getColor(R.color._86858a));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // The buttons are looked up after show() because AlertDialog creates its views when it is
        // shown; before that, getButton returns null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppApplication.getInstance().getResources().getColor(com.lorneno.talk.R.color.defualt_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color._86858a));
    }

    @Override
    public void onClick() {
        // Any auth state other than exactly "1", including null, shows the dialog instead of the
        // transfer screen.
        if (!TextUtils.equals("1", UserSession.getUserAuthState())) {
            skipToAuth();
            return;
        }

        if (mfragment != null) {
            Intent intent = new Intent(mfragment.getActivity(), TransferActivity.class);
            // The ConversationFragment's target is sent as "mSessionID", so the fragment must be a
            // ConversationFragment or the cast throws.
            intent.putExtra("mSessionID", ((ConversationFragment)mfragment).target);
            mfragment.getActivity().startActivity(intent);
        }
    }
}
