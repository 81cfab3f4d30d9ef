import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The second phone of the multiplayer test, in its own JVM: picks "Host Game" and paints frames,
 * printing its state whenever it changes. Keys come in on standard input as "key CODE".
 */
public class HostPhone {
    public static void main(String[] args) throws Exception {
        Phone phone = Phone.atMainMenu();
        BurnIt game = phone.game;
        game.Name = args[0];
        phone.pick(3);
        phone.paint();
        System.out.println("HOSTING");
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in));
        phone.screen.keyPressed(-5);
        String last = "";
        while (true) {
            phone.paint();
            phone.screen.keyReleased(0);
            Thread.sleep(1);
            String now = game.State + " " + game.GameState + " " + game.MULTI + " CP " + game.CP + " OCP " + game.OCP + " OPP " + game.OppName;
            if (!now.equals(last)) {
                System.out.println(now);
                last = now;
            }
            if (game.State == "MENU-E") {
                System.out.println("END");
                System.exit(0);
            }
            if (commands.ready()) {
                phone.screen.keyPressed(Integer.parseInt(commands.readLine().substring(4)));
            }
        }
    }
}
