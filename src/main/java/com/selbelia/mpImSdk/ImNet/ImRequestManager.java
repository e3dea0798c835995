/*
 * Sends instant-messaging requests to a remote service through one shared object, with one public
 * method per remote operation. Each request method follows the same path: it drops the request
 * when the auth token is null, asks ImNetManager for a Retrofit service bound to the address
 * currently held in ChatManager, builds a Call on the service method of the same name with the
 * token and an ImRemoteRequestBody holding the JSON text, and hands that Call with the caller's
 * callback to ImNetManager.postReq. The only field is the singleton reference, and every response
 * is typed EncryptResponseVo.
 */
package com.selbelia.mpImSdk.ImNet;

import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Remote.ChatManager;

import retrofit2.Call;

/**
 * Keeps no per-request fields, so every method works only from its arguments and the address read
 * from ChatManager at call time. Every method returns void, so the caller learns the result only
 * through the callback it passes in.
 */
public class ImRequestManager {

    /**
     * volatile makes the write of a fully built instance visible to other threads before they can
     * read a non-null reference; without it the unlocked first check in instance() could hand out
     * an object whose construction other threads have not yet seen.
     */
    private static volatile ImRequestManager mRequestManager = null;

    /**
     * Lazily creates the instance with double-checked locking: once the field is set, callers
     * return after one volatile read and never take the lock.
     */
    public static ImRequestManager instance() {
        if (mRequestManager == null) {
            synchronized (ImRequestManager.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // the second one to enter finds the field set and does not build a second
                // instance.
                if (mRequestManager == null) {
                    mRequestManager = new ImRequestManager();
                }
            }
        }
        // After the first call this always returns the same object.
        return mRequestManager;
    }

    //网络请求接口
    public void CancelConvMute(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        // checkNull tests only the token. A null token makes the method return at once without
        // calling mCallBack, so the caller gets neither a success nor a failure signal. An empty
        // string is not null and goes through.
        if(checkNull(AuthToken ,mCallBack)) return;
        // The address is read from ChatManager on every call, so a change to ImNetAddress applies
        // from the next request on. The JsonObject is turned into compact JSON text such as
        // {"a":1} at this moment and wrapped in a fresh ImRemoteRequestBody.
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .CancelConvMute(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                // Getting the Call from Retrofit sends nothing by itself; without this step the
                // request is never passed on. mCallBack travels with the Call, since nothing is
                // returned to the caller here.
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as CancelConvMute, forwarding the token and body to the service's CancelConvTop
     * method.
     */
    public void CancelConvTop(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .CancelConvTop(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * A new Call is built on every invocation. A Retrofit Call can be executed only once, so
     * storing one and reusing it for a second request would throw IllegalStateException.
     */
    public void CancelGroupMute(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .CancelGroupMute(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * The token string is passed unchanged as the first argument of the service method; no prefix
     * or formatting is added here.
     */
    public void CancelManager(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .CancelManager(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Trace with AuthToken null and mRequestJson null: checkNull returns true and the method
     * returns before toString() runs, so no exception is thrown. With a non-null token and a null
     * JSON, the NullPointerException is raised.
     */
    public void ConvMute(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ConvMute(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * ConvTop and CancelConvTop call separate service methods. The JSON goes out exactly as given,
     * so any field the server needs must already be in mRequestJson.
     */
    public void ConvTop(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ConvTop(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * The JSON is serialized when this method runs. Changing the same JsonObject afterwards does
     * not alter the text already placed in the request body, so one object can be reused and
     * edited between calls.
     */
    public void DismissGroup(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .DismissGroup(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's GroupMute method with
     * the current ImNetAddress.
     */
    public void GroupMute(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .GroupMute(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * ModifyAlias and updateFriendAlias further down are separate service methods. Each forwards
     * to the service method of its own name, so the caller picks the endpoint by calling the
     * matching method.
     */
    public void ModifyAlias(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ModifyAlias(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Distinct from modifyGroupExtra further down, which differs only in the case of its first
     * letter. Each calls the service method with exactly its own name, so the capitalization
     * decides which endpoint is used.
     */
    public void ModifyGroupExtra(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ModifyGroupExtra(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * No content check is done on mRequestJson here; an empty JsonObject is sent as the text {}.
     */
    public void ModifyGroupName(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ModifyGroupName(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's ModifyGroupPortrait
     * method.
     */
    public void ModifyGroupPortrait(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ModifyGroupPortrait(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * The response arrives as EncryptResponseVo, the same type as every other method here. The
     * callback type alone does not tell which request produced a response.
     */
    public void ModifyJoinType(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .ModifyJoinType(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Recall takes the same JSON body form as every other call; whatever identifies the target
     * must be carried inside mRequestJson.
     */
    public void Recall(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .Recall(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * SetManager and CancelManager use the same argument shape and differ only in the service
     * method they call.
     */
    public void SetManager(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .SetManager(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's TransferOwner method.
     */
    public void TransferOwner(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .TransferOwner(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's addMember method.
     */
    public void addMember(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .addMember(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * addMemberByScan calls its own service method rather than reusing addMember, even though the
     * arguments have the same shape.
     */
    public void addMemberByScan(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .addMemberByScan(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's agreeAddMember method.
     */
    public void agreeAddMember(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .agreeAddMember(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * agreeRequest and agreeAddMember call different service methods; pick the one whose name
     * matches the server operation wanted.
     */
    public void agreeRequest(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .agreeRequest(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's applyAddMember method.
     */
    public void applyAddMember(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .applyAddMember(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * blockFriend and unblockFriend differ only in the service method they call.
     */
    public void blockFriend(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .blockFriend(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * cancelJoinByAdmin and joinByAdmin call separate service methods with the same argument
     * shape.
     */
    public void cancelJoinByAdmin(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .cancelJoinByAdmin(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * closeGroupApprove and openGroupApprove differ only in the service method they call.
     */
    public void closeGroupApprove(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .closeGroupApprove(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * closeGroupScan and openGroupScan differ only in the service method they call.
     */
    public void closeGroupScan(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .closeGroupScan(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's createGroup method.
     */
    public void createGroup(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .createGroup(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * The method name is spelled deletFriendRequest and matches the service method of that exact
     * name, so any rename must change both together.
     */
    public void deletFriendRequest(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .deletFriendRequest(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * The method name is spelled deletGroupRequest and matches the service method of that exact
     * name, so any rename must change both together.
     */
    public void deletGroupRequest(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .deletGroupRequest(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's deleteFriend method.
     */
    public void deleteFriend(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .deleteFriend(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Even list-style calls such as this one take a JSON body. When there are no fields, pass an
     * empty JsonObject (sent as {}) rather than null, since null throws at toString().
     */
    public void getBlackList(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getBlackList(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's getFriendInfo method.
     */
    public void getFriendInfo(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getFriendInfo(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's getFriendList method.
     */
    public void getFriendList(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getFriendList(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's getGroupInfo method.
     */
    public void getGroupInfo(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getGroupInfo(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's getGroupMemberList
     * method.
     */
    public void getGroupMemberList(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getGroupMemberList(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * getGroupNotice and modifyGroupNotice call separate service methods with the same argument
     * shape.
     */
    public void getGroupNotice(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getGroupNotice(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * getMyInfo still needs a non-null mRequestJson once the token passes; an empty JsonObject is
     * enough to avoid the NullPointerException.
     */
    public void getMyInfo(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getMyInfo(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * getOssToken follows the same path as every other request. Its result comes back as
     * EncryptResponseVo through mCallBack, like all the others.
     */
    public void getOssToken(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getOssToken(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's getRequestList method.
     */
    public void getRequestList(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .getRequestList(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's groupApplyList method.
     */
    public void groupApplyList(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .groupApplyList(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's joinByAdmin method.
     */
    public void joinByAdmin(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .joinByAdmin(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's kickoffMember method
     * with the address read at call time.
     */
    public void kickoffMember(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .kickoffMember(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
        ImNetManager.instance()
                .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's modifyConvExtra method.
     */
    public void modifyConvExtra(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .modifyConvExtra(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's modifyFriendExtra
     * method.
     */
    public void modifyFriendExtra(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .modifyFriendExtra(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Lower-case counterpart of ModifyGroupExtra above; it calls the service method named
     * modifyGroupExtra, not ModifyGroupExtra.
     */
    public void modifyGroupExtra(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .modifyGroupExtra(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's modifyGroupMemberExtra
     * method.
     */
    public void modifyGroupMemberExtra(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .modifyGroupMemberExtra(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's modifyGroupNotice
     * method.
     */
    public void modifyGroupNotice(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .modifyGroupNotice(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's myApplyInfo method.
     */
    public void myApplyInfo(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .myApplyInfo(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * The all-lower-case name matches the service method mygrouplist exactly; renaming one side
     * alone would break the call.
     */
    public void mygrouplist(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .mygrouplist(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's openGroupApprove method.
     */
    public void openGroupApprove(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .openGroupApprove(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's openGroupScan method.
     */
    public void openGroupScan(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .openGroupScan(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * passApproval and rejectApproval call separate service methods with the same argument shape.
     */
    public void passApproval(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .passApproval(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's quitGroup method.
     */
    public void quitGroup(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .quitGroup(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }

    /**
     * Same flow as the other request methods, forwarding to the service's rejectApproval method.
     */
    public void rejectApproval(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .rejectApproval(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Whatever search terms are used travel inside mRequestJson. This method adds none and checks
     * none.
     */
    public void search(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .search(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's sendFriendRequest
     * method.
     */
    public void sendFriendRequest(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .sendFriendRequest(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's unblockFriend method.
     */
    public void unblockFriend(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .unblockFriend(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }
    /**
     * Same flow as the other request methods, forwarding to the service's updateFriendAlias
     * method; see ModifyAlias for the separate endpoint.
     */
    public void updateFriendAlias(String AuthToken,JsonObject mRequestJson, ImNetCallback<EncryptResponseVo> mCallBack){
        if(checkNull(AuthToken ,mCallBack)) return;
        Call<EncryptResponseVo> call = ImNetManager.instance()
                .getmRemoteService(ChatManager.Instance().ImNetAddress)
                .updateFriendAlias(AuthToken,new ImRemoteRequestBody(mRequestJson.toString()));
                ImNetManager.instance()
                        .postReq(mCallBack,call);
    }

    /**
     * Returns true exactly when the first argument is null. Every caller passes AuthToken there,
     * despite the parameter name. The type parameter T only lets it accept any callback type.
     */
    private <T> boolean checkNull(Object mRequestJson,ImNetCallback<T> mCallBack){
        if(mRequestJson == null) {
            return true;
        }
        return false;
    }
}
