/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
    private static final Graphics3D INSTANCE = new Graphics3D();
    private Graphics target;
    private int x, y, width, height;

    public static Graphics3D getInstance() {
        return INSTANCE;
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
        this.target = (Graphics) target;
    }

    public void setViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Draws no geometry: clears the viewport to black, as a World without a Background does. */
    public void render(World world) {
        target.setColor(0, 0, 0);
        target.fillRect(x, y, width, height);
    }

    public void releaseTarget() {
        target = null;
    }
}
