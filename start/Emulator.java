import org.microemu.app.Main;
import org.microemu.device.ui.EventDispatcher;

/**
 * Starts MicroEmulator's window at a phone's pace: the game paints as fast as it is let, so the
 * emulator's event thread is held to 25 frames a second, as on the phones it was made for. The
 * device is FullScreenDevice, which MicroEmulator loads by name: compile start/ onto the class path.
 */
public class Emulator {
    public static void main(String[] args) {
        EventDispatcher.maxFps = 25;
        String[] device = {"--device", "FullScreenDevice"};
        String[] all = new String[device.length + args.length];
        System.arraycopy(device, 0, all, 0, device.length);
        System.arraycopy(args, 0, all, device.length, args.length);
        Main.main(all);
    }
}
