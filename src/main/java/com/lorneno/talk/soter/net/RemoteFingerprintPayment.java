/*
 * Sends one wallet payment, choosing endpoint and fields by paymentType, a number from 4097 to
 * 4102. The request path is the bean constructor, onResult to register a TaskCallback, setRequest
 * with a TripleResult, then execute; setRequest signs the collected fields with SignUtils before
 * postJson adds credentials. A second constructor builds a password-only request for the same
 * endpoint that reports through a FingerprintPayCallback. handleResult stores code, msg and
 * resultData and passes one success flag to whichever listener is set.
 */
package com.lorneno.talk.soter.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import errors.ErrorMessages;
import common.StorageConfig;
import task.TaskCallback;
import app.task.TripleTask;
import com.lorneno.talk.soter.SoterUtil;
import com.lorneno.talk.soter.model.FingerprintPaymentRequestBean;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.walletutils.SignUtils;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFingerprintPayment extends RemoteBase implements TripleTask {

    private static final String TAG = "RemoteAuthentication";

    /**
     * Filled from the reply by handleResult; both stay null until a non-null reply arrives.
     */
    public String msg;
    public String code;
    /**
     * Raw resultData of the last reply; it has to be non-empty for success on every type except
     * 4102.
     */
    private String resultData;
    /**
     * Set only by the password-only constructor; the bean constructor leaves it null.
     */
    private FingerprintPayCallback callback;
    private boolean newestRedpacket;

    /**
     * Picks both the endpoint in getPath and the fields sent in setRequest.
     */
    private int paymentType;

    private FingerprintPaymentRequestBean requestBean;

    private static final String KEY_ID = "id";
    private static final String KEY_MONEY = "money";
    private static final String KEY_ACCID = "accid";
    private static final String KEY_VARIATE = "variate";
    private static final String KEY_NOTE = "note";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_SIGN_JSON = "sign_json";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_NUM = "num";
    private static final String KEY_TID = "tid";
    private static final String KEY_TOACCID = "toaccid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_BANKCARDNO = "bankcardno";
    private static final String KEY_PAYORDER_NO = "payorder_no";

    private static final String KEY_RESULT_DATA = "resultData";

    private static final String KEY_PASSWORD = "password";

    private static final String FINAL_JSON_PATH = StorageConfig.BASE_PATH + "final_json.txt";
    private static final String FINAL_SIGNATURE_PATH = StorageConfig.BASE_PATH + "final_signature.bin";
    private static final String FINAL_SALT_LEN_PATH = StorageConfig.BASE_PATH + "final_salt_len.txt";

    /**
     * Registered through onResult; gets a TripleRequest with the success flag, or null when no
     * usable reply came back.
     */
    private TaskCallback<TripleRequest> listener;

    @Override
    public void onResult(TaskCallback<TripleRequest> callback) {
        listener = callback;
    }

    @Override
    protected String getPath() {
        String path = null;
        // the payment type picks the endpoint
        switch (paymentType) {
            // For 4097 to 4099, newestRedpacket chooses between two endpoints of the same kind;
            // 4100 to 4102 have one each. Types outside 4097 to 4102 return null.
            case 4097:
                path = newestRedpacket ? ApiUrls.SINGLE_REDPACKET_NEWEST : ApiUrls.SINGLE_REDPACKET;
                break;
            case 4098:
                path = newestRedpacket ? ApiUrls.TEAM_REDPACKET_NEWEST : ApiUrls.TEAM_REDPACKET;
                break;
            case 4099:
                path = newestRedpacket ? ApiUrls.EXCLUSIVE_REDPACKET_NEWEST : ApiUrls.EXCLUSIVE_REDPACKET;
                break;
            case 4100:
                path = ApiUrls.WALLET_MANAGEMENT;
                break;
            case 4101:
                path = ApiUrls.BANK_CARD_WITHDRAWAL;
                break;
            case 4102:
                path = ApiUrls.PAY_ORDER;
                break;
        }

        return path;
    }

    @Override
    void handleResult(JSONObject jsonObject) {

        // Stays false unless a reply arrived and its code passes NimAccountApi.isSuccessCode. For
        // example, a success code with resultData "" gives false for type 4097 but true for 4102.
        boolean success = false;
        if (jsonObject != null) {
            code = jsonObject.optString("code");
            msg = jsonObject.optString("msg");

            resultData = jsonObject.optString(KEY_RESULT_DATA);

            boolean isSuccess = NimAccountApi.isSuccessCode(code);

            // every type except 4102 also needs non-empty result data
            if (paymentType != 4102) {
                success = isSuccess && !TextUtils.isEmpty(resultData);
            } else {
                success = isSuccess;
            }

            if (listener != null) {
                listener.onResult(new TripleRequest(success));
            }

            // The callback gets the same flag plus the server's code parsed as an int and msg.
            if (callback != null) {
                callback.onResult(success, Integer.parseInt(code), msg);
            }
        } else {
            // With no usable reply the listener gets null and the callback gets false, error 32
            // and the ErrorMessages text for 32.
            if (listener != null) {
                listener.onResult(null);
            }
            if (callback != null) {
                callback.onResult(false, 32, ErrorMessages.getMessage(32));
            }
        }
    }

    /**
     * Password-only request, sent to the endpoint of the payment it confirms. An empty pwd sets no
     * params, so only the bare path is requested.
     */
    public RemoteFingerprintPayment(RemoteFingerprintPayment payment, String pwd, FingerprintPayCallback callback) {

        super();

        // Only newestRedpacket and paymentType are copied, so getPath resolves to the source
        // payment's endpoint; requestBean stays null and no listener is set.
        this.newestRedpacket = payment.newestRedpacket;
        this.paymentType = payment.paymentType;
        this.callback = callback;

        if (!SoterUtil.isEmptyString(pwd)) {
            JSONObject param = new JSONObject();
            try {
                param.put(KEY_PASSWORD, pwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // postJson also adds the account credentials next to password when both are stored.
            postJson(param);
        }
    }

    /**
     * newestRedpacket only affects the endpoint choice.
     */
    public RemoteFingerprintPayment(boolean newestRedpacket, int paymentType, FingerprintPaymentRequestBean bean) {
        super();
        this.newestRedpacket = newestRedpacket;
        this.paymentType = paymentType;
        // The bean is read only later, when setRequest builds the params.
        this.requestBean = bean;
    }

    @Override
    public void setRequest(@NonNull TripleResult requestDataModel) {
        JSONObject param = new JSONObject();
        try {
            // A null bean leaves param empty, so only what postJson adds is sent.
            if (requestBean != null) {
                param.put(KEY_ID, UserPrefs.getId());
                if (paymentType != 4102) {
                    // variate is the current millisecond count followed by
                    // WalletApi.randomDigits(6), joined into one string; type 4102 sends none.
                    param.put(KEY_VARIATE, "" + System.currentTimeMillis() + WalletApi.randomDigits(6));
                }
                // The TripleResult title and subtitle are sent as sign_json and signature.
                param.put(KEY_SIGN_JSON, requestDataModel.title);
                param.put(KEY_SIGNATURE, requestDataModel.subtitle);

                // Each type adds its own bean fields. org.json's put removes a key whose value is
                // null, so null bean fields are neither sent nor signed.
                switch (paymentType) {
                    case 4097:
                        param.put(KEY_MONEY, requestBean.money);
                        param.put(KEY_ACCID, requestBean.accid);
                        param.put(KEY_NOTE, requestBean.note);
                        break;
                    case 4098:
                        param.put(KEY_MONEY, requestBean.money);
                        param.put(KEY_NUM, requestBean.num);
                        param.put(KEY_TID, requestBean.tid);
                        param.put(KEY_NOTE, requestBean.note);
                        break;
                    case 4099:
                        param.put(KEY_MONEY, requestBean.money);
                        param.put(KEY_TOACCID, requestBean.toaccid);
                        param.put(KEY_TID, requestBean.tid);
                        param.put(KEY_NOTE, requestBean.note);
                        break;
                    case 4100:
                        param.put(KEY_MONEY, requestBean.money);
                        param.put(KEY_TYPE, requestBean.type);
                        break;
                    case 4101:
                        param.put(KEY_MONEY, requestBean.money);
                        param.put(KEY_BANKCARDNO, requestBean.bankcardno);
                        break;
                    case 4102:
                        param.put(KEY_ACCID, requestBean.accid);
                        param.put(KEY_PAYORDER_NO, requestBean.payorder_no);
                        break;
                }

                // The signing input is every key put so far, as strings. sign is added afterwards,
                // so it is not part of its own input, and the credentials postJson adds later are
                // not signed either.
                Map<String, String> paramsMap = new HashMap<>();
                for (Iterator it = param.keys(); it.hasNext(); ) {
                    String key = it.next().toString();
                    paramsMap.put(key, param.optString(key));
                }

                String signature = SignUtils.buildSignature(paramsMap);

                param.put(KEY_SIGN, signature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also runs after a JSONException, posting whatever keys were put before it.
        postJson(param);
    }

    /**
     * Result channel of the password-only constructor: success flag, numeric server code and
     * message.
     */
    public interface FingerprintPayCallback {

        void onResult(boolean success, int code, String msg);
    }
}
