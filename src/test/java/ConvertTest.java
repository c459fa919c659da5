/*
 * Checks a whole conversion. A 2x2 PNG with opaque, half-transparent and fully transparent pixels
 * becomes logo.java, a Canvas class named after the file. That class holds the chosen X and Y, the
 * size, and the pixels as ARGB literals. The test then checks the gauge, the success message and
 * the exit command.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ConvertTest extends MidletHarness {

    @Test
    public void convertWritesTheCanvasClassThenExits() throws Exception {
        // The fully transparent pixel 0x00000000 is written out as 0x0, as the expected end of the
        // file shows.
        png(new File(card, "logo.png"), 2, 2, 0xffff0000, 0x800000ff, 0x00000000, 0xff00ff00);
        choose("PNG->ARGB");
        shown("Файловая система");
        choose("E:/");
        choose("logo.png");
        Form form = (Form) shown("Введите значения");
        PreviewScreen.screen.xField.setString("5");
        PreviewScreen.screen.yField.setString("7");
        press("Сохранить");
        for (int i = 0; i < 200 && PngExporter.instance.running; i++) {
            Thread.sleep(50);
        }

        String source = new String(Files.readAllBytes(new File(card, "logo.java").toPath()), StandardCharsets.UTF_8);
        assertTrue(source, source.startsWith("import javax.microedition.lcdui.*;\n\npublic class logo extends Canvas {\n"));
        assertTrue(source, source.contains("\nint x=5, y=7, width=2, height=2;\n"));
        assertTrue(source, source.endsWith("int[] pixelArray = {0xffff0000, 0x800000ff, 0x0, 0xff00ff00};\n"
                + "        //Нарисовать изображение из масива\n"
                + "        g.drawRGB(pixelArray, 0, width, x, y, width, height, Alpha);\n"
                + "        repaint();\n    }\n    protected  void keyPressed(int keyCode) {}\n}"));

        // The last gauge update comes from PngExporter after running turns false, so a short wait
        // lets it land before it is read.
        Thread.sleep(300);
        assertEquals(100, PngExporter.instance.progressGauge.getValue());
        assertEquals("Записано: 100%", PngExporter.instance.progressGauge.getLabel());
        assertEquals(2, form.size());
        assertEquals("Файл успешно сохранен.", ((StringItem) form.get(1)).getText());
        // Exit after saving must end the MIDlet, which the emulator shows by dropping its context.
        press("Выйти");
        assertNull(MIDletBridge.getMIDletContext(Midlet.midlet));
    }
}
