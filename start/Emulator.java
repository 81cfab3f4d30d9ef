import org.microemu.app.Main;
import org.microemu.device.ui.EventDispatcher;

/**
 * Starts MicroEmulator's window at a phone's pace: the game paints as fast as it is let, so the
 * emulator's event thread is held to 25 frames a second, as on the phones it was made for.
 * Run it from source: java -cp CLASSPATH start/Emulator.java --appclassloader system BurnIt
 */
public class Emulator {
    public static void main(String[] args) {
        EventDispatcher.maxFps = 25;
        Main.main(args);
    }
}
