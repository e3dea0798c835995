// Stand-in for Boxing (not served): the image loader the app hands to Boxing.
package com.bilibili.boxing.loader;

public interface IBoxingMediaLoader {
}
