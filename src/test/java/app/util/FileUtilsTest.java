/*
 * Copies a generated file into a nested temporary folder and compares its bytes, removes that
 * tree, checks that copying into a missing folder fails with null, and checks FileFormatter's size
 * strings in binary units.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyWritesTheBytesUnderTheNewNameAndDeleteRemovesTheTree() throws Exception {
        File source = tmp.newFile("wall.jpg");
        // The bytes cycle through 0 to 255, so any dropped, repeated or shifted chunk breaks the
        // array comparison.
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(source.toPath(), bytes);
        // Creates usb/import; its parent "usb" is deleted with all its contents at the end.
        File target = tmp.newFolder("usb", "import");

        // copyFileTo returns the target folder's absolute path, not the path of the new file.
        assertEquals(target.getAbsolutePath(), FileUtils.copyFileTo(source, target, "copy.jpg"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(target, "copy.jpg").toPath()));

        File root = target.getParentFile();
        FileUtils.deleteRecursively(root);
        assertFalse(root.exists());
    }

    @Test
    public void copyIntoAMissingFolderFails() throws Exception {
        File source = tmp.newFile("a.txt");
        // The target folder is not created on demand: copying into it returns null.
        assertNull(FileUtils.copyFileTo(source, new File(tmp.getRoot(), "missing"), "a.txt"));
    }

    @Test
    public void sizesAreFormattedInBinaryUnits() {
        FileFormatter formatter = FileFormatter.getInstance();
        // Zero has no decimals; 1536 / 1024 = 1.5 gives "1.50KB", and 2684354560 / 1024^3 = 2.5
        // gives "2.50GB".
        assertEquals("0B", formatter.formatSize(0));
        assertEquals("1.50KB", formatter.formatSize(1536));
        assertEquals("1.00MB", formatter.formatSize(1048576));
        assertEquals("2.50GB", formatter.formatSize(2684354560L));
    }
}
