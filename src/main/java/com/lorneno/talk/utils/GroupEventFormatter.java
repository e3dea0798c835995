/*
 * Converts the JSON text of a group event notification into a one-line display string built from
 * Android string resources. A shared instance comes from getInstance, and formatGroupEvent parses
 * the text, reads the integer "type" and the "operator" object, then picks a branch by type. Most
 * branches compare uids with ChatManager.Instance().getUserId(). The current user is shown as the
 * localized "you" string, and others by their "displayname" values. Several names are joined with
 * "、" and sometimes wrapped in double quotes. Any exception during parsing or formatting is
 * caught, and the fixed text "message is invalid" is returned instead.
 */
package com.lorneno.talk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;

/**
 * Turns a group event notification (JSON) into a readable message.
 */

public class GroupEventFormatter {
    /**
     * Lazily created shared instance; it keeps the Context passed on the first getInstance call,
     * and later calls ignore their argument.
     */
    private static GroupEventFormatter instance;

    /**
     * Event type codes matched against the "type" field. They are final instance fields with
     * constant initializers, so Java accepts them as case labels. typeCode3 has no case of its own
     * and falls to the default branch, while typeNoOp is rendered by the creation branch.
     */
    final int typeCreate = 0;
    final int typeDestroy = 1;
    final int typeNoOp = 11;
    final int typeMemberLeave = 12;
    final int typeMemberKickoff = 13;
    final int typeUpdateName = 2;
    final int typeCode3 = 3;
    final int typeUpdateExtra = 4;
    final int typeMute = 5;
    final int typeCancelMute = 6;
    final int typeOpenInvitedRights = 7;
    final int typeTransfer = 8;
    final int typeSetManage = 9;
    final int typeCancelManage = 10;
    final int typeBreak14 = 14;
    final int typeJoinByScan = 15;
    final int typeCancelInvitedRights = 16;
    final int typeOpenApproval = 17;
    final int typeCancelApproval = 18;
    final int typeOpenScan = 19;
    final int typeCancelScan = 20;

    /**
     * A separate high range of codes for protect mode and tribe group creation, handled with the
     * same switch as the low codes.
     */
    final int typeOpenProtectMode = 300;
    final int typeCloseProtectMode = 301;
    final int typeTribeGroupCreate = 302;

    /**
     * One parser reused by every formatGroupEvent call on this instance.
     */
    JsonParser parser = new JsonParser();
    /**
     * Used to load the format templates through getResources(); the "you" and Owner labels are
     * loaded through StringUtils instead.
     */
    Context context;

    /**
     * Public, so callers can also build their own instance with a different Context instead of
     * using the shared one.
     */
    public GroupEventFormatter(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation under the class lock: only the first caller's context is stored, and
     * every later call returns that same object.
     */
    public static GroupEventFormatter getInstance(Context context) {
        if (instance == null) {
            synchronized (GroupEventFormatter.class) {
                if (instance == null) {
                    instance = new GroupEventFormatter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Expects the JSON text of an object with an integer "type" and an "operator" object holding
     * "uid" and "displayname". It returns "" when the text parses to something other than a JSON
     * object, and also for type 14. Any exception, such as malformed JSON, a missing field or a
     * short array, gives "message is invalid".
     */
    public String formatGroupEvent(String uncryptNotification) {
        String message = "";
        try {
            // Text that is not JSON makes parse throw into the catch below, while a valid array or
            // primitive skips everything and leaves message as "".
            if (parser.parse(uncryptNotification).isJsonObject()) {
                JsonObject jsonMsgObject = parser.parse(uncryptNotification).getAsJsonObject();
                // Both fields are read before the switch, so every type needs them, even the tribe
                // and default branches that never use the operator. Without them the call returns
                // "message is invalid".
                int type = jsonMsgObject.get("type").getAsInt();
                JsonObject operater = jsonMsgObject.get("operator").getAsJsonObject();

                switch (type) {
                    // type 11 is rendered the same way as a group creation
                    case typeCreate:
                    // The operator is the creator and "operated" lists the added members. The
                    // output template GroupEventCreate takes two arguments, the actor and the
                    // joined member names.
                    case typeNoOp: {
                        JsonArray operated = jsonMsgObject.get("operated").getAsJsonArray();
                        // Puts the operator at index 0 ahead of the operated entries, so a match
                        // at index 0 means the current user performed the action.
                        JsonArray totalMember = new JsonArray();

                        totalMember.add(operater);
                        totalMember.addAll(operated);

                        boolean containMe = false;
                        int index = 0;
                        // Stops at the first entry whose uid equals the current user's id. If that
                        // id appears more than once, only its first position is used.
                        for (int i = 0; i < totalMember.size(); i++) {
                            String memberId = totalMember.get(i).getAsJsonObject().get("uid").getAsString();
                            if (memberId.equals(ChatManager.Instance().getUserId())) {
                                containMe = true;
                                index = i;
                                break;
                            }
                        }

                        if (containMe) {
                            if (index == 0) {
                                // 我创建群组并加了别人
                                String you = StringUtils.getString(R.string.you);

                                // Joins every member after the creator with "、"; for operated B
                                // and C this gives B、C.
                                StringBuilder memberName = new StringBuilder();
                                for (int i = 0; i < totalMember.size(); i++) {
                                    if (i == 0) continue; // skip myself
                                    if (i == 1) {
                                        memberName.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    } else {
                                        memberName.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                // Wraps the joined names in quotes, giving "B、C". With an empty
                                // operated array the result is just "".
                                memberName.insert(0, "\"");
                                memberName.insert(memberName.length(), "\"");
                                message = String.format(context.getResources().getString(R.string.GroupEventCreate), you, memberName);
                            } else {
                                //别人创建群并把自己加到里面做群成员
                                String creator = "\"" + totalMember.get(0).getAsJsonObject().get("displayname").getAsString() + "\"";
                                // The list starts with "you" and has no surrounding quotes.
                                // Operator A with operated B and C, where the user is B, gives "A"
                                // and you、C.
                                StringBuilder otherNames = new StringBuilder();
                                otherNames.append(StringUtils.getString(R.string.you));

                                // Removing the user's entry shifts later entries down, so the loop
                                // from 1 covers every member except the creator and the user.
                                totalMember.remove(index); // remove myself
                                for (int i = 1; i < totalMember.size(); i++) {
                                    otherNames.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                }
                                message = String.format(context.getResources().getString(R.string.GroupEventCreate), creator, otherNames);
                            }
                        } else {
                            //别人创群互相加
                            String creator = "\"" + totalMember.get(0).getAsJsonObject().get("displayname").getAsString() + "\"";
                            // No participant is the current user, so the creator is quoted alone
                            // and the remaining names are joined and quoted together.
                            StringBuilder otherNames = new StringBuilder();
                            for (int i = 0; i < totalMember.size(); i++) {
                                if (i == 0) continue; // skip creator
                                if (i == 1) {
                                    otherNames.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                } else {
                                    otherNames.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                }
                            }
                            otherNames.insert(0, "\"");
                            otherNames.insert(otherNames.length(), "\"");
                            message = String.format(context.getResources().getString(R.string.GroupEventCreate), creator, otherNames);
                        }
                    }
                    break;
                    // Uses only the operator, as the member who left; the other party's name is
                    // quoted, and the user gets the unquoted "you".
                    case typeMemberLeave: {
                        String name = "";
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupMemberEventLeave), name);
                        } else {
                            name = "\"" + operater.get("displayname").getAsString() + "\"";
                            message = String.format(context.getResources().getString(R.string.GroupMemberEventLeave), name);
                        }
                    }
                    break;
                    case typeMemberKickoff: {
                        // Same split as creation: operator at 0 as the remover, followed by the
                        // removed members, with the user's position deciding the wording. Unlike
                        // creation, the remover's name is never quoted here.
                        JsonArray kickoffedMember = jsonMsgObject.get("operated").getAsJsonArray();
                        JsonArray totalMember = new JsonArray();

                        totalMember.add(operater);
                        totalMember.addAll(kickoffedMember);

                        boolean containMe = false;
                        int index = 0;
                        for (int i = 0; i < totalMember.size(); i++) {
                            String memberId = totalMember.get(i).getAsJsonObject().get("uid").getAsString();
                            if (memberId.equals(ChatManager.Instance().getUserId())) {
                                containMe = true;
                                index = i;
                                break;
                            }
                        }

                        if (containMe) { //我踢别人 或 别人踢我和别人
                            if (index == 0) { //我踢别人
                                String name = StringUtils.getString(R.string.you);
                                StringBuilder otherNames = new StringBuilder();
                                for (int i = 1; i < totalMember.size(); i++) {
                                    if (i == 1) {
                                        otherNames.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    } else {
                                        otherNames.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                otherNames.insert(0, "\"");
                                otherNames.insert(otherNames.length(), "\"");
                                message = String.format(context.getResources().getString(R.string.GroupMemberEventKickoff), name, otherNames);
                            } else { // 别人踢我和别人
                                // The user is among the removed members. The list starts with
                                // "you", and the user's entry is removed so the loop from 1 lists
                                // only the others, without quotes.
                                String kickOffer = totalMember.get(0).getAsJsonObject().get("displayname").getAsString();
                                StringBuilder otherNames = new StringBuilder();
                                otherNames.append(StringUtils.getString(R.string.you));

                                totalMember.remove(index); // remove myself
                                for (int i = 1; i < totalMember.size(); i++) {
                                    otherNames.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                }
                                message = String.format(context.getResources().getString(R.string.GroupMemberEventKickoff), kickOffer, otherNames);
                            }
                        } else { //别人踢别人
                            // Operator with operated B and C, neither being the user, gives the
                            // remover's raw name and "B、C" in quotes.
                            String kickOffer = totalMember.get(0).getAsJsonObject().get("displayname").getAsString();
                            StringBuilder otherNames = new StringBuilder();
                            for (int i = 1; i < totalMember.size(); i++) {
                                if (i == 1) {
                                    otherNames.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                } else {
                                    otherNames.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                }
                            }
                            otherNames.insert(0, "\"");
                            otherNames.insert(otherNames.length(), "\"");
                            message = String.format(context.getResources().getString(R.string.GroupMemberEventKickoff), kickOffer, otherNames);
                        }
                    }
                    break;

                    // Only the operator is read. Another person's name is prefixed with the Owner
                    // label and quoted, so the label always precedes the name.
                    case typeDestroy: {
                        String name = "";
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupEventDestroy), name);
                        } else {
                            name = StringUtils.getString(R.string.Owner) + "\"" + operater.get("displayname").getAsString() + "\"";
                            message = String.format(context.getResources().getString(R.string.GroupEventDestroy), name);
                        }
                    }
                    break;

                    case typeUpdateName: {
                        // The new group name is read from the "displayname" of the first operated
                        // entry, so an empty operated array throws and yields "message is
                        // invalid".
                        JsonArray updateOperated = jsonMsgObject.get("operated").getAsJsonArray();
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            String newName = updateOperated.get(0).getAsJsonObject().get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupEventUpdateName), name, newName);
                        } else {
                            String newName = updateOperated.get(0).getAsJsonObject().get("displayname").getAsString();
                            // Neither the operator's name nor the new name is quoted in this
                            // branch.
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupEventUpdateName), name, newName);
                        }

                    }
                    break;
                    // One-argument template: "you" for the current user, otherwise the operator's
                    // unquoted displayname. The branches from typeMute through typeCancelScan
                    // below follow the same shape, each with its own template.
                    case typeUpdateExtra:
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupEventUpdateExtra), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupEventUpdateExtra), name);
                        }
                        break;
                    // Mute and the matching cancel case read no operated list, only who performed
                    // the change.
                    case typeMute: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupEventMute), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupEventMute), name);
                        }
                    }
                    break;
                    case typeCancelMute: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupEventCancelMute), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupEventCancelMute), name);
                        }
                    }
                    break;
                    // Invite-rights, approval and scan toggles use distinct templates but
                    // identical naming rules: "you", or the operator's raw displayname.
                    case typeOpenInvitedRights: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupOpenInvitedRights), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupOpenInvitedRights), name);
                        }
                    }
                    break;
                    case typeCancelInvitedRights: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupCancelInvitedRights), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupCancelInvitedRights), name);
                        }
                    }
                    break;
                    case typeOpenApproval: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupOpenApproval), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupOpenApproval), name);
                        }
                    }
                    break;
                    case typeCancelApproval: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupCancelApproval), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupCancelApproval), name);
                        }
                    }
                    break;
                    case typeOpenScan: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupOpenScan), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupOpenScan), name);
                        }
                    }
                    break;
                    case typeCancelScan: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupCancelScan), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupCancelScan), name);
                        }
                    }
                    break;

                    case typeTransfer: {
                        // Operator at index 0 is the previous owner, and the operated entries
                        // follow.
                        JsonArray transferOperated = jsonMsgObject.get("operated").getAsJsonArray();

                        JsonArray totalMember = new JsonArray();
                        totalMember.add(operater);
                        totalMember.addAll(transferOperated);

                        boolean containMe = false;
                        int index = 0;
                        for (int i = 0; i < totalMember.size(); i++) {
                            String memberId = totalMember.get(i).getAsJsonObject().get("uid").getAsString();
                            if (memberId.equals(ChatManager.Instance().getUserId())) {
                                containMe = true;
                                index = i;
                                break;
                            }
                        }

                        if (containMe) {
                            if (index == 0) { // i am old owner, transfer group
                                String name = StringUtils.getString(R.string.you);
                                StringBuilder newOwnerName = new StringBuilder();
                                // Only the entry at index 1 is appended, so with several operated
                                // members only the first is named as new owner, quoted. If
                                // operated is empty the quotes enclose nothing.
                                for (int i = 1; i < totalMember.size(); i++) {
                                    if (i == 1) {
                                        newOwnerName.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                newOwnerName.insert(0, "\"");
                                newOwnerName.insert(newOwnerName.length(), "\"");
                                message = String.format(context.getResources().getString(R.string.GroupEventTransfer), name, newOwnerName);
                            } else { // old owner transfer group to me
                                // The current user received the group. The previous owner is shown
                                // as the Owner label rather than by name, and "you" fills the
                                // second slot.
                                String oldOwnerName = StringUtils.getString(R.string.Owner);
                                String myName = StringUtils.getString(R.string.you);
                                message = String.format(context.getResources().getString(R.string.GroupEventTransfer), oldOwnerName, myName);
                            }
                        } else {
                            String oldOwnerName = StringUtils.getString(R.string.Owner);
                            // An empty operated array makes get(1) throw, and the method returns
                            // "message is invalid".
                            String newOwnerName = totalMember.get(1).getAsJsonObject().get("displayname").getAsString(); // 0 is old owner
                            message = String.format(context.getResources().getString(R.string.GroupEventTransfer), oldOwnerName, newOwnerName);
                        }
                    }
                    break;
                    case typeSetManage: {
                        // Member promotion uses the same operator-first list and user search as
                        // the create and kick branches.
                        JsonArray setManagerOperated = jsonMsgObject.get("operated").getAsJsonArray();

                        JsonArray totalMember = new JsonArray();
                        totalMember.add(operater);
                        totalMember.addAll(setManagerOperated);

                        boolean containMe = false;
                        int index = 0;
                        for (int i = 0; i < totalMember.size(); i++) {
                            String memberId = totalMember.get(i).getAsJsonObject().get("uid").getAsString();
                            if (memberId.equals(ChatManager.Instance().getUserId())) {
                                containMe = true;
                                index = i;
                                break;
                            }
                        }

                        if (containMe) {
                            if (index == 0) { // i am operater, I set other members to group manager
                                String name = StringUtils.getString(R.string.you);
                                StringBuilder otherName = new StringBuilder();
                                for (int i = 1; i < totalMember.size(); i++) {
                                    if (i == 1) {
                                        otherName.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    } else {
                                        otherName.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                otherName.insert(0, "\"");
                                otherName.insert(otherName.length(), "\"");
                                // For operated B and C with the user as operator, the message is
                                // formatted with "you" and "B、C".
                                message = String.format(context.getResources().getString(R.string.GroupSetManage), name, otherName);
                            } else { // operator set me to group manager and other members
                                // The operator's name is used as is, without quotes, when someone
                                // else promoted the user.
                                String operatorName = totalMember.get(0).getAsJsonObject().get("displayname").getAsString();
                                StringBuilder otherName = new StringBuilder();
                                otherName.append(StringUtils.getString(R.string.you));
                                // After the user's entry is removed, a size of 2 or more means
                                // other promoted members remain. They follow "you" joined by "、",
                                // unquoted.
                                totalMember.remove(index);
                                if (totalMember.size() >= 2) {
                                    for (int i = 1; i < totalMember.size(); i++) {
                                        otherName.append("、").append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                message = String.format(context.getResources().getString(R.string.GroupSetManage), operatorName, otherName);
                            }
                        } else { // operator set members to manger
                            // When the user is not involved, the actor is shown as the Owner
                            // label, not the operator's displayname, and the promoted names are
                            // joined and quoted.
                            String operatorName = StringUtils.getString(R.string.Owner);
                            StringBuilder otherName = new StringBuilder();
                            for (int i = 1; i < totalMember.size(); i++) {
                                if (i == 1) {
                                    otherName.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                } else {
                                    otherName.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                }
                            }
                            otherName.insert(0, "\"");
                            otherName.insert(otherName.length(), "\"");
                            message = String.format(context.getResources().getString(R.string.GroupSetManage), operatorName, otherName);
                        }
                    }
                    break;
                    case typeCancelManage: {
                        // Mirrors the promotion branch step for step, but formats with
                        // GroupCancelManage.
                        JsonArray cancelManagerOperated = jsonMsgObject.get("operated").getAsJsonArray();
                        JsonArray totalMember = new JsonArray();
                        totalMember.add(operater);
                        totalMember.addAll(cancelManagerOperated);

                        boolean containMe = false;
                        int index = 0;
                        for (int i = 0; i < totalMember.size(); i++) {
                            String memberId = totalMember.get(i).getAsJsonObject().get("uid").getAsString();
                            if (memberId.equals(ChatManager.Instance().getUserId())) {
                                containMe = true;
                                index = i;
                                break;
                            }
                        }

                        if (containMe) {
                            if (index == 0) {// i am operater, cancel others manager
                                String name = StringUtils.getString(R.string.you);
                                StringBuilder otherName = new StringBuilder();
                                for (int i = 1; i < totalMember.size(); i++) {
                                    if (i == 1) {
                                        otherName.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    } else {
                                        otherName.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                otherName.insert(0, "\"");
                                otherName.insert(otherName.length(), "\"");
                                message = String.format(context.getResources().getString(R.string.GroupCancelManage), name, otherName);
                            } else { // operator cancel others and me
                                // Operator with operated B, the user, and D becomes "you、B、D"
                                // after removal, because entries before and after the user keep
                                // their order.
                                String operatorName = totalMember.get(0).getAsJsonObject().get("displayname").getAsString();
                                StringBuilder otherName = new StringBuilder();
                                otherName.append(StringUtils.getString(R.string.you));
                                totalMember.remove(index);
                                if (totalMember.size() >= 2) {
                                    for (int i = 1; i < totalMember.size(); i++) {
                                        otherName.append("、").append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                    }
                                }
                                message = String.format(context.getResources().getString(R.string.GroupCancelManage), operatorName, otherName);
                            }
                        } else { // operator cancel others manger
                            // As in promotion, the actor appears as the Owner label, and the
                            // affected names are joined and quoted.
                            String operatorName = StringUtils.getString(R.string.Owner);
                            StringBuilder otherName = new StringBuilder();
                            for (int i = 1; i < totalMember.size(); i++) {
                                if (i == 1) {
                                    otherName.append(totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                } else {
                                    otherName.append("、" + totalMember.get(i).getAsJsonObject().get("displayname").getAsString());
                                }
                            }
                            otherName.insert(0, "\"");
                            otherName.insert(otherName.length(), "\"");
                            message = String.format(context.getResources().getString(R.string.GroupCancelManage), operatorName, otherName);
                        }
                    }
                    break;

                    // Matching code 14 here keeps it out of the default branch, so the method
                    // returns "" instead of reading a "message" field.
                    case typeBreak14: {
                    }
                    break;
                    // One-argument template naming the joiner: "you", or the operator's raw
                    // displayname.
                    case typeJoinByScan: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = String.format(context.getResources().getString(R.string.GroupJoinByScan), name);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = String.format(context.getResources().getString(R.string.GroupJoinByScan), name);
                        }
                    }
                    break;

                    // The resource string is returned without formatting, so both branches yield
                    // the same text whoever performed the change.
                    case typeOpenProtectMode: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = context.getResources().getString(R.string.GroupOpenProtectMode);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = context.getResources().getString(R.string.GroupOpenProtectMode);
                        }
                    }
                    break;

                    // Like opening protect mode, the closing text is the same for the user and for
                    // others.
                    case typeCloseProtectMode: {
                        if (operater.get("uid").getAsString().equals(ChatManager.Instance().getUserId())) {
                            String name = StringUtils.getString(R.string.you);
                            message = context.getResources().getString(R.string.GroupCloseProtectMode);
                        } else {
                            String name = operater.get("displayname").getAsString();
                            message = context.getResources().getString(R.string.GroupCloseProtectMode);
                        }
                    }
                    break;
                    case typeTribeGroupCreate: {
                        // A missing or JSON-null "content" makes getAsString throw and yields
                        // "message is invalid". An empty string falls back to
                        // TribeGroupCreateSuccess.
                        message = jsonMsgObject.get("content").getAsString();
                        if (TextUtils.isEmpty(message)) {
                            message = context.getResources().getString(R.string.TribeGroupCreateSuccess);
                        }
                    }
                    break;
                    // Every unlisted code, including 3, shows the notification's own "message"
                    // field. If that field is absent, the result is "message is invalid".
                    default: {
                        message = jsonMsgObject.get("message").getAsString();
                    }
                    break;

                }
            }
        } catch (Exception e) {
            // Every failure, from JSON syntax through missing fields to bad array indexes, ends
            // here.
            e.printStackTrace();
            message = "message is invalid";
        }
        // Returns "", a formatted message, a raw resource or content string, or the invalid
        // marker, and never null unless a "content" or "message" field yields one.
        return message;
    }
}
