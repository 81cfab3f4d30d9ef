/*
 * Walks the main menu with Up (-1), Down (-2) and Fire (-5): the selection wraps between entries 1
 * and 6, entry 5 opens the About pages counted in Temp, and Fire there goes back to MENU-E.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Up/Down move and wrap over six entries; Fire picks. */
class MainMenuTest {
    @Test
    void upAndDownWrapAndFireOpensAbout() throws Exception {
        Phone phone = Phone.atMainMenu();
        phone.press(-1);
        assertEquals(6, phone.game.MenuSel, "Up from the first entry wraps to Exit");
        phone.press(-2);
        assertEquals(1, phone.game.MenuSel, "Down from Exit wraps to the first entry");
        phone.press(-1);
        phone.press(-1);
        assertEquals(5, phone.game.MenuSel);
        phone.press(-5);
        phone.paint();
        assertEquals("ABOUTOK", phone.game.State);
        assertEquals(1, phone.game.Temp);
        // Three presses of -4 from page 1 end on page 3, so paging stops at the last page rather
        // than wrapping.
        phone.press(-4);
        phone.press(-4);
        phone.press(-4);
        assertEquals(3, phone.game.Temp, "three pages");
        phone.press(-3);
        assertEquals(2, phone.game.Temp);
        phone.press(-5);
        assertTrue(phone.paintUntil("MENU-E", 2));
    }
}
