/*
 * Reacts to evoke notifications carrying an EvokeCode and EvokeBO, requests the needed runtime
 * permissions through the top activity, then does the business work on one background handler
 * thread. On that thread it records the incoming wallet, checks the local certificate and, for
 * most codes, calls the API synchronously to validate the token or fetch paycode auth items. From
 * the code and the response it builds a root BusinessNode plus follow-up nodes (certificate
 * install, user auth, password setup, token validation) in a BusinessBinaryTree or list and hands
 * it to a new BusinessControllerImpl. Failures go to EvokeResultMonitor through callback. Control
 * flows update → dispatchBusinessEvoke → checkCompliance → validateAndQueryInfo → copyEvoke.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import device.DeviceInfoHolder;

import com.fenretix.permissions.GrantPermissionStatus;
import com.fenretix.permissions.Permission;
import com.fenretix.permissions.PermissionGroup;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.AvailBankCardType;
import com.fenretix.sdk.wepay.domain.bean.BaseAuthResultBean;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.PaycodeAuthItemsResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.sdk.wepay.domain.bean.ValidateAndQueryInfoResultBean;
import com.fenretix.sdk.wepay.domain.bo.ValidateTokenBO;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.PaymentAccountBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.UserBO;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WbxDnsResolver;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 业务观察者
 * <p>
 * <p>负责根据唤起内容执行对应的业务逻辑</p>
 *
 */
public final class BusinessObserver implements Observer {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile BusinessObserver instance;
    /**
     * The API client is built on first getValue, which happens only inside validateAndQueryInfo,
     * so evokes handled offline or without a token check never create it.
     */
    private final Lazy<WePayApi> kApiLazy;
    /**
     * Bound to the looper of a dedicated background thread, so every posted task runs one after
     * another on that thread, never on the main thread.
     */
    private final Handler asyncHandler;
    /**
     * Lock guarding the wallet switch in checkCompliance, so two posted evokes cannot both clear
     * the cache and replace the wallet.
     */
    private final Object SYMBOL = new Object();
    /**
     * Set once a denial alert has been shown. On the next denial getAndSet returns true and the
     * flow goes ahead as granted, so the user sees at most one alert per round. It is reset on
     * full grant or never-ask-again.
     */
    private final AtomicBoolean mAtomicDeniedBool = new AtomicBoolean(false);

    private BusinessObserver() {
        this.kApiLazy = new Lazy<>(() -> new WePayApi(BusinessObserver.class));
        // The thread must be started before getLooper is called, otherwise no looper exists yet
        // for the handler to bind to.
        HandlerThread handlerThread = new HandlerThread(":BUSINESS_WORK_HANDLER", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        asyncHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * 获取业务观察中心单例
     *
     * @return {@link BusinessObserver}
     */
    public static BusinessObserver getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (BusinessObserver.class) {
                if (instance == null) {
                    instance = new BusinessObserver();
                }
            }
        }
        return instance;
    }

    /**
     * May return null or a finishing activity; update checks for both before requesting
     * permissions.
     */
    private Activity getPeekActivity() {
        return WbxContext.getInstance().peekActivity();
    }

    private Context getApplicationContext() {
        return WbxContext.getInstance().getApplicationContext();
    }

    /**
     * Each branch here that calls the consumer passes GRANT. A denial only delays it by showing an
     * alert whose callback requests the same list again. The second denial then goes ahead because
     * mAtomicDeniedBool is already set.
     */
    private void grantPermission(Activity activity, List<Permission> permissions, Consumer<GrantPermissionStatus> consumerFunction) {
        PermissionSettings.INSTANCE.requestPermission(activity, permissions, () -> {
            mAtomicDeniedBool.set(false);
            consumerFunction.accept(GrantPermissionStatus.GRANT);
        }, deniedPermissions -> {
            // A denial of storage alone never blocks the flow. Any other denial shows the alert
            // only when getAndSet returns false, meaning no alert was shown in this round.
            if ((deniedPermissions.size() == 1 && deniedPermissions.get(0) == PermissionGroup.STORAGE) ||
                    mAtomicDeniedBool.getAndSet(true)) {
                //忽略对存储器隐私的监听
                consumerFunction.accept(GrantPermissionStatus.GRANT);
            } else {
                // The hint text is built from the denied groups through the host's custom
                // permission hints. The alert callback calls grantPermission recursively with the
                // same activity, list and consumer.
                PermissionSettings.INSTANCE.showAlertDialog(activity, WbxSdkConstants.WbxCustomPermission.toHintMessage(
                        deniedPermissions,
                        group -> WalletPay.getCustomPermission().getDeniedHint(group)
                ), () -> grantPermission(activity, permissions, consumerFunction));
            }
        }, neverAskAgainPermissions -> {
            // Permissions the user refuses permanently are not asked for again; the flow goes
            // ahead and the flag is cleared for the next evoke.
            mAtomicDeniedBool.set(false);
            consumerFunction.accept(GrantPermissionStatus.GRANT);
        });
    }

    /**
     * Only a Pair whose first element is an EvokeCode and second an EvokeBO is handled. Any other
     * argument, a null observable or a missing or finishing activity makes the call return without
     * any callback.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o != null && arg != null) {
            Activity activity = getPeekActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final EvokeCode code;
            final EvokeBO bo;
            if (!(arg instanceof Pair)) {
                return;
            } else {
                Pair<?, ?> tripleX = (Pair<?, ?>) arg;
                if (tripleX.first instanceof EvokeCode && tripleX.second instanceof EvokeBO) {
                    code = (EvokeCode) tripleX.first;
                    bo = (EvokeBO) tripleX.second;
                } else {
                    return;
                }
            }
            // Copied into an ArrayList because Collections.singletonList is immutable and more
            // permissions are added below.
            List<Permission> permissionList = new ArrayList<>(Collections.singletonList(Permission.storage()));
            // Phone numbers are requested only when the global config allows sensitive
            // permissions.
            if (!WbxSdkConstants.GlobalConfig.isDisableSensitivePermissions()) {
                permissionList.add(Permission.READ_PHONE_NUMBERS);
            }
            // SDK and permission choices: READ_PHONE_STATE through Android 10 (API 29),
            // BLUETOOTH_CONNECT from API 31, NEARBY_WIFI_DEVICES from API 33, else fine location.
            // On API 33 the list is storage, optionally phone numbers, Bluetooth connect and
            // nearby Wi-Fi.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                permissionList.add(Permission.READ_PHONE_STATE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionList.add(Permission.BLUETOOTH_CONNECT);
            }
            permissionList.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    Permission.NEARBY_WIFI_DEVICES : Permission.ACCESS_FINE_LOCATION);
            // Permissions are requested only when the rationale check says so; otherwise the evoke
            // is dispatched at once without any request.
            if (PermissionSettings.INSTANCE.shouldShowRequestPermissionRationale(activity, permissionList)) {
                grantPermission(activity, permissionList, grantPermissionStatus -> {
                    if (GrantPermissionStatus.GRANT == grantPermissionStatus) {
                        dispatchBusinessEvoke(code, bo);
                    }
                });
            } else {
                dispatchBusinessEvoke(code, bo);
            }
        }
    }

    /**
     * 调度业务分支
     */
    private void dispatchBusinessEvoke(@NonNull EvokeCode code, @NonNull EvokeBO bo) {
        // Runs on the thread that delivered update; only the posted work moves to the background
        // handler.
        UserBehaviorTrackService.point(null, "运行时权限申请成功");
        boolean networkAvailable = NetUtils.isNetworkAvailable(getApplicationContext());
        // Checked before branching but used only on the offline path, to decide whether the
        // own-paycode flow can run on the local certificate alone.
        boolean localPfxExists = DeviceInfoHolder.getInstance().checkPfx(bo.getWallet());
        if (networkAvailable) {
            // Online, every code goes through checkCompliance on the background thread.
            asyncHandler.post(() -> checkCompliance(code, bo));
        } else {
            // Offline, only the own-paycode evoke goes ahead, and only with a non-empty wallet id
            // and a local certificate. It skips the compliance checks and API calls and runs a
            // single-node tree. Every other offline evoke fails with the network message.
            if (code == EvokeCode.ACCESS_OWN_PAYCODE && !TextUtils.isEmpty(bo.getWallet().getWalletId()) && localPfxExists) {
                asyncHandler.post(() -> {
                    DeviceInfoHolder.getInstance().setWallet(bo.getWallet());
                    BusinessBinaryTree<BusinessNode> binaryTree = new BusinessBinaryTree<>(new BusinessNode(code, bo));
                    new BusinessControllerImpl(binaryTree);
                });
            } else {
                callbackWithFailed(code, getApplicationContext().getString(R.string.wbx_sdk_network_abnormal));
            }
        }
    }

    /**
     * 验证证书
     */
    private void checkCompliance(@NonNull EvokeCode code, @NonNull EvokeBO bo) {
        // Double-checked under SYMBOL. When the incoming wallet differs from the stored one, the
        // device cache is cleared and tracking data for the incoming wallet id is deleted before
        // the new wallet is stored.
        if (!DeviceInfoHolder.getInstance().getWallet().equals(bo.getWallet())) {
            synchronized (SYMBOL) {
                if (!DeviceInfoHolder.getInstance().getWallet().equals(bo.getWallet())) {
                    DeviceInfoHolder.getInstance().clearCache();
                    NetworkBehaviorTrackService.deleteWallet(bo.getWallet().getWalletId(), false);
                    UserBehaviorTrackService.deleteWallet(bo.getWallet().getWalletId(), false);
                    DeviceInfoHolder.getInstance().setWallet(bo.getWallet());
                }
            }
        }
        // The request id is replaced on every evoke that reaches this point, before any node is
        // built.
        DeviceInfoHolder.getInstance().setRequestId(bo.getRequestId());
        // Automatic certificate check runs a fixed three-node list (certificate check, password
        // setup, ID card photo auth) with the original payload. It skips the local certificate
        // check and any API call.
        if (code == EvokeCode.AUTO_CHECK_CER) {
            UserBehaviorTrackService.point(code.name(), "执行自动安装证书流程");
            BusinessNode checkCertNode = new BusinessNode(EvokeCode.AUTO_CHECK_CER, bo);
            BusinessNode updatePasswordNode = new BusinessNode(EvokeCode.SETUP_PAY_PASSWORD, bo);
            BusinessNode checkIdCardNode = new BusinessNode(EvokeCode.AUTH_IDCARD_PIC, bo);
            List<BusinessNode> nodeList = Arrays.asList(checkCertNode, updatePasswordNode, checkIdCardNode);
            new BusinessControllerImpl(nodeList);
            return;
        }
        // Manual install copies the payload with certStatus INSTALL and chains installation with
        // user auth; it makes no token request.
        if (code == EvokeCode.INSTALL_CERT) {
            UserBehaviorTrackService.point(code.name(), "需要执行手动安装证书流程");
            EvokeBO newBo = bo.copy(MapX.toMap(new Pair<>("certStatus", CertStatus.INSTALL)));
            BusinessNode installCertNode = new BusinessNode(EvokeCode.INSTALL_CERT, newBo);
            BusinessNode checkIdCardNode = new BusinessNode(EvokeCode.AUTH_USER, newBo);
            List<BusinessNode> nodeList = Arrays.asList(installCertNode, checkIdCardNode);
            new BusinessControllerImpl(nodeList);
            return;
        }
        //检测本地证书情况,不符合条件去安装证书
        CertStatus certStatus = CertStatus.SAFE;
        // A missing or disabled local certificate takes precedence over the code-specific branches
        // below. For example, VERIFY_CERT without a certificate lands here. The root node keeps
        // the original payload, while the pushed install, user-auth and token-validate nodes carry
        // certStatus INSTALL.
        if (!DeviceInfoHolder.getInstance().checkPfx().isRight() || !DeviceInfoHolder.getInstance().enableCert()) {
            certStatus = CertStatus.INSTALL;
            EvokeBO newBo = bo.copy(MapX.toMap(new Pair<>("certStatus", certStatus)));
            BusinessNode paycodeAuthNode = new BusinessNode(code, bo);
            BusinessBinaryTree<BusinessNode> binaryTree = new BusinessBinaryTree<>(paycodeAuthNode);
            BusinessNode installCertNode = new BusinessNode(EvokeCode.INSTALL_CERT, newBo);
            BusinessNode checkIdCardNode = new BusinessNode(EvokeCode.AUTH_USER, newBo);
            BusinessNode updatePasswordNode = new BusinessNode(EvokeCode.TOKEN_VALIDATE, newBo, false, true);
            binaryTree.push(Arrays.asList(installCertNode, checkIdCardNode, updatePasswordNode), false, null);
            new BusinessControllerImpl(binaryTree);
        } else if (code == EvokeCode.VERIFY_CERT) {
            // With a valid certificate, verification continues as an UPDATE and still validates
            // the token.
            certStatus = CertStatus.UPDATE;
            EvokeBO newBo = bo.copy(MapX.toMap(new Pair<>("certStatus", certStatus)));
            validateAndQueryInfo(code, bo, newBo);
        } else if (code == EvokeCode.MANUAL_CHECK_CER) {
            // A manual certificate check succeeds at once when the local certificate is valid and
            // enabled.
            callback(code, Status.SUCCESS, StringX.empty());
        } else if (code == EvokeCode.AUTH_PERSON) {
            // The root and its single pushed child are both AUTH_PERSON nodes sharing the same
            // payload.
            BusinessNode paycodeAuthNode = new BusinessNode(code, bo);
            BusinessBinaryTree<BusinessNode> binaryTree = new BusinessBinaryTree<>(paycodeAuthNode);
            BusinessNode verifyCertNode = new BusinessNode(EvokeCode.AUTH_PERSON, bo);
            binaryTree.push(Collections.singletonList(verifyCertNode), false, null);
            new BusinessControllerImpl(binaryTree);
        } else if (code == EvokeCode.WEB_PAY) {
            // Web pay runs as a single-node tree with no token request.
            BusinessNode binaryTree = new BusinessNode(code, bo);
            BusinessBinaryTree<BusinessNode> nodeBusinessBinaryTree = new BusinessBinaryTree<>(binaryTree);
            new BusinessControllerImpl(nodeBusinessBinaryTree);
        } else {
            // All remaining codes validate the token with certStatus SAFE.
            EvokeBO newBo = bo.copy(MapX.toMap(new Pair<>("certStatus", certStatus)));
            validateAndQueryInfo(code, bo, newBo);
        }
    }

    /*校验用户信息接口*/
    private void validateAndQueryInfo(@NonNull EvokeCode code, @NonNull EvokeBO originalBo, @NonNull EvokeBO bo) {
        // Runs on the background thread. either returns the value directly, so the API call
        // completes here before nodes are built. A failed call yields null because authError
        // always returns null, and casting null is allowed.
        BaseAuthResultBean response;
        // The own-paycode evoke fetches its auth items without a token. Every other code sends the
        // token from the copied payload.
        if (code == EvokeCode.ACCESS_OWN_PAYCODE) {
            UserBehaviorTrackService.point(code.name(), "准备发起我的付款码验证认证集请求");
            response = kApiLazy.getValue().paycodeAuthSource().either(failure -> {
                BaseAuthResultBean result = authError(code, "获取我的付款码验证认证集失败", failure);
                return (PaycodeAuthItemsResultBean) result;
            }, result -> result);
        } else {
            UserBehaviorTrackService.point(code.name(), "准备发起验证Token请求");
            response = kApiLazy.getValue().validateAndQueryInfo(new ValidateTokenBO(bo.getToken())).either(failure -> {
                BaseAuthResultBean result = authError(code, "验证Token请求失败", failure);
                return (ValidateAndQueryInfoResultBean) result;
            }, result -> result);
        }

        // Null here means the request failed. With a valid certificate only a tracking point is
        // recorded, since authError already reported any failure it handles. Otherwise the install
        // chain is built, its root carrying the original payload without certStatus.
        if (response == null) {
            if (DeviceInfoHolder.getInstance().checkPfx().isRight() && DeviceInfoHolder.getInstance().enableCert()) {
                UserBehaviorTrackService.point(code.name(), "验证Token请求失败");
            } else {
                CertStatus certStatus = CertStatus.INSTALL;
                EvokeBO installBO = bo.copy(MapX.toMap(new Pair<>("certStatus", certStatus)));
                BusinessNode paycodeAuthNode = new BusinessNode(code, originalBo);
                BusinessBinaryTree<BusinessNode> binaryTree = new BusinessBinaryTree<>(paycodeAuthNode);
                BusinessNode installCertNode = new BusinessNode(EvokeCode.INSTALL_CERT, installBO);
                BusinessNode checkIdCardNode = new BusinessNode(EvokeCode.AUTH_USER, installBO);
                BusinessNode updatePasswordNode = new BusinessNode(EvokeCode.TOKEN_VALIDATE, installBO, false, true);
                binaryTree.push(Arrays.asList(installCertNode, checkIdCardNode, updatePasswordNode), false, null);
                new BusinessControllerImpl(binaryTree);
            }
        } else {
            UserBehaviorTrackService.point(code.name(), "验证Token请求成功");
            // Folds the response data into a new payload shared by the root and every follow-up
            // node built below.
            final EvokeBO evokeBo = copyEvoke(code, bo, response);
            List<BusinessNode> businessNodeList = new ArrayList<>();
            AtomicBoolean atomicPersonAuth = new AtomicBoolean(false);
            if (response.getAuthItems() != null && !response.getAuthItems().isEmpty()) {
                // Each server auth item becomes a node. Items mapping to NONE are dropped, and a
                // personal-auth item is flagged for the password logic below.
                businessNodeList.addAll(ListX.mapNotNull(response.getAuthItems(), item -> {
                    EvokeCode evokeCode = EvokeCode.toEvokeCode(item);
                    if (evokeCode == EvokeCode.NONE) {
                        return null;
                    }
                    if (evokeCode == EvokeCode.AUTH_PERSON) {
                        atomicPersonAuth.set(true);
                    }
                    return new BusinessNode(evokeCode, evokeBo, true, true);
                }));
            }
            //个人认证标记 and 首次设置密码
            if (response.isHasPassword()) {
                if (atomicPersonAuth.get()) {
                    businessNodeList.add(new BusinessNode(EvokeCode.TOKEN_VALIDATE, evokeBo, false, true));
                }
            } else {
                businessNodeList.add(new BusinessNode(EvokeCode.SETUP_PAY_PASSWORD, evokeBo, true, true));
                businessNodeList.add(new BusinessNode(EvokeCode.TOKEN_VALIDATE, evokeBo, false, true));
            }
            BusinessNode paycodeAuthNode = new BusinessNode(code, evokeBo);
            BusinessBinaryTree<BusinessNode> binaryTree = new BusinessBinaryTree<>(paycodeAuthNode);
            // Pushed only when non-empty, leaving a root-only tree when no follow-up steps are
            // needed.
            if (!businessNodeList.isEmpty()) {
                binaryTree.push(businessNodeList, false, null);
            }
            new BusinessControllerImpl(binaryTree);
        }
    }

    /**
     * 授权请求失败处理.
     *
     * @param code    唤起码
     * @param tip     失败提示
     * @param failure 失败原因
     * @return 总是返回null
     */
    private BaseAuthResultBean authError(EvokeCode code, String tip, Failure failure) {
        // Connection and unknown errors trigger a DNS resolver switch before the remaining checks.
        if (failure instanceof Failure.NetworkConnectionError || failure instanceof Failure.UnknownError) {
            WbxDnsResolver.runSwitchResolver();
        }
        if (failure instanceof Failure.WbxResultError) {
            Failure.WbxResultError error = (Failure.WbxResultError) failure;
            // These two result codes return null without tracking or a failure callback; every
            // other failure is reported.
            if (ErrorCode.EJ0000998 == error.getErrorEnum() || ErrorCode.EM0000998 == error.getErrorEnum()) {
                return null;
            }
        }
        // A missing private key clears the device cache before the failure is reported.
        if (failure instanceof Failure.NotFoundPrivateKeyError) {
            DeviceInfoHolder.getInstance().clearCache();
        }
        // The event label is the same for both requests; the caller's tip and the failure cause go
        // in the extra map.
        UserBehaviorTrackService.point(code.name(), "获取我的付款码验证认证集失败", null, null, MapX.toMap(new Pair<>("cause", failure.getCause()), new Pair<>("tip", tip)));
        callbackWithFailed(code, failure.getCause());
        return null;
    }

    private void callbackWithFailed(EvokeCode authCode, String cause) {
        callback(authCode, Status.FAIL, cause);
    }

    /**
     * Codes that map to no AuthType are dropped, so their caller gets no result.
     */
    private void callback(EvokeCode authCode, Status status, String cause) {
        AuthType authType = authCode.toAuthType();
        if (authType != null) {
            EvokeResultMonitor.getInstance().triggerOnEvokeResult(authType, status, cause);
        }
    }

    /**
     * Chooses by runtime type. Any response that is not a ValidateAndQueryInfoResultBean is cast
     * to PaycodeAuthItemsResultBean.
     */
    private EvokeBO copyEvoke(@NonNull EvokeCode code, @NonNull EvokeBO evoke, @NonNull BaseAuthResultBean response) {
        if (response instanceof ValidateAndQueryInfoResultBean) {
            return copyEvoke(code, evoke, (ValidateAndQueryInfoResultBean) response);
        } else {
            return copyEvoke(evoke, (PaycodeAuthItemsResultBean) response);
        }
    }

    /**
     * Cards are re-derived with the response's amount value before the first usable one is chosen.
     * That card decides the current model: a balance card gives BALANCE, any other card BANK_CARD,
     * and none gives ALL with an empty card id.
     */
    private EvokeBO copyEvoke(@NonNull EvokeCode code, @NonNull EvokeBO evoke, @NonNull ValidateAndQueryInfoResultBean response) {
        List<CardBean> bindCards = ListX.map(response.getBindCards(), bean ->
                bean.copyBeanByBalanceType(response.toAmountValue()));
        PaymentAccountBO paymentAccountBO = new PaymentAccountBO(response.getAmount(), response.toAmountValue(),
                response.toBalance(), response.toBalanceValue(),
                PaymentModel.BALANCE == response.getPaymentModel(),
                response.getAvailBankCardType() == AvailBankCardType.ALL,
                response.toFeeAmount(),
                bindCards, response.getPaymentModel());
        CardBean bankCardBean = ListX.find(bindCards, CardBean::isUsable);
        final PaymentModel paymentModel;
        if (bankCardBean != null) {
            paymentModel = bankCardBean.getBankCardType() == CardType.BALANCE ? PaymentModel.BALANCE : PaymentModel.BANK_CARD;
        } else {
            paymentModel = PaymentModel.ALL;
        }
        String cardId = ObjectX.safeRun(bankCardBean, CardBean::getId, "");
        CurrentPaymentBO currentPaymentBO = new CurrentPaymentBO(paymentModel, "", "", cardId, "",
                "", "", response.getOnlinePayOrder().getRemark(),
                response.getAppPayOrder().getRemark(), false, false,
                BindCardStatus.UNKNOWN, response.getAppPayOrder().getSubsidyTips());
        String nameDesc = response.getWallet().getNameDesc();
        String mobileDesc = response.getWallet().getMobileDesc();
        String idCardNoDesc = response.getWallet().getIdCardNoDesc();
        UserBO userBO = new UserBO(nameDesc, mobileDesc, idCardNoDesc, "");
        EvokePlusBO evokePlusBO = new EvokePlusBO(paymentAccountBO, userBO, response.getWalletSafety(), currentPaymentBO, AgreementResultBean.nullable());
        PayAuthTypeBizProxy originPayMode = response.getPayAuthType();
        // The server's pay mode is kept as originPayMode. payMode becomes KAPTCHA_AUTH only when
        // the chosen card needs a kaptcha and the code is a cash counter business.
        PayAuthTypeBizProxy payMode = bankCardBean != null && bankCardBean.isNeedKaptcha() && code.isCashCounterBiz() ?
                PayAuthTypeBizProxy.KAPTCHA_AUTH : response.getPayAuthType();
        // Only these three keys are replaced in the copy; the rest of the payload carries over.
        return evoke.copy(MapX.toMap(
                new Pair<>("originPayMode", originPayMode),
                new Pair<>("payMode", payMode),
                new Pair<>("plusBO", evokePlusBO)
        ));
    }

    /**
     * Paycode responses carry no payment data. Payment account, current payment and agreement are
     * nullable placeholders, and wallet safety comes from the free-password conversion.
     */
    private EvokeBO copyEvoke(@NonNull EvokeBO evoke, @NonNull PaycodeAuthItemsResultBean response) {
        String nameDesc = response.getWallet().getNameDesc();
        String mobileDesc = response.getWallet().getMobileDesc();
        String idCardNoDesc = response.getWallet().getIdCardNoDesc();
        UserBO userBO = new UserBO(nameDesc, mobileDesc, idCardNoDesc, "");
        EvokePlusBO evokePlusBO = new EvokePlusBO(PaymentAccountBO.nullable(), userBO, response.toFreePasswordWalletSafety(), CurrentPaymentBO.nullable(),
                AgreementResultBean.nullable());
        return evoke.copy(MapX.toMap(new Pair<>("plusBO", evokePlusBO)));
    }
}
