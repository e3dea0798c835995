// Stand-in for the com.vachel.editor image editor (not served): its settings, of which the app reads
// the name of the folder edited images are saved in.
package com.vachel.editor;

public final class ImageEditor {
    private static final ImageEditor INSTANCE = new ImageEditor();
    private final String saveDirName = "ImageEditor";

    private ImageEditor() {
    }

    public static ImageEditor getInstance() {
        return INSTANCE;
    }

    public String getSaveDirName() {
        return saveDirName;
    }
}
