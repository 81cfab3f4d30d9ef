/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

public class World extends Group {
    /** Rendering draws no geometry, so no camera is needed for it; picking is given its camera. */
    public void setActiveCamera(Camera camera) {
    }
}
