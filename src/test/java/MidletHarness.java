import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host, with its own file system, and works its
 * screens as the phone's keys do: through the commands and listener that the program set.
 */
public abstract class MidletHarness {

    /** The memory card, file:///E:/. */
    static File card;

    @BeforeClass
    public static void startMidlet() throws Exception {
        File home = Files.createTempDirectory("phone").toFile();
        new File(home, ".microemulator/filesystem/C:").mkdirs();
        card = new File(home, ".microemulator/filesystem/E:");
        card.mkdirs();
        System.setProperty("user.home", home.getPath());
        Headless.main(new String[] {"--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "Midlet"});
        shown("Главное меню");
    }

    /** Waits for the screen with this title to be current. */
    static Displayable shown(String title) throws InterruptedException {
        Displayable current = null;
        for (int i = 0; i < 100; i++) {
            current = Midlet.midlet == null ? null : Midlet.midlet.display.getCurrent();
            if (current != null && title.equals(current.getTitle())) {
                return current;
            }
            Thread.sleep(50);
        }
        fail("expected " + title + ", shown " + (current == null ? null : current.getTitle()));
        return null;
    }

    static ArrayList<String> items(Displayable list) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < ((List) list).size(); i++) {
            items.add(((List) list).getString(i));
        }
        return items;
    }

    /** Selects an item of the current list. */
    static void choose(String item) throws Exception {
        List list = (List) Midlet.midlet.display.getCurrent();
        int index = items(list).indexOf(item);
        assertTrue(item + " in " + items(list), index >= 0);
        list.setSelectedIndex(index, true);
        listener(list).commandAction(List.SELECT_COMMAND, list);
    }

    /** Presses the soft key with this label on the current screen. */
    static void press(String label) throws Exception {
        Displayable screen = Midlet.midlet.display.getCurrent();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                listener(screen).commandAction((Command) command, screen);
                return;
            }
        }
        fail(label + " is not on " + screen.getTitle());
    }

    static CommandListener listener(Displayable screen) throws Exception {
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        return (CommandListener) listener.invoke(screen);
    }

    /** Writes a PNG of the given ARGB pixels, row by row. */
    static void png(File file, int width, int height, int... argb) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, argb, 0, width);
        ImageIO.write(image, "png", file);
    }
}
