/*
 * Converting a PNG when a logo.java already exists on the card must leave the old file's content
 * as it was. The gauge must stay at 0 percent, and an error message must appear on the form.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ConvertOverExistingTest extends MidletHarness {

    @Test
    public void convertOverAnExistingFileSaysNothingWasSaved() throws Exception {
        png(new File(card, "logo.png"), 1, 1, 0xff000000);
        File source = new File(card, "logo.java");
        Files.write(source.toPath(), "old".getBytes());
        choose("PNG->ARGB");
        shown("Файловая система");
        choose("E:/");
        choose("logo.png");
        Form form = (Form) shown("Введите значения");
        press("Сохранить");
        // Waits up to 200 times 50 ms, about ten seconds, for the exporter to clear its running
        // flag.
        for (int i = 0; i < 200 && PngExporter.instance.running; i++) {
            Thread.sleep(50);
        }

        assertEquals("old", new String(Files.readAllBytes(source.toPath())));
        assertEquals("Записано: 0%", PngExporter.instance.progressGauge.getLabel());
        assertEquals("Ошибка: файл не сохранен.", ((StringItem) form.get(1)).getText());
    }
}
