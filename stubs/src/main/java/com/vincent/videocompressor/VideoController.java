// Stand-in for VideoCompressor (not served): remembers the file the last compression wrote.
package com.vincent.videocompressor;

import java.io.File;

public final class VideoController {
    public static volatile File cachedFile;

    private VideoController() {
    }
}
