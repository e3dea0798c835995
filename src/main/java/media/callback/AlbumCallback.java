/*
 * Listener that receives the loaded albums, and the list may be null.
 */
package media.callback;

import androidx.annotation.Nullable;

import com.bilibili.boxing.model.entity.AlbumEntity;

import java.util.List;

public abstract interface AlbumCallback {
    void onAlbumsLoaded(@Nullable List<AlbumEntity> albums);
}
