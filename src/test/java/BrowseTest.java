/*
 * Tests the file browser. It lists the roots, then folders with a trailing slash and PNG files,
 * and hides other files. Back walks up one folder at a time and ends at the main menu. Choosing a
 * readable PNG opens the preview with X and Y at 0, and a file that is not a picture opens none.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class BrowseTest extends MidletHarness {

    /** The file system lists a folder in no set order. */
    static List<String> listed(Displayable browser) {
        List<String> items = items(browser);
        Collections.sort(items);
        return items;
    }

    @Test
    public void browseListsFoldersAndPngsAndGoesBackUp() throws Exception {
        png(new File(card, "pics/deep/d.png"), 1, 1, 0xff000000);
        png(new File(card, "pics/b.PNG"), 1, 1, 0xff000000);
        // c.Png is missing from the listing below while b.PNG is kept, so only the all-lowercase
        // and all-uppercase extensions are matched.
        png(new File(card, "pics/c.Png"), 1, 1, 0xff000000);
        png(new File(card, "a.png"), 1, 1, 0xff000000);
        // notes.txt checks that files which are not PNGs stay hidden.
        new File(card, "notes.txt").createNewFile();

        choose("PNG->ARGB");
        Displayable browser = shown("Файловая система");
        // The two roots come from the C: and E: folders the harness creates.
        assertEquals(Arrays.asList("C:/", "E:/"), listed(browser));
        choose("E:/");
        assertEquals(Arrays.asList("a.png", "pics/"), listed(browser));
        choose("pics/");
        assertEquals(Arrays.asList("b.PNG", "deep/"), listed(browser));
        choose("deep/");
        assertEquals(Arrays.asList("d.png"), listed(browser));

        // Each Back goes one folder up, and Back at the roots returns to the main menu.
        press("Назад");
        assertEquals(Arrays.asList("b.PNG", "deep/"), listed(browser));
        press("Назад");
        assertEquals(Arrays.asList("a.png", "pics/"), listed(browser));
        press("Назад");
        assertEquals(Arrays.asList("C:/", "E:/"), listed(browser));
        press("Назад");
        shown("Главное меню");
    }

    @Test
    public void choosingAPngPreviewsItWithXAndY() throws Exception {
        // card.getParentFile() is the emulator's filesystem folder, so this file lands in the C:
        // root; new int[6] gives six zero pixels for the 3x2 image.
        png(new File(card.getParentFile(), "C:/shot.png"), 3, 2, new int[6]);
        // An empty file with a .png name serves as a picture that cannot be read.
        new File(card.getParentFile(), "C:/bad.png").createNewFile();
        choose("PNG->ARGB");
        shown("Файловая система");
        choose("C:/");
        choose("shot.png");
        assertSame(PreviewScreen.screen.form, shown("Введите значения"));
        assertEquals(3, MainMenu.instance.previewImage.getWidth());
        assertEquals(2, MainMenu.instance.previewImage.getHeight());
        assertEquals("0", PreviewScreen.screen.xField.getString());
        assertEquals("0", PreviewScreen.screen.yField.getString());

        press("Назад");
        shown("Файловая система");

        // A file that is no picture opens no preview, neither empty nor of the picture before.
        choose("C:/");
        // Choosing bad.png must not build a new PreviewScreen, since that would replace this
        // static reference.
        PreviewScreen shot = PreviewScreen.screen;
        choose("bad.png");
        assertSame(shot, PreviewScreen.screen);
        // The first Back leaves the C: folder and the second leaves the roots.
        press("Назад");
        press("Назад");
        shown("Главное меню");
    }
}
