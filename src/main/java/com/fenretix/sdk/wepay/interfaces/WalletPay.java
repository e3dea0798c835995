/*
 * Static entry point through which a host app starts wallet operations and configures the SDK.
 * evoke checks its arguments in a fixed order and returns a result map at once. On a failed check
 * it logs the cause, notifies the given listener on the UI thread and returns FAILED; otherwise it
 * registers the listener with the shared EvokeResultMonitor and hands the request to the business
 * API. Most setters first record a user-behavior track point and then delegate to the business or
 * style API from ServiceManager. The one piece of state kept here is the custom permission-prompt
 * configuration, which has a default until replaced.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.FloatRange;

import device.DeviceInfoHolder;

import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.EvokeResultMonitor;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.annotation.Description;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 微包 SDK 对外API
 */
@Description("微包SDK对外API")
public final class WalletPay {
    /**
     * The private constructor prevents instances; every member is static.
     */
    private WalletPay() {
        /*no op*/
    }

    /**
     * Starts as the SDK's own WbxCustomPermission. setCustomPermission replaces it and
     * getCustomPermission reads it, so the value is shared by every caller in the process.
     */
    private static CustomPermission sCustomPermission = new WbxSdkConstants.WbxCustomPermission();

    /**
     * 唤起业务;具体使用请查看文档
     * @param merchantId: 商编
     * @param walletId: 钱包id
     * @param token: 调起业务需要的token
     * @param authType: 调起业务的code
     * @return 调起结果
     */
    @Description(lines = {
            "唤起业务;具体使用请查看文档",
            "merchantId(var0) -> 商户商编.",
            "walletId(var1) -> 钱包Id.",
            "token(var2) -> 调起业务需要的token.",
            "source(var3) -> 调起业务的code.",
            "函数返回 Map<String, Object>",
            "业务检查通过，Map携带内容，{ \"result\" : \"SUCCESS\"}",
            "业务检查未通过，Map携带内容，{ \"result\" : \"FAILED\", \"cause\" : \"钱包初始化失败xxxxxxxx\"}"
    })
    public static Map<String, Object> evoke(String merchantId, String walletId, String token, AuthType authType) {
        // Delegates with no listener, so a failed check is reported only through the returned map.
        return evoke(merchantId, walletId, token, authType, null);
    }

    /**
     * 唤起业务;具体使用请查看文档
     * @param merchantId: 商编
     * @param walletId: 钱包Id
     * @param token: 调起业务需要的token
     * @param authType: 调起业务的code
     * @return 调起结果
     */
    @Description(lines = {
            "唤起业务;具体使用请查看文档",
            "merchantId(var0) -> 商户商编.",
            "walletId(var1) -> 钱包Id.",
            "token(var2) -> 调起业务需要的token.",
            "source(var3) -> 调起业务的code.",
            "listener(var4) -> 注册唤起业务结果监听",
            "函数返回 Map<String, Object>",
            "业务检查通过，Map携带内容，{ \"result\" : \"SUCCESS\"}",
            "业务检查未通过，Map携带内容，{ \"result\" : \"FAILED\", \"cause\" : \"钱包初始化失败xxxxxxxx\"}"
    })
    public static Map<String, Object> evoke(String merchantId, String walletId, String token, AuthType authType, OnEvokeResultListener listener) {
        // Delegates with a null requestId.
        return evoke(merchantId, walletId, token, authType, listener, null);
    }

    /**
     * 唤起业务;具体使用请查看文档
     * @param merchantId: 商编
     * @param walletId: 钱包Id
     * @param token: 调起业务需要的token
     * @param authType: 调起业务的code
     * @param listener: 注册唤起业务结果监听
     * @param requestId 唯一标识，后台查询业务使用
     * @return 调起结果
     */
    @Description(lines = {
            "唤起业务;具体使用请查看文档",
            "merchantId(var0) -> 商户商编.",
            "walletId(var1) -> 钱包Id.",
            "token(var2) -> 调起业务需要的token.",
            "source(var3) -> 调起业务的code.",
            "listener(var4) -> 注册唤起业务结果监听",
            "requestId(var5) -> 唯一标识，后台查询业务使用",
            "函数返回 Map<String, Object>",
            "业务检查通过，Map携带内容，{ \"result\" : \"SUCCESS\"}",
            "业务检查未通过，Map携带内容，{ \"result\" : \"FAILED\", \"cause\" : \"钱包初始化失败xxxxxxxx\"}"
    })
    public static Map<String, Object> evoke(String merchantId, String walletId, String token, AuthType authType, OnEvokeResultListener listener, String requestId) {
        // The track point is recorded before any check, so rejected calls are tracked as well as
        // accepted ones.
        UserBehaviorTrackService.point(ObjectX.safeRun(authType, Enum::name, ""), "期望唤起业务");
        // Checks run in order and the first failure wins. For example, an empty merchantId
        // together with an empty token reports only the merchant-number cause.
        if (authType == null) {
            // The auth type is null here, so the listener receives null as the type.
            return evokeHandlerOnFailure(listener, null, "钱包初始化失败,检查你设置的参数是否正确");
        }
        if (TextUtils.isEmpty(merchantId)) {
            return evokeHandlerOnFailure(listener, authType, "钱包初始化失败,商户编号不能为空");
        }
        if (TextUtils.isEmpty(walletId)) {
            return evokeHandlerOnFailure(listener, authType, "钱包初始化失败,钱包id不能为空");
        }
        // An empty or null token is rejected except for MANUAL_CHECK_CER, INSTALL_CERT,
        // AUTH_PERSON and ACCESS_OWN_PAYCODE, which may be started without one.
        if (TextUtils.isEmpty(token)
                && authType != AuthType.MANUAL_CHECK_CER
                && authType != AuthType.INSTALL_CERT
                && authType != AuthType.AUTH_PERSON
                && authType != AuthType.ACCESS_OWN_PAYCODE) {
            return evokeHandlerOnFailure(listener, authType, "钱包初始化失败,token不能为空");
        }
        // The arguments are logged only when the global debug flag is on.
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            DebugLogUtils.i(String.format(Locale.CHINA, "merchantId=%s, walletId=%s, token=%s, source=%s", merchantId, walletId, token, authType));
        }
        // The listener goes to the same global monitor used by addOnEvokeResultListener.
        // Registering it before the hand-off below means it is in place before the business API
        // can report a result, and removeOnEvokeResultListener can later unregister it.
        if (listener != null) {
            EvokeResultMonitor.getInstance().addOnEvokeResultListener(listener);
        }
        ServiceManager.getBizApi().evoke(merchantId, walletId, token, authType, requestId);
        // SUCCESS means only that the checks passed and the request was handed off. The actual
        // outcome arrives through the monitor's listeners.
        return MapX.toMap(new Pair[] {
                new Pair<>("result", EvokeResultStatus.SUCCESS),
        });
    }

    // 输入参数不合法, 记录日志, 并回调业务错误
    private static Map<String, Object> evokeHandlerOnFailure(OnEvokeResultListener listener, AuthType authType, String cause) {
        PLogUtil.e(cause);
        if (listener != null) {
            // The failure is delivered straight to this listener through triggerOnEvokeResult on
            // the UI thread, without registering it with the monitor.
            AndroidX.runOnUiThread(() -> EvokeResultMonitor.getInstance().triggerOnEvokeResult(listener, authType, Status.FAIL, cause));
        }
        return MapX.toMap(new Pair[] {
                new Pair<>("result", EvokeResultStatus.FAILED),
                new Pair<>("cause", cause)
        });
    }

    /**
     * 是否开启Debug模式,ture开启/false关闭
     */
    @Description("是否开启Debug模式,ture开启/false关闭")
    public static void setDebug(boolean debug) {
        ServiceManager.getBizApi().setDebug(debug);
    }

    /**
     * 清除日志追踪记录; 日志内容不对外公布，仅作为协助线上问题排查使用, 功能开启需要商户联系技术支持并且提供需要排查的钱包ID与商编ID;
     */
    @Description(lines = {
            "清除日志追踪记录",
            "日志内容不对外公布，仅作为协助线上问题排查使用",
            "功能开启需要商户联系技术支持并且提供需要排查的钱包ID与商编ID"
    })
    public static void clearTrackPointRecord() {
        // Clears both the network-behavior and the user-behavior records, which the track points
        // in this class feed.
        NetworkBehaviorTrackService.clearRecord();
        UserBehaviorTrackService.clearRecord();
    }

    /**
     * 获取当前SDK版本号
     *
     * @return 版本号
     */
    @Description("获取当前SDK版本号")
    public static String getSdkVersion() {
        return ServiceManager.getBizApi().getSdkVersion();
    }

    /**
     * 获取当前密码验证页面的验证方式
     */
    @Description("获取当前密码验证页面的验证方式")
    public static PayAuthType getDefaultValidatePasswordType() {
        return ServiceManager.getBizApi().getDefaultValidatePasswordType();
    }

    /**
     * 设置密码验证页面的验证方式
     */
    @Description("设置密码验证页面的验证方式")
    public static void setDefaultValidatePasswordType(PayAuthType defaultValidatePasswordType) {
        // Records the requested type, then delegates. A null value is passed on to the business
        // API unchanged.
        UserBehaviorTrackService.point(null, "设置确认支付默认值", MapX.toMap(new Pair[] {
                new Pair<>("type", defaultValidatePasswordType)
        }));
        ServiceManager.getBizApi().setDefaultValidatePasswordType(defaultValidatePasswordType);
    }

    /**
     * 是否使用随机数字键盘
     *
     * @param random true开启/false关闭
     */
    @Description("是否使用随机数字键盘;true开启/false关闭")
    public static void setRandomKeyboard(boolean random) {
        UserBehaviorTrackService.point(null, "设置随机数字键盘", MapX.toMap(new Pair[] {
                new Pair<>("random", random)
        }));
        ServiceManager.getBizApi().setRandomKeyboard(random);
    }

    /**
     * 清除钱包缓存
     */
    @Description("清除钱包缓存")
    public static void clearWalletCache() {
        UserBehaviorTrackService.point("清除钱包缓存");
        ServiceManager.getBizApi().clearWalletCache();
    }

    /*数字证书管理*/

    /**
     * 数字证书文件是否存在
     */
    @Description("数字证书文件是否存在")
    public static boolean existsPrivateKeyCerFile() {
        // Checks the certificate of the wallet currently held by DeviceInfoHolder by passing its
        // merchant and wallet ids to the two-argument overload.
        WalletPairBO wallet = DeviceInfoHolder.getInstance().getWallet();
        return existsPrivateKeyCerFile(wallet.getMerchantId(), wallet.getWalletId());
    }

    /**
     * 是否禁用敏感权限,ture禁用/false不禁用；
     * 禁用后, 收银台短信码支付方式, 不会自动获取短信验证码
     * true(禁用)后请在主工程Manifest.xml中添加以下内容
     * <uses-permission android:name="android.permission.READ_PHONE_NUMBERS" tools:node="remove" />
     * <uses-permission android:name="android.permission.RECEIVE_SMS" tools:node="remove" />
     */
    @Description(lines = {
            "是否禁用敏感权限,ture禁用/false不禁用； 禁用后, 收银台短信码支付方式, 不会自动获取短信验证码",
            "true(禁用)后请在主工程Manifest.xml中添加以下内容",
            "<uses-permission android:name=\"android.permission.READ_PHONE_NUMBERS\" tools:node=\"remove\" />",
            "<uses-permission android:name=\"android.permission.RECEIVE_SMS\" tools:node=\"remove\" />"
    })
    public static void setDisableSensitivePermissions(boolean disableSensitivePermission) {
        ServiceManager.getBizApi().setDisableSensitivePermissions(disableSensitivePermission);
    }

    /**
     * 数字证书文件是否存在; 未传钱包id时检查当前钱包
     */
    @Description("数字证书文件是否存在;merchantId(var0): 商编, walletId(var1): 钱包")
    public static boolean existsPrivateKeyCerFile(String merchantId, String walletId) {
        // Only a null walletId selects the current-wallet check, and in that case merchantId is
        // ignored. An empty string is not null, so it goes to the pair check below.
        if (walletId == null) {
            // checkPfx() returns a result object, and isRight() turns it into the boolean answer.
            return DeviceInfoHolder.getInstance().checkPfx().isRight();
        }
        return DeviceInfoHolder.getInstance().checkPfx(new WalletPairBO(merchantId, walletId));
    }

    /**
     * 删除数字证书(非商户的商编证书);
     */
    @Description("删除数字证书(非商户的商编证书);具体使用请查看文档；merchantId(var0)：商编, walletId(var1)：钱包ID")
    public static Map<String, Object> deleteCert(String merchantId, String walletId) {
        // Only the wallet id is tracked; the business API's result map is returned to the caller
        // as is.
        UserBehaviorTrackService.point(null, "删除证书", MapX.toMap(new Pair[] {
                new Pair<>("walletId", walletId)
        }));
        return ServiceManager.getBizApi().deleteCer(new WalletPairBO(merchantId, walletId));
    }

    /**
     * 设置证书目录; 具体使用请查看文档
     */
    @Description("设置证书目录; 具体使用请查看文档")
    public static void setCertificateDirectory(String directory) {
        UserBehaviorTrackService.point(null, "设置Cer证书目录", MapX.toMap(new Pair[] {
                new Pair<>("dir", directory)
        }));
        // Stored in the global config rather than passed to the business API.
        WbxSdkConstants.GlobalConfig.setCertificateDirectory(directory);
    }

    /*商户订制化支持*/

    /**
     * 设置环境;
     * 商户请忽略该函数,即使设置也将自动无效
     */
    @Description("设置Wbx环境;商户请忽略该函数,即使设置也将自动无效")
    public static void setEnvironment(String environment) {
        UserBehaviorTrackService.point(null, "设置环境", MapX.toMap(new Pair[] {
                new Pair<>("environment", environment)
        }));
        // The string is converted with WbxSdkConstants.Environment.toEnum, and the resulting value
        // is logged at error level before being applied to the shared constants instance.
        WbxSdkConstants.Environment e = WbxSdkConstants.Environment.toEnum(environment);
        PLogUtil.e("YOUS SETUP ENVIRONMENT: " + e);
        WbxSdkConstants.INSTANCE.setEnvironment(e);
    }

    /**
     * 设置布局装饰; 具体使用请查看文档
     * @param decorationList 布局装饰列表
     */
    @Description("设置布局装饰;具体使用请查看文档")
    public static void setWidgetDecoration(List<? extends WidgetDecoration> decorationList) {
        // The list is passed through unchanged; setColor uses the same style call.
        ServiceManager.getStyleApi().setWidgetDecoration(decorationList);
    }

    /**
     * 自定义权限申请提示内容; 传入null时保持原设置
     */
    @Description("自定义权限申请提示内容")
    public static void setCustomPermission(CustomPermission customPermission) {
        // A null argument keeps the previous value, so the field can never be set back to null
        // through this method.
        if (customPermission != null) {
            sCustomPermission = customPermission;
        }
    }

    /**
     * 设置自定义Loading弹窗; 具体使用请查看文档
     *
     * @param clazz 自定义Loading弹窗
     */
    @Description("设置自定义Loading弹窗;具体使用请查看文档")
    public static void setCustomLoading(Class<? extends AlertDialog> clazz) {
        ServiceManager.getStyleApi().setCustomLoading(clazz);
    }

    /**
     * 关闭附着在页面的Loading弹窗
     *
     * @param activity 调起SDK的Activity实例
     */
    @Description("关闭附着在页面的Loading弹窗")
    public static void dismissLoading(Activity activity) {
        // Hides the Loading dialog for the given activity through the LoadingTip singleton.
        LoadingTip.getInstance().hide(activity);
    }

    /**
     * 设置button与toolbar颜色;
     *
     * @param buttonColor     按钮背景颜色
     * @param toolBarColor    Toolbar背景颜色
     * @param buttonTextColor 按钮文字颜色
     * @param toolBarTextColor     Toolbar标题文字颜色
     */
    @Deprecated
    @Description("方法已经弃用;设置button与toolbar颜色;" +
            "请使用 'setWidgetDecoration' 函数;" +
            "buttonColor(var0): 按钮背景颜色," +
            "toolBarColor(var1): Toolbar背景颜色," +
            "buttonTextColor(var2): 按钮文字颜色," +
            "toolBarTextColor(var3): Toolbar标题文字颜色")
    public static void setColor(String buttonColor, String toolBarColor, String buttonTextColor, String toolBarTextColor) {
        // The four colours become two decorations, one for BUTTON (background and text) and one
        // for TITLE_BAR (background and text), sent as a single list.
        ServiceManager.getStyleApi().setWidgetDecoration(Arrays.asList(
                new WidgetDecorationImpl(WidgetCate.BUTTON, buttonColor, buttonTextColor),
                new WidgetDecorationImpl(WidgetCate.TITLE_BAR, toolBarColor, toolBarTextColor)
        ));
    }

    /**
     * 设置toolbar返回键样式;
     *
     * @param style AUTO 自动设置; BLACK 黑色; WHITE 白色
     */
    @Description("设置toolbar返回键样式; AUTO 自动设置; BLACK 黑色; WHITE 白色")
    public static void setToolBarBackImg(ToolBarBackColorStyle style) {
        ServiceManager.getStyleApi().setToolBarBackImg(style);
    }

    /**
     * 设置toolbar返回键样式;
     * @param style AUTO 自动设置; BLACK 黑色; WHITE 白色
     * @param luminanceLimit 自动设置才会生效 取值范围 0f~1f, luminance < limit ? WHITE : BLACK
     */
    @Description("设置toolbar返回键样式; AUTO 自动设置; BLACK 黑色; WHITE 白色; luminanceLimit 自动设置才会生效取值范围 0f~1f, luminance < limit ? WHITE : BLACK")
    public static void setToolBarBackImg(ToolBarBackColorStyle style, @FloatRange(from = 0f, to = 1f) float luminanceLimit) {
        // @FloatRange only drives lint checks; values outside 0 to 1 are not rejected at run time
        // here.
        ServiceManager.getStyleApi().setToolBarBackImg(style, luminanceLimit);
    }

    /*全局监听*/

    /**
     * 注册唤起业务结果监听
     *
     * @param onEvokeResultListener 结果监听
     */
    @Description("注册唤起业务结果监听")
    public static void addOnEvokeResultListener(OnEvokeResultListener onEvokeResultListener) {
        // A null listener is ignored rather than passed to the monitor.
        if (onEvokeResultListener != null) {
            EvokeResultMonitor.getInstance().addOnEvokeResultListener(onEvokeResultListener);
        }
    }

    /**
     * 注销唤起业务结果监听
     *
     * @param onEvokeResultListener 结果监听
     */
    @Description("注销唤起业务结果监听")
    public static void removeOnEvokeResultListener(OnEvokeResultListener onEvokeResultListener) {
        // A null listener is ignored.
        if (onEvokeResultListener != null) {
            EvokeResultMonitor.getInstance().removeOnEvokeResultListener(onEvokeResultListener);
        }
    }

    /**
     * 无需屏幕适配名单
     * @return Collection<Class<? extends Activity>>
     */
    @Description("无需屏幕适配名单")
    public static Collection<Class<? extends Activity>> notRequiredScreenAdaptList() {
        // Returns whatever collection the business API gives back.
        return ServiceManager.getBizApi().notRequiredScreenAdaptList();
    }

    /**
     * Returns the default WbxCustomPermission unless setCustomPermission has replaced it.
     */
    public static CustomPermission getCustomPermission() {
        return sCustomPermission;
    }

    public static Object getResultObject() {
        // Reads the result object held by the WbxContext singleton.
        return WbxContext.getInstance().getResultObject();
    }

    @Description("微包生成的设备编号")
    public static String getDeviceNumber() {
        // Read from the DeviceInfoHolder singleton, which also supplies the current wallet used by
        // the certificate checks.
        return DeviceInfoHolder.getInstance().getDeviceNumber();
    }
}
