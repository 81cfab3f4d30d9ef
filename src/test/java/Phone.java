import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the MIDlet as MicroEmulator does, with no window. The test paints the canvas off screen,
 * one frame a call, in place of the emulator's painting.
 */
public class Phone {
    public final BurnIt game;
    public final BurnIt.Draw screen;
    private final Image frame;

    public Phone() throws Exception {
        this(null);
    }

    /** With a record store manager, the MIDlet keeps its record stores there, as across restarts. */
    public Phone(RecordStoreManager recordStores) throws Exception {
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent() {
                public void repaintRequest(int x, int y, int width, int height) {
                }
            };
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }
            public boolean platformRequest(String url) { return false; }
        };
        Common emulator = new Common(context);
        DeviceEntry device = new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false);
        emulator.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--appclassloader", "system", "BurnIt")), device, J2SEDevice.class);
        if (recordStores != null) {
            emulator.setRecordStoreManager(recordStores);
        }
        emulator.initMIDlet(true);
        game = (BurnIt) MIDletBridge.getCurrentMIDlet();
        long end = System.currentTimeMillis() + 10000;
        while (!(Display.getDisplay(game).getCurrent() instanceof BurnIt.Draw) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        screen = (BurnIt.Draw) Display.getDisplay(game).getCurrent();
        // With the game's canvas no longer current, its repaint requests stay off the emulator's
        // event thread, which is not safe for requests from a second thread.
        Canvas blank = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        Display.getDisplay(game).setCurrent(blank);
        while (Display.getDisplay(game).getCurrent() != blank) {
            Thread.sleep(5);
        }
        frame = Image.createImage(176, 220);
    }

    /** A started MIDlet whose intro was skipped with Fire, at the main menu. */
    public static Phone atMainMenu() throws Exception {
        return atMainMenuOf(new Phone());
    }

    public static Phone atMainMenuOf(Phone phone) throws Exception {
        phone.paintUntil("MENU-C", 200);
        phone.press(-5);
        phone.paintUntil("MENU-E", 2);
        return phone;
    }

    /** A new career, in the town's home menu. */
    public static Phone atHome() throws Exception {
        Phone phone = atMainMenu();
        phone.press(-5);
        phone.paintUntil("HOMEOK", 3);
        return phone;
    }

    /** Moves down from the first entry of a menu to the given one and presses Fire. */
    public void pick(int entry) {
        for (int i = 1; i < entry; i++) {
            press(-2);
        }
        press(-5);
    }

    /** Paints one frame, which also runs one tick of the game. */
    public void paint() {
        screen.paint(frame.getGraphics());
    }

    /** Paints frames until the state is reached, at most the given count; returns whether it was. */
    public boolean paintUntil(String state, int frames) throws InterruptedException {
        for (int i = 0; i < frames && game.State != state; i++) {
            paint();
            if (game.State == "MENU-A") {
                Thread.sleep(5);
            }
        }
        return game.State == state;
    }

    /** The colour of a pixel of the last frame, as 0xRRGGBB. */
    public int pixel(int x, int y) {
        int[] rgb = new int[1];
        frame.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** A key press and release as the phone delivers them, with frames painted while it is held. */
    public void press(int keyCode, int framesHeld) {
        screen.keyPressed(keyCode);
        for (int i = 0; i < framesHeld; i++) {
            paint();
        }
        screen.keyReleased(keyCode);
    }

    public void press(int keyCode) {
        press(keyCode, 1);
    }
}
