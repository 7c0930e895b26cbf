/*
 * Derives file names from an original name, all split at the last dot: its extension, a watermark
 * variant and an indexed variant.
 */
package utils;

public class FileNameUtils {
    /**
     * 获取文件扩展名
     *
     * @param fileName
     * @return
     */

    public static String getFileExtension(String fileName) //取得文件扩展名
    {
        // Keeps the dot: "a.tar.gz" gives ".gz", and a null name or a name without a dot gives "".
        if (fileName == null || "".equals(fileName) || fileName.lastIndexOf(".") == -1) {
            return "";
        } else {
            return fileName.substring(fileName.lastIndexOf("."));
        }
    }

    /**
     * 加水印文件后缀
     *
     * @param fileName
     * @return
     */
    public static String insertWatermarkIndex(String fileName, int i) {
        String newName = "";
        // "photo.jpg" with 3 gives "photo_W3.jpg"; a name without a dot gives "" rather than a
        // changed name.
        if (fileName != null && fileName.lastIndexOf(".") != -1) {
            String nameStr = fileName.substring(0, fileName.lastIndexOf("."));
            String extStr = getFileExtension(fileName);
            newName = nameStr + String.format("_W%s%s", i, extStr);
        }
        return newName;
    }

    /**
     * 原名(扩展名前)后加“_1_1"等序号
     *
     * @param fileName
     * @param i
     * @return
     */
    public static String formatIndexedName(String fileName, int i) {
        String newName = "";
        if (fileName == null || "".equals(fileName)) {

            return newName;
        }
        String extStr = getFileExtension(fileName);
        // Works without a dot as well, since the extension is then empty: "photo.jpg" with 2 gives
        // "photo_2_2.jpg", and "photo" gives "photo_2_2".
        String nameStr = fileName.substring(0, fileName.length() - extStr.length());
        newName = nameStr + String.format("_%s_%s%s", i, i, extStr);

        return newName;
    }

}
