import org.microemu.EmulatorContext;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * MicroEmulator's default device with the whole 176x220 display paintable, so the canvas has one
 * size whether it is full-screen or not: the window then draws it where the screen starts.
 */
public class FullScreenDevice extends J2SEDevice {
    public void init(EmulatorContext context) {
        super.init(context);
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) getDeviceDisplay();
        display.setDisplayPaintable(display.getDisplayRectangle());
    }
}
