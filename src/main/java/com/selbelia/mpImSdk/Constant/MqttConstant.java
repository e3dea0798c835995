package com.selbelia.mpImSdk.Constant;

/**
 * MQTT topics between the SDK and the IM server. The client publishes requests on a topic and the
 * server answers on the same topic; notices are pushed by the server. A server payload is
 * "json|time|success". Messages are sent on "MS"; "ROFL" tells a client it was signed out elsewhere.
 */
public class MqttConstant {
    /** Server push: a conversation got a message; the client then pulls it on pullMsg. */
    public static final String msgArrive = "MN";
    /** Request and reply: the newest page of a conversation's messages up to a messageId. */
    public static final String pullMsg = "MR";
    /** Request and reply: the conversations that changed while offline. */
    public static final String offLineMsgSync = "MRMC";
    /** Request and reply: a page of one conversation's offline messages. */
    public static final String OfflineMsgPull = "MP";
    /** Request and reply: an older page of a conversation's messages. */
    public static final String pullMoreOldMsg = "MPO";
    /** Request: the messages of a conversation after the client's last one (reply on pullMsg). */
    public static final String SyncMessage = "MPL";
    /** Request: the client has stored a conversation's pulled messages. */
    public static final String ConfirmMessage = "MCF";
    /** Request and reply: a user's profile. */
    public static final String getUserInfo = "GUI";
    /** Request and reply: some members of a group. */
    public static final String getMemberInfo = "GMI";
    /** Server push: a group with all its members. */
    public static final String groupInfoAndMemberInfo = "GGI";
    /** Request: recall a message. */
    public static final String Recall_Modify = "RM";
    /** Server push: a message was recalled. */
    public static final String RecallNotification = "RMN";
    /** Server push: counts of pending friend requests and group applications. */
    public static final String friendRequest = "FRN";
    /** Server push: a broadcast message exists; the client pulls it on BroadcastPull. */
    public static final String BroadcastReceiver = "BCN";
    /** Request and reply: one broadcast message with its conversation. */
    public static final String BroadcastPull = "BCP";
    /** Request and server push: a silent notification. */
    public static final String SilentNotification = "SN";
    /** Server push: the silent notifications kept while offline. */
    public static final String OfflineSilentNotification = "OSN";
    /** Request: the device's push token. */
    public static final String UpdatePushToken = "UPT";
}
