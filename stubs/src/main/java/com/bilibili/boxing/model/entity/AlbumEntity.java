// Stand-in for Boxing (not served): one media bucket (album) and the media found in it.
package com.bilibili.boxing.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {
    public String mBucketId;
    public String mBucketName;
    public int mCount;
    public List<BaseMedia> mImageList = new ArrayList<>();
}
