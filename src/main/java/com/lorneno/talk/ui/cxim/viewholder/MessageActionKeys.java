/*
 * String keys naming the message actions, such as recall, delete, clip, forward, quote and
 * favourite, kept as interface constants.
 */
package com.lorneno.talk.ui.cxim.viewholder;

public interface MessageActionKeys {

    String RECALL = "recall";
    String DELETE = "delete";
    String CLIP = "clip";
    String FORWARD = "forward";
    String QUOTE = "quote";
    String MULTI_CHECK = "multiCheck";
    String CHANEL_PRIVATE_CHAT = "chanelPrivateChat";
    String FAV = "fav";

}
