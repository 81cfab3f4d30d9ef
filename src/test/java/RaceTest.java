/*
 * Plays whole races through painted frames: withCar buys a car in the shop, enter starts an event
 * and waits for PLAY, and drive holds steering keys through steer() towards a list of points until
 * the race ends. The tests check the entry fee, the pause, the finish after the checkpoint, the
 * cheat code on the win screen, a loss to the opponent's recording, and the replay's cameras.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** An event race against a recording, the win and lose screens, and the replay. */
class RaceTest {
    /** A career with the given car (its number in the shop), in town with plenty of cash. */
    static Phone withCar(int model) throws Exception {
        Phone phone = Phone.atHome();
        phone.game.Cash = 100000;
        phone.game.State = "CARSHOP";
        phone.paint();
        // MenuSel is set directly to the shop row, and Fire then buys that car with the 100000
        // Cash.
        phone.game.MenuSel = model;
        phone.press(-5);
        return phone;
    }

    /** Enters the event in the given row of the Events Area and paints until the race runs. */
    static void enter(Phone phone, int row) throws InterruptedException {
        phone.game.State = "EVENTS";
        phone.paint();
        phone.game.MenuSel = row;
        phone.press(-5);
        // Up to 2000 frames, since the opponent's recording loads over several frames before PLAY.
        assertTrue(phone.paintUntil("PLAY", 2000), "the recording loads and the race starts");
    }

    /** Drives through the points in turn, holding Left, Right or Up each frame, until the race ends. */
    static void drive(Phone phone, float[][] points) {
        int next = 0;
        for (int frame = 0; frame < 2000 && phone.game.State == "PLAY"; frame++) {
            // Moves on to the next point within 400 units; the last point stays the target until
            // the state leaves PLAY or 2000 frames pass.
            if (steer(phone, points[next]) < 400 && next < points.length - 1) {
                next++;
            }
        }
        // Releases the held key so it does not act on the next screen.
        phone.screen.keyReleased(0);
    }

    /** One frame towards the point; returns how far it was. */
    static double steer(Phone phone, float[] point) {
        BurnIt game = phone.game;
        float dx = point[0] - game.C[0], dy = point[1] - game.C[1];
        // atan2(-dx, dy) gives the point's heading in degrees with 0 along +y, and the difference
        // from camRot is folded into -180 to 180, e.g. 350 - 10 = 340 becomes -20, so the car
        // steers Right; within 8 degrees it only accelerates.
        double error = ((Math.toDegrees(Math.atan2(-dx, dy)) - game.camRot) % 360 + 540) % 360 - 180;
        phone.screen.keyPressed(error > 8 ? -3 : error < -8 ? -4 : -1);
        phone.paint();
        return Math.hypot(dx, dy);
    }

    static final float[][] HIGH_SPEED_LAP = {{1150, 3900}, {-4600, 3900}, {1150, -750}};

    /** A BMW driven to a win in the high-speed track's first event. */
    static Phone afterAWin() throws Exception {
        Phone phone = withCar(7);
        phone.game.HSL = 1000;
        enter(phone, 1);
        drive(phone, HIGH_SPEED_LAP);
        return phone;
    }

    @Test
    void eventRaceIsWonAtTheFinishAfterTheFarCheckpoint() throws Exception {
        Phone phone = withCar(7);
        BurnIt game = phone.game;
        game.HSL = 1000;
        int cash = game.Cash;
        enter(phone, 1);
        assertEquals(cash - 500, game.Cash, "the fee is half the prize");
        assertEquals(5 * 904, game.MaxREC, "the opponent's recording");
        assertEquals(3, game.GameState);
        // A press with no release plus one frame pauses; the later 1 resumes.
        phone.screen.keyPressed(Canvas.KEY_POUND);
        phone.paint();
        assertEquals(4, game.GameState, "# pauses");
        phone.press(Canvas.KEY_NUM1);
        assertEquals(3, game.GameState, "1 resumes");
        drive(phone, HIGH_SPEED_LAP);
        assertEquals(2, game.CP);
        assertEquals("WINOK", game.State);
    }

    @Test
    void winScreenSettlesTheCheatCodeAndReturnsToTown() throws Exception {
        Phone phone = afterAWin();
        BurnIt game = phone.game;
        assertEquals(-1, game.HSL, "the event is marked Winner");
        // Up, Down, Left and Right on the win screen make up the cheat code; painting towards a
        // state that never comes runs 2000 frames, long enough for the prize counting to end.
        phone.press(-1);
        phone.press(-2);
        phone.press(-3);
        phone.press(-4);
        phone.paint();
        assertEquals(5, game.Cheat);
        phone.paintUntil("never", 2000);
        int cash = game.Cash;
        assertEquals(5000 + 1000 - 4, cash, "5000 once, then the rest of the prize counted in");
        phone.press(-1);
        phone.press(-2);
        phone.press(-3);
        phone.press(-4);
        assertEquals(cash, game.Cash, "the code works once");
        phone.press(-5);
        assertTrue(phone.paintUntil("HOMEOK", 3));
        assertEquals(1, game.REPLAY);
    }

    @Test
    void opponentFinishingFirstLoses() throws Exception {
        Phone phone = withCar(1);
        BurnIt game = phone.game;
        // With HSH 3000 and the first car the opponent finishes first, and USC5 then drops by 299,
        // floored at 0.
        game.HSH = 3000;
        int score = game.USC5;
        enter(phone, 3);
        assertTrue(phone.paintUntil("LOSEOK", 2000));
        assertEquals(-2, game.HSH, "the event is marked Loser");
        phone.paintUntil("never", 400);
        assertEquals(Math.max(0, score - 299), game.USC5, "the score loses a tenth of the prize");
        phone.press(-5);
        assertTrue(phone.paintUntil("HOMEOK", 3));
    }

    @Test
    void replayFollowsEitherCarAndEndsWithFire() throws Exception {
        Phone phone = afterAWin();
        BurnIt game = phone.game;
        game.State = "GOGAME";
        phone.paintUntil("HOMEOK", 2);
        // Entry 6 in town opens the replay with GameState 10; keys 2 and 4 change the camera
        // settings CCT and CDFC, Down lowers HOC, and Fire held for three frames returns to town
        // without picking there.
        phone.pick(6);
        assertEquals("REPLAY", game.State);
        assertEquals(10, game.GameState);
        phone.paint();
        assertEquals(1300.33f, game.OC[0], 0.1f, "the opponent starts again from the grid");
        phone.press(Canvas.KEY_NUM2);
        assertEquals(2, phone.screen.CCT);
        phone.press(Canvas.KEY_NUM4);
        assertEquals(2, phone.screen.CDFC);
        float height = phone.screen.HOC;
        phone.press(-2);
        assertTrue(phone.screen.HOC < height, "Down lowers the camera");
        phone.press(-5, 3);
        assertEquals("HOMEOK", game.State, "Fire, held, returns to town and picks nothing there");
    }
}
