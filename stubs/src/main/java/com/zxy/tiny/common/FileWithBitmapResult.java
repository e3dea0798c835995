// Stand-in for Tiny (not served): the outcome of compressing one image into a file.
package com.zxy.tiny.common;

import android.graphics.Bitmap;

public class FileWithBitmapResult {
    public boolean success;
    public Bitmap bitmap;
    public String outfile;
    public Throwable throwable;
}
