package com.lorneno.talk.ui.wallet.walletutils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.AliAuthBean;
import com.lorneno.talk.ui.wallet.bean.AliUserMsgBean;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WalletApi {

	public static final String normalRecUrl;
	public static final String aliBindingNewUrl;
	public static final String bindOpenIdUrl;//绑定openId
	public static final String aliAuthUrl;//支付宝授权
	public static final String aliUserUrl;// 绑定支付宝

	/**
	 * 绑定支付宝接口
	 * @param authCode 授权码
	 * @param callback 回调
	 */
	public static void bindAliAccount(final String authCode, final NimAccountApi.ResultCallback<AliUserMsgBean> callback) {
		String userId = UserPrefs.getId();
		String kikUserName = UserPrefs.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String currentversion1 = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken) ||
				TextUtils.isEmpty(authCode) || TextUtils.isEmpty(currentversion1)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		StringBuilder body = new StringBuilder();
		body.append("cxuserid").append("=").append(URLEncoder.encode(userId)).append("&")
				.append("auth_code").append("=").append(URLEncoder.encode(authCode)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion1)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = aliUserUrl + "?" + bodyString;

		LogUtils.logFormatted("url:" + url);

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();

				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					Gson gson = new Gson();
					AliUserMsgBean aliUserMsgBean = gson.fromJson(dataObj.toString(), AliUserMsgBean.class);
					String retCode = aliUserMsgBean.getCode();
					String retMsg = aliUserMsgBean.getMsg();

					if (NimAccountApi.isSuccessCode(retCode)) {
						callback.onSuccess(aliUserMsgBean);
						LogUtils.logFormatted("绑定成功");
					}
					else {
						callback.onFailed(retCode, retMsg);
						LogUtils.logFormatted("绑定失败：" + retCode + ","+ retMsg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 发送个人钱包红包
	 * @param newVersion 是否新版本的接口
	 * @param walletPassword 支付密码
	 * @param toke 对方的accid
	 * @param amount 红包金额
	 * @param desc 红包描述
	 * @param callback 回调
	 */
	public static void sendAccountRedpacket(boolean newVersion, String walletPassword, final String toke, String amount, String desc, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback){
		if (TextUtils.isEmpty(walletPassword)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
			}
			return;
		}

		String finalPwd = "";
		String salt = UserPrefs.getSalt();
		if (!TextUtils.isEmpty(salt)){
			finalPwd = Md5Util.md5String(walletPassword+salt);
		}
		
		String kikUserId = UserPrefs.getId();
		String kikUserName = UserCache.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String variate = System.currentTimeMillis()+""+randomDigits(6);
		String currentversion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
		
		if (TextUtils.isEmpty(finalPwd) || TextUtils.isEmpty(kikUserId) || TextUtils.isEmpty(kikUserName) ||
				TextUtils.isEmpty(kik_userToken) || TextUtils.isEmpty(variate) || TextUtils.isEmpty(toke) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(currentversion)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}
		
		Map<String, String> sortParameter = new HashMap<>();
		sortParameter.put("id", kikUserId);
		sortParameter.put("variate", variate);
		sortParameter.put("accid", toke);
		sortParameter.put("money", amount);
		sortParameter.put("note", desc);
		
		StringBuilder body = new StringBuilder();
		body.append("id").append("=").append(URLEncoder.encode(kikUserId)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion)).append("&")
				.append("variate").append("=").append(URLEncoder.encode(variate)).append("&")
				.append("accid").append("=").append(URLEncoder.encode(toke)).append("&")
				.append("money").append("=").append(URLEncoder.encode(amount + "")).append("&")
				.append("note").append("=").append(URLEncoder.encode(desc)).append("&")
				.append("sign").append("=").append(SignUtils.buildSignature(sortParameter)).append("&");

		// sign2 also covers the hashed pay password
		sortParameter.put("paypwd", finalPwd);
		body.append("sign2").append("=").append(SignUtils.buildSignature(sortParameter));
		
		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logFormatted("bodyString:"+bodyString);
		String url = (newVersion ? ApiUrls.sendAccountRedpacketNewUrl : ApiUrls.sendAccountRedpacketUrl ) + "?" + bodyString;
		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					SendRedpacketResponse sendRedpacketResponse = new Gson().fromJson(dataObj.toString(), SendRedpacketResponse.class);
					if (NimAccountApi.isSuccessCode(sendRedpacketResponse.getCode())) {
						callback.onSuccess(sendRedpacketResponse);
					} else {
						callback.onFailed(sendRedpacketResponse.getCode(), sendRedpacketResponse.getMsg());
					}
				} catch (Exception e) {
					callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 支付宝授权
	 */
	public static void requestAliAuth(final NimAccountApi.ResultCallback<AliAuthBean> callback) {
		String userId = UserPrefs.getId();
		String kikUserName = UserPrefs.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String currentversion1 = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken) || TextUtils.isEmpty(currentversion1)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		StringBuilder body = new StringBuilder();
		body.append("cxuserid").append("=").append(URLEncoder.encode(userId)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion1)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = aliAuthUrl + "?" + bodyString;

		LogUtils.logFormatted("url:" + url);

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();

				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					Gson gson = new Gson();
					AliAuthBean aliAuthBean = gson.fromJson(dataObj.toString(), AliAuthBean.class);
					String retCode = aliAuthBean.getCode();
					String retMsg = aliAuthBean.getMsg();

					if (NimAccountApi.isSuccessCode(retCode)) {
						callback.onSuccess(aliAuthBean);
						LogUtils.logFormatted("授权成功");
					}
					else {
						callback.onFailed(retCode, retMsg);
						LogUtils.logFormatted("授权失败：" + retCode + ","+ retMsg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 发送群红包
	 * @param walletPassword 支付密码
	 * @param teamId 群id
	 * @param amount 红包金额
	 * @param teamNum 个数
	 * @param callback 回调
	 */
	@Deprecated
	public static void sendTeamRedpacket(String walletPassword, final String teamId, String amount, int teamNum, final NimAccountApi.ResultCallback<SendRedpacketResponse> callback){
		if (TextUtils.isEmpty(walletPassword)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_password_empty));
			}
			return;
		}

		String finalPwd = "";
		String salt = UserPrefs.getSalt();
		if (!TextUtils.isEmpty(salt)){
			finalPwd = Md5Util.md5String(walletPassword+salt);
		}

		String kikUserId = UserPrefs.getId();
		String kikUserName = UserCache.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String variate = System.currentTimeMillis()+""+ randomDigits(6);
		String currentversion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(kikUserId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken)
				|| TextUtils.isEmpty(variate) || TextUtils.isEmpty(finalPwd) || TextUtils.isEmpty(teamId) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(currentversion)){
			DialogMaker.dismissProgressDialog();
			if (callback != null){
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		Map<String, String> sortParameter = new HashMap<>();
		sortParameter.put("id", kikUserId);
		sortParameter.put("variate", variate);
		sortParameter.put("tid", teamId);
		sortParameter.put("money", amount);
		sortParameter.put("num", teamNum+"");

		StringBuilder body = new StringBuilder();
		body.append("id").append("=").append(URLEncoder.encode(kikUserId)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken)).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion)).append("&")
				.append("variate").append("=").append(URLEncoder.encode(variate)).append("&")
				.append("tid").append("=").append(URLEncoder.encode(teamId)).append("&")
				.append("money").append("=").append(URLEncoder.encode(amount + "")).append("&")
				.append("num").append("=").append(URLEncoder.encode(teamNum + "")).append("&")
				.append("sign").append("=").append(SignUtils.buildSignature(sortParameter)).append("&");

		// sign2 also covers the hashed pay password
		sortParameter.put("paypwd", finalPwd);
		body.append("sign2").append("=").append(SignUtils.buildSignature(sortParameter));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logFormatted("bodyString:"+bodyString);
		String url = ApiUrls.sendTeamRedpacketUrl + "?" + bodyString;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));
					SendRedpacketResponse sendRedpacketResponse = new Gson().fromJson(dataObj.toString(), SendRedpacketResponse.class);
					if (NimAccountApi.isSuccessCode(sendRedpacketResponse.getCode())) {
						callback.onSuccess(sendRedpacketResponse);
					} else {
						callback.onFailed(sendRedpacketResponse.getCode(), sendRedpacketResponse.getMsg());
					}
				} catch (Exception e) {
					callback.onFailed("1000", BaseApplication.getAppContext().getString(R.string.wallet_error_local_operation));
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 绑定openid
	 * @param code openid
	 * @param nickName 微信昵称
	 * @param callback 回调
	 */
	public static void bindOpenIdAccount(final String code, final String nickName, final NimAccountApi.ResultCallback<Void> callback) {
		String userId = UserPrefs.getId();
		String kikUserName = UserPrefs.getAccount();
		String kik_userToken = UserPrefs.getToken();
		String currentversion1 = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kikUserName) || TextUtils.isEmpty(kik_userToken) ||
				TextUtils.isEmpty(code) || TextUtils.isEmpty(nickName) || TextUtils.isEmpty(currentversion1)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_invalid_parameter));
			}
			return;
		}

		StringBuilder body = new StringBuilder();
		body.append("cxuserid").append("=").append(URLEncoder.encode(userId)).append("&")
				.append("openid").append("=").append(URLEncoder.encode(code)).append("&")
				.append("nickname").append("=").append(URLEncoder.encode(URLEncoder.encode(nickName))).append("&")
				.append("current_version").append("=").append(URLEncoder.encode(currentversion1)).append("&")
				.append("kik_username").append("=").append(URLEncoder.encode(kikUserName)).append("&")
				.append("kik_usertoken").append("=").append(URLEncoder.encode(kik_userToken));

		String bodyString = null;
		try {
			bodyString = RequestEncryptor.encrypt(body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = bindOpenIdUrl + "?" + bodyString;

		LogUtils.logFormatted("url:" + url);

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String responseString, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();

				try {
					JSONObject dataObj = JSON.parseObject(NimAccountApi.decryptResponse(responseString));

					String retCode = dataObj.getString("code");
					String retMsg = dataObj.getString("msg");

					if (NimAccountApi.isSuccessCode(retCode)) {
						callback.onSuccess(null);
						LogUtils.logFormatted("绑定成功");
					}
					else {
						callback.onFailed(retCode, retMsg);
						LogUtils.logFormatted("绑定失败：" + retCode + ","+ retMsg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.wallet_error_data_exception));
					e.printStackTrace();
				}
			}
		});
	}

}
