/*
 * Supplies contact items for a text query; provide ignores the query and always returns a new,
 * empty, mutable list.
 */
package com.netease.nim.uikit.contact.core.provider;

import com.netease.nim.uikit.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.contact.core.query.TextQuery;

import java.util.ArrayList;
import java.util.List;

public final class AddressDataProvider {
    public static final List<AbsContactItem> provide(TextQuery query) {
        return new ArrayList<AbsContactItem>();
    }
}
