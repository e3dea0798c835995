package com.netease.nim.uikit.common.ui.dialog;

/**
 * Holder of the item listener that menu sheets (ActionSheetDialog, the conversation list menu) call
 * when one of their separate items is tapped.
 */
public class CustomAlertDialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }
}
