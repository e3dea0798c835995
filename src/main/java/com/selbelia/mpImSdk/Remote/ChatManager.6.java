package com.selbelia.mpImSdk.Remote;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.DataBase.DBHelper;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Utils.AESUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Wraps the IM server calls. Each call sends the token plus AES-encrypted JSON parameters and
 * reports the result through the given callback. Local database rows are changed either after the
 * server accepts the call, or directly when no server update is requested.
 */
public class ChatManager {
    private String token;
    /**
     * This context is static and shared by every instance. DBHelper.getInstance is called with it
     * on each database access.
     */
    private static Context gContext;
    private String ApiParamSecret;
    private Handler workHandler;
    /**
     * One Gson instance is reused for every response mapping in this class.
     */
    Gson gson = new Gson();


    /**
     * 设置群加入方式（join_type 设为 2）
     * @param gid 群id
     * @param callback 成功回调
     */
    public void joinByAdmin(final String gid, final GeneralCallback callback){
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            // An exception from encryption or request setup is caught below and reported as 301
            // "网络异常", the same as a transport failure. No request goes out in that case.
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            // The plain parameters are replaced by an object that holds only the ciphertext under
            // "data", so the server never receives gid in clear. Every request in this class
            // follows the same encrypt-then-wrap order.
            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().joinByAdmin(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The local group row is changed only after the server accepts the call. It is
                    // updated on the callback's thread, not posted to workHandler.
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    group.setJoin_type(2);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    // onError forwards the server's own code and message. onFailure and the catch
                    // block both use the fixed code 301.
                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }

    /**
     * 踢群成员
     * @param gid 群id
     * @param removeMemberList 踢出成员列表
     * @param callback 回调
     */
    public void kickoffMember(final String gid, final List<GroupMemberDb> removeMemberList, final GeneralCallback callback){
        // An empty selection fails locally with 100006 before anything is encrypted or sent.
        if (removeMemberList.size()<1){
            callback.onFail(100006,"请至少选择1人");
        }else{
            JsonObject params = new JsonObject();
            params.addProperty("gid", gid);
            JsonArray js = new JsonArray();
            for (int i=0;i<removeMemberList.size();i++){
                // Mids are sent in list order, exactly as given. No duplicates are removed here.
                js.add(removeMemberList.get(i).getMid());
            }
            params.add("mids",js);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().kickoffMember(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        // The member status rows are written on a separate thread, and
                        // callback.onSuccess below is not ordered after these writes. A caller
                        // that reads members right away may still see the old status.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i=0;i<removeMemberList.size();i++){
                                    // Status 2 is written only for the mids that were sent. Any
                                    // other member of the group is left unchanged.
                                    DBHelper.getInstance(gContext).getImDAO().setGroupMemberStatus(gid,removeMemberList.get(i).mid,2);
                                }
                            }
                        }).start();


                        callback.onSuccess();

                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
            }
        }

    }

    /**
     * 修改会话扩展字段
     * @param convId 会话id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回会话信息
     */
    public void modifyConvExtra(final String convId, final String localExt, boolean needUpdateService , final GetConversationCallBack callback){
        // The conversation is read before branching. In both branches a missing conversation fails
        // with 301 "会话不存在", and no request is sent.
        ConversationBean convBean = DBHelper.getInstance(gContext).getImDAO().getConv(convId);
        if (needUpdateService){
            if (convBean!=null){
                JsonObject params = new JsonObject();
                params.addProperty("target", convId);
                params.addProperty("localExt", localExt);

                try {
                    String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                    params = new JsonObject();
                    params.addProperty("data", encryptData);
                    ImRequestManager.instance().modifyConvExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                        @Override
                        public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                            convBean.setLocalExt(localExt);
                            // The bean is changed in memory before the write is posted to
                            // workHandler. The callback therefore gets the new localExt even if
                            // insertConv has not run yet.
                            workHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DBHelper.getInstance(gContext).getImDAO().insertConv(convBean);
                                }
                            });
                            callback.onSuccess(convBean);

                        }

                        @Override
                        public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                            callback.onFail(response.getCode(),response.getMessage());
                        }

                        @Override
                        public void onFailure(Call<?> call, Throwable t) {
                            callback.onFail(301,"网络异常");
                        }
                    });
                } catch (Exception e) {
                    callback.onFail(301,"网络异常");
                    e.printStackTrace();
                }
            }else{
                callback.onFail(301,"会话不存在");
            }


        }else{
            if (convBean!=null){
                convBean.setLocalExt(localExt);
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DBHelper.getInstance(gContext).getImDAO().insertConv(convBean);
                    }
                });
                callback.onSuccess(convBean);
            }else{
                callback.onFail(301,"会话不存在");
            }
        }
    }

    /**
     * 修改好友扩展字段
     * @param friendId 好友id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回好友信息
     */
    public void modifyFriendExtra(final String friendId, final String localExt, boolean needUpdateService, final GetFriendInfoCallBack callback){
        if (needUpdateService){
            JsonObject params = new JsonObject();
            params.addProperty("friend_uid", friendId);
            params.addProperty("localExt", localExt);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().modifyFriendExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        // On the server path, the friend is read only after success. A failed
                        // request leaves the local row untouched.
                        FriendBean friend = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(friendId);
                        friend.setLocalExt(localExt);
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().insertFriend(friend);
                            }
                        });
                        callback.onSuccess(friend);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
                e.printStackTrace();
            }

        }else {
            // With needUpdateService false, no request is made. Only the local row is changed, and
            // the callback fires before the posted insert runs.
            FriendBean friend = DBHelper.getInstance(gContext).getImDAO().getFriendByUid(friendId);
            friend.setLocalExt(localExt);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    DBHelper.getInstance(gContext).getImDAO().insertFriend(friend);
                }
            });
            callback.onSuccess(friend);
        }

    }

    /**
     * 修改群扩展字段
     * @param gid 群id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回群信息
     */
    public void modifyGroupExtra(final String gid, final String localExt, boolean needUpdateService, final GetGroupInfoCallBack callback){
        if (needUpdateService){
            JsonObject params = new JsonObject();
            params.addProperty("gid", gid);
            params.addProperty("localExt", localExt);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().modifyGroupExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                        group.setLocalExt(localExt);
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                            }
                        });
                        callback.onSuccess(group);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
                e.printStackTrace();
            }

        }else {
            // Local-only path: no server call is made. InsertGroup is posted to workHandler, and
            // the group is returned at once.
            GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
            group.setLocalExt(localExt);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    DBHelper.getInstance(gContext).getImDAO().InsertGroup(group);
                }
            });
            callback.onSuccess(group);
        }

    }


    /**
     * 设置群公告
     * @param gid 群id
     * @param content 公告内容
     * @param callback 成功回调
     */
    public void modifyGroupNotice(final String gid, final String content, final GeneralCallback callback){
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        params.addProperty("content", content);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().modifyGroupNotice(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    // No local table is changed for a notice. Only the server state is updated.
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }
    }

    /**
     * 修改群内我自己的成员扩展字段
     * @param gid 群id
     * @param localExt 扩展字段
     * @param needUpdateService 是否请求服务器更新，否的话只更新本地库
     * @param callback 成功之后返回群成员信息
     */
    public void modifyMyGroupMemberExtra(final String gid, final String localExt, boolean needUpdateService, final GetGroupMemberInfoCallBack callback){
        if (needUpdateService){
            JsonObject params = new JsonObject();
            params.addProperty("gid", gid);
            params.addProperty("localExt", localExt);

            try {
                String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

                params = new JsonObject();
                params.addProperty("data", encryptData);
                ImRequestManager.instance().modifyGroupMemberExtra(token, params, new ImNetCallback<EncryptResponseVo>() {
                    @Override
                    public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                        // On the server path, the member row is read only after success. It is
                        // keyed by gid and the id returned by getUserId().
                        GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(gid,getUserId());
                        member.setLocalExt(localExt);
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                            }
                        });
                        callback.onSuccess(member);
                    }

                    @Override
                    public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                        callback.onFail(response.getCode(),response.getMessage());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                        callback.onFail(301,"网络异常");
                    }
                });
            } catch (Exception e) {
                callback.onFail(301,"网络异常");
                e.printStackTrace();
            }

        }else {
            // Local-only path: no server call is made. The current user's member row is updated
            // through workHandler and returned at once.
            GroupMemberDb member = DBHelper.getInstance(gContext).getImDAO().getGroupMemberBYTarget(gid,getUserId());
            member.setLocalExt(localExt);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    DBHelper.getInstance(gContext).getImDAO().InsertGroupMember(member);
                }
            });
            callback.onSuccess(member);
        }

    }


    /**
     * 获取当前自己的申请信息
     * @param gid 群id
     * @param callback 成功之后返回申请信息
     */
    public void myApplyInfo(final String gid, final GetMyGoupApplyCallBack callback){
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);
            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().myApplyInfo(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The result object is written out with fastjson and then re-parsed with Gson,
                    // so it can be mapped to ApplyGroupBean whatever type getResult returns. If
                    // the result is not a JSON object, getAsJsonObject throws inside this
                    // callback, outside the surrounding try.
                    String jsonStr = JSON.toJSONString(response.getResult());
                    JsonObject dataJson = new JsonParser().parse(jsonStr).getAsJsonObject();
                    ApplyGroupBean apply = gson.fromJson(dataJson,ApplyGroupBean.class);
                    callback.onSuccess(apply);
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }

    }


    /**
     * 设置群开启群审核
     * @param gid 群id
     * @param callback 成功回调
     */
    public void openGroupApprove(final String gid, final GeneralCallback callback){
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().openGroupApprove(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    // Approval is set to 1 locally only after the server call succeeds.
                    group.setApprove(1);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }

    /**
     * 开启群扫描加群
     * @param gid 群id
     * @param callback 成功回调
     */
    public void openGroupScan(final String gid, final GeneralCallback callback){
        JsonObject params = new JsonObject();
        params.addProperty("gid", gid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().openGroupScan(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    GroupDB group = DBHelper.getInstance(gContext).getImDAO().getGroupInfo(gid);
                    // The scan flag is set to 1 locally only after the server call succeeds.
                    group.setScan(1);
                    DBHelper.getInstance(gContext).getImDAO().UpdateGroupInfo(group);
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }


    /**
     * 管理员审批加群
     * @param id 审批id
     * @param gid 群id
     * @param mid 审批对象id
     * @param callback 成功回调
     */
    public void passApproval(final String id, final String gid, final String mid, final GeneralCallback callback){
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("gid", gid);
        params.addProperty("mid", mid);
        try {
            String encryptData = AESUtil.encrypt(params.toString(), ApiParamSecret);

            params = new JsonObject();
            params.addProperty("data", encryptData);
            ImRequestManager.instance().passApproval(token, params, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    // No local group or member row is changed here. The callback only reports that
                    // the server accepted the approval.
                    callback.onSuccess();
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {

                    callback.onFail(response.getCode(),response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callback.onFail(301,"网络异常");
                }
            });
        } catch (Exception e) {
            callback.onFail(301,"网络异常");
            e.printStackTrace();
        }


    }

    //=========================数据库搜索相关=============================


    /**
     * 根据关键字查询所有相关消息
     * @param keyword 关键字
     */
    public Map<String,List<QueryMessageBean>> queryAllAroundMessage(String keyword){
        // The result always holds two keys, "friend" and "group", each filled by its own keyword
        // query.
        Map<String,List<QueryMessageBean>> search_result = new HashMap<>();
        List<QueryMessageBean> group_message = DBHelper.getInstance(gContext).getImDAO().queryGroupMessagebyKeyword(keyword,1);
        List<QueryMessageBean> friend_message = DBHelper.getInstance(gContext).getImDAO().queryFriendMessagebyKeyword(keyword,1);
        search_result.put("friend",friend_message);
        search_result.put("group",group_message);
        return search_result;
    }

    /**
     * 根据关键字查询相关好友
     * @param keyword 关键字
     */
    public List<FriendBean> queryFriendByKeyword(String keyword){
        return DBHelper.getInstance(gContext).getImDAO().quueryFriendByKeyword(keyword);
    }

    /**
     * 根据关键字查询相关群聊
     * @param keyword 关键字
     */
    public List<GroupDB> queryGroupByKeyword(String keyword){
        return DBHelper.getInstance(gContext).getImDAO().quueryGroupByKeyword(keyword);
    }

    /**
     * 根据关键字查询会话相关消息
     * @param target 群或好友uid
     * @param convType 会话类型
     * @param keyword 关键字
     */
    public List<QueryMessageBean> queryMessageByKeyword(String target,int convType,String keyword){
        // This empty list is always replaced by one of the two queries below.
        List<QueryMessageBean> beans = new ArrayList<>();
        // A convType of 0 selects the friend message query. Any other value is searched as a group
        // conversation.
        if (convType == 0){
            beans = DBHelper.getInstance(gContext).getImDAO().queryFriendMessagebyKeyword(keyword,target,1);
        }else{
            beans = DBHelper.getInstance(gContext).getImDAO().queryGroupMessagebyKeyword(keyword,target,1);
        }
        return beans;
    }


}
