/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

public abstract class Node extends Transformable {
    Group parent;

    /** Picking only meets the ground plane, which every node sees alike. */
    public void setPickingEnable(boolean enable) {
    }

    /** Maps a point from this node's space into the space of its root. */
    float[] toWorld(float[] p) {
        float[] q = toParent(p);
        return parent == null ? q : parent.toWorld(q);
    }
}
