package com.selbelia.mpImSdk.Remote;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Bean.GroupNoticeBean;
import com.selbelia.mpImSdk.Bean.MemberBean;
import com.selbelia.mpImSdk.Constant.MqttConstant;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.GroupInfo;
import com.selbelia.mpImSdk.Utils.AESUtil;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import retrofit2.Call;

/**
 * Wraps the IM requests and the local database. Remote calls send their JSON parameters
 * AES-encrypted under a single "data" property, keyed by ApiParamSecret, with the token passed
 * alongside. Remote results are written to the local database before the callback sees them, so
 * later local reads return the synced rows.
 */
public class ChatManager {
    private String token;
    /**
     * Static, so every instance shares one context for DBHelper lookups.
     */
    private static Context gContext;
    private String ApiParamSecret;
    private String userId;
    private Handler workHandler;
    private Handler mainHandler;

    public Handler getWorkHandler() {
        return workHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }


    /**
     * With isRemote false the callback runs synchronously on the calling thread, with rows from
     * the local database only.
     */
    public void getGroupList(boolean isRemote, GroupListCallback callback) {
        if (isRemote) {
            JsonObject param = new JsonObject();
            param.addProperty("param", "参数");
            String encrypt = null;
            try {
                // The server expects the encrypted JSON under "data", never the plain parameters.
                encrypt = AESUtil.encrypt(param.toString(), ApiParamSecret);
                JsonObject requestBody = new JsonObject();
                requestBody.addProperty("data", encrypt);
                ImRequestManager.instance().mygrouplist(token, requestBody,
                        new ImNetCallback<EncryptResponseVo>() {

                            @Override
                            public void onFailure(Call<?> call, Throwable t) {
                                callback.onFail(301, "网络异常");
                            }

                            @Override
                            public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                                callback.onFail(t.getCode(), t.getMessage());
                            }


                            @Override
                            public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                                // DisableCircularReferenceDetect stops fastjson from writing
                                // "$ref" markers for repeated objects. Gson would read such a
                                // marker as a plain field and lose the data.
                                String response = JSON.toJSONString(t.getResult(), SerializerFeature.DisableCircularReferenceDetect);
                                JsonObject jobj = new JsonParser().parse(response).getAsJsonObject();
                                // A missing "list" makes getAsJsonArray return null, and the
                                // for-each below then throws before the callback is reached.
                                JsonArray array = jobj.getAsJsonArray("list");
                                List<GroupInfo> res = new ArrayList<>();
                                for (JsonElement jsonElement : array) {
                                    GroupDB group = new GroupDB();
                                    JsonObject group_obj = jsonElement.getAsJsonObject();
                                    // Every field is read without a presence check. One missing or
                                    // JSON-null field in any entry throws out of this loop, and
                                    // callback.onSuccess is not reached.
                                    group.setGroup_id(group_obj.get("gid").getAsString());
                                    group.setCreate_dt(group_obj.get("create_dt").getAsLong());
                                    group.setStatus(group_obj.get("status").getAsInt());
                                    group.setJoin_type(group_obj.get("join_type").getAsInt());
                                    group.setHistory_message(group_obj.get("history_message").getAsInt());
                                    group.setMember_count(group_obj.get("member_count").getAsInt());
                                    group.setMute(group_obj.get("mute").getAsInt());
                                    group.setName(group_obj.get("name").getAsString());
                                    group.setPortrait(group_obj.get("portrait").getAsString());
                                    group.setOwner(group_obj.get("owner").getAsString());
                                    group.setApprove(group_obj.get("approve").getAsInt());
                                    group.setLocalExt(group_obj.get("localExt").getAsString());
                                    group.setRemoteExt(group_obj.get("remoteExt").getAsString());
                                    group.setScan(group_obj.get("scan").getAsInt());
                                    // Read from the top-level response object, not from group_obj,
                                    // so every group in one response gets the same total, or 0
                                    // when the key is absent.
                                    group.setMember_total(jobj.get("member_total") == null ? 0 : jobj.get("member_total").getAsInt());
                                    // The group row is stored before its member status is checked.
                                    // Groups left out of res below still end up in the local
                                    // database.
                                    DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                                    JsonArray array_members = group_obj.get("members").getAsJsonArray();
                                    // Only the first entry of "members" is used. Each group entry
                                    // must carry at least one member, or get(0) throws.
                                    JsonObject member_obj = array_members.get(0).getAsJsonObject();
                                    GroupMemberDb groupMemberDb = new GroupMemberDb();
                                    // The row id is gid and mid joined with no separator, the same
                                    // scheme used in getGroupMemberList. Both writers must keep it
                                    // identical so they address the same row.
                                    groupMemberDb.setId(group_obj.get("gid").getAsString() + member_obj.get("mid").getAsString());
                                    groupMemberDb.setAvatar(member_obj.get("avatar").getAsString());
                                    groupMemberDb.setStatus(member_obj.get("status").getAsInt());
                                    groupMemberDb.setMid(member_obj.get("mid").getAsString());
                                    groupMemberDb.setType(member_obj.get("type").getAsInt());
                                    groupMemberDb.setGid(group.getGroup_id());
                                    groupMemberDb.setAlias(member_obj.get("alias").getAsString());
                                    groupMemberDb.setRemoteExt(member_obj.get("remoteExt").getAsString());
                                    groupMemberDb.setLocalExt(member_obj.get("localExt").getAsString());
                                    // Join time comes from the local clock at sync time, not from
                                    // the server.
                                    groupMemberDb.setJoinTime(System.currentTimeMillis());
                                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                                    // Only groups whose first listed member has status 0 are
                                    // returned. All the others are stored but hidden from the
                                    // caller.
                                    if (member_obj.get("status").getAsInt() == 0) {
                                        GroupInfo groupInfo = new GroupInfo();
                                        groupInfo.setGroup_id(group.getGroup_id());
                                        groupInfo.setApprove(group.getApprove());
                                        groupInfo.setCreate_dt(group.getCreate_dt());
                                        groupInfo.setJoin_type(group.getJoin_type());
                                        groupInfo.setHistory_message(group.getHistory_message());
                                        groupInfo.setMember_count(group.getMember_count());
                                        groupInfo.setMute(group.getMute());
                                        groupInfo.setName(group.getName());
                                        groupInfo.setOwner(group.getOwner());
                                        groupInfo.setStatus(group.getStatus());
                                        groupInfo.setScan(group.getScan());
                                        groupInfo.setPortrait(group.getPortrait());
                                        groupInfo.setLocalExt(group.getLocalExt());
                                        groupInfo.setRemoteExt(group.getRemoteExt());
                                        // Any non-zero member type maps to role 1 and only type 0
                                        // maps to role 0. The local branch uses the same mapping.
                                        if (groupMemberDb.getType()!=0){
                                            groupInfo.setMyrole(1);
                                        }else {
                                            groupInfo.setMyrole(0);
                                        }
                                        res.add(groupInfo);
                                    }
                                }
                                callback.onSuccess(res);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            List<GroupInfo> res = new ArrayList<>();
            List<GroupDB> allGroup = DBHelper.getInstance(gContext).getImDAO().getAllGroup();
            for (int i = 0; i < allGroup.size(); i++) {
                GroupDB groupDB = allGroup.get(i);
                String group_id = allGroup.get(i).getGroup_id();
                GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, this.userId);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setGroup_id(groupDB.getGroup_id());
                groupInfo.setApprove(groupDB.getApprove());
                groupInfo.setCreate_dt(groupDB.getCreate_dt());
                groupInfo.setJoin_type(groupDB.getJoin_type());
                groupInfo.setHistory_message(groupDB.getHistory_message());
                groupInfo.setMember_count(groupDB.getMember_count());
                groupInfo.setMute(groupDB.getMute());
                groupInfo.setName(groupDB.getName());
                groupInfo.setOwner(groupDB.getOwner());
                groupInfo.setStatus(groupDB.getStatus());
                groupInfo.setScan(groupDB.getScan());
                groupInfo.setLocalExt(groupDB.getLocalExt());
                groupInfo.setRemoteExt(groupDB.getRemoteExt());
                groupInfo.setPortrait(groupDB.getPortrait());
                // A group with no local member row for this user is still returned, with role 0. A
                // group whose row has a status other than 0 is dropped.
                if (groupMemberBYTarget != null) {
                    if (groupMemberBYTarget.getStatus() == 0) {
                        if (groupMemberBYTarget.type != 0) {
                            groupInfo.setMyrole(1);
                        } else {
                            groupInfo.setMyrole(0);
                        }
                        res.add(groupInfo);
                    }
                } else {
                    groupInfo.setMyrole(0);
                    res.add(groupInfo);
                }
            }
            callback.onSuccess(res);
        }
    }


    public List<FriendBean> getGroupMemberInFriend(String group_Id) {
        return DBHelper.getInstance(gContext).getImDAO().getGroupMemberInFriend(group_Id);
    }

    public GroupMemberDb getGroupMemberInfo(String groupId, String mid) {
        return DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(groupId, mid);
    }

    public void getGroupMemberList(boolean isRemote, String group_id, int page, int pagesize, GetGroupMemberListCallBack callback) {
        if (isRemote) {
            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("gid", group_id);
            requestBody.addProperty("page", page);
            requestBody.addProperty("pagesize", pagesize);
            try {
                String encrypt = AESUtil.encrypt(requestBody.toString(), ApiParamSecret);
                JsonObject data = new JsonObject();
                data.addProperty("data", encrypt);
                // The server's page and pagesize apply only here. The local branch returns every
                // stored member.
                ImRequestManager.instance().getGroupMemberList(token, data, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                        String json = JSON.toJSONString(t.getResult());
                        JsonArray array = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("list");
                        List<GroupMemberDb> res = new ArrayList<>();
                        Gson gson = new Gson();
                        for (JsonElement jsonElement : array) {
                            MemberBean memberBean = gson.fromJson(jsonElement, MemberBean.class);
                            GroupMemberDb groupMemberDb = new GroupMemberDb();
                            // Status 2 entries are neither returned nor stored from server data.
                            // An existing local row is only flagged with status 2, and an unknown
                            // member is skipped. The result can therefore be shorter than
                            // pagesize.
                            if (memberBean.getStatus() == 2) {
                                GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, memberBean.getMid());
                                if (groupMemberBYTarget != null) {
                                    groupMemberBYTarget.setStatus(2);
                                    // The modified row is written back through the same insert
                                    // call that is used for new rows.
                                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberBYTarget);
                                }
                                continue;
                            }
                            groupMemberDb.setId(group_id + memberBean.getMid());
                            groupMemberDb.setAlias(memberBean.getAlias());
                            groupMemberDb.setGid(group_id);
                            groupMemberDb.setMid(memberBean.getMid());
                            groupMemberDb.setStatus(memberBean.getStatus());
                            groupMemberDb.setType(memberBean.getType());
                            groupMemberDb.setJoinTime(memberBean.getJoinTime());
                            groupMemberDb.setAvatar(memberBean.getAvatar());
                            groupMemberDb.setUser_status(memberBean.getUser_status());
                            groupMemberDb.setRemoteExt(memberBean.getRemoteExt());
                            groupMemberDb.setLocalExt(memberBean.getLocalExt());
                            DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(groupMemberDb);
                            res.add(groupMemberDb);
                        }

                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                        callback.onFail(t.getCode(), t.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        // Transport failures are all reported as code 301 with a fixed message.
                        // Server-side errors keep the code and message from the response.
                        callback.onFail(301, "网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301, "网络异常");
            }
        } else {
            List<GroupMemberDb> res = new ArrayList<>();
            // page and pagesize are ignored here, and every stored member of the group is
            // returned.
            res = DBHelper.getInstance(gContext).getImDAO().getGroupMemberList(group_id);
            callback.onSuccess(res);
        }
    }

    public void getGroupNotice(String gid, GetGroupNoticeCallBack callback) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("gid", gid);
        try {
            String encrypt = AESUtil.encrypt(requestBody.toString(), ApiParamSecret);
            JsonObject data = new JsonObject();
            data.addProperty("data", encrypt);
            ImRequestManager.instance().getGroupNotice(token, data, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    String json = JSON.toJSONString(t.getResult());
                    JsonObject jobj = new JsonParser().parse(json).getAsJsonObject();
                    GroupNoticeBean noticeBean = new GroupNoticeBean();
                    // alias, avatar, content and dt must all be present and non-null, or the
                    // notice is never delivered.
                    noticeBean.setAlias(jobj.get("alias").getAsString());
                    noticeBean.setAvatar(jobj.get("avatar").getAsString());
                    noticeBean.setContent(jobj.get("content").getAsString());
                    noticeBean.setDt(jobj.get("dt").getAsLong());
                    callback.onSuccess(noticeBean);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    callback.onFail(t.getCode(), t.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301, "网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301, "网络异常");
            e.printStackTrace();
        }
    }


    public List<QueryMessageBean> getHistoryMessages(String target, int conversationType, int pagesize) {
        List<QueryMessageBean> res = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> messages = new ArrayList<>();
        // conversationType 0 selects the one-to-one tables. Any other value selects the group
        // tables.
        if (conversationType == 0) {
            messages = DBHelper.getInstance(gContext).getImDAO().query20FriendMessage(target,pagesize);
        } else {
            messages = DBHelper.getInstance(gContext).getImDAO().query20GroupMessage(target,pagesize);
        }
        if (messages.size() != 0) {
            for (int i = 0; i < messages.size(); i++) {
                QueryMessageBean messageBean = messages.get(i);
                long sendTime = messageBean.getSendTime();
                // a message still in status 2 after one minute is reset to status 0
                if (messageBean.getStatus() == 2 && now - sendTime > 60000L) {
                    messageBean.setStatus(0);
                    MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(messageBean.getMid());
                    // The returned bean is reset even when no stored row exists. Only an existing
                    // row is updated.
                    if (message!=null){
                        message.setStatus(0);
                        DBHelper.getInstance(gContext).getImDAO().InsertMessage(message);
                    }

                }
                res.add(messageBean);
            }
        }
        return res;
    }

    public FriendBean getLocalFriendInfo(String uid) {
        return DBHelper.getInstance(gContext).getImDAO().getFriendByUid(uid);
    }

    public QueryMessageBean getMessage(String target, long mid, int conversationType) {
        QueryMessageBean queryMessageBean = null;
        if (conversationType == 0) {
            queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageSingle(mid, target);
        } else {
            queryMessageBean = DBHelper.getInstance(gContext).getImDAO().queryMessageGroup(mid, target);
        }
        return queryMessageBean;
    }

    public void getMoreRemoteMessage(long focusMessageId, String target, int pageSize) {
        // Fixed at 20, independent of pageSize. With this value a pull happens when totalLeft is
        // below 41. For example, 40 - 21 = 19 < 20 triggers a pull, while 41 - 21 = 20 does not.
        int limit = 20;
        int totalLeft = DBHelper.getInstance(gContext).getImDAO().countLeftMessage(target, focusMessageId);
        if (totalLeft - (limit + 1) < limit) {
            //需要执行拉取老消息
            MqttMessage pullMessage = new MqttMessage();
            // QoS 0 is at most once with no retry. A lost request is only repeated on a later call
            // that meets the same condition.
            pullMessage.setQos(0);
            JsonObject jobj = new JsonObject();
            jobj.addProperty("messageId", focusMessageId);
            // Always page 1, anchored at focusMessageId. The server pages backwards from that
            // message, and pageSize sets how many are asked for.
            jobj.addProperty("page", 1);
            jobj.addProperty("target", target);
            jobj.addProperty("pagesize", pageSize);
            jobj.addProperty("version", 1);
            // The payload is UTF-8 JSON.
            pullMessage.setPayload(jobj.toString().getBytes(StandardCharsets.UTF_8));
            sendMessage(MqttConstant.pullMoreOldMsg, pullMessage);
        }
    }

    public List<QueryMessageBean> getNewMessages(String target, int conversationType, long focusMessageId, int pageSize) {
        List<QueryMessageBean> res = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> messages = new ArrayList<>();
        if (conversationType == 0) {
            messages = DBHelper.getInstance(gContext).getImDAO().queryNewFriendMessage(target, focusMessageId, pageSize);
        } else {
            messages = DBHelper.getInstance(gContext).getImDAO().queryNewGroupMessage(target, focusMessageId, pageSize);
        }
        if (messages.size() != 0) {
            for (int i = 0; i < messages.size(); i++) {
                QueryMessageBean messageBean = messages.get(i);
                long sendTime = messageBean.getSendTime();
                // Same one-minute rule as getHistoryMessages. A status-2 message sent 61 000 ms
                // ago is reset to 0, and one sent 59 000 ms ago is kept.
                if (messageBean.getStatus() == 2 && now - sendTime > 60000L) {
                    messageBean.setStatus(0);
                    MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(messageBean.getMid());
                    message.setStatus(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(message);
                }
                res.add(messageBean);
            }
        }
        return res;
    }

    public List<QueryMessageBean> getOldMessages(String target, int conversationType, long focusMessageId, int pageSize) {
        List<QueryMessageBean> res = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<QueryMessageBean> messages = new ArrayList<>();
        if (conversationType == 0) {
            messages = DBHelper.getInstance(gContext).getImDAO().queryOldFriendMessage(target, focusMessageId, pageSize);
        } else {
            messages = DBHelper.getInstance(gContext).getImDAO().queryOldGroupMessage(target, focusMessageId, pageSize);
        }
        if (messages.size() != 0) {
            for (int i = 0; i < messages.size(); i++) {
                QueryMessageBean messageBean = messages.get(i);
                long sendTime = messageBean.getSendTime();
                // The reset is applied to both the returned bean and the stored row, so the stale
                // state does not reappear on the next read.
                if (messageBean.getStatus() == 2 && now - sendTime > 60000L) {
                    messageBean.setStatus(0);
                    MessageDB message = DBHelper.getInstance(gContext).getImDAO().getMessage(messageBean.getMid());
                    message.setStatus(0);
                    DBHelper.getInstance(gContext).getImDAO().InsertMessage(message);
                }
                res.add(messageBean);
            }
        }
        // Runs after the local page is built and always asks for 60 messages, whatever pageSize
        // is. Anything pulled over MQTT is not part of this return value.
        getMoreRemoteMessage(focusMessageId, target, 60);
        return res;
    }

    public void getRemoteFriendInfo(String uid, GetFriendInfoCallBack callBack) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("friend_uid", uid);
        try {
            String encrypt = AESUtil.encrypt(requestBody.toString(), ApiParamSecret);
            JsonObject data = new JsonObject();
            data.addProperty("data", encrypt);
            ImRequestManager.instance().getFriendInfo(token, data, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    String json = JSON.toJSONString(t.getResult());
                    JsonObject jobj = new JsonParser().parse(json).getAsJsonObject();
                    // Uses the shared gson field. Field initializers run during construction, so
                    // it is set before any callback can fire.
                    FriendBean friendBean = ChatManager.this.gson.fromJson(jobj, FriendBean.class);
                    // The friend is stored before the callback, so getLocalFriendInfo returns it
                    // afterwards.
                    DBHelper.getInstance(gContext).getImDAO().insertFriend(friendBean);
                    callBack.onSuccess(friendBean);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo t) {
                    callBack.onFail(t.getCode(), t.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callBack.onFail(301, "网络异常");
                }
            });
        } catch (Exception e) {
            // The failure reaches the callback first and is then also thrown to the caller wrapped
            // in a RuntimeException. Callers see both.
            callBack.onFail(301, "网络异常");
            throw new RuntimeException(e);
        }

    }

    public String getToken() {
        return this.token;
    }

    public String getUserId() {
        return this.userId;
    }

    Gson gson = new Gson();


    /**
     * Runs synchronously. The callback receives null when this user has no stored row for the
     * group.
     */
    public void getMyRoleInGroup(String groupId, GetGroupMemberInfoCallBack callBack) {
        GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(groupId, this.userId);
        callBack.onSuccess(groupMemberBYTarget);
    }


    /**
     * Checks only that a row exists. A row with status 2, as left by getGroupMemberList, still
     * counts as in the group.
     */
    public boolean isMeInGroup(String group_id) {
        GroupMemberDb groupMemberBYTarget = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(group_id, getUserId());
        if (groupMemberBYTarget!=null){
            return true;
        }else {
            return false;
        }
    }
}
