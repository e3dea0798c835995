/*
 * Shows a one-time consent dialog for the user service agreement and the privacy policies, and
 * routes the user based on the answer. The dialog text is a spannable string in which up to three
 * policy names are made clickable, each opening a web page activity. Agreeing stores a device id
 * and the agreement flag, then opens LoginEmailActivity with "firstTime" set and finishes this
 * activity. Disagreeing exits through ActivityStack and moves the task to the back. The links only
 * respond because the message TextView gets LinkMovementMethod after show().
 */
package com.lorneno.talk.ui.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.ui.WebViewActivity;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.DeviceIdUtil;
import com.lorneno.talk.utils.SpUtils;

import java.lang.reflect.Field;

public class LoginRegisterActivity_fake extends BaseActivity {

    /**
     * Holds the consent dialog so its message view and buttons can be styled after show() has
     * built them.
     */
    AlertDialog dialog;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register_fake;
    }

    @Override
    public void initView() {
        // The dialog is built only while the stored flag is false; once Agree sets it to true,
        // later launches show just the layout.
        if (!UserPrefs.isServiceAgreementState()) {
            showServiceAgreementAndPrivacyPolicyDialog();
        }
    }

    /**服务协议与隐私政策弹窗*/
    private void showServiceAgreementAndPrivacyPolicyDialog() {

        // Each name is looked up inside the localized content string, so it must appear there
        // verbatim; otherwise indexOf returns -1 and that link is skipped.
        String userServiceAgreementName = getString(R.string.member_user_service_agreement_name);
        String childrenPrivacyPolicyName = getString(R.string.member_children_privacy_policy_name);
        String privacyPolicyName = getString(R.string.member_privacy_policy_name);

        SpannableStringBuilder ps = new SpannableStringBuilder(getString(R.string.member_service_privacy_dialog_content_with_children));
        int nameUserServiceAgreement = ps.toString().indexOf(userServiceAgreementName);
        int nameChildrenPrivacyPolicy = ps.toString().indexOf(childrenPrivacyPolicyName);
        // lastIndexOf takes the last occurrence, so if the plain privacy-policy name also occurs
        // earlier, for example inside the children's policy name, the span lands on the later,
        // standalone one.
        int namePrivacyPolicy = ps.toString().lastIndexOf(privacyPolicyName);

        // The span covers [start, start + length) with exclusive edges; for a name found at index
        // 10 with length 8, characters 10 to 17 become clickable.
        if (nameUserServiceAgreement >= 0) {
            ps.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginRegisterActivity_fake.this,WebViewActivity.class);
                    intent.putExtra("title",getString(R.string.member_user_service_agreement_title));
                    // The page URL is ApiUrls.H5_BASE_URL with a fixed file name appended;
                    // WebViewActivity reads it from the "url" extra together with "title".
                    intent.putExtra("url",ApiUrls.H5_BASE_URL+"EULA_en.html");
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link styling with the app colour, no background
                    // highlight and no underline.
                    ds.setColor(getResources().getColor(R.color.defualt_color));
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, nameUserServiceAgreement, nameUserServiceAgreement + userServiceAgreementName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (nameChildrenPrivacyPolicy >= 0) {
            ps.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The children's policy opens in X5WebViewActivity, while the other two links
                    // use WebViewActivity.
                    Intent intent = new Intent(LoginRegisterActivity_fake.this,X5WebViewActivity.class);
                    intent.putExtra("title",getString(R.string.member_children_privacy_policy_title));
                    intent.putExtra("url",ApiUrls.H5_BASE_URL+"childrenprivacy.html");
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.defualt_color));
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, nameChildrenPrivacyPolicy, nameChildrenPrivacyPolicy + childrenPrivacyPolicyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (namePrivacyPolicy >= 0) {
            ps.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginRegisterActivity_fake.this,WebViewActivity.class);
                    intent.putExtra("title",getString(R.string.member_privacy_policy_title));
                    intent.putExtra("url",ApiUrls.H5_BASE_URL+"privacy_en.html");
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.defualt_color));
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, namePrivacyPolicy, namePrivacyPolicy + privacyPolicyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        (dialog =
                new AlertDialog.Builder(this).setTitle(getString(R.string.member_service_privacy_dialog_title))
                        .setMessage(ps)
                        .setNegativeButton(
                                getString(R.string.member_action_disagree),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        //结束activity任务栈
                                        ActivityStack.getInstance().appExit(LoginRegisterActivity_fake.this, Boolean.TRUE);
                                        // With false, moveTaskToBack only moves the task if this
                                        // activity is the root of its task.
                                        moveTaskToBack(false);
                                    }
                                })
                        .setPositiveButton(
                                getString(R.string.member_action_agree),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // 保存本地oaid
                                        SpUtils.putString(LoginRegisterActivity_fake.this, "android_imei_oaid", DeviceIdUtil.getDeviceId(LoginRegisterActivity_fake.this));
                                        // The flag is saved before navigating, so this dialog is
                                        // not shown again on the next launch; finish() then
                                        // removes this screen from the back stack.
                                        UserPrefs.setServiceAgreementState(true);
                                        Intent intent = new Intent(LoginRegisterActivity_fake.this, LoginEmailActivity.class);
                                        intent.putExtra("firstTime",true);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                        .create()).setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false), this means neither Back nor an outside
        // tap dismisses the dialog; the user must pick a button.
        dialog.setCancelable(false);
        if (dialog != null) {
            dialog.show();
        }

        //应用内显示超链接需要设置setMovementMethod
        TextView contentTextView = dialog.findViewById(android.R.id.message);
        // findViewById only finds the message view after show(), because the dialog builds its
        // content at that point.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // 通过反射设置MessageView的setMovement
        try {
            // Reaches the dialog's internal controller and its message TextView through reflection
            // to set the movement method and text colour. If either field is absent, the exception
            // is only printed, and the links still work through the earlier setMovementMethod
            // call.
            Field alert = AlertDialog.class.getDeclaredField("mAlert");
            alert.setAccessible(true);
            //获得dialog的mAlert对象
            Object alertController = alert.get(dialog);
            //获得alertController的mMessageView对象
            Field mMessageView = alertController.getClass().getDeclaredField("mMessageView");
            mMessageView.setAccessible(true);
            //获得mMessageView对象
            TextView view = (TextView) mMessageView.get(alertController);
            //设置textView的对象
            view.setMovementMethod(LinkMovementMethod.getInstance());
            //设置字体颜色
            view.setTextColor(getResources().getColor( R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        //修改按钮颜色
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor( R.color._86858a));
    }
}
