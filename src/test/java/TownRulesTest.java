/*
 * Calls the town's rule methods on a game placed at home and sets the fields they read directly,
 * so each rule is checked without walking the menus. Random rolls are checked against ranges over
 * many rounds. Part fields share one scheme: a positive value is a price still for sale, -5 marks
 * a fitted part and -4 a part the model cannot take, while an event slot of -1 marks a won event.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules the town jobs rest on: Events(), Challenges(), the shop in Timer() and the parts chain. */
class TownRulesTest {
    @Test
    void eventsPaysThreeOrMoreWinsAndCutsTheScoreWithNone() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        game.Cash = 900;
        game.USC5 = 250;
        game.HSL = -1;
        game.SPM = -1;
        game.FRH = -1;
        phone.screen.Events();
        // Three wins pay 900 / 9 = 100, taken on the cash before the call, and the score's tenth
        // adds 250 / 10 = 25.
        assertEquals(900 + 100 + 25, game.Cash, "three wins pay a ninth of the cash, the score a tenth of itself");
        assertEquals(250, game.USC5);
        for (int slot : new int[] {game.HSL, game.HSM, game.HSH, game.SPL, game.SPM, game.SPH, game.FRL, game.FRM, game.FRH}) {
            assertTrue(slot >= 0, "every event is rerolled open or N/A");
        }

        game.Cash = 900;
        game.HSL = -1;
        game.HSM = -1;
        phone.screen.Events();
        assertEquals(925, game.Cash, "two wins pay nothing");
        assertEquals(250, game.USC5, "and cut nothing");

        // The last call rerolled every slot to 0 or above, so this call has no wins. The score
        // first drops by a tenth to 225, and the tenth then paid is 225 / 10 = 22 in integer
        // division.
        phone.screen.Events();
        assertEquals(225, game.USC5, "no win cuts a tenth of the score");
        assertEquals(925 + 22, game.Cash);

        // Par = 1 marks a call made from a purchase: nothing is paid, the won slots stay -1 and
        // Par goes back to 0.
        game.Par = 1;
        game.HSL = -1;
        game.HSM = -1;
        game.HSH = -1;
        phone.screen.Events();
        assertEquals(925 + 22, game.Cash, "a purchase's call settles nothing");
        assertEquals(-1, game.HSL);
        assertEquals(0, game.Par);
    }

    @Test
    void eventsMoveRivalScoresByTheirClassAndRerollPrices() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        game.UCar5 = "BMW";
        game.UCarState = 7;
        // The moves are random, so 50 rounds from the same inputs check ranges: an L driver moves
        // within (-200, +400), and an H driver starting at 100 lands in [0, 900).
        for (int round = 0; round < 50; round++) {
            game.UCar1 = "L";
            game.UCar4 = "H";
            game.USC1 = 1000;
            game.USC4 = 100;
            game.EMA = -5;
            game.MS = -4;
            phone.screen.Events();
            assertTrue(game.USC1 > 1000 - 200 && game.USC1 < 1000 + 400, "L: " + game.USC1);
            assertTrue(game.USC4 >= 0 && game.USC4 < 100 + 800, "H, never below 0: " + game.USC4);
            assertTrue(game.UCar1 == "L" || game.UCar1 == "M" || game.UCar1 == "H");
            assertTrue(game.CELICA >= 2000 && game.CELICA < 7000);
            assertTrue(game.GasPrice >= 50 && game.GasPrice < 100);
            assertTrue(game.NosPrice >= 200 && game.NosPrice < 500);
            assertEquals(-5, game.EMA, "a fitted part keeps its mark");
            assertEquals(-4, game.MS, "an N/A part keeps its mark");
        }
    }

    @Test
    void challengesRankByScoreAndRecordThePlayersSlot() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        // By score the slots rank 2, 4, 1, 3, 5, which names Scorpion, Alex, James, Tony and then
        // the player.
        int[] scores = {50, 90, 30, 70, 10};
        game.USC1 = 50;
        game.USC2 = 90;
        game.USC3 = 30;
        game.USC4 = 70;
        game.USC5 = 10;
        phone.screen.Challenges();
        assertTrue(game.UPL1.startsWith("Scorpion--Car:"), game.UPL1);
        assertTrue(game.UPL2.startsWith("Alex"));
        assertTrue(game.UPL3.startsWith("James"));
        assertTrue(game.UPL4.startsWith("Tony"));
        assertTrue(game.UPL5.endsWith("--Score:10"));
        assertEquals(5, game.USlot);
        assertArrayEquals(scores, new int[] {game.USC1, game.USC2, game.USC3, game.USC4, game.USC5}, "scores are restored");

        game.USC5 = 900;
        phone.screen.Challenges();
        assertEquals(1, game.USlot);
        // With slots 2 and 5 tied at 900, slot 2 ranks first.
        game.USC2 = 900;
        phone.screen.Challenges();
        assertTrue(game.UPL1.startsWith("Scorpion"), "a shared lead goes to the lower number");
        assertEquals(2, game.USlot, "and the other takes the next slot");
    }

    @Test
    void eachCarSetsItsStatsAndItsBaseCopiesAlike() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        // In the car shop, entries 1 to 8 buy the models in the order of names and entry 9 sells,
        // so each round starts with no car.
        phone.pick(3);
        phone.paint();
        String[] names = {"SMART", "GOLF", "AUDITT", "PASSAT", "MERCEDES", "ALFAROMEO", "BMW", "CELICA"};
        for (int model = 1; model <= 8; model++) {
            game.Cash = 100000;
            game.MenuSel = model;
            phone.press(-5);
            assertEquals(names[model - 1], game.UCar5);
            // The D fields are the base copies that a repair restores from.
            assertEquals(game.MaxSpeed, game.DMaxSpeed, names[model - 1]);
            assertEquals(game.SpUpStep, game.DSpUpStep, names[model - 1]);
            assertEquals(game.BrStep, game.DBrStep);
            assertEquals(game.StML, game.DStML);
            assertEquals(game.StStep, game.DStStep);
            game.MenuSel = 9;
            phone.press(-5);
            assertEquals(0, game.UCarState);
        }
    }

    @Test
    void modelsLackTheirUnavailablePartsEveryTick() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        assertEquals(-4, game.EMA, "no car, no parts");
        game.UCar5 = "SMART";
        game.UCarState = 1;
        game.EMB = 2500;
        game.T1 = 4000;
        // Each paint applies the model's limits. A SMART cannot take EMB or T1, so the prices put
        // there turn to -4, while a BMW keeps them.
        phone.paint();
        assertEquals(-4, game.EMB);
        assertEquals(-4, game.T1);
        game.UCar5 = "BMW";
        game.UCarState = 7;
        game.EMB = 2500;
        game.T3 = 9000;
        phone.paint();
        assertEquals(2500, game.EMB);
        assertEquals(9000, game.T3);
    }

    @Test
    void turboAndNaLevelsChainAndExcludeEachOther() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        game.Cash = 100000;
        game.State = "CARSHOP";
        // Setting State and painting once opens the shop directly; entry 7 there buys the BMW.
        phone.paint();
        buy(phone, 7);
        game.State = "MODS";
        phone.paint();
        // MODS entries 9 to 11 are turbo levels 1 to 3, each needing the one before; entry 5 is
        // the semi-racing muffler and entry 12 the NA kit.
        buy(phone, 10);
        assertEquals(0, game.Turbo, "turbo level 2 waits for level 1");
        buy(phone, 9);
        buy(phone, 10);
        buy(phone, 11);
        assertEquals(3, game.Turbo);
        assertEquals(3, game.DTurbo);
        buy(phone, 5);
        assertTrue(game.MSR > 0, "the semi-racing muffler waits for the sport one");
        // NA sets Turbo to 0 and sets NA and DNA to 1, while T3 keeps the -5 it got from level 3.
        buy(phone, 12);
        assertEquals(0, game.Turbo, "NA replaces the turbo");
        assertEquals(1, game.NA);
        assertEquals(1, game.DNA);
        assertEquals(-5, game.T3);
    }

    /**
     * Selects the entry directly and fires, skipping the cursor moves.
     */
    private static void buy(Phone phone, int entry) {
        phone.game.MenuSel = entry;
        phone.press(-5);
    }
}
