/*
 * Declares the payment server's calls. Each method pairs a POST path under webox/api with a
 * request body type and the reply type its Call carries. The paths have no leading slash, which
 * under Retrofit's rules resolves them against the base URL's path. Many calls share body or reply
 * classes, so changing a shared class changes every call that uses it.
 */
package com.fenretix.sdk.wepay.network;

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
import com.fenretix.sdk.wepay.domain.entity.PaycodeAuthItemsResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeGenerateResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeOpenResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodePayListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PersonAuthEntity;
import com.fenretix.sdk.wepay.domain.entity.QueryBindCardByTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.SubmitKaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.UserInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.ValidateAndQueryInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.WalletResultEntity;
import com.fenretix.volley.oio.Call;
import java.util.Map;
import org.json.JSONObject;
import retrofit2.http.POST;

/**
 * The payment server's API, one POST endpoint per business call (see OIO); the body names the
 * wallet and device (EncryptionBO), the reply is the call's result entity.
 */
public interface WePayService {

    /**
     * The confirm call has its own body type, while agreementQuery below sends only the common
     * EncryptionBO.
     */
    @POST("webox/api/agreementConfirm")
    Call<AgreementConfirmEntity> agreementConfirm(AgreementConfirmBO body);

    @POST("webox/api/agreementQuery")
    Call<AgreementResultEntity> agreementQuery(EncryptionBO body);

    /**
     * First of four SubmitKaptcha calls (app pay, recharge, red packet, transfer) that share
     * KaptchaPaymentBO and SubmitKaptchaEntity and differ only in path.
     */
    @POST("webox/api/apppaySubmitKaptcha")
    Call<SubmitKaptchaEntity> apppaySubmitKaptcha(KaptchaPaymentBO body);

    /**
     * authBindCardPhoneSms, authPerson, authSingleIdCardNo and authUser all reply with
     * AuthUserEntity, so that class has to fit each of them.
     */
    @POST("webox/api/authBindCardPhoneSms")
    Call<AuthUserEntity> authBindCardPhoneSms(BindCardPhoneSmsBO body);

    @POST("webox/api/authPerson")
    Call<AuthUserEntity> authPerson(AuthPersonBO body);

    /**
     * Status query that goes with authPerson; its reply, PersonAuthEntity, differs from the submit
     * call's AuthUserEntity.
     */
    @POST("webox/api/queryPersonAuthStatus")
    Call<PersonAuthEntity> queryPersonAuthStatus(EncryptionBO body);

    @POST("webox/api/authSingleIdCardNo")
    Call<AuthUserEntity> authSingleIdCardNo(AuthenticationIdNumBO body);

    /**
     * Sends only EncryptionBO, so no fields beyond that shared request type go with it.
     */
    @POST("webox/api/authSms")
    Call<AuthSmsResultEntity> authSms(EncryptionBO body);

    @POST("webox/api/authUser")
    Call<AuthUserEntity> authUser(AuthenticationModelBO body);

    /**
     * bindCardConfirm, bindCardSubmit and unbind all reply with BindCardEntity.
     */
    @POST("webox/api/bindCardConfirm")
    Call<BindCardEntity> bindCardConfirm(BindCardConfirmBO body);

    @POST("webox/api/bindCardSubmit")
    Call<BindCardEntity> bindCardSubmit(BindCardSubmitBO body);

    /**
     * The outcome of a bind is fetched by this separate call, with its own body and reply types.
     */
    @POST("webox/api/bindQueryResult")
    Call<BindQueryResultInfoEntity> bindQueryResult(BindQueryResultBO body);

    /**
     * First of four PasswordBO calls replying with CheckPasswordEntity;
     * setPayPassWordForForgetPassword, setPayPassWordValidOriginal and setTradePassword follow
     * below.
     */
    @POST("webox/api/checkTradePassword")
    Call<CheckPasswordEntity> checkTradePassword(PasswordBO body);

    /**
     * deleteCert and deleteCertLogic share DeleteCertBO; their replies are typed Object, so
     * neither declares a reply structure.
     */
    @POST("webox/api/deleteCert")
    Call<Object> deleteCert(DeleteCertBO body);

    @POST("webox/api/deleteCertLogic")
    Call<Object> deleteCertLogic(DeleteCertBO body);

    /**
     * First of six calls that send CheckoutCounterBO and reply with PaymentResultEntity: deposit,
     * onAppPayConfirm, onlinePayConfirm, redEnvelope, transfer and withdraw.
     */
    @POST("webox/api/deposit")
    Call<PaymentResultEntity> deposit(CheckoutCounterBO body);

    /**
     * The close call sends only EncryptionBO, while faceScanConfigOpen sends FaceSwitchBO; both
     * reply with FaceSwitchResultInfoEntity.
     */
    @POST("webox/api/faceScanConfigClose")
    Call<FaceSwitchResultInfoEntity> faceScanConfigClose(EncryptionBO body);

    @POST("webox/api/faceScanConfigOpen")
    Call<FaceSwitchResultInfoEntity> faceScanConfigOpen(FaceSwitchBO body);

    /**
     * generateCert and generateCertBySecretKey differ in body type but share
     * GenerateCertResultEntity.
     */
    @POST("webox/api/generateCert")
    Call<GenerateCertResultEntity> generateCert(GenerateCertBO body);

    @POST("webox/api/generateCertBySecretKey")
    Call<GenerateCertResultEntity> generateCertBySecretKey(AutoGenerateCertBySecretKeyBO body);

    /**
     * getAllBankCards and queryPaymentModelList share BindListEntity; the first sends EncryptionBO
     * and the second AllCardListBO.
     */
    @POST("webox/api/getAllBankCards")
    Call<BindListEntity> getAllBankCards(EncryptionBO body);

    @POST("webox/api/idCardPicSubmit")
    Call<IdCardPicSubmitResultEntity> idCardPicSubmit(IdCardPicSubmitBO body);

    @POST("webox/api/ocrIdentify")
    Call<OcrResultEntity> ocrIdentify(OcrIdentifyBO body);

    @POST("webox/api/onAppPayConfirm")
    Call<PaymentResultEntity> onAppPayConfirm(CheckoutCounterBO body);

    @POST("webox/api/onlinePayConfirm")
    Call<PaymentResultEntity> onlinePayConfirm(CheckoutCounterBO body);

    /**
     * paycodeAuthSource, paycodeClose, paycodeFreePasswordPayClose and
     * paycodeQueryPaymentModelList all send plain EncryptionBO.
     */
    @POST("webox/api/paycodeAuthSource")
    Call<PaycodeAuthItemsResultEntity> paycodeAuthSource(EncryptionBO body);

    @POST("webox/api/paycodeClose")
    Call<PaycodeOpenResultEntity> paycodeClose(EncryptionBO body);

    @POST("webox/api/paycodeFreePasswordPayClose")
    Call<FreePasswordResultEntity> paycodeFreePasswordPayClose(EncryptionBO body);

    /**
     * The free-password open call reuses FaceSwitchBO, the body type of the face-scan open call.
     */
    @POST("webox/api/paycodeFreePasswordPayOpen")
    Call<FreePasswordResultEntity> paycodeFreePasswordPayOpen(FaceSwitchBO body);

    @POST("webox/api/paycodeGenerate")
    Call<PaycodeGenerateResultEntity> paycodeGenerate(PaycodeGenerateBO body);

    /**
     * paycodeOpen sends PaycodeOpenBO and paycodeClose only EncryptionBO; both reply with
     * PaycodeOpenResultEntity.
     */
    @POST("webox/api/paycodeOpen")
    Call<PaycodeOpenResultEntity> paycodeOpen(PaycodeOpenBO body);

    /**
     * Sends its own PaycodeQueryOrderTokenBO and replies with PaycodeTokenEntity.
     */
    @POST("webox/api/paycodeQueryOrderToken")
    Call<PaycodeTokenEntity> paycodeQueryOrderToken(PaycodeQueryOrderTokenBO body);

    /**
     * Replies with PaycodePayListResultEntity, unlike queryPaymentModelList, which replies with
     * BindListEntity.
     */
    @POST("webox/api/paycodeQueryPaymentModelList")
    Call<PaycodePayListResultEntity> paycodeQueryPaymentModelList(EncryptionBO body);

    @POST("webox/api/queryBindCardByToken")
    Call<QueryBindCardByTokenEntity> queryBindCardByToken(QueryBindCardBO body);

    /**
     * The only call here that sends PageRequestBO.
     */
    @POST("webox/api/queryCertList")
    Call<CertListResultEntity> queryCertList(PageRequestBO body);

    @POST("webox/api/queryPaymentModelList")
    Call<BindListEntity> queryPaymentModelList(AllCardListBO body);

    @POST("webox/api/realNameInfo")
    Call<UserInfoResultEntity> realNameInfo(UserInfoBO body);

    @POST("webox/api/rechargeSubmitKaptcha")
    Call<SubmitKaptchaEntity> rechargeSubmitKaptcha(KaptchaPaymentBO body);

    @POST("webox/api/redEnvelope")
    Call<PaymentResultEntity> redEnvelope(CheckoutCounterBO body);

    @POST("webox/api/redpacketSubmitKaptcha")
    Call<SubmitKaptchaEntity> redpacketSubmitKaptcha(KaptchaPaymentBO body);

    /**
     * sendBindCardPhoneSms and sendCaptcha differ in body type but share CaptchaEntity.
     */
    @POST("webox/api/sendBindCardPhoneSms")
    Call<CaptchaEntity> sendBindCardPhoneSms(BindSendSmsBO body);

    @POST("webox/api/sendCaptcha")
    Call<CaptchaEntity> sendCaptcha(SendSmsBO body);

    @POST("webox/api/setPayPassWordForForgetPassword")
    Call<CheckPasswordEntity> setPayPassWordForForgetPassword(PasswordBO body);

    @POST("webox/api/setPayPassWordValidOriginal")
    Call<CheckPasswordEntity> setPayPassWordValidOriginal(PasswordBO body);

    @POST("webox/api/setTradePassword")
    Call<CheckPasswordEntity> setTradePassword(PasswordBO body);

    @POST("webox/api/transfer")
    Call<PaymentResultEntity> transfer(CheckoutCounterBO body);

    @POST("webox/api/transferSubmitKaptcha")
    Call<SubmitKaptchaEntity> transferSubmitKaptcha(KaptchaPaymentBO body);

    /**
     * Sends DeleteCardBO yet replies with BindCardEntity, like the bind calls.
     */
    @POST("webox/api/unbind")
    Call<BindCardEntity> unbind(DeleteCardBO body);

    /**
     * The body is a plain Map and the reply a raw JSONObject, so the keys and reply fields are set
     * by callers rather than by a class.
     */
    @POST("webox/api/urlCheck")
    Call<JSONObject> urlCheck(Map<String, Object> body);

    /**
     * Sends ValidateTokenBO and replies with ValidateAndQueryInfoResultEntity.
     */
    @POST("webox/api/validateAndQueryInfo")
    Call<ValidateAndQueryInfoResultEntity> validateAndQueryInfo(ValidateTokenBO body);

    /**
     * Sends ValidatePasswordBO and replies with CheckPwdResultEntity, not the PasswordBO and
     * CheckPasswordEntity pair the other password calls use.
     */
    @POST("webox/api/validateForMerchant")
    Call<CheckPwdResultEntity> validateForMerchant(ValidatePasswordBO body);

    /**
     * The body is typed Object, so any object compiles here and its shape is set at each call
     * site.
     */
    @POST("webox/api/walletQuery")
    Call<WalletResultEntity> walletQuery(Object body);

    /**
     * Last of the six CheckoutCounterBO calls, with the same reply type as the other five.
     */
    @POST("webox/api/withdraw")
    Call<PaymentResultEntity> withdraw(CheckoutCounterBO body);

}
