/*
 * Calls the race canvas's methods one at a time instead of painting frames, so each rule of a race
 * is checked on its own: Race() advances one driving step under the held key, load() parses an
 * opponent recording, play() moves the opponent one step, Timer() settles a win, and RWL() with
 * Replay() plays a stored race back. onTheGrid() builds the common start, a car bought in the shop
 * and the first high-speed event entered with its race running. The tests read, and sometimes set,
 * the game's public fields to put the car into the case under test.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Camera;

import org.junit.jupiter.api.Test;

/** The rules the race jobs rest on: Race(), load() and play(), the win settlement, rec() and Replay(). */
class RaceRulesTest {
    /** A BMW on the grid of the high-speed track's first event, its opponent still. */
    static Phone onTheGrid() throws Exception {
        Phone phone = RaceTest.withCar(7);
        // HSL gives this event a prize of 1000, so entering costs 500, as RaceTest checks.
        phone.game.HSL = 1000;
        RaceTest.enter(phone, 1);
        return phone;
    }

    /**
     * Holds one key and runs Race() the given number of times without painting; pressing 0
     * replaces whatever key was held, which the tests use as letting go.
     */
    static void race(Phone phone, int key, int calls) {
        phone.screen.keyPressed(key);
        for (int i = 0; i < calls; i++) {
            phone.screen.Race();
        }
    }

    /**
     * The player's position C follows this camera during Race(), so the tests move the camera to
     * place the car.
     */
    static Camera camera(BurnIt game) {
        return (Camera) game.myWorld.find(BurnIt.CAMERA_ID);
    }

    @Test
    void throttleRevsTheEngineAndTheAutomaticShiftsUp() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // After 300 steps on Up the automatic gearbox has left gear 0, RPM stays at most 8000 and
        // speed stays within MaxSpeed.
        race(phone, -1, 300);
        assertTrue(game.Gear >= 2, "shifted up: " + game.Gear);
        assertTrue(game.RPM <= 8000);
        assertTrue(game.Speed > 0 && game.Speed <= game.MaxSpeed);
        assertTrue(game.C[1] > -1050, "the car moves ahead");
        float speed = game.Speed;
        race(phone, 0, 30);
        assertTrue(game.Speed < speed, "off the throttle the car slows");
    }

    @Test
    void manualGearsShiftOncePerPress() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // With AT OFF there is no automatic shifting; gears change only on 7 (up) and * (down).
        game.AT = "OFF";
        race(phone, -1, 50);
        assertEquals(0, game.Gear, "no automatic shift");
        float rpm = game.RPM;
        // Holding 7 for three calls shifts once, and the shift cuts RPM by a third, e.g. 6000
        // becomes 4000.
        race(phone, Canvas.KEY_NUM7, 3);
        assertEquals(1, game.Gear, "7 shifts up once while held");
        assertEquals(rpm - rpm / 3, game.RPM, 1);
        // Up between shifts releases 7, so the next 7 counts as a new press.
        race(phone, -1, 1);
        race(phone, Canvas.KEY_NUM7, 1);
        assertEquals(2, game.Gear);
        race(phone, -1, 1);
        race(phone, Canvas.KEY_STAR, 1);
        assertEquals(1, game.Gear, "* shifts down");
    }

    @Test
    void fuelDrainsWithRevsUntilTheEngineStalls() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        race(phone, -1, 20);
        float gas = game.Gas;
        race(phone, -1, 1);
        // Each step burns RPM / 520000 of Gas, e.g. 5200 RPM burns 0.01.
        assertEquals(gas - game.RPM / 520000, game.Gas, 0.001);
        // Just above 2, two steps bring Gas to 2, where it is held and the engine stalls with RPM
        // 0.
        game.Gas = 2.001f;
        race(phone, -1, 2);
        assertEquals(0, game.RPM);
        assertEquals(2, game.Gas);
    }

    @Test
    void nosBoostsByTurboOrNaLevelWhileAboveTen() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        race(phone, -1, 5);
        // Fire with NOS above 10 boosts; with Turbo 3 one call burns 11 NOS, 980 to 969, and adds
        // about eight SpUpStep steps to RPM.
        game.Turbo = 3;
        game.NOS = 980;
        game.RPM = 1000;
        game.Gear = 1;
        race(phone, -5, 1);
        assertEquals(969, game.NOS);
        assertTrue(game.RPM > 1000 + game.SpUpStep * 8 - 200, "turbo 3 adds eight steps: " + game.RPM);
        game.Turbo = 0;
        // With NA 2 and no turbo a boost burns 5, 969 to 964.
        game.NA = 2;
        game.RPM = 1000;
        race(phone, -5, 1);
        assertEquals(964, game.NOS, "NA 2 burns 5");
        // NOS is floored at 10: 12 drops to 10, and at 10 Fire gives no boost.
        game.NOS = 12;
        race(phone, -5, 1);
        assertEquals(10, game.NOS, "floored at 10");
        game.RPM = 1000;
        race(phone, -5, 1);
        assertEquals(10, game.NOS, "no boost at 10");
        // A step with Turbo 2 and NA 2 both set clears the turbo and lowers NA to 1.
        game.Turbo = 2;
        race(phone, 0, 1);
        assertEquals(0, game.Turbo, "turbo and NA together leave NA 1");
        assertEquals(1, game.NA);
    }

    @Test
    void brakesStopTheCarThenReverseIt() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        race(phone, -1, 60);
        float brake = game.BrStep;
        // Forty steps of Down after 60 of throttle stop the car and then back it up, with BSpeed
        // rising and the gear at 0.
        race(phone, -2, 40);
        assertTrue(game.BrStep < brake, "braking wears the brakes");
        assertTrue(game.BSpeed > 0, "stopped, the car backs up");
        assertEquals(0, game.Gear);
        float y = game.C[1];
        race(phone, -2, 10);
        assertTrue(game.C[1] < y, "backwards");
        // Brakes nearly worn out are clamped at 0 rather than going negative.
        game.BrStep = 0.05f;
        race(phone, -2, 3);
        assertEquals(0, game.BrStep, "worn out brakes stay at 0");
    }

    @Test
    void steeringTurnsOnlyWhileMovingAndReversesBackwards() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // At a standstill Left does nothing; after 30 steps of throttle Left raises camRot, and
        // RAccL stays at most StML.
        race(phone, -3, 5);
        assertEquals(0, game.camRot, "no steering at a standstill");
        race(phone, -1, 30);
        race(phone, -3, 5);
        assertTrue(game.camRot > 0, "left turns counter-clockwise");
        assertTrue(game.RAccL <= game.StML);
        // Forces a reversing state, with no forward speed, gear 0, RPM 900 and BSpeed 3, so Left
        // now lowers camRot.
        game.Speed = 0;
        game.BufferSpeed = 0;
        game.Gear = 0;
        game.RPM = 900;
        game.BSpeed = 3;
        game.RAccL = 0;
        float heading = game.camRot;
        race(phone, -3, 3);
        assertTrue(game.camRot < heading, "left while backing up turns the other way");
    }

    @Test
    void eachTrackHasItsBoundsCheckpointAndFinish() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // Per track, a point beyond the bounds is clamped to the track's corner, e.g. on HS (1600,
        // 4400) becomes (1550, 4340); the finish at y -750 only counts once the checkpoint has set
        // CP to 1, and finishing gives WIN and takes 1 off MaxSpeed.
        String[] tracks = {"HS", "SP", "FR"};
        float[][] outside = {{1600, 4400}, {2100, 4800}, {1700, 4500}};
        float[][] clamped = {{1550, 4340}, {2010, 4770}, {1610, 4410}};
        float[][] checkpoint = {{-4500, 3800}, {-4000, 500}, {-400, 0}};
        float[] finishX = {1000, 1000, 850};
        for (int t = 0; t < 3; t++) {
            game.Race = tracks[t];
            game.State = "PLAY";
            game.GameState = 3;
            game.CP = 0;
            camera(game).setTranslation(outside[t][0], outside[t][1], 40);
            race(phone, 0, 3);
            assertEquals(clamped[t][0], game.C[0], 0.01, tracks[t]);
            assertEquals(clamped[t][1], game.C[1], 0.01, tracks[t]);
            camera(game).setTranslation(finishX[t], -750, 40);
            race(phone, 0, 1);
            assertEquals("PLAY", game.State, "the finish counts only after the checkpoint");
            camera(game).setTranslation(checkpoint[t][0], checkpoint[t][1], 40);
            race(phone, 0, 1);
            assertEquals(1, game.CP, tracks[t]);
            float maxSpeed = game.MaxSpeed;
            camera(game).setTranslation(finishX[t], -750, 40);
            race(phone, 0, 1);
            assertEquals("WIN", game.State, tracks[t]);
            assertEquals(maxSpeed - 1, game.MaxSpeed, "a race wears the car");
        }
    }

    @Test
    void quittingAPausedRaceWearsTheCar() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        game.UCP = 5000;
        int repair = game.UCRV;
        float maxSpeed = game.MaxSpeed;
        // # pauses with GameState 4 and 2 quits to GOGAME; the quit adds 100 to UCRV and takes 1
        // off MaxSpeed, as a finished race does.
        phone.press(Canvas.KEY_POUND);
        assertEquals(4, game.GameState);
        phone.press(Canvas.KEY_NUM2);
        assertEquals("GOGAME", game.State);
        assertEquals(repair + 100, game.UCRV);
        assertEquals(maxSpeed - 1, game.MaxSpeed);
        assertTrue(phone.paintUntil("HOMEOK", 2));
    }

    @Test
    void loadParsesNumbersUpToTheDash() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        game.AI = "/AIs/Parse.txt";
        game.Mech = "LOAD";
        // load() works in steps and is called until Mech goes back to empty, at most 20 times; it
        // parses three values, 12.5, 3 and 40.
        for (int i = 0; i < 20 && game.Mech != ""; i++) {
            phone.screen.load();
        }
        assertEquals("", game.Mech);
        assertEquals(3, game.MaxREC, "a value is kept when the next one starts");
        assertEquals(12.5f, game.REC[0]);
        assertEquals(3f, game.REC[1]);
        assertEquals(40f, game.REC[2]);
    }

    @Test
    void playDrivesTheOpponentAlongItsRecording() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // The high-speed recording starts with 30; one play() step moves the opponent 30 along y
        // and sets its z to 18.
        assertEquals(30f, game.REC[0]);
        float y = game.OC[1];
        phone.screen.play();
        assertEquals(y + 30, game.OC[1], 0.01);
        assertEquals(32 - 14, game.OC[2], 0.01);
        // Steps are skipped while the third value at RTC is 0; the next play() reaches a left turn
        // and sets OpCarRot to 5.
        while (game.REC[game.RTC + 2] == 0) {
            phone.screen.play();
        }
        phone.screen.play();
        assertEquals(5, game.OpCarRot, "a left turn in the recording");
    }

    @Test
    void theOpponentWinsAtTheFinishOrWhenItsRecordingRunsOut() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // Left on the grid, the opponent reaches the finish zone, x above 800 and y between -1000
        // and -500, after RTC passes 3000 and before its 4520 values (5 × 904) run out.
        assertTrue(phone.paintUntil("LOSEOK", 3000));
        assertTrue(game.RTC > 3000 && game.OC[0] > 800 && game.OC[1] > -1000 && game.OC[1] < -500, "in the finish zone");
        assertTrue(game.MaxREC < 5 * 904 - 10, "before the recording ended");

        game.State = "GOGAME";
        phone.paintUntil("HOMEOK", 2);
        // The third-row event with HSH 3000 loads 2445 values (5 × 489), and the race is lost once
        // RTC runs past them.
        game.HSH = 3000;
        RaceTest.enter(phone, 3);
        assertEquals(5 * 489, game.MaxREC);
        int loaded = game.MaxREC;
        assertTrue(phone.paintUntil("LOSEOK", 3000));
        assertTrue(game.RTC - 10 > loaded, "the recording ran out");
    }

    @Test
    void aWinPaysByTheDriversRankingSlot() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // Each slot settles a win of 1000 on SPM: WinSc is a tenth, 100, and WinCash gains a bonus
        // from 0 to under 100 at slot 4; slot 3 fills Gas to 100, slot 2 fills NOS to 980, slot 1
        // restores MaxSpeed to DMaxSpeed, 60, and slot 1 with USC5 above 10000 gives MaxSpeed 100
        // and Turbo 3.
        int[] slots = {4, 3, 2, 1, 1};
        for (int i = 0; i < slots.length; i++) {
            game.State = "WIN";
            game.SelRace = "SPM";
            game.WinCash = 1000;
            game.USlot = slots[i];
            game.USC5 = i == 4 ? 20000 : 100;
            game.Gas = 50;
            game.NOS = 10;
            game.Turbo = 0;
            game.DMaxSpeed = 60;
            game.MaxSpeed = 50;
            // Timer() alone takes the state from WIN to WINOK and marks SPM -1.
            phone.screen.Timer();
            assertEquals("WINOK", game.State);
            assertEquals(-1, game.SPM);
            assertEquals(100, game.WinSc, "a tenth of the prize, before the bonus");
            assertTrue(game.WinCash >= 1000, "a bonus of 0 or more");
            if (slots[i] == 4) assertTrue(game.WinCash < 1100);
            if (slots[i] == 3) assertEquals(100, game.Gas);
            if (slots[i] == 2) assertEquals(980, game.NOS);
            if (i == 3) assertEquals(60, game.MaxSpeed, "first place restores the base stats");
            if (i == 4) {
                assertEquals(100, game.MaxSpeed, "first place above 10000 gets turbo 3");
                assertEquals(3, game.Turbo);
                assertEquals(3, game.DTurbo);
            }
        }
    }

    @Test
    void replayPlaysBackWhatTheRaceRecorded() throws Exception {
        Phone phone = onTheGrid();
        BurnIt game = phone.game;
        // Each Race() step appends six values to REREC, so 40 steps add 240, the last three being
        // x, y and z.
        int recorded = game.RERTC;
        phone.screen.keyPressed(-1);
        for (int i = 0; i < 40; i++) {
            phone.screen.Race();
        }
        assertEquals(recorded + 40 * 6, game.RERTC);
        assertEquals(game.C[1], game.REREC[game.RERTC - 2], "speed, reverse speed, heading, then x, y, z");
        // REPLAY 1 with MaxREC 200 makes a short replay that RWL() starts from town.
        game.REPLAY = 1;
        game.MaxREC = 40 * 5;
        game.State = "GOGAME";
        phone.paintUntil("HOMEOK", 2);
        phone.screen.RWL();
        assertEquals("REPLAY", game.State);
        // Replay(2) puts the player's car at the first record's x and y with z 4 lower; Replay(1)
        // then moves the opponent 30 from its grid y of -1050.
        phone.screen.Replay(2);
        float[] position = new float[3];
        game.UCar.getTranslation(position);
        assertEquals(game.REREC[3], position[0]);
        assertEquals(game.REREC[4], position[1]);
        assertEquals(game.REREC[5] - 4, position[2]);
        phone.screen.Replay(1);
        assertEquals(-1050 + 30, game.OC[1], 0.01, "the opponent follows its recording");
        assertTrue(phone.paintUntil("HOMEOK", 200), "the replay ends with the recording");
    }
}
