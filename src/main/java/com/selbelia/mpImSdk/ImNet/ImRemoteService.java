/*
 * Declares each IM server endpoint as a Retrofit method that builds, but does not send, a POST
 * call; ImNetManager.postReq sends it and decodes the EncryptResponseVo reply. Paths have no
 * leading slash, so Retrofit appends each to the base URL given to ImNetManager.getmRemoteService.
 * Every method takes the same two arguments and returns Call<EncryptResponseVo>, the type postReq
 * accepts.
 */
package com.selbelia.mpImSdk.ImNet;

import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The IM server's HTTP API: one POST per request, named as the request, with the session token in
 * the Authorization header and the body {"data": AES(json, ApiParamSecret)}.
 */
public interface ImRemoteService {
    /**
     * Retrofit checks a method's annotations the first time it is called, not when the service is
     * created, so a malformed new entry fails only on first use.
     */
    @POST("CancelConvMute")
    Call<EncryptResponseVo> CancelConvMute(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * A returned Call can be enqueued or executed once; retrying needs call.clone().
     */
    @POST("CancelConvTop")
    Call<EncryptResponseVo> CancelConvTop(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * Retrofit omits the Authorization header when authToken is null and otherwise sends it
     * exactly as given, with no scheme prefix added.
     */
    @POST("CancelGroupMute")
    Call<EncryptResponseVo> CancelGroupMute(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * Because the body is an okhttp3 RequestBody, Retrofit sends it untouched instead of passing
     * it through the Gson converter registered in ImNetManager.
     */
    @POST("CancelManager")
    Call<EncryptResponseVo> CancelManager(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("ConvMute")
    Call<EncryptResponseVo> ConvMute(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("ConvTop")
    Call<EncryptResponseVo> ConvTop(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("DismissGroup")
    Call<EncryptResponseVo> DismissGroup(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("GroupMute")
    Call<EncryptResponseVo> GroupMute(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("ModifyAlias")
    Call<EncryptResponseVo> ModifyAlias(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * Differs from modifyGroupExtra further down only in the case of its first letter; Retrofit
     * sends each path exactly as written, so they reach different URLs.
     */
    @POST("ModifyGroupExtra")
    Call<EncryptResponseVo> ModifyGroupExtra(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("ModifyGroupName")
    Call<EncryptResponseVo> ModifyGroupName(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("ModifyGroupPortrait")
    Call<EncryptResponseVo> ModifyGroupPortrait(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("ModifyJoinType")
    Call<EncryptResponseVo> ModifyJoinType(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * The reply is only decoded by postReq; calling execute() directly would hand back the
     * still-encrypted data string.
     */
    @POST("Recall")
    Call<EncryptResponseVo> Recall(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("SetManager")
    Call<EncryptResponseVo> SetManager(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("TransferOwner")
    Call<EncryptResponseVo> TransferOwner(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("addMember")
    Call<EncryptResponseVo> addMember(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("addMemberByScan")
    Call<EncryptResponseVo> addMemberByScan(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("agreeAddMember")
    Call<EncryptResponseVo> agreeAddMember(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("agreeRequest")
    Call<EncryptResponseVo> agreeRequest(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("applyAddMember")
    Call<EncryptResponseVo> applyAddMember(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("blockFriend")
    Call<EncryptResponseVo> blockFriend(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("cancelJoinByAdmin")
    Call<EncryptResponseVo> cancelJoinByAdmin(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("closeGroupApprove")
    Call<EncryptResponseVo> closeGroupApprove(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("closeGroupScan")
    Call<EncryptResponseVo> closeGroupScan(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("createGroup")
    Call<EncryptResponseVo> createGroup(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("deletFriendRequest")
    Call<EncryptResponseVo> deletFriendRequest(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("deletGroupRequest")
    Call<EncryptResponseVo> deletGroupRequest(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("deleteFriend")
    Call<EncryptResponseVo> deleteFriend(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * Queries still use POST with a body, so their parameters travel encrypted in the body rather
     * than in the URL.
     */
    @POST("getBlackList")
    Call<EncryptResponseVo> getBlackList(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getFriendInfo")
    Call<EncryptResponseVo> getFriendInfo(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getFriendList")
    Call<EncryptResponseVo> getFriendList(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getGroupInfo")
    Call<EncryptResponseVo> getGroupInfo(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getGroupMemberList")
    Call<EncryptResponseVo> getGroupMemberList(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getGroupNotice")
    Call<EncryptResponseVo> getGroupNotice(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getMyInfo")
    Call<EncryptResponseVo> getMyInfo(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * Every method returns the same wrapper type; what the decrypted result holds is set by the
     * server per path, not by this interface.
     */
    @POST("getOssToken")
    Call<EncryptResponseVo> getOssToken(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("getRequestList")
    Call<EncryptResponseVo> getRequestList(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("groupApplyList")
    Call<EncryptResponseVo> groupApplyList(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("joinByAdmin")
    Call<EncryptResponseVo> joinByAdmin(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("kickoffMember")
    Call<EncryptResponseVo> kickoffMember(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("modifyConvExtra")
    Call<EncryptResponseVo> modifyConvExtra(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("modifyFriendExtra")
    Call<EncryptResponseVo> modifyFriendExtra(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * Not the same endpoint as ModifyGroupExtra above: the URL keeps this lowercase first letter.
     */
    @POST("modifyGroupExtra")
    Call<EncryptResponseVo> modifyGroupExtra(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("modifyGroupMemberExtra")
    Call<EncryptResponseVo> modifyGroupMemberExtra(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("modifyGroupNotice")
    Call<EncryptResponseVo> modifyGroupNotice(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("myApplyInfo")
    Call<EncryptResponseVo> myApplyInfo(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * The URL follows this all-lowercase string, not the Java naming of its neighbours.
     */
    @POST("mygrouplist")
    Call<EncryptResponseVo> mygrouplist(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("openGroupApprove")
    Call<EncryptResponseVo> openGroupApprove(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("openGroupScan")
    Call<EncryptResponseVo> openGroupScan(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("passApproval")
    Call<EncryptResponseVo> passApproval(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("quitGroup")
    Call<EncryptResponseVo> quitGroup(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("rejectApproval")
    Call<EncryptResponseVo> rejectApproval(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    /**
     * A relative path resolves against the base URL's last directory: with a base ending in /im/,
     * this request goes to that base plus search.
     */
    @POST("search")
    Call<EncryptResponseVo> search(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("sendFriendRequest")
    Call<EncryptResponseVo> sendFriendRequest(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("unblockFriend")
    Call<EncryptResponseVo> unblockFriend(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);

    @POST("updateFriendAlias")
    Call<EncryptResponseVo> updateFriendAlias(@Header("Authorization") String authToken, @Body ImRemoteRequestBody body);
}
