/*
 * Listener for media loading: it answers whether a path is selectable and receives the possibly
 * null list with the current bucket position.
 */
package media.callback;

import androidx.annotation.Nullable;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

public abstract interface MediaCallback<T extends BaseMedia> {

    boolean isSelectable(String path);

    void onMediaLoaded(@Nullable List<T> medias, int currentBucketPosition);
}
