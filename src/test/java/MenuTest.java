import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest extends MidletHarness {

    @Test
    public void startShowsTheMainMenu() throws Exception {
        assertEquals(Arrays.asList("PNG->ARGB", "О продукте", "Выйти"), items(shown("Главное меню")));
    }
}
