/*
 * Pins FileNameUtils' naming rules: an extension includes its dot and is empty when there is none,
 * a watermark index yields "" without an extension, and an indexed name for index 1 puts _1_1
 * before any extension.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileNameUtilsTest {

    @Test
    public void namesKeepOneExtension() {
        assertEquals(".jpg", FileNameUtils.getFileExtension("photo.jpg"));
        assertEquals("", FileNameUtils.getFileExtension("photo"));
        assertEquals("photo_W2.jpg", FileNameUtils.insertWatermarkIndex("photo.jpg", 2));
        assertEquals("", FileNameUtils.insertWatermarkIndex("photo", 2));
        assertEquals("photo_1_1.jpg", FileNameUtils.formatIndexedName("photo.jpg", 1));
        assertEquals("photo_1_1", FileNameUtils.formatIndexedName("photo", 1));
    }
}
