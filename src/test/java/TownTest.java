/*
 * Plays the career through key presses on a Phone, the way a player would, and checks money,
 * score, parts and screen states after each step. As these tests use them, -5 fires, -1 and -2
 * move the selection up and down, and -3 and -4 change a value left and right. Each test starts at
 * home or at the main menu. The save test gives two Phones one in-memory record store, so a second
 * start can load what the first saved.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.util.MemoryRecordStoreManager;

/** The career in town, driven by keys as a player would. */
class TownTest {
    @Test
    void newGameStartsAFreshCareerInTown() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        assertEquals(2, game.GameState);
        // Starting runs a day's settlement with no wins: the score loses a tenth to 45, and the
        // cash then gains 45 / 10 = 4, giving 3000 + 4 = 3004.
        assertEquals(45, game.USC5, "a day with no wins takes a tenth off the score");
        assertEquals(3004, game.Cash, "3000, plus a tenth of the score");
        assertEquals("NO", game.UCar5);
        assertEquals("James", game.UID1);
        assertEquals("Alex", game.UID4);
        assertTrue(game.SMART >= 500 && game.SMART < 1500);
        assertTrue(game.HSL >= 0 && game.FRH >= 0, "events are open or N/A");
        int seconds = game.S;
        phone.paint();
        assertEquals(seconds + 2, game.S, "the clock runs");
        // Graphics3D.render() draws no geometry and clears its viewport to black, so the town view
        // reads 0 while the panel at the bottom left reads red.
        assertEquals(0xFF0000, phone.pixel(1, 190), "the clock and money panel");
        assertEquals(0, phone.pixel(170, 100), "the town view");
    }

    @Test
    void configurationSetsSoundTransmissionNameAndFov() throws Exception {
        Phone phone = Phone.atMainMenu();
        BurnIt game = phone.game;
        phone.pick(4);
        phone.paint();
        assertEquals("CONFIGOK", game.State);
        // On the sound line, left gives ENG and two presses right give OFF.
        phone.press(-3);
        assertEquals("ENG", game.SFX);
        phone.press(-4);
        phone.press(-4);
        assertEquals("OFF", game.SFX);
        phone.press(-2);
        phone.press(-4);
        assertEquals("OFF", game.AT);
        phone.press(-2);
        // No state is named never, so this only paints 21 frames.
        phone.paintUntil("never", 21);
        phone.press(-4);
        phone.press(-5);
        phone.press(-5);
        assertEquals("BB", game.Name);
        // After two fires have entered BB, the pound key empties the name; after one more fire,
        // UID5 ends as B.
        phone.press(Canvas.KEY_POUND);
        assertEquals("", game.Name);
        phone.press(-5);
        phone.press(-2);
        phone.press(-4, 10);
        assertEquals(2500, game.FOV);
        phone.press(-2);
        phone.press(-5);
        assertEquals("B", game.UID5);
        assertTrue(phone.paintUntil("MENU-E", 2));
    }

    @Test
    void exitEndsTheMidlet() throws Exception {
        Phone phone = Phone.atMainMenu();
        // Up and then fire pick exit, after which the game is no longer MicroEmulator's current
        // MIDlet.
        phone.press(-1);
        phone.press(-5);
        assertNotSame(phone.game, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    void carShopBuysOnlyWithCashAboveThePriceAndSells() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        phone.pick(3);
        phone.paint();
        game.Cash = game.SMART;
        phone.press(-5);
        // Buying needs cash strictly above the price: at cash = SMART nothing is bought, and at
        // SMART + 1 the car is bought and 1 is left.
        assertEquals(0, game.UCarState, "cash equal to the price buys nothing");
        game.Cash = game.SMART + 1;
        phone.press(-5);
        assertEquals("SMART", game.UCar5);
        assertEquals(1, game.Cash);
        game.Cash = 100000;
        // From entry 1, one down reaches entry 2 and seven more reach entry 9, which sells the car
        // for its resale value UCP.
        phone.press(-2);
        phone.press(-5);
        assertEquals("SMART", game.UCar5, "one car at a time");
        int resale = game.UCP;
        for (int i = 0; i < 7; i++) {
            phone.press(-2);
        }
        phone.press(-5);
        assertEquals("NO", game.UCar5);
        assertEquals(100000 + resale, game.Cash);
        phone.press(-2);
        phone.press(-5);
        assertTrue(phone.paintUntil("HOMEOK", 2));
    }

    @Test
    void partsChainTiersFollowTheModelAndRepairRestores() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        game.Cash = 100000;
        phone.pick(3);
        phone.paint();
        phone.pick(7);
        assertEquals("BMW", game.UCar5);
        game.State = "HOME";
        phone.paint();
        phone.pick(4);
        phone.paint();
        assertEquals("MODSOK", game.State);
        // Entry 2 is tier B of the engine part and entry 1 is tier A. B keeps its price until A is
        // fitted, and after that both read -5.
        phone.press(-2);
        phone.press(-5);
        assertTrue(game.EMB > 0, "tier B waits for tier A");
        phone.press(-1);
        phone.press(-5);
        phone.press(-2);
        phone.press(-5);
        assertEquals(-5, game.EMA);
        assertEquals(-5, game.EMB);
        // The base copy follows each upgrade, so a later repair restores the upgraded speed.
        assertEquals(game.MaxSpeed, game.DMaxSpeed);
        game.MaxSpeed -= 5;
        game.UCRV = 100;
        int cash = game.Cash;
        // Thirteen downs from entry 2 reach entry 15, the repair, which restores MaxSpeed from
        // DMaxSpeed and costs UCRV, here 100.
        for (int i = 0; i < 13; i++) {
            phone.press(-2);
        }
        phone.press(-5);
        assertEquals(game.DMaxSpeed, game.MaxSpeed);
        assertEquals(cash - 100, game.Cash);
        phone.press(-2);
        phone.press(-5);
        assertTrue(phone.paintUntil("HOMEOK", 2));
    }

    @Test
    void gasStationRefuelsAndSellsNos() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        game.Gas = 40;
        phone.pick(5);
        phone.paint();
        int cash = game.Cash;
        phone.press(-5);
        // Filling from 40 to 100 costs GasPrice once, not per unit.
        assertEquals(100, game.Gas);
        assertEquals(cash - game.GasPrice, game.Cash);
        phone.press(-5);
        assertEquals(cash - game.GasPrice, game.Cash, "a full tank is not filled again");
        phone.press(-2);
        phone.press(-5);
        assertEquals(980, game.NOS);
        phone.press(-2);
        phone.press(-5);
        assertTrue(phone.paintUntil("HOMEOK", 2));
    }

    @Test
    void exchangeTradesCashAndScoreAboveFifty() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        phone.pick(7);
        phone.paint();
        assertEquals("EXCHANGE", game.State);
        // Left trades 50 cash for 5 score: 3004 becomes 2954 and 45 becomes 50.
        phone.press(-3);
        assertEquals(2954, game.Cash);
        assertEquals(50, game.USC5);
        phone.press(-4);
        assertEquals(50, game.USC5, "a score of 50 or less is not traded");
        game.USC5 = 120;
        // Right trades 50 score for 25 cash while the score is above 50: 120 becomes 70 and 2954
        // becomes 2979.
        phone.press(-4);
        assertEquals(70, game.USC5);
        assertEquals(2979, game.Cash);
        phone.press(-5);
        assertEquals("HOMEOK", game.State);
    }

    @Test
    void starShowsTheCarSpecs() throws Exception {
        Phone phone = Phone.atHome();
        phone.press(Canvas.KEY_STAR);
        phone.paint();
        assertEquals("STATUSOK", phone.game.State);
        phone.press(-5);
        assertEquals("HOMEOK", phone.game.State);
    }

    @Test
    void challengesRankTheFiveDrivers() throws Exception {
        Phone phone = Phone.atHome();
        phone.pick(2);
        assertEquals("CHALLENGESOK", phone.game.State);
        // With the scores atHome sets up, Tony leads.
        assertTrue(phone.game.UPL1.startsWith("Tony"), phone.game.UPL1);
        phone.press(-5);
        assertTrue(phone.paintUntil("HOMEOK", 2));
    }

    @Test
    void saveAndExitThenLoadAfterARestart() throws Exception {
        // Both Phones use this manager, so records saved by the first are there when the second
        // starts.
        MemoryRecordStoreManager recordStores = new MemoryRecordStoreManager();
        Phone phone = Phone.atMainMenuOf(new Phone(recordStores));
        phone.pick(2);
        phone.paint();
        assertEquals("MENU-E", phone.game.State, "with no save the menu stays");
        phone.press(-5);
        phone.paintUntil("HOMEOK", 3);
        BurnIt game = phone.game;
        phone.pick(8);
        // Entry 8 at home asks whether to save; right selects NO, and the main menu is reached
        // with nothing stored.
        phone.press(-4);
        phone.press(-5);
        phone.paint();
        assertEquals("MENU-E", game.State, "NO leaves without saving");
        phone.press(-5);
        phone.paintUntil("HOMEOK", 3);
        game.Cash = 4321;
        game.UCar5 = "BMW";
        game.UCarState = 7;
        // A float value with a long decimal form, so that the load is checked for the exact float.
        game.BrStep = 119.899994f;
        game.HSM = -1;
        // Fire on entry 1 of the exit prompt saves the game and then returns to the main menu.
        game.State = "EXITMM";
        game.MenuSel = 1;
        phone.press(-5);
        phone.paint();
        assertEquals("MENU-E", game.State);

        Phone restarted = Phone.atMainMenuOf(new Phone(recordStores));
        restarted.pick(2);
        restarted.paint();
        assertEquals("HOMEOK", restarted.game.State);
        assertEquals(4321, restarted.game.Cash);
        assertEquals("BMW", restarted.game.UCar5);
        assertEquals(119.89999f, restarted.game.BrStep);
        assertEquals(-1, restarted.game.HSM);
    }

    @Test
    void aNewDaySettlesTheEvents() throws Exception {
        Phone phone = Phone.atHome();
        BurnIt game = phone.game;
        // 23:59:58 plus the two seconds that one paint adds crosses midnight, which starts day 1
        // and settles the events, so the won HSL is rerolled.
        game.H = 23;
        game.M = 59;
        game.S = 58;
        game.HSL = -1;
        phone.paint();
        assertEquals(1, game.Day);
        assertTrue(game.HSL >= 0, "the won event is settled and rerolled");
    }
}
