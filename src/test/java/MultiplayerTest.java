/*
 * Runs a full two-phone session: HostPhone runs in a child JVM with BlueCove's emulator stack and
 * an RMI registry on a free port, and this JVM joins through the same registry. The host's output
 * lines feed a queue that await() scans for state lines, and keys reach the host as "key CODE"
 * lines on its standard input. The joiner finds the host, starts the race, pauses and resumes both
 * sides, then drives two laps so the session ends on both phones.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** Two phones race over BlueCove's emulated Bluetooth, the host in a second JVM. */
class MultiplayerTest {
    @Test
    void joinRacePauseAndTwoLapsEndTheSessionForBoth() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port, which is released at once so the
        // host's registry can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dbluecove.stack=emulator", "-Dbluecove.emu.rmiRegistry=true", "-Dbluecove.emu.rmiRegistryPort=" + port,
                "-cp", System.getProperty("java.class.path"), "HostPhone", "HOST");
        // Merging the error stream into standard output lets the one reader thread drain both.
        builder.redirectErrorStream(true);
        Process host = builder.start();
        BlockingQueue<String> hostSays = new LinkedBlockingQueue<String>();
        // The daemon reader echoes each host line and queues it; without it the host's output pipe
        // could fill and block, and await() would have nothing to read.
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(host.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    System.out.println("host: " + line);
                    hostSays.add(line);
                }
            } catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        PrintStream hostKeys = new PrintStream(host.getOutputStream(), true);
        try {
            assertNotNull(await(hostSays, "HOSTING"), "the host waits for a peer");
            // Set only after HOSTING, these point the joiner's emulated stack at the registry the
            // host JVM opened on the shared port.
            System.setProperty("bluecove.stack", "emulator");
            System.setProperty("bluecove.emu.rmiRegistryHost", "localhost");
            System.setProperty("bluecove.emu.rmiRegistryPort", "" + port);
            Phone phone = Phone.atMainMenu();
            BurnIt game = phone.game;
            // Picks entry 3, then the second entry of the next menu; the loop paints up to 3000
            // frames 10 ms apart until the role is CGOA and BTDF holds a device name.
            phone.pick(3);
            phone.press(-2);
            phone.press(-5);
            for (int i = 0; i < 3000 && !(game.MULTI == "CGOA" && game.BTDF.length() > 0); i++) {
                phone.paint();
                Thread.sleep(10);
            }
            assertTrue(game.BTDF.startsWith("EmuDevice"), "the host is found: " + game.BTDF);
            // Star connects to the found host; the host's line expects BurnIt! as its opponent,
            // the joiner's Name being left at its starting value.
            phone.press(Canvas.KEY_STAR);
            assertEquals("PLAY", game.State);
            assertEquals("CGO", game.MULTI);
            assertEquals("HOST", game.OppName, "names are exchanged");
            assertNotNull(await(hostSays, "PLAY 3 SGO CP 0 OCP 0 OPP BurnIt!"), "the host races");

            phone.press(Canvas.KEY_POUND);
            assertEquals(5, game.GameState, "# pauses");
            assertNotNull(await(hostSays, "PLAY 5 SGO"), "and pauses the host");
            // Both phones must press 1 to resume: the joiner locally and the host through its
            // standard input as key 49, the code of KEY_NUM1.
            phone.press(Canvas.KEY_NUM1);
            hostKeys.println("key 49");
            assertNotNull(await(hostSays, "PLAY 3 SGO"), "1 resumes");

            // The same three-point lap as RaceTest.HIGH_SPEED_LAP; the first leg ends within 400
            // units of its point and the later legs when CP changes, and the legs cycle so a
            // second lap is driven, bounded at 4000 frames.
            float[][] route = {{1150, 3900}, {-4600, 3900}, {1150, -750}};
            for (int leg = 0, frame = 0; game.State == "PLAY" && frame < 4000; frame++) {
                int checkpoint = game.CP;
                double distance = RaceTest.steer(phone, route[leg]);
                if (leg == 0 ? distance < 400 : game.CP != checkpoint) {
                    leg = (leg + 1) % 3;
                }
            }
            phone.screen.keyReleased(0);
            assertNotNull(await(hostSays, "PLAY 3 SGO CP 0 OCP 2"), "the host sees the joiner's checkpoints");
            assertEquals("MENU-D", game.State, "two laps end the session");
            assertEquals("OFF", game.MULTI);
            assertNotNull(await(hostSays, "END"), "for both");
        } finally {
            host.destroy();
        }
    }

    /** The first line from the host that starts with the text, waiting up to a minute. */
    static String await(BlockingQueue<String> lines, String start) throws InterruptedException {
        // Lines that do not start with the text are consumed and dropped; a minute with no line at
        // all returns null, which fails the caller's assertNotNull.
        for (String line; (line = lines.poll(60, TimeUnit.SECONDS)) != null; ) {
            if (line.startsWith(start)) {
                return line;
            }
        }
        return null;
    }
}
