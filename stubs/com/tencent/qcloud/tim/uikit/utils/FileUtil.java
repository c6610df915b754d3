// Stands in for TUIKit's FileUtil (Tencent's chat UI kit, not served by any registry here).
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;

public class FileUtil {

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
