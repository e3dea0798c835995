/*
 * Settings screen for logout, chat font size, display language, clearing chat history and the
 * legal web pages. initView binds the views, wires the click handlers and shows the current
 * language name. Language codes from LanguageManager are normalized to "en" or "zh-TW". That code
 * drives which option the dialog preselects, the displayed name, and whether a switch is needed at
 * all. Switching stores the code, updates NimUIKit's localized context and restarts the app task.
 * Both confirmation dialogs restyle their message and buttons after show(), the message through
 * reflection on AlertDialog internals.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityGlobalBinding;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.LoginActivity;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.lang.reflect.Field;

public class GlobalActivity extends BaseActivity {
    /**
     * Codes and display names are paired by position in the arrays of showLanguageDialog: index 0
     * is English and index 1 is traditional Chinese.
     */
    private static final String LANGUAGE_ZH_TW = "zh-TW";
    private static final String LANGUAGE_EN = "en";
    private static final String LANGUAGE_NAME_ZH_TW = "繁體中文";
    private static final String LANGUAGE_NAME_EN = "English";
    private ActivityGlobalBinding binding;
    private Toolbar mToolbar;
    private RelativeLayout rel_font_size, rel_language,rel_privacy_policy;
    private Button btnExit;
    private TextView textLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_global;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        binding = ActivityGlobalBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        rel_font_size = binding.relFontSize;
        rel_language = binding.relLanguage;
        btnExit = binding.btnExit;
        textLanguage = binding.textLanguage;
        rel_privacy_policy = binding.relPrivacyPolicy;
        ToolBarOptions options = new ToolBarOptions();
        setToolBar((MyToolbar) mToolbar, options);
        // The handlers use the bound views, so they are wired only after the fields above have
        // been set.
        initClick();
        updateLanguageDisplay();
    }

    private void initClick() {

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(GlobalActivity.this)
                        .setTitle(getString(R.string.dialog_title_alert))
                        .setMessage(getString(R.string.global_confirm_logout_current_account))
                        .setNegativeButton(getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                            // Left empty on purpose: AlertDialog dismisses itself on any button
                            // press, so Cancel needs no action.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(getString(R.string.dialog_ok_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no stored account, confirming only closes the dialog and
                                // does not log out.
                                if (BaseUtil.isBlank(UserPrefs.getAccount())) return;
                                // Logs out and opens the login screen, then finishes both this
                                // screen and MainActivity through ActivityStack, so neither of
                                // them stays behind the login screen.
                                NimAccountApi.logout();
                                startActivity(new Intent(GlobalActivity.this, LoginActivity.class));
                                finish();
                                ActivityStack.getInstance().finishActivity(MainActivity.class);
                            }
                        }).create();
                // Taps outside the dialog do not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The message TextView is not exposed by AlertDialog, so it is read from the
                // private mAlert controller's mMessageView field. If either field is missing, the
                // exception is printed and the message keeps its default color. This runs after
                // show() so that the dialog's views exist.
                try {
                    Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                    mAlert.setAccessible(true);
                    Object mAlertController = mAlert.get(dialog);
                    Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                    mMessage.setAccessible(true);
                    TextView messageTextView = (TextView) mMessage.get(mAlertController);
                    messageTextView.setTextColor(getResources().getColor(R.color._86858a));//修改内容文字颜色
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                // getButton returns null until the dialog has been created, so these color changes
                // must stay after show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));//修改确认按钮文字色
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));//修改取消按钮文字色
            }
        });
        rel_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is saved inside FontSizeActivity itself; this screen only opens it.
                startActivity(FontSizeActivity.class);
            }
        });
        rel_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        rel_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy page in the in-app web view, passing its title and URL as the
                // "title" and "url" extras. The path is fixed and does not follow the selected
                // language.
                Intent intent = new Intent(GlobalActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.global_privacy_policy));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "privacy_en.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the position of languageCode in languageCodes, or else the position of "en", or else
     * 0. For example, with {"en","zh-TW"}, "zh-TW" gives 1, and an unknown "fr" gives 0 through
     * the "en" fallback.
     */
    private int findLanguageIndex(String languageCode, String[] languageCodes) {
        for (int i = 0; i < languageCodes.length; i++) {
            if (TextUtils.equals(languageCode, languageCodes[i])) {
                return i;
            }
        }
        for (int i = 0; i < languageCodes.length; i++) {
            if (TextUtils.equals(LANGUAGE_EN, languageCodes[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the installed versionName, or "0" if the package lookup throws.
     */
    private String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 64);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Asks for confirmation, then deletes every conversation and every message through
     * ChatManager; Cancel leaves both untouched. The dialog is styled the same way as the logout
     * dialog, with the same reflection fallback.
     */
    public void onClearAllSession(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_alert))
                .setMessage(getString(R.string.global_confirm_clear_all_chat_history))
                .setNegativeButton(getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getString(R.string.app_clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The conversation list is cleared first, then the stored messages, and
                        // the success toast follows.
                        ChatManager.Instance().deleteAllConv();
                        ChatManager.Instance().deleteAllMessage();
                        ToastUtils.showToast(getString(R.string.clear_msg_success));
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView messageTextView = (TextView) mMessage.get(mAlertController);
            messageTextView.setTextColor(getResources().getColor(R.color._86858a));//修改内容文字颜色
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));//修改确认按钮文字色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));//修改取消按钮文字色
    }

    /**
     * Opens the user agreement in the in-app web view, using the same "title" and "url" extra keys
     * as the privacy entry.
     */
    public void onUserAgreement(View view) {
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.putExtra("title", getString(R.string.global_user_agreement_web_title));
        intent.putExtra("url", ApiUrls.WEB_BASE_URL + "en/EULA_en.html");
        startActivity(intent);
    }

    /**
     * Maps any code to either "en" or "zh-TW". Codes starting with zh-TW, zh-HK or zh-MO map to
     * "zh-TW", and everything else, including empty input and other Chinese variants, maps to
     * "en". For example, "zh_HK" becomes "zh-HK" and then "zh-TW", while "zh-CN" becomes "en".
     */
    private String normalizeLanguageCode(String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return LANGUAGE_EN;
        }
        // Accepts both underscore-style codes such as "zh_TW" and hyphen tags such as "zh-TW" by
        // comparing only the hyphen form.
        String normalized = languageCode.replace('_', '-');
        if (normalized.startsWith("zh-TW") || normalized.startsWith("zh-HK") || normalized.startsWith("zh-MO")) {
            return LANGUAGE_ZH_TW;
        }
        if (normalized.startsWith("zh") || normalized.startsWith("en")) {
            return LANGUAGE_EN;
        }
        return LANGUAGE_EN;
    }

    private void showLanguageDialog() {
        final String[] languageCodes = new String[]{LANGUAGE_EN, LANGUAGE_ZH_TW};
        final String[] languageNames = new String[]{LANGUAGE_NAME_EN, LANGUAGE_NAME_ZH_TW};
        // The current language is normalized before the lookup, so an unsupported system language
        // preselects English.
        int currentLanguageIndex = findLanguageIndex(normalizeLanguageCode(LanguageManager.getLanguage(this)), languageCodes);
        // A one-element array is used because anonymous listeners can only capture effectively
        // final locals, yet the listener must record a choice that changes.
        final int[] selectedIndex = new int[]{currentLanguageIndex};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.global_language_setting))
                .setSingleChoiceItems(languageNames, currentLanguageIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex[0] = which;
                    }
                })
                .setNegativeButton(getString(R.string.app_cancel), null)
                .setPositiveButton(getString(R.string.dialog_ok_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String languageCode = languageCodes[selectedIndex[0]];
                        // Choosing the language already in effect closes the dialog without a
                        // restart.
                        if (TextUtils.equals(languageCode, normalizeLanguageCode(LanguageManager.getLanguage(GlobalActivity.this)))) {
                            return;
                        }
                        switchLanguage(languageCode);
                    }
                })
                .create()
                .show();
    }

    /**
     * The new code is set on the application context before the localized context is fetched and
     * before the relaunch.
     */
    private void switchLanguage(String languageCode) {
        LanguageManager.setLanguage(getApplicationContext(), languageCode);
        NimUIKit.setLocalizedContext(LanguageManager.getLocalizedContext(this));
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task in place of
            // the existing one. finishAffinity also finishes this activity and the ones below it
            // that share its affinity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAffinity();
        } else {
            // Without a launch intent, only this screen is rebuilt.
            recreate();
        }
    }

    /**
     * Shows "繁體中文" for a normalized "zh-TW" and "English" for every other code, so the label
     * always matches one of the dialog's two choices. It returns early when the label view is not
     * bound.
     */
    private void updateLanguageDisplay() {
        if (textLanguage == null) {
            return;
        }
        String languageCode = normalizeLanguageCode(LanguageManager.getLanguage(this));
        if (TextUtils.equals(languageCode, LANGUAGE_ZH_TW)) {
            textLanguage.setText(LANGUAGE_NAME_ZH_TW);
        } else {
            textLanguage.setText(LANGUAGE_NAME_EN);
        }
    }
}
