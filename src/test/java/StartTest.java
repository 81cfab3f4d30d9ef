/*
 * Paints a fresh Phone frame by frame through its start-up states and checks what each leaves
 * behind, then checks a second startApp() and a fire press during the intro.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Splash while the start-up track plays, the intro clip, then the main menu. */
class StartTest {
    @Test
    void splashWaitsForTrackThenIntroPlaysTwiceIntoMainMenu() throws Exception {
        Phone phone = new Phone();
        assertEquals("MIDSTART", phone.game.State);
        phone.paint();
        assertNotNull(phone.game.CockPit, "the splash");
        // MENU-A lasts until the start-up track has played, so paints are spaced 5 ms apart to
        // give it time to run.
        while (phone.game.State == "MENU-A") {
            Thread.sleep(5);
            phone.paint();
        }
        assertTrue(phone.game.MT > 500, "the start-up track has played past 1.6 s");
        assertEquals("MENU-B", phone.game.State);
        assertTrue(phone.paintUntil("MENU-C", 117));
        for (int i = 1; i <= 117; i++) {
            assertNotNull(phone.game.MenuImage[i], "intro frame " + i);
        }
        int frames = 0;
        while (phone.game.State == "MENU-C") {
            phone.paint();
            frames++;
        }
        // 2 × 117 × 11 = 2574 paints, with one either way allowed for the paint that changes the
        // state.
        assertTrue(Math.abs(117 * 11 * 2 - frames) <= 1, "two passes of 117 frames, 11 paints each: " + frames);
        assertTrue(phone.paintUntil("MENU-E", 2));
        assertEquals(1, phone.game.MenuSel);
        assertNull(phone.game.MenuImage[1], "intro frames are released");
    }

    @Test
    void aResumeKeepsTheGameWhereItWas() throws Exception {
        Phone phone = Phone.atHome();
        // Set before the second startApp() to check that a resume keeps settings.
        phone.game.SFX = "OFF";
        phone.game.startApp();
        assertEquals("OFF", phone.game.SFX);
        phone.paint();
        assertEquals("HOMEOK", phone.game.State);
    }

    @Test
    void fireSkipsTheIntro() throws Exception {
        Phone phone = new Phone();
        assertTrue(phone.paintUntil("MENU-C", 200));
        phone.paint();
        phone.press(-5);
        assertTrue(phone.paintUntil("MENU-E", 2));
        // The fire press is cleared once it has skipped the intro.
        assertEquals(0, phone.game.key);
    }
}
