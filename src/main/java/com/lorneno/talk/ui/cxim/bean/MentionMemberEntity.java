/*
 * Serializable value object holding a mention-all flag and a list of account strings, which stay
 * false and null until their setters are called.
 */
package com.lorneno.talk.ui.cxim.bean;

import java.io.Serializable;
import java.util.List;

public class MentionMemberEntity implements Serializable {
    private boolean mentionAll;
    private List<String> account;

    public List<String> getAccount() {
        return account;
    }

    public boolean isMentionAll() {
        return mentionAll;
    }

    public void setAccount(List<String> account) {
        this.account = account;
    }

    public void setMentionAll(boolean mentionAll) {
        this.mentionAll = mentionAll;
    }
}
