/*
 * Turns a JSON notification payload into the prompt text shown in a chat. The payload's integer
 * code selects a localized string resource, and the two friend codes also insert the target name.
 * Unknown codes fall back to the payload's own message field. A payload whose root is not a JSON
 * object yields an empty string. A single shared instance holds the Context used to resolve
 * strings.
 */
package com.lorneno.talk.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.talk.R;

public class NotifyMessageParser {

    /**
     * Created once by getInstance; later calls return it with the first Context, whatever Context
     * they pass.
     */
    private static NotifyMessageParser instance;

    Context context;
    JsonParser parser = new JsonParser();

    /**
     * final int fields initialized with constants are constant expressions, which switch case
     * labels require.
     */
    final int codeFriendAdded = 201;
    final int codeFriendVerified = 202;

    final int codePeerRejected = 401;
    final int codeNotFriends = 402;
    final int codeGroupMuted = 403;
    final int codeNotGroupMember = 404;
    final int codeMuted = 405;
    final int codeGroupBanned = 406;
    final int codeGroupDismissed = 407;

    final int codeRetracted = 80;

    public NotifyMessageParser(Context context) {
        this.context = context;
    }

    public static NotifyMessageParser getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyMessageParser.class) {
                if (instance == null) {
                    instance = new NotifyMessageParser(context);
                }
            }
        }
        return instance;
    }

    public String parseNotifyMessage(String content, String targetName) {

        String promptStr;

        JsonElement rootElement = parser.parse(content);

        // Arrays, primitives and JSON null give an empty prompt instead of failing in
        // getAsJsonObject.
        if (rootElement.isJsonObject()) {

            JsonObject json = parser.parse(content).getAsJsonObject();
            int code = json.get("code").getAsInt();
            switch (code) {
                case codeFriendAdded:
                    // The name is wrapped in double quotes before formatting: a targetName of Tom
                    // is passed as "Tom", quotes included.
                    String friendAdded4Name = "\"" + targetName + "\"";
                    promptStr = context.getString(R.string.chat_notify_friend_added, friendAdded4Name);
                    break;
                case codeFriendVerified:
                    String friendVerified4Name = "\"" + targetName + "\"";
                    promptStr = context.getString(R.string.chat_notify_friend_verified, friendVerified4Name);
                    break;
                case codePeerRejected:
                    promptStr = context.getString(R.string.chat_notify_peer_rejected);
                    break;
                case codeNotFriends:
                    promptStr = context.getString(R.string.chat_notify_not_friends);
                    break;
                case codeGroupMuted:
                    promptStr = context.getString(R.string.chat_notify_group_muted);
                    break;
                case codeNotGroupMember:
                    promptStr = context.getString(R.string.chat_notify_not_group_member);
                    break;
                case codeMuted:
                    promptStr = context.getString(R.string.chat_notify_muted);
                    break;
                case codeGroupBanned:
                    promptStr = context.getString(R.string.chat_notify_group_banned);
                    break;
                case codeGroupDismissed:
                    promptStr = context.getString(R.string.chat_notify_group_dismissed);
                    break;
                case codeRetracted:
                    promptStr = context.getString(R.string.chat_message_retracted);
                    break;
                default:
                    // Codes outside the known set use the server-supplied message text as it is.
                    promptStr = json.get("message").getAsString();
                    break;
            }

        } else {
            promptStr = "";
        }

        return promptStr;
    }
}
