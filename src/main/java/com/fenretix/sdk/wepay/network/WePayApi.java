/*
 * Exposes the wallet's server endpoints as callback methods, plus two methods that return an
 * Either directly. Each callback method first cancels matching earlier calls on the shared OIO,
 * then builds a WePayService Call and passes it to run. run checks that a private key (unless
 * waived), a wallet id and a merchant id are present, sends the request through ApiHandler and
 * converts the entity to a bean. It sends Left to the failure consumer and Right to the success
 * consumer. Results are delivered only while allowNext accepts the tag given at construction, and
 * the service is rebuilt whenever the runtime replaces its OIO.
 */
package com.fenretix.sdk.wepay.network;

import android.app.Activity;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;

import device.DeviceInfoHolder;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.AgreementConfirmBean;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.AuthSmsResultBean;
import com.fenretix.sdk.wepay.domain.bean.AuthUserBean;
import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.BindListBean;
import com.fenretix.sdk.wepay.domain.bean.BindQueryResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.CaptchaBean;
import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.domain.bean.CheckPasswordBean;
import com.fenretix.sdk.wepay.domain.bean.CheckPwdResultBean;
import com.fenretix.sdk.wepay.domain.bean.FaceSwitchResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.FreePasswordResultBean;
import com.fenretix.sdk.wepay.domain.bean.GenerateCertResultBean;
import com.fenretix.sdk.wepay.domain.bean.IdCardPicSubmitResultBean;
import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeAuthItemsResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeGenerateResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeOpenResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodePayListResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeTokenBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentResultBean;
import com.fenretix.sdk.wepay.domain.bean.PersonAuthBean;
import com.fenretix.sdk.wepay.domain.bean.QueryBindCardByTokenBean;
import com.fenretix.sdk.wepay.domain.bean.SubmitKaptchaBean;
import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.ValidateAndQueryInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletResultBean;
import com.fenretix.sdk.wepay.domain.bo.AgreementConfirmBO;
import com.fenretix.sdk.wepay.domain.bo.AllCardListBO;
import com.fenretix.sdk.wepay.domain.bo.AuthPersonBO;
import com.fenretix.sdk.wepay.domain.bo.AuthenticationIdNumBO;
import com.fenretix.sdk.wepay.domain.bo.AuthenticationModelBO;
import com.fenretix.sdk.wepay.domain.bo.AutoGenerateCertBySecretKeyBO;
import com.fenretix.sdk.wepay.domain.bo.BindCardConfirmBO;
import com.fenretix.sdk.wepay.domain.bo.BindCardPhoneSmsBO;
import com.fenretix.sdk.wepay.domain.bo.BindCardSubmitBO;
import com.fenretix.sdk.wepay.domain.bo.BindQueryResultBO;
import com.fenretix.sdk.wepay.domain.bo.BindSendSmsBO;
import com.fenretix.sdk.wepay.domain.bo.CheckoutCounterBO;
import com.fenretix.sdk.wepay.domain.bo.DeleteCardBO;
import com.fenretix.sdk.wepay.domain.bo.DeleteCertBO;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.domain.bo.FaceSwitchBO;
import com.fenretix.sdk.wepay.domain.bo.GenerateCertBO;
import com.fenretix.sdk.wepay.domain.bo.IdCardPicSubmitBO;
import com.fenretix.sdk.wepay.domain.bo.KaptchaPaymentBO;
import com.fenretix.sdk.wepay.domain.bo.OcrIdentifyBO;
import com.fenretix.sdk.wepay.domain.bo.PageRequestBO;
import com.fenretix.sdk.wepay.domain.bo.PasswordBO;
import com.fenretix.sdk.wepay.domain.bo.PaycodeGenerateBO;
import com.fenretix.sdk.wepay.domain.bo.PaycodeOpenBO;
import com.fenretix.sdk.wepay.domain.bo.PaycodeQueryOrderTokenBO;
import com.fenretix.sdk.wepay.domain.bo.QueryBindCardBO;
import com.fenretix.sdk.wepay.domain.bo.SendSmsBO;
import com.fenretix.sdk.wepay.domain.bo.UserInfoBO;
import com.fenretix.sdk.wepay.domain.bo.ValidatePasswordBO;
import com.fenretix.sdk.wepay.domain.bo.ValidateTokenBO;
import com.fenretix.sdk.wepay.domain.entity.AgreementConfirmEntity;
import com.fenretix.sdk.wepay.domain.entity.AgreementResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AuthSmsResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AuthUserEntity;
import com.fenretix.sdk.wepay.domain.entity.BindCardEntity;
import com.fenretix.sdk.wepay.domain.entity.BindListEntity;
import com.fenretix.sdk.wepay.domain.entity.BindQueryResultInfoEntity;
import com.fenretix.sdk.wepay.domain.entity.CaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.CertListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckPasswordEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckPwdResultEntity;
import com.fenretix.sdk.wepay.domain.entity.FaceSwitchResultInfoEntity;
import com.fenretix.sdk.wepay.domain.entity.FreePasswordResultEntity;
import com.fenretix.sdk.wepay.domain.entity.GenerateCertResultEntity;
import com.fenretix.sdk.wepay.domain.entity.IdCardPicSubmitResultEntity;
import com.fenretix.sdk.wepay.domain.entity.OcrResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeGenerateResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeOpenResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodePayListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PersonAuthEntity;
import com.fenretix.sdk.wepay.domain.entity.QueryBindCardByTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.SubmitKaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.UserInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.WalletResultEntity;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.result.Either;
import com.fenretix.volley.oio.Call;
import com.fenretix.volley.oio.OIO;
import com.fenretix.volley.oio.OIORun;
import com.fenretix.volley.toolbox.CancelError;

import runtime.SdkRuntime;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WePayApi {

    /**
     * Holds the OIO the current service was created from. It is not final because the service
     * delegate swaps it when SdkRuntime starts handing out a different OIO. dispose also uses it
     * to cancel tagged requests.
     */
    private OIO mOurIO = SdkRuntime.getInstance().getOIO();
    /**
     * The OIORun is created on first getValue, with the configured HTTP timeout cast to int
     * seconds. dispose disposes both the runner and this Lazy.
     */
    private final Lazy<OIORun> mOIORunLazy = new Lazy<>(() -> new OIORun((int) WbxSdkConstants.Http.getTimeoutSeconds()));

    /**
     * Starts out holding a service created from the OIO captured above. Every later read goes
     * through the getValue override, so callers always get a service bound to the runtime's
     * current OIO.
     */
    private final Delegates<WePayService> mServiceDelegate = new Delegates<WePayService>(mOurIO.create(WePayService.class)) {

        // Compares by identity (==), so any new OIO instance from SdkRuntime triggers a rebuild,
        // even one configured the same way. On a mismatch, dispose runs before mOurIO is
        // reassigned, so its cancelAll(mTag) reaches requests on the old OIO. The new service is
        // then stored, and later reads take the fast path again.
        @Override
        public WePayService getValue() {
            if (SdkRuntime.getInstance().getOIO() == mOurIO) {
                return super.getValue();
            } else {
                // dispose all.
                WePayApi.this.dispose();
                mOurIO = SdkRuntime.getInstance().getOIO();
                final WePayService payService = mOurIO.create(WePayService.class);
                WePayApi.this.mServiceDelegate.setValue(payService);
                return payService;
            }
        }
    };

    /**
     * The owner of this API. It may be an Activity, a BasePresenter, a Reference to either, a
     * Class, or null, and allowNext reads each kind differently. It is also the tag passed to
     * cancelAll in dispose.
     */
    private final Object mTag;

    /**
     * Traffic-stats tagging applies to the thread that runs the constructor. dispose clears it on
     * the thread that calls dispose, choosing the clear call by the same SDK check.
     */
    public WePayApi(Object tag) {
        this.mTag = tag;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, traffic is attributed by the process uid. Older versions fall
            // back to a tag built from the current thread id, narrowed to int.
            TrafficStats.setThreadStatsUid(Os.getuid());
        } else {
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        }
    }

    /**
     * Decides whether a finished request may reach its consumers. Results go through while the
     * resolved Activity exists and is not finishing, or when the tag is null or a Class. For
     * example, a tag that is an Activity for which isFinishing() returns true gives
     * activityAlive=false, noTag=false and classTag=false, so the result is dropped. A presenter
     * whose getContext yields null is dropped in the same way.
     */
    private boolean allowNext(Uri url) {
        final Activity activity = getActivity();
        final boolean activityAlive = activity != null && !activity.isFinishing();
        final boolean noTag = mTag == null;
        final boolean classTag = mTag instanceof Class;
        // The log shows only the URL path, or an empty string when the URI is null.
        DebugLogUtils.w("WBX-API", String.format(Locale.CHINA, "allowNext >>> mTag = %s, url = %s, activityAlive = %b, noTag = %b, classTag = %b, ", mTag, url != null ? url.getPath() : "",
                activityAlive, noTag, classTag), null);
        // A Reference tag whose referent has been cleared gives no activity, and neither noTag nor classTag
        // holds for it. Callbacks are therefore dropped in that case.
        return activityAlive || noTag || classTag;
    }

    /**
     * Turns the tag into an Activity. A Reference is unwrapped once and its referent is checked as
     * an Activity and then as a BasePresenter. A presenter is resolved reflectively. Any other tag
     * type, or a cleared Reference, gives null.
     */
    private Activity getActivity() {
        DebugLogUtils.i("WBX-API", "mTag = " + mTag, null);
        if (mTag instanceof Activity) {
            return (Activity) mTag;
        } else if (mTag instanceof BasePresenter) {
            return getActivityByPresenter(mTag, mTag.getClass());
        } else if (mTag instanceof Reference) {
            Object o = ((Reference<?>) mTag).get();
            if (o instanceof Activity) {
                return (Activity) o;
            }
            if (o instanceof BasePresenter) {
                return getActivityByPresenter(o, o.getClass());
            }
        }
        return null;
    }

    /**
     * 通过反射调用 {@link BasePresenter} 的 getContext 方法, 失败时返回 null.
     *
     * @param presenter {@link BasePresenter} 实例.
     * @return 返回该实例内部的持有的{@link Activity} 实例.
     */
    private Activity getActivityByPresenter(Object presenter, Class<?> _class) {
        // Every recursive call receives the same presenter object, so this guard fails only on the
        // first call, when the argument is not a presenter.
        if (!(presenter instanceof BasePresenter)) {
            return null;
        }
        Method method = null;
        try {
            // getDeclaredMethod sees only methods declared on that exact class. The search
            // therefore climbs the superclass chain until _class is BasePresenter itself, so a
            // subclass's own getContext is never the one picked.
            if (_class != BasePresenter.class) {
                return getActivityByPresenter(presenter, _class.getSuperclass());
            }
            // getDeclaredMethod also finds non-public methods, and setAccessible lets invoke call
            // them. A ClassCastException, raised when the returned context is not an Activity,
            // falls into the catch and yields null.
            method = _class.getDeclaredMethod("getContext");
            method.setAccessible(true);
            return (Activity) method.invoke(presenter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Only the frame that looked up the method has it set. The frames that only recursed
            // leave method null and skip the reset.
            if (method != null) {
                method.setAccessible(false);
            }
        }
    }

    /**
     * Uses the strict check, so a missing PFX private key fails the call.
     */
    @SuppressWarnings("unchecked")
    private <T> Either<Failure, T> checkInitialInfo(Supplier<Either<Failure, T>> action) {
        return checkInitialInfo(false, action);
    }

    /**
     * Checks run in a fixed order, and the first failure wins. With pfxBytes null and the flag
     * false, the result is NotFoundPrivateKeyError even if the wallet id is also empty. With the
     * flag true and an empty wallet id, the result is NotFoundWalletIdError. The flag waives only
     * the key check. The action runs only when every check passes.
     */
    private <T> Either<Failure, T> checkInitialInfo(boolean isUseDefaultCertPassword, Supplier<Either<Failure, T>> action) {

        if (DeviceInfoHolder.getInstance().getPfxBytes() == null && !isUseDefaultCertPassword) {
            return new Either.Left<>(new Failure.NotFoundPrivateKeyError());
        } else if (TextUtils.isEmpty(DeviceInfoHolder.getInstance().getWallet().getWalletId())) {
            return new Either.Left<>(new Failure.NotFoundWalletIdError());
        } else if (TextUtils.isEmpty(DeviceInfoHolder.getInstance().getWallet().getMerchantId())) {
            return new Either.Left<>(new Failure.NotFoundMerchantIdError());
        } else {
            return action.get();
        }
    }

    /**
     * Shorthand for the strict path: the private key is required.
     */
    private <E, B> void run(
            Function<WePayService, Call<E>> functionRequest,
            Function<E, B> converter,
            Consumer<B> success,
            Consumer<Failure> error) {
        run(false, functionRequest, converter, success, error);
    }

    /**
     * Shared pipeline for every callback endpoint. The converter maps the response entity to the
     * bean type that success expects. error receives both business failures (Left values) and
     * transport failures.
     */
    @SuppressWarnings("unchecked")
    private <E, B> void run(
            boolean isUseDefaultCertPassword,
            Function<WePayService, Call<E>> functionRequest,
            Function<E, B> converter,
            Consumer<B> success,
            Consumer<Failure> error) {
        // The Call is built before fetching so that its request URI can be passed to fetchAndUse
        // and to the allowNext logging. Reading the delegate here may rebuild the service if the
        // runtime OIO has changed.
        final Call<E> dup = functionRequest.apply(mServiceDelegate.getValue());
        // The supplier runs the initial-info check and then the request. A Right entity is
        // converted, and any Left passes through unchanged. The third argument receives that
        // Either, and the fourth receives a Throwable.
        mOIORunLazy.getValue().fetchAndUse(dup.request().uri(),
                // 此处需检查初始化密钥
                () -> checkInitialInfo(isUseDefaultCertPassword, () -> Either.flatMap(ApiHandler.request(dup), data -> new Either.Right<>(converter.apply(data)))),
                data -> {
                    if (allowNext(dup.request().uri())) {
                        // Either.either routes Left to error and Right to success, so exactly one
                        // consumer runs per result.
                        data.either(error, success);
                    }
                },
                throwable -> {
                    if (allowNext(dup.request().uri())) {
                        final Failure failure;
                        // A CancelError becomes a NetworkFailure with an empty message. Other
                        // throwables first call WbxDnsResolver.runSwitchResolver and then report
                        // the localized network-timeout string.
                        if (throwable instanceof CancelError) {
                            failure = new Failure.NetworkFailure("");
                        } else {
                            WbxDnsResolver.runSwitchResolver();
                            failure =
                                    new Failure.NetworkFailure(SdkRuntime.getInstance()
                                            .getContext()
                                            .getString(R.string.wbx_sdk_txt_error_network_timeout));
                        }
                        error.accept(failure);
                    }
                });
    }

    /**
     * Uses the relaxed check (true): it runs without PFX bytes but still needs the wallet and
     * merchant ids.
     */
    public void agreementConfirm(AgreementConfirmBO params, final Consumer<AgreementConfirmBean> success, final Consumer<Failure> failure) {
        // Before starting, it asks the OIO to cancel requests matching this service method and
        // parameter type. The other endpoints do the same with their own method name.
        mOurIO.cancelAll(OIO.filter(WePayService.class, "agreementConfirm", AgreementConfirmBO.class));
        run(true, s -> s.agreementConfirm(params), AgreementConfirmEntity::toBean, success, failure);
    }

    /**
     * Relaxed check: the private key may be absent.
     */
    public void agreementQuery(EncryptionBO params, final Consumer<AgreementResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "agreementQuery", EncryptionBO.class));
        run(true, s -> s.agreementQuery(params), AgreementResultEntity::toBean, success, failure);
    }

    /**
     * Strict check, like every endpoint that calls the four-argument run.
     */
    public void apppaySubmitKaptcha(KaptchaPaymentBO params, final Consumer<SubmitKaptchaBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "apppaySubmitKaptcha", KaptchaPaymentBO.class));
        run(s -> s.apppaySubmitKaptcha(params), SubmitKaptchaEntity::toBean, success, failure);
    }

    public void authBindCardPhoneSms(BindCardPhoneSmsBO params, final Consumer<AuthUserBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "authBindCardPhoneSms", BindCardPhoneSmsBO.class));
        run(s -> s.authBindCardPhoneSms(params), AuthUserEntity::toBean, success, failure);
    }

    public void authPerson(AuthPersonBO params, final Consumer<AuthUserBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "authPerson", AuthPersonBO.class));
        run(s -> s.authPerson(params), AuthUserEntity::toBean, success, failure);
    }

    /**
     * Sends the query with EncryptionBO.enable() as its parameters.
     */
    public void queryPersonAuthStatus(final Consumer<PersonAuthBean> success, final Consumer<Failure> failure) {
        queryPersonAuthStatus(EncryptionBO.enable(), success, failure);
    }

    /**
     * Shares the "queryPersonAuthStatus" cancel filter with the overload above, since both end up
     * here.
     */
    public void queryPersonAuthStatus(EncryptionBO params, final Consumer<PersonAuthBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "queryPersonAuthStatus", EncryptionBO.class));
        run(s -> s.queryPersonAuthStatus(params), PersonAuthEntity::toBean, success, failure);
    }

    public void authSingleIdCardNo(AuthenticationIdNumBO params, final Consumer<AuthUserBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "authSingleIdCardNo", AuthenticationIdNumBO.class));
        run(s -> s.authSingleIdCardNo(params), AuthUserEntity::toBean, success, failure);
    }

    /**
     * Relaxed check: the private key may be absent.
     */
    public void authSms(EncryptionBO params, final Consumer<AuthSmsResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "authSms", EncryptionBO.class));
        run(true, s -> s.authSms(params), AuthSmsResultEntity::toBean, success, failure);
    }

    public void authUser(AuthenticationModelBO params, final Consumer<AuthUserBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "authUser", AuthenticationModelBO.class));
        run(s -> s.authUser(params), AuthUserEntity::toBean, success, failure);
    }

    public void bindCardConfirm(BindCardConfirmBO params, final Consumer<BindCardBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "bindCardConfirm", BindCardConfirmBO.class));
        run(s -> s.bindCardConfirm(params), BindCardEntity::toBean, success, failure);
    }

    public void bindCardSubmit(BindCardSubmitBO params, final Consumer<BindCardBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "bindCardSubmit", BindCardSubmitBO.class));
        run(s -> s.bindCardSubmit(params), BindCardEntity::toBean, success, failure);
    }

    public void bindQueryResult(BindQueryResultBO params, final Consumer<BindQueryResultInfoBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "bindQueryResult", BindQueryResultBO.class));
        run(s -> s.bindQueryResult(params), BindQueryResultInfoEntity::toBean, success, failure);
    }

    public void checkTradePassword(PasswordBO params, final Consumer<CheckPasswordBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "checkTradePassword", PasswordBO.class));
        run(s -> s.checkTradePassword(params), CheckPasswordEntity::toBean, success, failure);
    }

    /**
     * The identity converter passes the raw response entity through, typed as Object.
     */
    public void deleteCert(DeleteCertBO params, final Consumer<Object> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "deleteCert", DeleteCertBO.class));
        run(s -> s.deleteCert(params), s -> s, success, failure);
    }

    /**
     * Same as deleteCert but calls the deleteCertLogic endpoint, which has its own cancel filter.
     */
    public void deleteCertLogic(DeleteCertBO params, final Consumer<Object> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "deleteCertLogic", DeleteCertBO.class));
        run(s -> s.deleteCertLogic(params), s -> s, success, failure);
    }

    public void deposit(CheckoutCounterBO params, final Consumer<PaymentResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "deposit", CheckoutCounterBO.class));
        run(s -> s.deposit(params), PaymentResultEntity::toBean, success, failure);
    }

    /**
     * Teardown order is: dispose the runner, mark the Lazy disposed, cancel requests tagged with
     * mTag on the current OIO, then clear traffic-stats tagging. The service delegate calls this
     * too when the OIO changes.
     */
    public void dispose() {
        // The isDispose guard skips the runner step once the Lazy has itself been disposed, as the
        // next step does on every call.
        if (!mOIORunLazy.isDispose()) {
            mOIORunLazy.getValue().dispose();
        }

        mOIORunLazy.dispose();

        // Cancels through whichever OIO is current at this moment. From the service delegate's
        // swap, that is still the old one.
        ObjectX.safeRun(mOurIO, (oio) -> { oio.cancelAll(mTag); });

        // Mirrors the constructor: the uid form on P and above, the thread tag below P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TrafficStats.clearThreadStatsUid();
        } else {
            TrafficStats.clearThreadStatsTag();
        }
    }

    public void faceScanConfigClose(EncryptionBO params, final Consumer<FaceSwitchResultInfoBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "faceScanConfigClose", EncryptionBO.class));
        run(s -> s.faceScanConfigClose(params), FaceSwitchResultInfoEntity::toBean, success, failure);
    }

    /**
     * Takes a FaceSwitchBO, whereas the close call takes a plain EncryptionBO.
     */
    public void faceScanConfigOpen(FaceSwitchBO params, final Consumer<FaceSwitchResultInfoBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "faceScanConfigOpen", FaceSwitchBO.class));
        run(s -> s.faceScanConfigOpen(params), FaceSwitchResultInfoEntity::toBean, success, failure);
    }

    /**
     * Relaxed check: certificate generation can run before any PFX bytes exist.
     */
    public void generateCert(GenerateCertBO params, final Consumer<GenerateCertResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "generateCert", GenerateCertBO.class));
        run(true, s -> s.generateCert(params), GenerateCertResultEntity::toBean, success, failure);
    }

    /**
     * Relaxed check, as for generateCert.
     */
    public void generateCertBySecretKey(AutoGenerateCertBySecretKeyBO params, final Consumer<GenerateCertResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "generateCertBySecretKey", AutoGenerateCertBySecretKeyBO.class));
        run(true, s -> s.generateCertBySecretKey(params), GenerateCertResultEntity::toBean, success, failure);
    }

    /**
     * Cancels nothing first, so overlapping calls can each complete and each deliver a result.
     */
    public void getAllBankCards(EncryptionBO params, final Consumer<BindListBean> success, final Consumer<Failure> failure) {
        run(s -> s.getAllBankCards(params), BindListEntity::toBean, success, failure);
    }

    public void idCardPicSubmit(IdCardPicSubmitBO params, final Consumer<IdCardPicSubmitResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "idCardPicSubmit", IdCardPicSubmitBO.class));
        run(s -> s.idCardPicSubmit(params), IdCardPicSubmitResultEntity::toBean, success, failure);
    }

    public void ocrIdentify(OcrIdentifyBO params, final Consumer<OcrResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "ocrIdentify", OcrIdentifyBO.class));
        run(s -> s.ocrIdentify(params), OcrResultEntity::toBean, success, failure);
    }

    public void onAppPayConfirm(CheckoutCounterBO params, final Consumer<PaymentResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "onAppPayConfirm", CheckoutCounterBO.class));
        run(s -> s.onAppPayConfirm(params), PaymentResultEntity::toBean, success, failure);
    }

    public void onlinePayConfirm(CheckoutCounterBO params, final Consumer<PaymentResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "onlinePayConfirm", CheckoutCounterBO.class));
        run(s -> s.onlinePayConfirm(params), PaymentResultEntity::toBean, success, failure);
    }

    /**
     * Runs synchronously in the caller's thread and returns the Either itself. It skips
     * fetchAndUse, allowNext and the network-timeout mapping, and uses the strict check. The
     * cancel filter uses EncryptionBO to match the parameter it sends.
     */
    public Either<Failure, PaycodeAuthItemsResultBean> paycodeAuthSource() {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeAuthSource", EncryptionBO.class));
        return checkInitialInfo(() -> Either.flatMap(ApiHandler.request(mServiceDelegate.getValue().paycodeAuthSource(EncryptionBO.enable())), data -> new Either.Right<>(data.toBean())));
    }

    /**
     * Sends EncryptionBO.enable() as its parameters. The caller supplies none.
     */
    public void paycodeClose(final Consumer<PaycodeOpenResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeClose", EncryptionBO.class));
        run(s -> s.paycodeClose(EncryptionBO.enable()), PaycodeOpenResultEntity::toBean, success, failure);
    }

    public void paycodeFreePasswordPayClose(EncryptionBO params, final Consumer<FreePasswordResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeFreePasswordPayClose", EncryptionBO.class));
        run(s -> s.paycodeFreePasswordPayClose(params), FreePasswordResultEntity::toBean, success, failure);
    }

    /**
     * Takes a FaceSwitchBO, like faceScanConfigOpen.
     */
    public void paycodeFreePasswordPayOpen(FaceSwitchBO params, final Consumer<FreePasswordResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeFreePasswordPayOpen", FaceSwitchBO.class));
        run(s -> s.paycodeFreePasswordPayOpen(params), FreePasswordResultEntity::toBean, success, failure);
    }

    public void paycodeGenerate(PaycodeGenerateBO params, final Consumer<PaycodeGenerateResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeGenerate", PaycodeGenerateBO.class));
        run(s -> s.paycodeGenerate(params), PaycodeGenerateResultEntity::toBean, success, failure);
    }

    public void paycodeOpen(PaycodeOpenBO params, final Consumer<PaycodeOpenResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeOpen", PaycodeOpenBO.class));
        run(s -> s.paycodeOpen(params), PaycodeOpenResultEntity::toBean, success, failure);
    }

    public void paycodeQueryOrderToken(PaycodeQueryOrderTokenBO params, final Consumer<PaycodeTokenBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeQueryOrderToken", PaycodeQueryOrderTokenBO.class));
        run(s -> s.paycodeQueryOrderToken(params), PaycodeTokenEntity::toBean, success, failure);
    }

    public void paycodeQueryPaymentModelList(EncryptionBO params, final Consumer<PaycodePayListResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeQueryPaymentModelList", EncryptionBO.class));
        run(s -> s.paycodeQueryPaymentModelList(params), PaycodePayListResultEntity::toBean, success, failure);
    }

    /**
     * Cancels nothing first, as with getAllBankCards.
     */
    public void queryBindCardByToken(QueryBindCardBO params, final Consumer<QueryBindCardByTokenBean> success, final Consumer<Failure> failure) {
        run(s -> s.queryBindCardByToken(params), QueryBindCardByTokenEntity::toBean, success, failure);
    }

    public void queryCertList(PageRequestBO params, final Consumer<CertListResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "queryCertList", PageRequestBO.class));
        run(s -> s.queryCertList(params), CertListResultEntity::toBean, success, failure);
    }

    /**
     * Cancels nothing first, and it converts to the same BindListBean as getAllBankCards.
     */
    public void queryPaymentModelList(AllCardListBO params, final Consumer<BindListBean> success, final Consumer<Failure> failure) {
        run(s -> s.queryPaymentModelList(params), BindListEntity::toBean, success, failure);
    }

    public void realNameInfo(UserInfoBO params, final Consumer<UserInfoResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "realNameInfo", UserInfoBO.class));
        run(s -> s.realNameInfo(params), UserInfoResultEntity::toBean, success, failure);
    }

    public void rechargeSubmitKaptcha(KaptchaPaymentBO params, final Consumer<SubmitKaptchaBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "rechargeSubmitKaptcha", KaptchaPaymentBO.class));
        run(s -> s.rechargeSubmitKaptcha(params), SubmitKaptchaEntity::toBean, success, failure);
    }

    public void redEnvelope(CheckoutCounterBO params, final Consumer<PaymentResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "redEnvelope", CheckoutCounterBO.class));
        run(s -> s.redEnvelope(params), PaymentResultEntity::toBean, success, failure);
    }

    public void redpacketSubmitKaptcha(KaptchaPaymentBO params, final Consumer<SubmitKaptchaBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "redpacketSubmitKaptcha", KaptchaPaymentBO.class));
        run(s -> s.redpacketSubmitKaptcha(params), SubmitKaptchaEntity::toBean, success, failure);
    }

    public void sendBindCardPhoneSms(BindSendSmsBO params, final Consumer<CaptchaBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "sendBindCardPhoneSms", BindSendSmsBO.class));
        run(s -> s.sendBindCardPhoneSms(params), CaptchaEntity::toBean, success, failure);
    }

    public void sendCaptcha(SendSmsBO params, final Consumer<CaptchaBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "sendCaptcha", SendSmsBO.class));
        run(s -> s.sendCaptcha(params), CaptchaEntity::toBean, success, failure);
    }

    public void setPayPassWordForForgetPassword(PasswordBO params, final Consumer<CheckPasswordBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "setPayPassWordForForgetPassword", PasswordBO.class));
        run(s -> s.setPayPassWordForForgetPassword(params), CheckPasswordEntity::toBean, success, failure);
    }

    public void setPayPassWordValidOriginal(PasswordBO params, final Consumer<CheckPasswordBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "setPayPassWordValidOriginal", PasswordBO.class));
        run(s -> s.setPayPassWordValidOriginal(params), CheckPasswordEntity::toBean, success, failure);
    }

    public void setTradePassword(PasswordBO params, final Consumer<CheckPasswordBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "setTradePassword", PasswordBO.class));
        run(s -> s.setTradePassword(params), CheckPasswordEntity::toBean, success, failure);
    }

    public void transfer(CheckoutCounterBO params, final Consumer<PaymentResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "transfer", CheckoutCounterBO.class));
        run(s -> s.transfer(params), PaymentResultEntity::toBean, success, failure);
    }

    public void transferSubmitKaptcha(KaptchaPaymentBO params, final Consumer<SubmitKaptchaBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "transferSubmitKaptcha", KaptchaPaymentBO.class));
        run(s -> s.transferSubmitKaptcha(params), SubmitKaptchaEntity::toBean, success, failure);
    }

    public void unbind(DeleteCardBO params, final Consumer<BindCardBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "unbind", DeleteCardBO.class));
        run(s -> s.unbind(params), BindCardEntity::toBean, success, failure);
    }

    /**
     * Relaxed check. The filter keys on Map.class to match the parameter type. The identity
     * converter hands the JSONObject response through unchanged.
     */
    public void urlCheck(Map<String, Object> params, final Consumer<JSONObject> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "urlCheck", Map.class));
        run(true, s -> s.urlCheck(params), j -> j, success, failure);
    }

    /**
     * Synchronous like paycodeAuthSource, and it cancels nothing before sending. A failed check
     * returns its Left without making any request.
     */
    public Either<Failure, ValidateAndQueryInfoResultBean> validateAndQueryInfo(ValidateTokenBO params) {
        return checkInitialInfo(() -> Either.flatMap(ApiHandler.request(mServiceDelegate.getValue().validateAndQueryInfo(params)), data -> new Either.Right<>(data.toBean())));
    }

    public void validateForMerchant(ValidatePasswordBO params, final Consumer<CheckPwdResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "validateForMerchant", ValidatePasswordBO.class));
        run(s -> s.validateForMerchant(params), CheckPwdResultEntity::toBean, success, failure);
    }

    /**
     * The filter keys on Object.class because the parameter is declared as Object.
     */
    public void walletQuery(Object params, final Consumer<WalletResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "walletQuery", Object.class));
        run(s -> s.walletQuery(params), WalletResultEntity::toBean, success, failure);
    }

    /**
     * Strict check, with the same CheckoutCounterBO to PaymentResultBean mapping as deposit and
     * transfer.
     */
    public void withdraw(CheckoutCounterBO params, final Consumer<PaymentResultBean> success, final Consumer<Failure> failure) {
        mOurIO.cancelAll(OIO.filter(WePayService.class, "withdraw", CheckoutCounterBO.class));
        run(s -> s.withdraw(params), PaymentResultEntity::toBean, success, failure);
    }
}
