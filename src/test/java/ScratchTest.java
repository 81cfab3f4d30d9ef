import org.junit.jupiter.api.Test;

class ScratchTest {
    @Test
    void explore() throws Exception {
        for (int n1 : new int[] {70, 80}) {
        Phone p = Phone.atHome();
        BurnIt g = p.game;
        g.Cash = 100000;
        g.State = "CARSHOP"; p.paint(); g.MenuSel = 1; p.press(-5);
        g.State = "EVENTS"; p.paint();
        g.FRL = 1000; g.MenuSel = 7;
        p.press(-5);
        while (g.State == "LOADAI") { p.paint(); }
        int[][] plan = {{-1, n1}, {-3, 10}, {-1, 70}, {-3, 20}, {-1, 150}};
        int t = 0;
        for (int[] s : plan) {
            p.screen.keyPressed(s[0]);
            for (int i = 0; i < s[1] && g.State == "PLAY"; i++) { p.paint(); t++;
              if (i % 10 == 0 || i == s[1]-1) System.out.println(n1 + " " + t + " key " + s[0] + " C " + (int)g.C[0] + "," + (int)g.C[1] + " rot " + (int)g.camRot + " spd " + g.Speed + " CP " + g.CP); }
        }
        System.out.println(n1 + " END " + t + " " + g.State + " CP " + g.CP);
        }
    }
}
