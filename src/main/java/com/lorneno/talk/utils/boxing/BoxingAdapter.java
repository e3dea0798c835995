package com.lorneno.talk.utils.boxing;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * The media picker's image loader; nothing draws through it here.
 */
public class BoxingAdapter implements IBoxingMediaLoader {
}
