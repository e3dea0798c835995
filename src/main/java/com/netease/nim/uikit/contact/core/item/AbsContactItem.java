package com.netease.nim.uikit.contact.core.item;

/** An entry of a contact list as a data provider hands it out. */
public abstract class AbsContactItem {
}
