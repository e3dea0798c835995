/*
 * Routes a tap on a red-packet chat message to the matching screen after asking the wallet server
 * about the packet. Both public entry points read the message's JSON content into a
 * RedPackageInfoBean and branch on the message type. Type 0 queries a single packet. Type 1
 * queries a group packet, or a directional packet when the "specified" field is non-empty. The
 * server's response code then picks the outcome: a toast, a real-name dialog, the wallet
 * authorization screen, the accept screen or the detail screen. Along the way, the two update
 * helpers compare the status stored in the content with the returned code and post a refreshed
 * bean on RxBus under "RP" when they differ.
 */
package com.lorneno.talk.ui.redpacket.manage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.baserx.RxBus;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletAuthorizationActivity;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.activity.CxAuthenticationStateActivity;
import com.lorneno.talk.ui.redpacket.GrabRpCallBack;
import com.lorneno.talk.ui.redpacket.activity.AcceptSxyRedPacketActivity;
import com.lorneno.talk.ui.redpacket.activity.SxyRedPacketMessageActivity;
import com.lorneno.talk.ui.redpacket.bean.RedPackageInfoBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.utils.DialogUtils;
import com.netease.nim.uikit.UserCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers, so callers use it without an instance: openRedPacket for a normal
 * tap, and openRedPacketWithId when the packet id is supplied separately from the message content.
 */
public class SxyRedPacketSkipManager {
    /**
     * Scans the claim list in order and returns true at the first entry whose taccid matches the
     * logged-in account from UserPrefs, so an empty list gives false. For example, entries with
     * taccid "a" and "b" and current account "b" give true. TextUtils.equals counts two nulls as
     * equal, and a null list throws NullPointerException on size().
     */
    public static boolean containsCurrentAccount(List<RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean> cxuserredpackagelistBean){
        for (int i = 0; i < cxuserredpackagelistBean.size(); i++) {
            if (TextUtils.equals(cxuserredpackagelistBean.get(i).getTaccid(), UserPrefs.getAccount())){
                return true;
            }
        }
        return  false;

    }
    private String placeholderTag = "xjxjxj";
    /**
     * Returns at once for a null message. Otherwise it parses the content, queries the server
     * according to the message type and routes on the reply. Any type other than 0 or 1 does
     * nothing.
     */
    public static void openRedPacket(final Activity activity, final QueryMessageBean message, final Object attachment, final String id) {
        if (message == null) {
            return;
        }
        RedPackageInfoBean redPackageInfoBean;
        try {
            // optString with an empty default turns a missing key into "", which is what later
            // makes an absent "specified" choose the group query.
            JSONObject jsonObject = new JSONObject(message.getContent());
            redPackageInfoBean = new RedPackageInfoBean();
            redPackageInfoBean.setContent(jsonObject.optString("content", ""));
            redPackageInfoBean.setStatus(jsonObject.optString("status", ""));
            redPackageInfoBean.setRedPackageInfo(jsonObject.optString("redpackageinfo", ""));
            redPackageInfoBean.setTitle(jsonObject.optString("title", ""));
            redPackageInfoBean.setSpecified(jsonObject.optString("specified", ""));
        } catch (JSONException e) {
            // Malformed message content is rethrown unchecked, so callers need no handler but the
            // tap crashes instead of being ignored.
            throw new RuntimeException(e);
        }
        // Captured by the callback below so it can tell, after the accept screen finishes, which
        // kind of packet was opened.
        final int value = message.getType();
        final RedPackageInfoBean finalRedPackageInfoBean = redPackageInfoBean;
        // Handed to AcceptSxyRedPacketActivity. When that screen reports a grab result, a type 0
        // packet makes this send a custom message of kind 23 back into the same conversation. The
        // message records the original sender, the opener, the message id, the packet info and the
        // status as isGetDone.
        GrabRpCallBack callBack = new GrabRpCallBack() {
            @Override
            public void grabRpResult(int status, String bestPeasonOPenid) {
                JsonObject jsonObject = new JsonObject();
                // For type 1 packets the callback does nothing, so no claim notice is sent from
                // here for group or directional packets.
                if (value == 0) {
                    jsonObject.addProperty("content", finalRedPackageInfoBean.getContent());
                    jsonObject.addProperty("sendPacketId", message.getFrom());
                    jsonObject.addProperty("openPacketId", bestPeasonOPenid);
                    jsonObject.addProperty("messgesId", message.getMsgId());
                    jsonObject.addProperty("specified", finalRedPackageInfoBean.getSpecified());
                    jsonObject.addProperty("redpackageinfo", finalRedPackageInfoBean.getRedPackageInfo());
                    jsonObject.addProperty("isGetDone",status);
                    ArrayList<String> strings = new ArrayList<>();
                    ImSendMessageHelper instance = ImSendMessageHelper.getInstance();
                    instance.sendCustomMessage(activity,message.getType(),message.getConvId(),jsonObject,null, 23, "[红包领取]", strings, false);
                }
            }
        };

        switch (value) {
            case 0:
                // A single packet is looked up by the "redpackageinfo" string taken from the
                // message content.
                BalanceWalletApi.getRedPacketMessageByInfo(finalRedPackageInfoBean.getRedPackageInfo(), new NimAccountApi.ResultCallback<RedPacketMessageBean>() {
                    @Override
                    public void onSuccess(RedPacketMessageBean data) {
                    	new StringBuilder().append("onSuccess: 金额：").append(data.getResultData() != null ? data.getResultData().getMoney() + "" : "0");
                        new StringBuilder().append("onSuccess: 进入onsucess,code:").append(data.getCode());
                        // The codes 432, 20002 and 30001 are checked first and each returns early.
                        // For these codes the status update on RxBus is skipped and no packet
                        // screen opens.
                        if (TextUtils.equals(data.getCode(), "432")) {
							ToastUtils.showShort(data.getMsg());
							return;
						}
						if (TextUtils.equals(data.getCode(), "20002")){
							showRealNameAuthDialog(activity);
							return;
						}
						if (TextUtils.equals(data.getCode(), "30001")){
							Intent intent =new Intent(activity,BalanceWalletAuthorizationActivity.class);
							intent.putExtra("KEY_TAG",false);
							activity.startActivity(intent);
							return;
						}
                        // Runs only after the early exits, so the UI hears about the new status
                        // before the routing screens below are started.
                        updateStatusFromMessageBean(message, data);
                        // On 10133, the sender of the message sees the detail screen with the
                        // amount passed as text (for example, money 5 becomes "5"). Anyone else
                        // goes to the accept screen with the claim-notice callback.
                        if (TextUtils.equals(data.getCode(), "10133")){
                        	if (TextUtils.equals(UserPrefs.getAccount(), message.getFrom())) {
                        		if (data.getResultData().getMoney() != 0) {
									SxyRedPacketMessageActivity.startActivity(activity, message, null, null, finalRedPackageInfoBean.getContent(), String.valueOf(data.getResultData().getMoney()));
									
								}else {
									SxyRedPacketMessageActivity.startActivity(activity, message, null, null, finalRedPackageInfoBean.getContent(), data.getResultData() != null ? data.getResultData().getMoney() + "" : "0");
								}
                            } else {
                                AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);
                            }
                        }
						else if (TextUtils.equals(data.getCode(), "10144") || TextUtils.equals(data.getCode(), "10114")) {
                            try {
                                JSONObject s = new JSONObject(message.getContent());
                                s.put("status", data.getCode());
                                ChatManager.Instance().updateMessageContent(message, s.toString());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                    		/*跳转到领取页面*/
                            AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);
                        }else if (TextUtils.equals(data.getCode(), "10112")){
							try {
								JSONObject s = new JSONObject(message.getContent());
								s.put("status", data.getCode());
								ChatManager.Instance().updateMessageContent(message, s.toString());
							} catch (JSONException e) {
								throw new RuntimeException(e);
							}
							SxyRedPacketMessageActivity.startActivity(activity, message, data, null, finalRedPackageInfoBean.getContent(), data.getResultData() != null ? data.getResultData().getMoney() + "" : "0");

						}


                    }

                    @Override
                    public void onFailed(String errno, String strMsg) {
                        new StringBuilder().append("onFailed: 进入onFailed，code:").append(errno).append(", mesg:").append(strMsg);
                        if (TextUtils.equals(errno, "432")) {
                            ToastUtils.showShort(strMsg);
                        }
                    }
                });
                break;
            case 1:
                // An empty "specified" field, including one missing from the content, selects the
                // group query. Any other value selects the directional query.
                if (TextUtils.isEmpty(finalRedPackageInfoBean.getSpecified())) {
                    BalanceWalletApi.queryGroupRedPacket(message.getConvId(), finalRedPackageInfoBean.getRedPackageInfo(), new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                        @Override
                        public void onSuccess(RedPacketResultBean data) {
                            // Unlike the type 0 path, the status is posted before the 20002 and
                            // 30001 checks, so the UI is refreshed even when the user is diverted
                            // to authentication.
                            updateStatusFromResultBean(message, data);
                        	if (TextUtils.equals(data.getCode(), "20002")){
								showRealNameAuthDialog(activity);
								return;
							}
                        	if (TextUtils.equals(data.getCode(), "30001")){
								Intent intent =new Intent(activity,BalanceWalletAuthorizationActivity.class);
								intent.putExtra("KEY_TAG",false);
								activity.startActivity(intent);
								return;
							}
                            // A switch on a String throws NullPointerException for a null code.
                            // Codes not listed fall to default and leave the user where they are.
                            switch (data.getCode()) {
                								
                                case "10117":
                                    /*此处将与直接领取不同
                                     * 1.如果红包被领取状态 直接跳详情，不区分发包与领包
                                     * 2.如果 未被领取状态 直接领取红包
                                     * */
									if (containsCurrentAccount(data.getResultData().getCxuserredpackagelist())) {
										SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
									}else {
										AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);

									}

                                    break;
                                case "10118":
                                    SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
                                    break;
                                case "10119":
                                    AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);
                                    break;
                                case "10123":
                                    AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);
                                    break;
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void onFailed(String errno, String strMsg) {
                        	 // Both 432 (toast) and 20002 (real-name dialog) are handled on
                        	 // failure here, while the type 0 path above reacts only to 432.
                        	 if (TextUtils.equals(errno, "432")) {
                                 ToastUtils.showShort(strMsg);
                             }
                        	 if (TextUtils.equals(errno, "20002")){
								 showRealNameAuthDialog(activity);
							 }
                        }
                    });
                } else {
                    /*指定人红包*/
                    BalanceWalletApi.queryDirectionalRedPacket(message.getConvId(), finalRedPackageInfoBean.getRedPackageInfo(), new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                        @Override
                        public void onSuccess(RedPacketResultBean data) {
                            updateStatusFromResultBean(message, data);
                        	if (TextUtils.equals(data.getCode(), "20002")){
								showRealNameAuthDialog(activity);
								return;
							}
                        	if (TextUtils.equals(data.getCode(), "30001")){
								Intent intent =new Intent(activity,BalanceWalletAuthorizationActivity.class);
								intent.putExtra("KEY_TAG",false);
								activity.startActivity(intent);
								return;
							}
                            // On a directional packet, the sender, compared here through UserCache
                            // rather than UserPrefs, always gets the detail screen whatever code
                            // the server returns. Only other users reach the code switch below.
                            if (TextUtils.equals(message.getFrom(), UserCache.getAccount())) {
                                SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
                            } else {
                                switch (data.getCode()) {
                                                	
                                    case "10117":
                                        /*此处将与直接领取不同
                                         * 1.如果红包被领取状态 直接跳详情，不区分发包与领包
                                         * 2.如果 未被领取状态 直接领取红包
                                         * */
										if (containsCurrentAccount(data.getResultData().getCxuserredpackagelist())) {
											SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
										}else {
											AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);

										}
                                        break;
                                    case "10118":
                                        SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
                                        break;
                                    case "10119":
                                        AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);
                                        break;
                                    case "10123":
                                        AcceptSxyRedPacketActivity.startActivity(activity, message, callBack);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailed(String errno, String strMsg) {
                        	if (TextUtils.equals(errno, "432")) {
                                ToastUtils.showShort(strMsg);
                            }
                        	if (TextUtils.equals(errno, "20002")){
								showRealNameAuthDialog(activity);
							}
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Works like openRedPacket, but every query uses the given id instead of the "redpackageinfo"
     * field. Each successful reply that is not diverted by 432, 20002 or 30001 opens the detail
     * screen directly, never the accept screen. The content is still parsed here for its text and
     * its "specified" field.
     */
    public static void openRedPacketWithId(final Activity activity, final QueryMessageBean message, final String id) {
        int value = message.getType();
        RedPackageInfoBean redPackageInfoBean;
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            redPackageInfoBean = new RedPackageInfoBean();
            redPackageInfoBean.setContent(jsonObject.optString("content", ""));
            redPackageInfoBean.setStatus(jsonObject.optString("status", ""));
            redPackageInfoBean.setRedPackageInfo(jsonObject.optString("redpackageinfo", ""));
            redPackageInfoBean.setTitle(jsonObject.optString("title", ""));
            redPackageInfoBean.setSpecified(jsonObject.optString("specified", ""));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        final RedPackageInfoBean finalRedPackageInfoBean = redPackageInfoBean;
        switch (value) {
            case 0:

                // The caller-supplied id selects the packet here, so the content's own packet info
                // only matters for choosing the branch.
                BalanceWalletApi.getRedPacketMessageByInfo(id, new NimAccountApi.ResultCallback<RedPacketMessageBean>() {
                    @Override
                    public void onSuccess(RedPacketMessageBean data) {
                    	if (TextUtils.equals(data.getCode(), "432")) {
							ToastUtils.showShort(data.getMsg());
							return;
						}
						if (TextUtils.equals(data.getCode(), "20002")){
							showRealNameAuthDialog(activity);
							return;
						}
						if (TextUtils.equals(data.getCode(), "30001")){
							Intent intent =new Intent(activity,BalanceWalletAuthorizationActivity.class);
							intent.putExtra("KEY_TAG",false);
							activity.startActivity(intent);
							return;
						}
						
                        // The status is posted before the detail screen opens, and the screen
                        // receives the server's message bean with no amount string.
                        updateStatusFromMessageBean(message, data);
                        SxyRedPacketMessageActivity.startActivity(activity, message, data, null, finalRedPackageInfoBean.getContent(), null);

                    }

                    @Override
                    public void onFailed(String errno, String strMsg) {
                        if (TextUtils.equals(errno, "432")) {
                            ToastUtils.showShort(strMsg);
                        
                        }
                        if (TextUtils.equals(errno, "20002")){
							showRealNameAuthDialog(activity);
						}
                        
                    }
                });
                break;
            case 1:
                if (TextUtils.isEmpty(finalRedPackageInfoBean.getSpecified())) {
                    // Group lookup by the supplied id. Success always leads to the detail screen
                    // with the result bean, so no grab can start from this path.
                    BalanceWalletApi.queryGroupRedPacket(message.getConvId(), id, new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                        @Override
                        public void onSuccess(RedPacketResultBean data) {
                            updateStatusFromResultBean(message, data);
                        	if (TextUtils.equals(data.getCode(), "20002")){
								showRealNameAuthDialog(activity);
								return;
							}
                        	if (TextUtils.equals(data.getCode(), "30001")){
								Intent intent =new Intent(activity,BalanceWalletAuthorizationActivity.class);
								intent.putExtra("KEY_TAG",false);
								activity.startActivity(intent);
								return;
							}
                            // No code switch here: any code other than 20002 or 30001, including
                            // unexpected ones, opens the detail screen.
                            SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
                        }

                        @Override
                        public void onFailed(String errno, String strMsg) {
                            if (TextUtils.equals(errno, "432")) {
                                ToastUtils.showShort(strMsg);
                            }
                            if (TextUtils.equals(errno, "20002")){
								showRealNameAuthDialog(activity);
							}
                        }
                    });
                } else {
                    /*指定人红包*/
                    BalanceWalletApi.queryDirectionalRedPacket(message.getConvId(), id, new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                        @Override
                        public void onSuccess(RedPacketResultBean data) {
                            updateStatusFromResultBean(message, data);
                        	if (TextUtils.equals(data.getCode(), "20002")){
								showRealNameAuthDialog(activity);
								return;
							}
                        	if (TextUtils.equals(data.getCode(), "30001")){
								Intent intent =new Intent(activity,BalanceWalletAuthorizationActivity.class);
								intent.putExtra("KEY_TAG",false);
								activity.startActivity(intent);
								return;
							}
                            SxyRedPacketMessageActivity.startActivity(activity, message, null, data, finalRedPackageInfoBean.getContent(), null);
                        }

                        @Override
                        public void onFailed(String errno, String strMsg) {
                        	if (TextUtils.equals(errno, "432")) {
                                ToastUtils.showShort(strMsg);
                            }
                        	if (TextUtils.equals(errno, "20002")){
								showRealNameAuthDialog(activity);
							}
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the bean from the message's current content and posts it on RxBus under "RP" when a
     * reply exists and the stored status is empty or differs from the reply code. For example,
     * stored "" with code "10133" posts a bean with status "10133", while stored "10133" with the
     * same code posts nothing. The message content itself is not modified here.
     */
    private static void updateStatusFromMessageBean(QueryMessageBean message, RedPacketMessageBean data) {
        JSONObject jsonObject;
        RedPackageInfoBean redPackageInfoBean;
        try {
            jsonObject = new JSONObject(message.getContent());
            redPackageInfoBean = new RedPackageInfoBean();
            redPackageInfoBean.setContent(jsonObject.optString("content", ""));
            redPackageInfoBean.setStatus(jsonObject.optString("status", ""));
            redPackageInfoBean.setRedPackageInfo(jsonObject.optString("redpackageinfo", ""));
            redPackageInfoBean.setTitle(jsonObject.optString("title", ""));
            redPackageInfoBean.setSpecified(jsonObject.optString("specified", ""));
            // Because an empty stored status counts as a change, a stored "" with a reply code of
            // "" still posts.
            if (data != null && (TextUtils.isEmpty(redPackageInfoBean.getStatus()) ||
                    (!TextUtils.isEmpty(redPackageInfoBean.getStatus()) && !TextUtils.equals(redPackageInfoBean.getStatus(), data.getCode())))) {
                redPackageInfoBean.setStatus(data.getCode());
                RxBus.getInstance().post("RP", redPackageInfoBean);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Same rebuild as above for list-style replies, but it posts only when the stored status and
     * the code are unequal. So a stored "" with code "" posts nothing here, while a stored "" with
     * "10118" posts.
     */
    private static void updateStatusFromResultBean(QueryMessageBean message, RedPacketResultBean data) {
        JSONObject o;
        try {
            o = new JSONObject(message.getContent());
            RedPackageInfoBean redPackageInfoBean = new RedPackageInfoBean();
            redPackageInfoBean.setContent(o.optString("content", ""));
            redPackageInfoBean.setStatus(o.optString("status", ""));
            redPackageInfoBean.setRedPackageInfo(o.optString("redpackageinfo", ""));
            redPackageInfoBean.setTitle(o.optString("title", ""));
            redPackageInfoBean.setSpecified(o.optString("specified", ""));
            // optString with a "" fallback does not return null, so the first test passes and the
            // decision rests on the null check of the reply and the code comparison.
            if (redPackageInfoBean.getStatus() != null && data != null && !TextUtils.equals(redPackageInfoBean.getStatus(), data.getCode())) {
                redPackageInfoBean.setStatus(data.getCode());
                RxBus.getInstance().post("RP", redPackageInfoBean);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }
    /*红包实名认证弹框*/
    private static void showRealNameAuthDialog(Activity activity) {
        // Shows a confirm dialog asking the user to finish real-name verification. Only the
        // supplied listener leads anywhere, and it opens the authentication state screen.
        DialogUtils.showConfirmDialog(activity, "提示", "为了您的资金安全，请先完成实名认证", "取消", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener ignores which, so any click routed to it opens the authentication
                // screen, passing BalanceWalletAuthorizationActivity as the class to continue to.
                CxAuthenticationStateActivity.startActivity(activity,0,false, BalanceWalletAuthorizationActivity.class);

            }
        });
    }
}
