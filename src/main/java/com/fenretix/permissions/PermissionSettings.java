/*
 * Gathers the module's runtime-permission handling behind one enum singleton: checking grants,
 * launching a request screen, explaining denials in dialogs and sending the user to a settings
 * screen. The checkPermission overloads funnel into requestPermission, which either runs the
 * success callback at once or hands everything to PermissionRequestActivity. The denial callbacks
 * passed from checkPermission turn the denied groups into a numbered hint through toHintMessage
 * and the configured PermissionDeniedStatement. They then show either a retry dialog or the
 * goGrant settings dialog. Two private SharedPreferences files hold shared state: one records
 * "never ask again" refusals by enum name, and one holds the SMS mark read by
 * isNeedMiuiSmsPermission.
 */
package com.fenretix.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A single enum constant gives exactly one shared instance, so mDeniedStatement and the
 * preference-backed records are common to every caller.
 */
public enum PermissionSettings {
    INSTANCE;

    /**
     * Computed once at class load and lowercased, so the substring tests in goGrant match
     * regardless of how the device reports its manufacturer's case.
     */
    private static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();

    /**
     * Preference file for refusals: only whether a key is present matters, never the value stored
     * under it.
     */
    private static final String SP_NAME = "REFUSE_PERMISSION_RECORD";

    private static final String SP_CONFIG_SMS_PERMISSION = "SP_SMS_PERMISSION_CONFIG";
    private static final String SP_KEY_SMS_READ = "KEY_SMS_READ";

    /**
     * Optional override for denial texts, shared by all callers; when unset, checkPermission falls
     * back to a fresh PermissionDeniedStatementImpl on each call.
     */
    private PermissionDeniedStatement mDeniedStatement;

    /**
     * 检查单个权限
     */
    public void checkPermission(Activity activity, Permission permission, Blocker successBlock) {
        checkPermission(activity, permission, successBlock, false);
    }

    /**
     * 检查单个权限
     */
    public void checkPermission(Activity activity, Permission permission, Blocker successBlock, boolean isLoop) {
        checkPermission(activity, Collections.singletonList(permission), successBlock, isLoop);
    }

    /**
     * 检查多个权限
     */
    public void checkPermission(Activity activity, List<Permission> permission, Blocker successBlock) {
        checkPermission(activity, permission, successBlock, false);
    }

    /**
     * 检查多个权限
     */
    public void checkPermission(Activity activity, List<Permission> permissions, Blocker successBlock, boolean isLoop) {
        // Reading the field once into a local keeps one statement for the whole request even if
        // setDeniedStatement runs meanwhile.
        PermissionDeniedStatement statement = mDeniedStatement;
        checkPermission(activity, permissions, successBlock, isLoop,
                statement == null ? new PermissionDeniedStatementImpl() : statement);
    }

    /**
     * 检查多个权限
     */
    public void checkPermission(Activity activity, List<Permission> permissions, Blocker successBlock,
            boolean isLoop, PermissionDeniedStatement statement) {

        requestPermission(activity, permissions, successBlock,
                permissionGroups -> {
                    // A null statement yields an empty hint per group, which toHintMessage skips,
                    // so the message can end up empty.
                    CharSequence message = toHintMessage(permissionGroups,
                            permissionGroup -> statement != null ? statement.getDeniedHint(permissionGroup) : "");

                    // With isLoop the "understood" button re-runs the whole check with isLoop
                    // still true, so the dialog keeps returning until the user grants the
                    // permissions; otherwise it only closes.
                    showAlertDialog(activity, message,
                            isLoop ? () -> checkPermission(activity, permissions, successBlock, true) : null);
                },
                permissionGroups -> {

                    CharSequence message = toHintMessage(permissionGroups,
                            permissionGroup -> statement != null ? statement.getNeverHint(permissionGroup) : "");

                    // Groups the user refused permanently cannot be asked for again from the app,
                    // so the message goes to the dialog that offers the system settings screen.
                    goGrant(activity, message);
                });
    }

    /**
     * 请求单个权限
     *
     * @param activity 调用页
     * @param permission 权限
     * @param successBlock 成功回调
     * @param deniedBlock 拒绝回调
     * @param neverBlock 永久拒绝回调
     */
    public void requestPermission(Activity activity, Permission permission, Blocker successBlock,
            Consumer<List<PermissionGroup>> deniedBlock, Consumer<List<PermissionGroup>> neverBlock) {

        requestPermission(activity, Collections.singletonList(permission), successBlock, deniedBlock, neverBlock);
    }

    /**
     * 请求多个权限
     *
     * @param activity 调用页
     * @param permissions 权限列表
     * @param successBlock 成功回调
     * @param deniedBlock 拒绝回调
     * @param neverBlock 永久拒绝回调
     */
    public void requestPermission(Activity activity, List<Permission> permissions, Blocker successBlock,
            Consumer<List<PermissionGroup>> deniedBlock, Consumer<List<PermissionGroup>> neverBlock) {

        // READ_PHONE_NUMBERS only exists as a runtime permission from API 26, so on older systems
        // it is dropped instead of failing the all-granted check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            permissions = ListX.filter(permissions, permission -> permission != Permission.READ_PHONE_NUMBERS);
        }

        // ListX.find picks out RECEIVE_SMS if it was requested; when it is absent
        // isNeedMiuiSmsPermission gets that result and, as it compares against RECEIVE_SMS,
        // returns false. Even when everything already reports granted, the extra SMS step sends
        // the request through PermissionRequestActivity.
        if (checkPermission(activity, permissions)
                && !isNeedMiuiSmsPermission(activity, ListX.find(permissions, permission -> permission == Permission.RECEIVE_SMS))) {

            ObjectX.safeRun(successBlock, Blocker::block);
        } else {
            // All callbacks travel on to the request screen, which decides between success, denied
            // and never-ask-again.
            PermissionRequestActivity.goRequestPermission(activity, permissions, successBlock, deniedBlock, neverBlock);
        }
    }

    /**
     * 权限是否被授权
     */
    public boolean checkPermission(Context context, Permission permission) {

        // Before API 23 permissions are granted at install time, so every requested permission
        // counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return CheckPermissionCompat.checkSelfPermission(context, permission.getFullName());
    }

    /**
     * 一组权限是否全被授权
     */
    public boolean checkPermission(Context context, List<Permission> permissions) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Maps each permission to its current grant state; the result is true only if ListX.none
        // finds no false value among them.
        Map<Permission, Boolean> grantMap = MapX.toFlatMapValue(permissions,
                permission -> CheckPermissionCompat.checkSelfPermission(context, permission.getFullName()));

        return ListX.none(new ArrayList<>(grantMap.values()), granted -> !granted);
    }

    /**
     * 记录用户拒绝将来不再询问的权限
     */
    public synchronized void saveUserRefusePermissions(Context context, List<Permission> permissions) {
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        for (Permission permission : permissions) {
            // Each permission gets its own editor and apply; the stored 0 is never read, as
            // isUserRefusePermission only tests contains.
            prefs.edit().putInt(permission.name(), 0).apply();
        }
    }

    /**
     * 清除用户将来不再询问的权限
     */
    public void removeUserRefusePermissions(Context context, List<Permission> permissions) {
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        for (Permission permission : permissions) {
            // Removing the key is what clears the refusal, since presence alone marks it.
            prefs.edit().remove(permission.name()).apply();
        }
    }

    /**
     * 是否应该显示权限申请提示
     */
    public boolean shouldShowRequestPermissionRationale(Context context, List<Permission> permissions) {

        // True when at least one permission is both ungranted and not recorded as refused. For
        // example, [CAMERA denied and recorded, SMS denied and not recorded] maps to [false,
        // true], so the result is true.
        return !ListX.none(ListX.map(permissions,
                permission -> !checkPermission(context, permission)
                        && !isUserRefusePermission(context, permission)),
                shouldShow -> shouldShow);
    }

    /**
     * 是否被用户拒绝
     */
    public boolean isUserRefusePermission(Context context, Permission permission) {
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return prefs.contains(permission.name());
    }

    /**
     * 是否被用户拒绝
     */
    public boolean hasUserRefusePermission(Context context, List<Permission> permissions) {

        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        // True when any of the given permissions has a refusal record, whether or not it is
        // granted now.
        return !ListX.none(ListX.map(permissions,
                permission -> prefs.contains(permission.name())), contains -> contains);
    }

    /**
     * Passing null restores the default statement for later checkPermission calls.
     */
    public void setDeniedStatement(PermissionDeniedStatement statement) {
        mDeniedStatement = statement;
    }

    /**
     *
     * @return 消息主体
     */
    public CharSequence toHintMessage(List<PermissionGroup> permissionGroup, Function<PermissionGroup, CharSequence> mapper) {

        // A null mapper gives null rather than an empty message, which setMessage then receives as
        // is.
        if (mapper == null) {
            return null;
        }

        SpannableStringBuilder messageSSB = new SpannableStringBuilder();
        int lineIndex = 0;
        for (int i=0; i<permissionGroup.size(); i++) {
            PermissionGroup group = permissionGroup.get(i);
            if (group == null) {
                continue ;
            }

            // DEFAULT groups and null entries produce no line, nor do groups whose hint is empty.
            if (group == PermissionGroup.DEFAULT) {
                continue ;
            }

            CharSequence hint = mapper.apply(group);
            if (TextUtils.isEmpty(hint)) {
                continue ;
            }

            // Numbering depends on the list size, not on how many lines survive; lineIndex only
            // counts emitted lines, so numbers stay consecutive. For example, [A, DEFAULT, B]
            // gives "1. hintA\n2. hintB", while a single group gives its bare hint.
            if (permissionGroup.size() > 1) {
                String prefix = String.valueOf(++lineIndex) + ". ";
                messageSSB.append(prefix);
            }

            messageSSB.append(hint);
            // The newline test uses the list position, so a skipped last entry can leave a
            // trailing newline after the previous line.
            if (i < permissionGroup.size() - 1) {
                messageSSB.append("\n");
            }
        }

        int fgOffsets = 0;
        int fgLen = messageSSB.length();
        // One foreground color span covers the whole built text, from offset 0 to its final
        // length.
        messageSSB.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), fgOffsets, fgLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return messageSSB;
    }

    public void showAlertDialog(Context context, CharSequence message, Blocker successBlock) {

        // Dialogs must be built on the main thread, and these methods may be called from request
        // callbacks on other threads.
        AndroidX.runOnUiThread(() -> {
            // Not cancelable, so the only way out is the positive button, which is what drives the
            // isLoop retry.
            new AlertDialog.Builder(context,
                    android.R.style.Theme_Material_Light_Dialog)
                    .setCancelable(false)
                    .setTitle(R.string.ehk_permissions_txt_need_to_grant_permissions)
                    .setMessage(message)
                    .setPositiveButton(R.string.ehk_permissions_txt_understood, (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        if (successBlock != null) {
                            successBlock.block();
                        }
                    })
                    .create().show();

        });

    }

    public void goGrant(Context activity, @StringRes int str) {
        goGrant(activity, activity.getString(str));
    }

    public void goGrant(Context activity, CharSequence message) {
        goGrant(activity, message, null);
    }

    /**
     * Resource strings are joined with newlines, one per line and none after the last, then shown
     * through the settings dialog.
     */
    public void goGrant(Context context, @StringRes int[] strIds) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<strIds.length; i++) {
            sb.append(context.getString(strIds[i]));
            if (i < strIds.length - 1) {
                sb.append("\n");
            }
        }

        goGrant(context, sb.toString());
    }

    public void goGrant(Context activity, String[] strings) {

        StringBuilder sb = new StringBuilder();
        for (int i=0; i<strings.length; i++) {
            sb.append(strings[i]);
            if (i < strings.length - 1) {
                sb.append("\n");
            }
        }

        goGrant(activity, sb.toString());
    }

    /**
     * The negative button only closes the dialog and runs successBlock; the positive button opens
     * a settings screen chosen by manufacturer.
     */
    public void goGrant(Context activity, CharSequence message, Blocker successBlock) {
        AndroidX.runOnUiThread(() -> {
            new AlertDialog.Builder(activity,
                    android.R.style.Theme_Material_Light_Dialog)
                    .setCancelable(false)
                    .setTitle(R.string.ehk_permissions_txt_go_grant_permissions)
                    .setMessage(message)
                    .setNegativeButton(R.string.ehk_permissions_txt_deny,
                            (dialog, which) -> {
                                dialog.dismiss();
                                if (successBlock != null) {
                                    successBlock.block();
                                }
                            })
                    .setPositiveButton(R.string.ehk_permissions_txt_go_grant,
                            (dialog, which) -> {
                                Intent intent;
                                // Substring tests run in this order and the first match wins;
                                // several branches simply return the standard app-details intent.
                                if (MANUFACTURER.contains("huawei")) {
                                    intent = huaweiApi(activity);
                                }
                                else if (MANUFACTURER.contains("oppo")) {
                                    intent = oppoApi(activity);
                                }
                                else if (MANUFACTURER.contains("xiaomi")) {
                                    intent = xiaomiApi(activity);
                                }
                                else if (MANUFACTURER.contains("vivo")) {
                                    intent = vivoApi(activity);
                                }
                                else if (MANUFACTURER.contains("samsung")) {
                                    intent = samsungApi(activity);
                                }
                                else if (MANUFACTURER.contains("meizu")) {
                                    intent = meizuApi(activity);
                                }
                                else if (MANUFACTURER.contains("smartisan")) {
                                    intent = smartisanApi(activity);
                                }
                                else {
                                    // Unmatched manufacturers get the same action-based
                                    // permission-editor intent as the "xiaomi" branch, and the
                                    // catch below covers devices that cannot resolve it.
                                    intent = xiaomiApi(activity);
                                }

                                // Needed because the context may not be an Activity, and starting
                                // an activity from a non-Activity context requires a new task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // A vendor component or action missing on the device throws when
                                // started; the standard app-details intent is then tried instead.
                                try {
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    activity.startActivity(defaultApi(activity));
                                }
                            })
                    .create().show();
        });
    }

    private Intent huaweiApi(Context context) {
        // The vendor permission screen is only targeted below API 23; newer systems use the
        // standard details page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            return intent;
        } else {
            return defaultApi(context);
        }
    }

    private Intent meizuApi(Context context) {
        // Below API 25 the vendor security screen is opened with the package name as an extra;
        // later versions use the standard page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", context.getPackageName());
            intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity"));
            return intent;
        } else {
            return defaultApi(context);
        }
    }

    private Intent oppoApi(Context context) {
        return defaultApi(context);
    }

    private Intent samsungApi(Context context) {
        return defaultApi(context);
    }

    private Intent smartisanApi(Context context) {
        return defaultApi(context);
    }

    /**
     * The component differs by version at API 25, and the package name extra key here is
     * lowercase, unlike the other vendor intents.
     */
    private Intent vivoApi(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        } else {
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"));
        }
        return intent;
    }

    private Intent xiaomiApi(Context context) {
        // Only an action and a package extra are set, so the system resolves the target; if
        // nothing handles it, goGrant's fallback applies.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }

    private Intent defaultApi(Context context) {
        // Standard settings action opening this app's detail page, addressed by a package URI of
        // the form package:<name>.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public boolean isNeedMiuiSmsPermission(Context context, Permission permission) {
        // The mark defaults to false, so the extra SMS step applies until putMiuiSmsPermissionMark
        // has run once.
        boolean hasReqGranted = context.getSharedPreferences(SP_CONFIG_SMS_PERMISSION, Context.MODE_PRIVATE)
                .getBoolean(SP_KEY_SMS_READ, false);

        // All three must hold: the RomTrait.isMiui check, no stored mark, and the permission being
        // exactly RECEIVE_SMS; a null permission gives false.
        return RomTrait.isMiui() && !hasReqGranted && Permission.RECEIVE_SMS == permission;
    }

    /**
     * Stores the mark that turns off the extra SMS step for later requests on this install.
     */
    public void putMiuiSmsPermissionMark(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_CONFIG_SMS_PERMISSION, Context.MODE_PRIVATE);
        sp.edit()
                .putBoolean(SP_KEY_SMS_READ, true)
                .apply();
    }
}
