package com.selbelia.mpImSdk.Remote;
import android.content.Context;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Utils.AESUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

/**
 * Client-side entry point for group, friend and conversation requests. Each request builds a JSON
 * body, encrypts it with ApiParamSecret and sends it with the token. The local database changes
 * only after the server reports success, and results come back through GeneralCallback.
 */
public class ChatManager {

    private String userId;

    private String token;

    /**
     * A plain ArrayList like the other listener lists here, apart from onReceiveMessageListeners.
     */
    private List<OnRecallMessageListener> onRecallMessageListeners = new ArrayList<>();

    /**
     * Static, so every instance shares one Context. All DBHelper calls made from network callbacks
     * and background threads use it.
     */
    private static Context gContext;

    private String ApiParamSecret;



    public void SetManager(String group_id, List<GroupMemberDb> list, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("gid", group_id);
        JsonArray memberIds = new JsonArray();
        // The mids array keeps the order of list. An empty list is sent as an empty array, with no
        // local check.
        for (int i = 0 ; i < list.size() ; i ++){
            memberIds.add(list.get(i).getMid());
        }
        param.add("mids" , memberIds);
        try{
            // The plaintext JSON is never sent. Only the AES output goes out, wrapped as {"data":
            // ...}. If encryption or request setup throws, the catch below only prints the trace,
            // so the callback is never called on that path.
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().SetManager(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // Server-side rejections pass the server's code and message straight through.
                    // Transport failures below always use 301.
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    //更新本地MeberDB 为管理员
                    GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id , userId);
                    // Type 1 is written only after the server accepts the request. The row is
                    // looked up by group_id and userId and is expected to exist locally.
                    member.setType(1);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                    callback.onSuccess();

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }




    /*
    *  ModifyJoinType 更改群组的 入群方式
    *
    *
    * group_id 群组id
    *
    * type 入群方式
    *
    *
    * */
    public void ModifyJoinType(String group_id, int type, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("gid", group_id);
        // The type is sent as a JSON number.
        param.addProperty("join_type", type);

        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().ModifyJoinType(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    // Only join_type changes. The rest of the stored group row is written back as
                    // read, and a local row for group_id is expected.
                    GroupDB groupDb = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(group_id);
                    groupDb.setJoin_type(type);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(groupDb);
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }






    /*
     *  TransferOwner 转让群主
     *
     *
     * group_id 群组id
     *
     * member_id 被转让数人id
     *
     *
     *
     * */
    public void TransferOwner(String group_id, String member_id, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("gid", group_id);
        param.addProperty("mid", member_id);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().TransferOwner(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    //更新本地群成员记录
                    GroupMemberDb owner = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id , userId);
                    owner.setType(2);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(owner);

                    GroupMemberDb owerMember = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id , userId);
                    owner.setType(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(owerMember);
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /*
     *  agreeFriendRequest 同意好友请求
     *
     *
     * request_id 请求ID
     *
     *
     *
     *
     * */
    public void agreeFriendRequest(String request_id, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("request_id", request_id);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().agreeRequest(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // Accepting a request changes nothing locally. Only the callback is notified.
                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }





    /*
     *  blockFriend 屏蔽好友
     *
     *
     *     String friend_id
     *
     *
     *
     * */
    public void blockFriend(String friend_id, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("friend_uid", friend_id);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().blockFriend(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    // The friend status update and the conversation delete run off the callback
                    // thread. callback.onSuccess is called without waiting for them.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The friend is stored with status 2 before its conversation is looked
                            // up.
                            DBHelper.getInstance(gContext).getImDAO().setFriendStatus(2, friend_id);

                            //Clear Conv
                            ConversationBean bean = DBHelper.getInstance(gContext).getImDAO().getConv(friend_id);

                            // Blocking a friend who has no stored conversation skips the delete
                            // and is not treated as an error.
                            if (bean != null){
                                DBHelper.getInstance(gContext).getImDAO().deleteConv(bean);
                            }

                        }
                    }).start();

                    callback.onSuccess();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /*
  *  cancelConvTop 取消会话置顶
  *
  *
  *     String ConvId 会话ID
  *
  *
  *
  * */
    public void cancelConvTop(String ConvId, GeneralCallback callback) {
        JsonObject param = new JsonObject();
        param.addProperty("target", ConvId);
        try{
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().CancelConvTop(token, entity, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The local top flag is cleared to 0 only after the server confirms.
                    DBHelper.getInstance(gContext).getImDAO().updateConvisTop(ConvId, 0);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode() , response.getMessage());
                }
                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /*
     *  addFriendRequestListener 添加好友请求后 系统会通知OnFriendRequestReceiveListener的onReceive方法
     *
     * */
    private List<OnFriendRequestReceiveListener> onFriendRequestReceiveListeners = new ArrayList<>();

    /**
     * Null listeners are ignored. The same listener added twice is stored twice, because the list
     * does not filter duplicates.
     */
    public void addFriendRequestListener(OnFriendRequestReceiveListener listener) {
        if (listener == null)
            return;
        onFriendRequestReceiveListeners.add(listener);
    }



    private List<OnUpdateMessageListener> onUpdateMessageListeners = new ArrayList<>();

    public void addUpdateMessageListener(OnUpdateMessageListener onUpdateMessageListener){
        if (onUpdateMessageListener == null){
            return;
        }
        onUpdateMessageListeners.add(onUpdateMessageListener);
    }





    public void addRecallMessageListner(OnRecallMessageListener onRecallMessageListener){
        if (onRecallMessageListener == null){
            return;
        }
        onRecallMessageListeners.add(onRecallMessageListener);
    }





    private List<OffLineSilentNotificationListener> offLineSilentNotificationListeners = new ArrayList<>();

    public void addOfflineSilentNotificationReceiveListener(OffLineSilentNotificationListener listener){
        if (listener == null){
            return;
        }
        offLineSilentNotificationListeners.add(listener);
    }


    private List<OfflineMsgReceiveListener> offlineMsgReceiveListeners = new ArrayList<>();

    public void addOfflineMsgReceiveListener(OfflineMsgReceiveListener listener){
        if (listener == null){
            return;
        }
        offlineMsgReceiveListeners.add(listener);
    }



    private List<OnSilentNotificationReceiveListener> onSilentNotificationReceiveListeners = new ArrayList<>();

    public void addOnSilentNotificationReceiveListener(OnSilentNotificationReceiveListener listener){
        if (listener == null){
            return;
        }
        onSilentNotificationReceiveListeners.add(listener);
    }

    public void addOfflineMsgSyncListener(OffLineMsgSyncListener listener){
        if (listener == null){
            return;
        }
        offLineMsgSyncListeners.add(listener);
    }





    /*
 *  addMember 邀请朋友入群
 *
 *
 * group_id 群组id
 *
 * List<FriendBean> list (list.mid = 用户ID list.alias=群内展示名称)
 *
 *
 *
 *
 * */

    /**
     * @param groupId    群组ID
     * @param members    要添加的用户
     * @param callback
     */
    public void addMember(final String groupId, final List<FriendBean> members, final GeneralCallback callback) {

        // An empty list is rejected before any encryption or request, with code 100006. No network
        // call is made.
        if (members.size() < 1){
            callback.onFail(100006 , "群组创建过于频繁");
            return;
        }
        JsonObject param = new JsonObject();
        param.addProperty("gid", groupId);
        JsonArray memberIds = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject bean = new JsonObject();
            // Each entry carries mid and alias. addMemberForCX sends mid only.
            bean.addProperty("mid", members.get(i).getFriend_uid());
            bean.addProperty("alias", members.get(i).getAlias());
            memberIds.add(bean);
        }
        param.add("members", memberIds);
        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().addMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {


                    // Code 100010 arrives through onError but is reported as success. onSuccess
                    // fires first, then one invitation card goes to each member with a last
                    // argument of 0. No member rows are written locally on this path.
                    if (response.getCode() == 100010){
                        callback.onSuccess();
                        // The card fields come from the locally stored group, so a GroupDB row for
                        // groupId is expected to exist here.
                        GroupDB groupDb = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(groupId);

                        for (int i = 0 ; i < members.size() ; i ++){
                            FriendBean friendBean = members.get(i);
                            ImSendMessageHelper.getInstance().sendInvitationCardMessage(gContext, 0,
                                    friendBean.getFriend_uid(),
                                    groupDb.name,
                                    friendBean.getDisplay_name(),
                                    groupDb.getPortrait(),
                                    groupId, ChatManager.this.getUserId(),
                                    groupDb.getMember_total(),
                                    0);

                        }

                        return;
                    }else if (response.getCode() == 100011){
                        callback.onSuccess();
                        GroupDB groupDb = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(groupId);

                        for (int i = 0 ; i < members.size() ; i ++){
                            FriendBean friendBean = members.get(i);
                            ImSendMessageHelper.getInstance().sendInvitationCardMessage(gContext, 0,
                                    friendBean.getFriend_uid(),
                                    groupDb.name,
                                    friendBean.getDisplay_name(),
                                    groupDb.getPortrait(),
                                    groupId, ChatManager.this.getUserId(),
                                    groupDb.getMember_total(),
                                    1);

                        }
                        return;
                    }
                    // Any other server code is reported as a failure unchanged.
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // Member rows are written on a new thread, and callback.onSuccess below runs
                    // as soon as that thread starts. Callers cannot assume the rows are readable
                    // when the callback fires.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0 ; i < members.size() ; i ++){
                                GroupMemberDb groupMemberDb = new GroupMemberDb();
                                // The row id is the plain concatenation of group id and user id.
                                // For example, "g1" + "u2" gives "g1u2", so the same pair always
                                // maps to the same id.
                                groupMemberDb.setId(groupId + members.get(i).getFriend_uid());
                                groupMemberDb.setAvatar(members.get(i).getAvatar());
                                // New members are stored with status 0 and type 0, an empty
                                // localExt, and the device's current time as join time.
                                groupMemberDb.setStatus(0);
                                groupMemberDb.setMid(members.get(i).getFriend_uid());
                                groupMemberDb.setType(0);
                                groupMemberDb.setGid(groupId);
                                groupMemberDb.setAlias(members.get(i).getAlias());
                                groupMemberDb.setRemoteExt(members.get(i).getRemoteExt());
                                groupMemberDb.setLocalExt("");
                                groupMemberDb.setJoinTime(System.currentTimeMillis());
                                DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                            }


                        }
                    }).start();

                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /*
*  addMemberForCX 按用户ID邀请入群
*
*
* group_id 群组id
*
* List<String> accountIds 用户ID列表
*
*
*
*
* */

    /**
     * @param groupId    群组ID
     * @param accountIds   要添加的用户ids
     * @param callback
     */
    public void addMemberForCX(final String groupId, final List<String> accountIds, final GeneralCallback callback) {

        // An empty id list gets code 100006 without any network call.
        if (accountIds.size() < 1){
            callback.onFail(100006 , "请至少选择一人");
            return;
        }
        JsonObject param = new JsonObject();
        param.addProperty("gid", groupId);
        JsonArray memberIds = new JsonArray();
        for (int i = 0; i < accountIds.size(); i++) {
            JsonObject bean = new JsonObject();
            // Only the ids are sent. Unlike addMember, no local member rows are written when the
            // call succeeds.
            bean.addProperty("mid", accountIds.get(i));
            memberIds.add(bean);
        }
        param.add("members", memberIds);
        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().addMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // A success touches no local tables.
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /*
     *  addMemberByScan 扫码入群
     *
     *
     * gid 群组id
     *
     *
     *
     */

    /**
     * @param gid    群组ID
     * @param callback
     */
    public void addMemberByScan(final String gid,  final GeneralCallback callback) {

        JsonObject param = new JsonObject();
        param.addProperty("gid", gid);

        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().addMemberByScan(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            // Unlike most methods here, a setup failure is still reported to the caller, using the
            // same 301 code as a transport failure.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }



    /**
     * Declared below addOfflineMsgSyncListener, but as an instance field it is already set when
     * the constructor finishes. The method can never see it as null.
     */
    private List<OffLineMsgSyncListener> offLineMsgSyncListeners = new ArrayList<>();



    /*
 *  addMessageReceiveListner 添加消息接收器
 *
 * */
    public List<OnReceiveMessageListener> onReceiveMessageListeners = new CopyOnWriteArrayList<>();

    public void addMessageReceiveListner(OnReceiveMessageListener onReceiveMessageListener){
        if (onReceiveMessageListener == null){
            return;
        }
        onReceiveMessageListeners.add(onReceiveMessageListener);
    }








    /*
  *  agreeAddMember 同意成员入群
  *
  *
  * mid 成员ID
  *
  * msgId 卡片消息ID
  *
  * gid 组ID
  *
  *
  *
  */

    /**
     * @param gid
     * @param mid
     * @param msgId
     * @param callback
     */
    public void agreeAddMember(final String gid, final String mid, final long msgId, final GeneralCallback callback) {

        JsonObject param = new JsonObject();
        param.addProperty("gid", gid);
        param.addProperty("mid", mid);
        // msgId is sent as a JSON number, taken from the long.
        param.addProperty("msgId", msgId);

        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().agreeAddMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            // A setup failure is reported as 301, the same code as a network error, so callers
            // cannot tell the two apart.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }





    /*
   *  applyAddMember 申请入群
   *
   *
   * msgId 卡片消息ID
   *
   * gid 组ID
   *
   *
   *
   */

    /**
     * @param msgId
     * @param gid
     * @param reason 申请原因
     * @param callback
     */
    public void applyAddMember(final long msgId, final String gid,final String reason, final GeneralCallback callback) {

        JsonObject param = new JsonObject();
        param.addProperty("gid", gid);
        param.addProperty("msgId", msgId);
        // The reason is sent under the key "explain". A null reason is added as a JSON null.
        param.addProperty("explain", reason);

        try {
            String data = AESUtil.encrypt(param.toString(), ApiParamSecret);
            JsonObject entity = new JsonObject();
            entity.addProperty("data", data);
            ImRequestManager.instance().applyAddMember(token, entity, new ImNetCallback<EncryptResponseVo>() {

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onFail(response.getCode(), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }

                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            // A setup failure is reported as 301 here too.
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }

}
