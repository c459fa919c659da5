/*
 * Choosing Exit in the main menu ends the MIDlet, which the emulator shows by dropping its
 * context.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletHarness {

    @Test
    public void exitFromTheMenuEndsTheMidlet() throws Exception {
        assertNotNull(MIDletBridge.getMIDletContext(Midlet.midlet));
        choose("Выйти");
        assertNull(MIDletBridge.getMIDletContext(Midlet.midlet));
    }
}
