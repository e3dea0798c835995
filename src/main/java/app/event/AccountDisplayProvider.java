/*
 * Gives the UI kit online-state text per account, but resolveName returns an empty string, so both
 * forms come out empty.
 */
package app.event;

import android.text.TextUtils;

import com.netease.nim.uikit.OnlineStateContentProvider;

public class AccountDisplayProvider implements OnlineStateContentProvider {

    private String resolveName(String userAccount, boolean simple) {
        // 不解析显示名称，始终返回空字符串
        return "";
    }

    @Override
    public String getSimpleDisplay(String account) {
        String displayName = this.resolveName(account, true);
        // Brackets are added only around a non-empty name, so "x" becomes "[x]" and an empty name
        // stays empty.
        return !TextUtils.isEmpty(displayName) ? "[" + displayName + "]" : displayName;
    }


    @Override
    public String getDetailDisplay(String account) {
        return this.resolveName(account, false);
    }
}
