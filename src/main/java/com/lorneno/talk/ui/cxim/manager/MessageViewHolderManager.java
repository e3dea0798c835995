/*
 * Maps integer message types to a view holder class plus a send layout and a receive layout, held
 * in three SparseArrays keyed by type. The single instance is created eagerly, and its constructor
 * fills the arrays with the default registrations before any caller can reach it. Lookups for
 * types that were never registered fall back to UnkownMessageContentViewHolder and the unknown
 * send or receive layout. registerViewHolder is also public, so other code can add types.
 * Registration keeps whichever entry came first for a given type.
 */
package com.lorneno.talk.ui.cxim.manager;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.viewholder.AudioMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.CardContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.ConsumeAssistantViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.FileMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.GuessMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.ImageMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.InvitationCardContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.LocationMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.MessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.NotifyAssistantViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.PokeStampContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.RichNotificationViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.ShareContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.SimpleNotificationViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.StickerImageViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.SxyRedPacketMessageViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.SxyRedPacketTipViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.TextMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.TransferMessageViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.UnkownMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.UserCardMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.VideoMessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.WebRtcContentViewHolder;

public class MessageViewHolderManager {
    private static final String TAG = "ImMessageViewHolderManager";
    /**
     * Built during class initialization, so getInstance always returns an instance whose defaults
     * are already registered.
     */
    private static MessageViewHolderManager instance = new MessageViewHolderManager();

    /**
     * registerViewHolder writes this array and both layout arrays together under the same key, so
     * a type is present in all three or in none.
     */
    private SparseArray<Class<? extends MessageContentViewHolder>> messageViewHolderTypes;
    private SparseArray<Integer> sendLayouts;
    private SparseArray<Integer> receiveLayouts;

    public static MessageViewHolderManager getInstance() {
        return instance;
    }

    private MessageViewHolderManager() {
        messageViewHolderTypes = new SparseArray<>();
        sendLayouts = new SparseArray<>();
        receiveLayouts = new SparseArray<>();
        // Must run after the three arrays exist, because registration writes into them.
        registerDefaultViewHolders();
    }

    private void registerDefaultViewHolders() {
        // Types 0 and 12 use the same notification layout for both directions, so sent and
        // received notifications look alike.
        registerViewHolder(0,
                SimpleNotificationViewHolder.class,
                R.layout.conversation_simple_notification, R.layout.conversation_simple_notification);
        registerViewHolder(1,
                TextMessageContentViewHolder.class,
                R.layout.conversation_item_text_send, R.layout.conversation_item_text_receive);
        registerViewHolder(2,
                AudioMessageContentViewHolder.class,
                R.layout.conversation_item_audio_send, R.layout.conversation_item_audio_receive);
        registerViewHolder(3,
                ImageMessageContentViewHolder.class,
                R.layout.conversation_item_image_send, R.layout.conversation_item_image_receive);
        registerViewHolder(4,
                LocationMessageContentViewHolder.class,
                R.layout.conversation_item_location_send, R.layout.conversation_item_location_receive);
        registerViewHolder(5,
                FileMessageContentViewHolder.class,
                R.layout.conversation_item_file_send, R.layout.conversation_item_file_receive);
        // For several types, including 6, 14 to 19, 21 and 23, the send layout is also given as
        // the receive layout, so both directions render identically.
        registerViewHolder(6,
                VideoMessageContentViewHolder.class,
                R.layout.conversation_item_video_send, R.layout.conversation_item_video_send);
        // The type numbers are not contiguous: 7, 8 and 11 have no entry and resolve to the
        // unknown fallbacks.
        registerViewHolder(9,
                InvitationCardContentViewHolder.class,
                R.layout.conversation_item_invitationcard_send, R.layout.conversation_item_invitationcard_receive);
        registerViewHolder(10,
                UserCardMessageContentViewHolder.class,
                R.layout.conversation_item_user_card_send, R.layout.conversation_item_user_card_receive);
        registerViewHolder(12,
                RichNotificationViewHolder.class,
                R.layout.conversation_simple_notification, R.layout.conversation_simple_notification);
        registerViewHolder(13,
                StickerImageViewHolder.class,
                R.layout.conversation_item_sticker_image, R.layout.conversation_item_sticker_image);
        registerViewHolder(14,
                GuessMessageContentViewHolder.class,
                R.layout.conversation_item_guess_send, R.layout.conversation_item_guess_send);
        registerViewHolder(15,
                PokeStampContentViewHolder.class,
                R.layout.conversation_poke_stamp_send, R.layout.conversation_poke_stamp_send);
        registerViewHolder(16,
                CardContentViewHolder.class,
                R.layout.conversation_item_name_card_send, R.layout.conversation_item_name_card_send);
        registerViewHolder(17,
                ShareContentViewHolder.class,
                R.layout.conversation_item_share_msg_send, R.layout.conversation_item_share_msg_send);
        registerViewHolder(18,
                WebRtcContentViewHolder.class,
                R.layout.conversation_item_webrtc_send, R.layout.conversation_item_webrtc_send);
        registerViewHolder(19,
                NotifyAssistantViewHolder.class,
                R.layout.conversation_item_notify_assistant_send, R.layout.conversation_item_notify_assistant_send);
        registerViewHolder(20,
                TransferMessageViewHolder.class,
                R.layout.conversation_item_transfer_send, R.layout.conversation_item_transfer_receive);
        registerViewHolder(21,
                ConsumeAssistantViewHolder.class,
                R.layout.conversation_item_consume_assistant_send, R.layout.conversation_item_consume_assistant_send);
        registerViewHolder(22,
                SxyRedPacketMessageViewHolder.class,
                R.layout.conversation_item_red_pack_send, R.layout.conversation_item_red_pack_receive);
        // Type 23 is the last default entry; any type above it resolves to the unknown fallbacks
        // unless registered elsewhere.
        registerViewHolder(23,
                SxyRedPacketTipViewHolder.class,
                R.layout.red_packet_open_item, R.layout.red_packet_open_item);
    }

    /**
     * Returns the registered class, or UnkownMessageContentViewHolder when the type has no entry;
     * the second lookup on the else branch yields the same value as cl.
     */
    public Class<? extends MessageContentViewHolder> getViewHolderClass(int type) {
        Class<? extends MessageContentViewHolder> cl = messageViewHolderTypes.get(type);
        if (cl == null) {
            new StringBuilder().append("not register messageContentViewHolder for messageType ").append(type).append(", fall-back to UnknownMessageContentViewHolder");
            return UnkownMessageContentViewHolder.class;
        } else {
            return messageViewHolderTypes.get(type);
        }
    }

    @LayoutRes
    public int getSendLayoutRes(int type) {
        // A missing key yields null, which is replaced by the unknown send layout; for example,
        // type 7 returns conversation_item_unknown_send.
        Integer res = sendLayouts.get(type);
        return res == null ? R.layout.conversation_item_unknown_send : res;
    }

    @LayoutRes
    public int getReceiveLayoutRes(int type) {
        // Same fallback rule as getSendLayoutRes, with the unknown receive layout; for example,
        // type 11 returns conversation_item_unknown_receive.
        Integer res = receiveLayouts.get(type);
        return res == null ? R.layout.conversation_item_unknown_receive : res;
    }

    /**
     * Throws only when both layout ids are 0. If just one is 0, it is stored as 0 and returned by
     * that direction's getter instead of the unknown fallback.
     */
    public void registerViewHolder(int type, Class<? extends MessageContentViewHolder> viewHolder, int sendResId, int receiveResId) {
        if (sendResId == 0 && receiveResId == 0) {
            throw new IllegalArgumentException("must set message content viewHolder layout ");
        }

        // A duplicate type keeps its first class and layouts, and the new arguments are discarded.
        // For example, registering type 1 again still leaves TextMessageContentViewHolder with the
        // text layouts.
        if (messageViewHolderTypes.get(type) != null) {
            new StringBuilder().append("re-register message view holder ").append(viewHolder.getSimpleName());
        } else {
            messageViewHolderTypes.put(type, viewHolder);
            sendLayouts.put(type, sendResId);
            receiveLayouts.put(type, receiveResId);
        }
    }
}
