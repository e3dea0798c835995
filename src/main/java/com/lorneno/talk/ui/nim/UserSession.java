package com.lorneno.talk.ui.nim;

/**
 * The session store under the name some screens use: the same preferences as UserPrefs.
 */
public class UserSession extends UserPrefs {

    /**
     * Object-store key of a file the user uploads: the file name under the user's own folder.
     */
    public static String buildObjectKey(String fileName) {
        return getId() + "/" + fileName;
    }
}
