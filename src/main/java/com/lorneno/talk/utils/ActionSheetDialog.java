/*
 * Shows a plain alert dialog listing the titles of the items added to a Builder, in the order they
 * were added. Tapping row `which` dismisses the dialog first and then calls the listener of the
 * item at that same index. An item may carry a null listener, and then the tap only closes the
 * dialog.
 */
package com.lorneno.talk.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions; picking one closes the sheet and runs that item's listener.
 */
public class ActionSheetDialog {

    public static class Builder {
        private final List<ActionItem> items = new ArrayList<>();

        public Builder addItem(ActionItem item) {
            items.add(item);
            return this;
        }

        public static class ActionItem {
            private final String title;
            private final CustomAlertDialog.onSeparateItemClickListener listener;

            public ActionItem(String title, CustomAlertDialog.onSeparateItemClickListener listener) {
                this.title = title;
                this.listener = listener;
            }
        }
    }

    public static AlertDialog show(Activity activity, Builder builder) {
        // The titles are copied into an array because setItems takes a fixed list; the click index
        // then maps straight back to builder.items.
        String[] titles = new String[builder.items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = builder.items.get(i).title;
        }
        return new AlertDialog.Builder(activity)
                .setItems(titles, (dialog, which) -> {
                    dialog.dismiss();
                    if (builder.items.get(which).listener != null) {
                        builder.items.get(which).listener.onClick();
                    }
                })
                .show();
    }
}
