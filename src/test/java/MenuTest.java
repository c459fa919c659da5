/*
 * Checks the main menu's three items. It also checks that the About screen holds its text as a
 * single item on every visit, so going back and in again does not append it twice.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class MenuTest extends MidletHarness {

    @Test
    public void startShowsTheMainMenu() throws Exception {
        assertEquals(Arrays.asList("PNG->ARGB", "О продукте", "Выйти"), items(shown("Главное меню")));
    }

    @Test
    public void aboutShowsTheTextOnceOnEveryVisit() throws Exception {
        // Two visits are enough to catch text appended again to a reused form.
        for (int visit = 0; visit < 2; visit++) {
            choose("О продукте");
            Form about = (Form) shown("О продукте");
            assertEquals(1, about.size());
            assertTrue(((StringItem) about.get(0)).getText().startsWith("PNG to RGB Converter"));
            press("Назад");
            shown("Главное меню");
        }
    }
}
