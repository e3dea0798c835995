/*
 * Registers a Glide module with manifest parsing disabled, so Glide modules declared in the
 * manifest are not loaded.
 */
package com.lorneno.talk;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
