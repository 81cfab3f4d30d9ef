/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

public class Light extends Node {
    public static final int AMBIENT = 128;

    /** Nothing is lit: the stand-in draws no geometry. */
    public void setMode(int mode) {
    }

    public void setIntensity(float intensity) {
    }
}
