package com.netease.nim.uikit.session.actions;

import android.content.Intent;

import java.io.Serializable;

/**
 * One entry of the chat input's "+" panel: an icon, a title and what a tap does. The panel gives each
 * action its position (setIndex); makeRequestCode puts position + 1 in bits 8-15 of a request code, so
 * InputPanel.onActivityResult can route the result back to this action with the low byte.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
