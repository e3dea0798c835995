package com.lorneno.talk.ui.nim;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.member.bean.CreateAccount;
import com.lorneno.talk.ui.member.bean.LoginRezultBeanNew;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.bean.RegisterUserInfoResponse;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.utils.AppInfo;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import app.config.RequestEncryptor;
import java.net.URLEncoder;

public class NimAccountApi {

	public interface ResultCallback<T> {
		void onSuccess(T data);

		void onFailed(String code, String msg);
	}

	/**
	 * 检查用户账号
	 */
	public static void checkLoginAccount(String login_account, final ResultCallback<Void> callback) {
		if (TextUtils.isEmpty(login_account)) {
			callback.onFailed("401", getAppString(R.string.nim_account_empty));
			DialogMaker.dismissProgressDialog();
			return;
		}

		StringBuilder sb = new StringBuilder();


		sb.append("login_account")
				.append("=")
				.append(URLEncoder.encode(login_account));//用户输入的账号

		LogUtils.logFormatted("body:" + sb.toString());


		// 加密结果未使用, 请求直接发送明文参数
		try {
			RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.CHECK_ACCOUNT_URL + "?" + sb.toString();

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject myJson = JSON.parseObject(response);
					// 请求后台数据结果
					String err_code = myJson.getString(CODE_KEY);
					String err_msg = myJson.getString("msg");

					LogUtils.logFormatted("myJson:" + myJson.toString());

					if (isSuccessCode(err_code)) {
						callback.onSuccess(null);
					} else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});
	}

	/**
	 * 向邮箱发送消息, 成功时返回msgid
	 */
	public static void sendEmailMessage(String login_account, int busitype, String message,final ResultCallback<String> callback) {
		if (TextUtils.isEmpty(login_account)) {
			callback.onFailed("401", getAppString(R.string.nim_account_empty));
			DialogMaker.dismissProgressDialog();
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("email")
				.append("=")
				.append(URLEncoder.encode(login_account))//邮箱
				.append("&")
				.append("busitype")
				.append("=")
				.append(URLEncoder.encode(String.valueOf(busitype)))//此次业务码
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message));


		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.EMAIL_MESSAGE_URL+ "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				try {

					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					LogUtils.logFormatted("myJson:" + decode_response.toString());

					if (TextUtils.equals("0", err_code)) {
						JSONObject myJson = decode_response.getJSONObject("resultData");
						if (myJson != null) {
							int msgid = myJson.getIntValue("msgid");
							callback.onSuccess(String.valueOf(msgid));
						}else {
							callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
						}
					}else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});

	}

	/**
	 * 向手机号发送消息, 成功时保存账号信息并返回msgid
	 */
	public static void sendPhoneMessage(String login_account, int busitype, String message, final ResultCallback<String> callback) {
		if (TextUtils.isEmpty(login_account)) {
			callback.onFailed("401", getAppString(R.string.nim_account_empty));
			DialogMaker.dismissProgressDialog();
			return;
		}

 		StringBuilder sb = new StringBuilder();

		sb.append("phone")
				.append("=")
				.append(URLEncoder.encode(login_account))//手机号
				.append("&")
				.append("busitype")
				.append("=")
				.append(URLEncoder.encode(String.valueOf(busitype)))
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message));


		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.PHONE_MESSAGE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				try {

					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");

					if (TextUtils.equals("0", err_code)) {
						LoginRezultBeanNew lrbn =  new Gson().fromJson(decode_response.toString(), LoginRezultBeanNew.class);

						UserCache.setAccount(lrbn.getResultData().getAccid());
						UserPrefs.setCurrentToken(lrbn.getResultData().getToken());
						UserPrefs.saveUserAccount(lrbn.getResultData().getAccid());
						UserPrefs.saveMsgId(lrbn.getResultData().getMsgid());

						if (lrbn.getResultData().getCxuser()!=null) {
							if (lrbn.getResultData().getCxuser().getEmail()!=null) {
								UserPrefs.saveUserEmail(lrbn.getResultData().getCxuser().getEmail());
							}
						}

						callback.onSuccess(String.valueOf(lrbn.getResultData().getMsgid()));
					} else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});

	}

	/**
	 * 检查群组状态
	 */
	public static void checkTeamState(String tid, final ResultCallback<Boolean> callback) {
		String id = UserPrefs.getId();
		String username = UserPrefs.getAccount();
		String usertoken = UserPrefs.getToken();

		if(TextUtils.isEmpty(id) || TextUtils.isEmpty(username) || TextUtils.isEmpty(usertoken) || TextUtils.isEmpty(tid)) {
			DialogMaker.dismissProgressDialog();
			if (callback != null) {
				callback.onFailed("-1", getAppString(R.string.team_presenter_param_error));
			}
			return;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("id")//用户id
				.append("=")
				.append(URLEncoder.encode(id))
				.append("&")
				.append("tid")//群id
				.append("=")
				.append(URLEncoder.encode(tid))
				.append("&")
				.append("kik_username")//用户IM账号
				.append("=")
				.append(URLEncoder.encode(username))
				.append("&")
				.append("kik_usertoken")//用户IM token
				.append("=")
				.append(URLEncoder.encode(usertoken));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.TEAM_STATE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");

					LogUtils.logFormatted("myJson:" + decode_response.toString());

					if (isSuccessCode(err_code)) {
						String result = decode_response.getString("resultData");
						Boolean is_team_enable = TextUtils.equals(result, "true");
						callback.onSuccess(is_team_enable);
					} else {
						callback.onFailed(err_code, err_msg);
					}
				} catch (Exception e) {
					callback.onFailed("-1", getStringRes(R.string.team_presenter_data_exception));
					e.printStackTrace();

				}
			}
		});

	}

	/**
	 * 更新用户资料, 昵称
	 */
	public static void updateUserProfile(Context mContext, String nickname, int gender, String age_group, final ResultCallback<RegisterUserInfoResponse> callback) {
		DialogMaker.showProgressDialog(mContext, "", true);

		StringBuilder sb = new StringBuilder();
		sb.append("kik_username")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getAccount()))
				.append("&")
				.append("kik_usertoken")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getToken()))
				.append("&")
				.append("cxuserid")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getId()))
				.append("&")
				.append("nickname")
				.append("=")
				.append(URLEncoder.encode(nickname))
				.append("&")
				.append("gender")
				.append("=")
				.append(gender)
				.append("&")
				.append("age_group")
				.append("=")
				.append(URLEncoder.encode(age_group));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.UPDATE_PROFILE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {

					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					LogUtils.logFormatted("myJson:" + decode_response.toString());

					if (isSuccessCode(err_code)) {
						RegisterUserInfoResponse profileResponse = new Gson().fromJson(decode_response.toString(), RegisterUserInfoResponse.class);
						callback.onSuccess(profileResponse);
					} else {
						callback.onFailed(err_code, err_msg);

					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
				}
			}
		});
	}

	/**
	 * 检查会话
	 */
	public static void checkUserAuth(Context mContext, final ResultCallback<Void> callback) {
		DialogMaker.showProgressDialog(mContext, "", true);

		StringBuilder sb = new StringBuilder();
		sb.append("kik_username")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getAccount()))
				.append("&")
				.append("kik_usertoken")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getToken()))
				.append("&")
				.append("cxuserid")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getId()));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.CHECK_AUTH_URL;

		NimHttpClient.getInstance().execute(url, encoded_data, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					if (isSuccessCode(err_code)) {
						callback.onSuccess(null);
					} else {
						callback.onFailed(err_code, err_msg);

					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
				}
			}
		});
	}

	private static final String DATA_KEY = "data";

	private static final String SIGN_KEY = "sign";


	// 接口返回结果的key
	public static final String CODE_KEY = "code";


	// 最近联系人为空的标识
	public static final String NO_RECENT_CONTACT_P2P = "NO_RENCNT_CONTACT_P2P";
	public static final String NO_RECENT_CONTACT_TEAM = "NO_RENCNT_CONTACT_TEAM";

	/**
	 * 注册账号
	 */
	public static void registerAccount(Context mContext,String phone,String message,String pwd,String name,String msgid,String wx_openid,final ResultCallback<Void> callback) {
		LogUtils.logFormatted("注册");

		String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
		String deviceToken = getDeviceIdentifier(mContext);

		StringBuilder sb = new StringBuilder();

		sb.append("phone")
				.append("=")
				.append(URLEncoder.encode(phone))//要注册的手机号
				.append("&")
				.append("current_version")//当前版本号
				.append("=")
				.append(TextUtils.isEmpty(version)?"":URLEncoder.encode(version))
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message))
				.append("&")
				.append("pwd")
				.append("=")
				.append(URLEncoder.encode(Md5Util.md5String(pwd)))
				.append("&")
				.append("name")//用户昵称
				.append("=")
				.append(URLEncoder.encode(name))
				.append("&")
				.append("deviceToken")//设备token
				.append("=")
				.append(TextUtils.isEmpty(deviceToken)?"":URLEncoder.encode(deviceToken))
				.append("&")
				.append("device_name")//设备名称
				.append("=")
				.append(TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())?"":URLEncoder.encode(AppInfo.getInstance().getDeviceName()));

		if (!TextUtils.isEmpty(wx_openid)) {
			sb.append("&")
					.append("wx_openid")//微信openid
					.append("=")
					.append(URLEncoder.encode(wx_openid));
		}

		sb.append("&")
				.append("msgid")//msgid
				.append("=")
				.append(URLEncoder.encode(msgid));


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.REGISTER_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					if (isSuccessCode(err_code)) {
						callback.onSuccess(null);
						LogUtils.logFormatted("注册成功");
					} else {
						callback.onFailed(err_code, err_msg);
						LogUtils.logFormatted("注册失败："+err_code+","+err_msg);
						ToastUtils.show(getFormattedString(R.string.nim_register_failed_with_reason, new Object[]{err_code, err_msg}));

					}
				} catch (Exception e) {
					callback.onFailed("", "");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取说说详情
	 */
	public static void fetchMomentDetail(Context mContext, int post_id, int comment_id, String orderby, int page,final ResultCallback<DetailMomentBean> callback) {
		DialogMaker.showProgressDialog(mContext, "", true);

		StringBuilder sb = new StringBuilder();
		sb.append("kik_username")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getAccount()))
				.append("&")
				.append("kik_usertoken")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getToken()))
				.append("&")
				.append("cxuserid")
				.append("=")
				.append(URLEncoder.encode(UserPrefs.getId()))
				.append("&")
				.append("post_id")
				.append("=")
				.append(post_id)
				.append("&")
				.append("orderby")
				.append("=")
				.append(URLEncoder.encode(orderby))
				.append("&")
				.append("page")
				.append("=")
				.append(page);
		if (comment_id>0) {
			sb.append("&")
					.append("comment_id")
					.append("=")
					.append(comment_id);
		}


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.MOMENT_DETAIL_URL+"?"+encoded_data;

		NimHttpClient.getInstance().execute(url,  new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					LogUtils.logFormatted("myJson:" + decode_response.toString());
					if (isSuccessCode(err_code)) {
						//解析数据
						DetailMomentBean momentsbean  = new Gson().fromJson(decode_response.toString(), DetailMomentBean.class);
						callback.onSuccess(momentsbean);
					} else {
						callback.onFailed(err_code, err_msg);

					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailed("-1", getStringRes(R.string.nim_data_exception));
				}
			}
		});
	}

	/**
	 * 注册账号
	 */
	public static void registerPhoneAccount(Context mContext,String phone,String message,String wx_openid,final ResultCallback<String> callback) {
		LogUtils.logFormatted("注册");

		String version = PersonalPresenter.getAppVersion(BaseApplication.getAppContext());
		String deviceToken = getDeviceIdentifier(mContext);

		StringBuilder sb = new StringBuilder();

		sb.append("phone")
				.append("=")
				.append(URLEncoder.encode(phone))//要注册的手机号
				.append("&")
				.append("message")
				.append("=")
				.append(URLEncoder.encode(message))
				.append("&");

		if (!TextUtils.isEmpty(wx_openid)) {
			sb.append("wx_openid")//微信openid
					.append("=")
					.append(URLEncoder.encode(wx_openid))
					.append("&");
		}

		sb.append("current_version")//当前版本号
				.append("=")
				.append(TextUtils.isEmpty(version)?"":URLEncoder.encode(version))
				.append("&")
				.append("deviceToken")//设备token
				.append("=")
				.append(TextUtils.isEmpty(deviceToken)?"":URLEncoder.encode(deviceToken))
				.append("&")
				.append("device_name")//设备名称
				.append("=")
				.append(TextUtils.isEmpty(AppInfo.getInstance().getDeviceName())?"":URLEncoder.encode(AppInfo.getInstance().getDeviceName()));

		LogUtils.logFormatted("body:" + sb.toString());


		// 加密后的数据
		String encoded_data = null;
		try {
			encoded_data = RequestEncryptor.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiUrls.REGISTER_PHONE_URL + "?" + encoded_data;

		NimHttpClient.getInstance().execute(url, new NimHttpClient.NimHttpCallback() {
			@Override
			public void onResponse(String response, int code, Throwable exception) {
				try {
					// 解密
					JSONObject decode_response = JSON.parseObject(decryptResponse(response));
					// 请求后台数据结果
					String err_code = decode_response.getString(CODE_KEY);
					String err_msg = decode_response.getString("msg");
					if (isSuccessCode(err_code)) {

						CreateAccount accountInfo = new Gson().fromJson(decode_response.toString(), CreateAccount.class);

						callback.onSuccess(accountInfo.getResultData());

						LogUtils.logFormatted("注册成功");
					} else {
						callback.onFailed(err_code, err_msg);
						LogUtils.logFormatted("注册失败："+err_code+","+err_msg);
						ToastUtils.show(getFormattedString(R.string.nim_register_failed_with_reason, new Object[]{err_code, err_msg}));

					}
				} catch (Exception e) {
					callback.onFailed("", "");
					e.printStackTrace();
				}
			}
		});
	}

}
