/*
 * True only while external storage is mounted read-write; a read-only mount gives false.
 */
package utils;

import android.os.Environment;

public class StorageUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
