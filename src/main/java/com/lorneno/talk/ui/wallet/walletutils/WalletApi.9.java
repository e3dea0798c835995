package com.lorneno.talk.ui.wallet.walletutils;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.model.StateResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.tencent.soter.core.model.m_2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import security.AppSecurityHelper;

/**
 * 钱包相关的Api
 */
public class WalletApi {

  public static final String groupRecUrl;
  public static final String groupRecShardingUrl;
  public static final String checkDirectionalGroupRedStatusUrl;
  public static final String altUrlOne;               // 绑定钱包


  public static void bindWallet(String cxuserid, String kik_username, String kik_usertoken, String currency, String chainType, String address, String addressAlias, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    String current_version = com.lorneno.talk.ui.personal.presenter.PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
    StringBuilder sb = new StringBuilder();
    sb.append("cxuserid").append("=").append(URLEncoder.encode(cxuserid)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("currency").append("=").append(URLEncoder.encode(currency)).append("&");
    sb.append("chainType").append("=").append(URLEncoder.encode(chainType)).append("&");
    sb.append("address").append("=").append(URLEncoder.encode(address));
    if (!TextUtils.isEmpty(addressAlias)) {
      sb.append("&");
      sb.append("addressAlias").append("=").append(URLEncoder.encode(addressAlias));
    }

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = altUrlOne + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject jResult = JSON.parseObject(response2);
          String resultCode = jResult.getString("code");
          String msg = jResult.getString("msg");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            callback.onSuccess(null);
            LogUtils.logFormatted("绑定成功");
            ToastUtils.showToast(R.string.wallet_crypto_bind_success);
          } else {
            callback.onFailed(resultCode, msg);
            LogUtils.logFormatted("绑定失败："+resultCode+","+msg);
            ToastUtils.showToastText(BaseApplication.getAppContext().getString(R.string.wallet_binding_failed, resultCode, msg));
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  /**
   * 查询钱包绑定状态
   */
  public static void queryBindStatus(com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Boolean> callback) {
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kik_username = UserCache.getAccount();
    String kik_usertoken = com.lorneno.talk.ui.nim.UserPrefs.getToken();
    if (TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken) || TextUtils.isEmpty(id)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken)).append("&");
    sb.append("cxuserid").append("=").append(URLEncoder.encode(id));

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = com.lorneno.talk.ui.nim.ApiUrls.bindStatusUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          if (result == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }
          String resultCode = result.getString("code");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            if (callback != null) {
              callback.onSuccess(TextUtils.equals("1", result.getString("resultData")));
            }
          } else {
            if (callback != null) {
              callback.onFailed(result.getString("code"), result.getString("msg"));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  /**
   * 查询交易状态
   */
  public static void queryTradeState(String tradeNo, boolean otherAction,
                                     com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<StateResponse> callback) {
    String cxuserid = UserPrefs.getId();
    String kik_username = UserPrefs.getAccount();
    String kik_usertoken = UserPrefs.getToken();
    String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

    if (TextUtils.isEmpty(cxuserid) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
      || TextUtils.isEmpty(tradeNo) || TextUtils.isEmpty(current_version)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("cxuserid").append("=").append(URLEncoder.encode(cxuserid)).append("&");
    sb.append("tradeno").append("=").append(URLEncoder.encode(tradeNo)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }


    String url = (otherAction ? com.lorneno.talk.ui.nim.ApiUrls.tradeStateOtherUrl: com.lorneno.talk.ui.nim.ApiUrls.tradeStateUrl) + "?" + body;

    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSON result = JSON.parseObject(response2);
          StateResponse res = null;
          try {
            res = new Gson().fromJson(result.toString(), StateResponse.class);
          } catch (Exception e1) {
            e1.printStackTrace();
          }

          if (res == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }

          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(res.getCode())) {
            if (callback != null) {
              callback.onSuccess(res);
            }
          } else {
            if (callback != null) {
              callback.onFailed(res.getCode(), res.getMsg());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  public static void transferMoney(String payPassword, String money, String type, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    if (TextUtils.isEmpty(payPassword)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
      }
      return;
    }
    String paypwd = com.lorneno.talk.ui.nim.Md5Util.md5String(payPassword + com.lorneno.talk.ui.nim.UserPrefs.getSalt());
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kikUsername = UserCache.getAccount();
    String kikUsertoken = com.lorneno.talk.ui.nim.UserPrefs.getToken();
    String variate = "" + System.currentTimeMillis() + WalletApi.randomDigits(6);
    String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
    if (TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(id)
      || TextUtils.isEmpty(kikUsername) || TextUtils.isEmpty(kikUsertoken) || TextUtils.isEmpty(variate)
      || TextUtils.isEmpty(money) || TextUtils.isEmpty(type)|| TextUtils.isEmpty(current_version)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }

    // 请求签名1
    Map signParams = new HashMap<>();
    signParams.put("id", id);
    signParams.put("variate", variate);
    signParams.put("type", type);
    signParams.put("money", "" + money);
    String sign1 = SignUtils.buildSignature(signParams);

    StringBuilder sb = new StringBuilder();
    sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
    sb.append("money").append("=").append(URLEncoder.encode(money)).append("&");
    sb.append("type").append("=").append(URLEncoder.encode(type)).append("&");
    sb.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
    sb.append("sign").append("=").append(URLEncoder.encode(sign1)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kikUsername)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kikUsertoken)).append("&");

    // 签名2
    signParams.put("paypwd", paypwd);
    String sign2 = SignUtils.buildSignature(signParams);
    sb.append("sign2").append("=").append(sign2);

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = com.lorneno.talk.ui.nim.ApiUrls.transferUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          if (result == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }
          String resultCode = result.getString("code");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            if (callback != null) {
              callback.onSuccess(null);
            }
          } else {
            if (callback != null) {
              callback.onFailed(result.getString("code"), result.getString("msg"));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  public static void receiveCoins(com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<String> callback) {
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kik_username = UserPrefs.getAccount();
    String kik_usertoken = UserPrefs.getToken();

    m_2 teeInfo = AppSecurityHelper.getTeeInfo();
    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(kik_username) || TextUtils.isEmpty(kik_usertoken)
      || teeInfo == null) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return ;
    }

    StringBuilder sb = new StringBuilder();
    sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
    sb.append("cpu_id").append("=").append(URLEncoder.encode(teeInfo.b())).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kik_username)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_usertoken));

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = com.lorneno.talk.ui.nim.ApiUrls.receiveCoinsUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          String resultCode = "";
          String msg = "";
          String resultData = "";
          if (result != null) {
            resultCode = result.getString("code");
          }
          if (result != null) {
            msg = result.getString("msg");
          }
          if (result != null) {
            resultData = result.getString("resultData");
          }

          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            callback.onSuccess(resultData);
            LogUtils.logFormatted("接收成功");
          } else {
            callback.onFailed(resultCode, msg);
            LogUtils.logFormatted("接收失败："+resultCode+","+msg);
          }

        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

  public static void withdrawToBankCard(String payPassword, String money, String cardNum, com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback<Void> callback) {
    if (TextUtils.isEmpty(payPassword)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
      }
      return;
    }
    String paypwd = com.lorneno.talk.ui.nim.Md5Util.md5String(payPassword + com.lorneno.talk.ui.nim.UserPrefs.getSalt());
    String id = com.lorneno.talk.ui.nim.UserPrefs.getId();
    String kikUsername = UserCache.getAccount();
    String kikUsertoken = com.lorneno.talk.ui.nim.UserPrefs.getToken();
    String variate = "" + System.currentTimeMillis() + WalletApi.randomDigits(6);
    String current_version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
    if (TextUtils.isEmpty(paypwd) || TextUtils.isEmpty(id)
      || TextUtils.isEmpty(kikUsername) || TextUtils.isEmpty(kikUsertoken) || TextUtils.isEmpty(variate)
      || TextUtils.isEmpty(money) || TextUtils.isEmpty(cardNum)|| TextUtils.isEmpty(current_version)) {
      DialogMaker.dismissProgressDialog();
      if (callback != null) {
        callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
      }
      return;
    }

    // 请求签名1
    Map signParams = new HashMap<>();
    signParams.put("id", id);
    signParams.put("variate", variate);
    signParams.put("bankcardno", cardNum);
    signParams.put("money", "" + money);
    String sign1 = SignUtils.buildSignature(signParams);

    StringBuilder sb = new StringBuilder();
    sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");
    sb.append("money").append("=").append(URLEncoder.encode(money)).append("&");
    sb.append("bankcardno").append("=").append(URLEncoder.encode(cardNum)).append("&");
    sb.append("variate").append("=").append(URLEncoder.encode(variate)).append("&");
    sb.append("sign").append("=").append(URLEncoder.encode(sign1)).append("&");
    sb.append("current_version").append("=").append(URLEncoder.encode(current_version)).append("&");
    sb.append("kik_username").append("=").append(URLEncoder.encode(kikUsername)).append("&");
    sb.append("kik_usertoken").append("=").append(URLEncoder.encode(kikUsertoken)).append("&");

    // 签名2
    signParams.put("paypwd", paypwd);
    String sign2 = SignUtils.buildSignature(signParams);
    sb.append("sign2").append("=").append(sign2);

    String body = null;

    try {
      body = app.config.RequestEncryptor.encrypt(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = com.lorneno.talk.ui.nim.ApiUrls.withdrawUrl + "?" + body;
    LogUtils.logFormatted("url:" + url);
    NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
      @Override
      public void onResponse(String response, int code, Throwable exception) {
        DialogMaker.dismissProgressDialog();
        try {
          String response2 = com.lorneno.talk.ui.nim.NimAccountApi.decryptResponse(response);
          JSONObject result = JSON.parseObject(response2);
          if (result == null) {
            if (callback != null) {
              callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
            }
            return;
          }
          String resultCode = result.getString("code");
          if (com.lorneno.talk.ui.nim.NimAccountApi.isSuccessCode(resultCode)) {
            if (callback != null) {
              callback.onSuccess(null);
            }
          } else {
            if (callback != null) {
              callback.onFailed(result.getString("code"), result.getString("msg"));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailed("400", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
        }
      }
    });
  }

}
