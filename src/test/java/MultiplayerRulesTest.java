/*
 * Checks multiplayer without a radio link by giving the game a byte stream to read and a byte
 * buffer to write, both in the same length-prefixed form: one length byte, then that many bytes.
 * linked() sets the role (SGO for the hosting side, CGO for the joiner) and queues everything the
 * peer will send, fields() encodes that peer data, and sentFields() decodes what the game wrote
 * back. The tests call WorldInit, SERVERRX and CLIENTRX directly or press keys, then check the
 * opponent's state, the pause and the end of the session.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** The rules multiplayer rests on: the length-prefixed messages, the pause sent to the peer, MPQ(). */
class MultiplayerRulesTest {
    /**
     * Set by the overridden close() below, so a test can tell that the game closed its output
     * link.
     */
    boolean closed;
    /**
     * Collects every byte the game writes to its peer; tests reset it between phases so later
     * assertions see only later writes.
     */
    final ByteArrayOutputStream sent = new ByteArrayOutputStream() {
        public void close() {
            closed = true;
        }
    };

    /** A phone whose link to the peer reads the given fields and keeps what it writes. */
    Phone linked(String role, String... received) throws Exception {
        Phone phone = Phone.atMainMenu();
        BurnIt game = phone.game;
        game.MULTI = role;
        game.Race = "HS";
        game.Name = "ME";
        game.UCar5 = "SMART";
        game.UCarState = 1;
        // The peer's whole conversation is prepared up front; once it is used up, further reads
        // reach the end of the stream.
        game.input = new ByteArrayInputStream(fields(received));
        game.output = sent;
        return phone;
    }

    /**
     * Writes each value as one length byte followed by its bytes, so "PEER" becomes 4, then P, E,
     * E, R; the length byte holds the character count, which matches the byte count for the short
     * ASCII values used here.
     */
    static byte[] fields(String... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (String value : values) {
            bytes.write(value.length());
            bytes.write(value.getBytes(), 0, value.length());
        }
        return bytes.toByteArray();
    }

    List<String> sentFields() {
        byte[] bytes = sent.toByteArray();
        List<String> values = new ArrayList<String>();
        // Steps over each record by its length byte plus one: for the bytes 2, M, E, 1, 1 the loop
        // reads at 0 and 3 and yields ME and 1.
        for (int at = 0; at < bytes.length; at += 1 + bytes[at]) {
            values.add(new String(bytes, at + 1, bytes[at]));
        }
        return values;
    }

    @Test
    void worldInitExchangesNamesAndCars() throws Exception {
        // The host reads the peer's name and car number, and sends back its own name and a 1; a
        // car number of 3 loads AUDITT.
        Phone host = linked("SGO", "PEER", "3");
        host.screen.WorldInit();
        assertEquals("PEER", host.game.OppName);
        assertEquals("/Cars/AUDITT.m3g", host.game.car);
        assertEquals(List.of("ME", "1"), sentFields());
        assertEquals(3, host.game.GameState);

        sent.reset();
        // The joiner does the same exchange, then sends a first set of six fields, eight in all,
        // whose last is 1; a car number written as 8.0 still loads the CELICA.
        Phone joiner = linked("CGO", "HOST", "8.0");
        joiner.screen.WorldInit();
        assertEquals("HOST", joiner.game.OppName);
        assertEquals("/Cars/CELICA.m3g", joiner.game.car, "a car number may come as 8.0");
        List<String> out = sentFields();
        assertEquals(List.of("ME", "1"), out.subList(0, 2));
        assertEquals(8, out.size(), "then a first set of six");
        assertEquals("1", out.get(7));
    }

    @Test
    void receivedFieldsMoveTheOpponentAndBadOnesAreSkipped() throws Exception {
        // After the name and car come two sets of six: fields one to three place the opponent car
        // and field four is its checkpoint; the second set has x, an empty field and NaN as
        // coordinates and checkpoint 3.
        Phone phone = linked("SGO", "PEER", "1", "-500.5", "2000", "18", "2", "90", "1", "x", "", "NaN", "3", "45", "1");
        BurnIt game = phone.game;
        phone.screen.WorldInit();
        sent.reset();
        // One SERVERRX reads one set of six and writes this phone's own six in reply.
        game.SERVERRX();
        float[] at = new float[3];
        game.OpCar.getTranslation(at);
        assertArrayEquals(new float[] {-500.5f, 2000, 18}, at);
        assertEquals(2, game.OCP);
        assertEquals(1, game.MPEC);
        assertEquals(6, sentFields().size(), "and answers with its own six");
        assertEquals("1", sentFields().get(5));
        game.SERVERRX();
        game.OpCar.getTranslation(at);
        // Unparsable coordinates leave the last good position in place, while the valid checkpoint
        // field of the same set is still applied.
        assertArrayEquals(new float[] {-500.5f, 2000, 18}, at, "x, an empty field and NaN are skipped");
        assertEquals(3, game.OCP);
        // The stream is exhausted here, so CLIENTRX gets no usable field and neither OCP nor the
        // role changes.
        game.CLIENTRX();
        assertEquals(3, game.OCP, "at the end of the stream every field is skipped");
        assertEquals("SGO", game.MULTI);
    }

    @Test
    void aPeerAtCheckpointFourOrAPauseReachesThisPhone() throws Exception {
        // The first set ends in 2, the value hashPausesAndTellsThePeerOnce counts as the one pause
        // message; the second reports checkpoint 4 and ends in 1.
        Phone phone = linked("CGO", "HOST", "1", "0", "0", "18", "1", "0", "2", "0", "0", "18", "4", "0", "1");
        BurnIt game = phone.game;
        phone.screen.WorldInit();
        game.CLIENTRX();
        assertEquals(5, game.GameState, "the peer paused");
        // Fire is pressed and never released, so it is still held when the session ends, which
        // assertHeldKeyLeavesTheMenu relies on.
        phone.screen.keyPressed(-5);
        game.CLIENTRX();
        assertEquals("OFF", game.MULTI, "the peer finished two laps");
        assertEquals("MENU-D", game.State);
        assertEquals(1, game.GameState);
        assertHeldKeyLeavesTheMenu(phone);
    }

    @Test
    void reachingCheckpointFourEndsTheSession() throws Exception {
        // Checkpoint 4 on this phone ends the session on the next frame; Up stays pressed so the
        // menu check can show a held key is ignored.
        Phone phone = linked("SGO", "PEER", "1");
        BurnIt game = phone.game;
        phone.screen.WorldInit();
        game.State = "PLAY";
        game.CP = 4;
        phone.screen.keyPressed(-1);
        phone.paint();
        assertEquals("OFF", game.MULTI);
        assertTrue(closed, "the link is closed");
        assertHeldKeyLeavesTheMenu(phone);
    }

    /** A key still held when the session ends neither moves nor picks in the main menu. */
    static void assertHeldKeyLeavesTheMenu(Phone phone) throws InterruptedException {
        // Two frames reach MENU-E; one more frame with the key still down must leave the selection
        // on entry 1.
        phone.paintUntil("MENU-E", 2);
        phone.paint();
        assertEquals("MENU-E", phone.game.State);
        assertEquals(1, phone.game.MenuSel);
    }

    @Test
    void hashPausesAndTellsThePeerOnce() throws Exception {
        Phone phone = linked("CGO", "HOST", "1");
        BurnIt game = phone.game;
        phone.screen.WorldInit();
        sent.reset();
        game.State = "PLAY";
        // In a multiplayer race # gives GameState 5, where a single-player race uses 4; the press
        // paints one frame while the key is held.
        phone.press(Canvas.KEY_POUND);
        assertEquals(5, game.GameState);
        List<String> out = sentFields();
        // The buffer holds 24 fields, four sets of six, and only one carries 2, so the pause goes
        // out once even though the exchanges continue while paused.
        assertEquals(4 * 6, out.size(), "three exchanges and one pause");
        assertEquals(1, out.stream().filter(value -> value.equals("2")).count(), String.valueOf(out));
    }

    @Test
    void quittingLeavesMultiplayerAndClosesTheLink() throws Exception {
        Phone phone = linked("SGO", "PEER", "1");
        BurnIt game = phone.game;
        phone.screen.WorldInit();
        game.State = "PLAY";
        phone.press(Canvas.KEY_POUND);
        // From the pause, 2 quits: the role becomes OFF, the game returns to MENU-D with GameState
        // 1, and the output link is closed.
        phone.press(Canvas.KEY_NUM2);
        assertEquals("OFF", game.MULTI);
        assertEquals("MENU-D", game.State);
        assertEquals(1, game.GameState);
        assertTrue(closed, "the link is closed");
    }
}
