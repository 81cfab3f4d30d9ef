/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
    final Vector children = new Vector();

    public void addChild(Node child) {
        child.parent = this;
        children.addElement(child);
    }

    /** Removing a node that is not a child does nothing. */
    public void removeChild(Node child) {
        if (children.removeElement(child)) {
            child.parent = null;
        }
    }

    public Object3D find(int userID) {
        Object3D found = super.find(userID);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = ((Object3D) children.elementAt(i)).find(userID);
        }
        return found;
    }

    /**
     * The blank scenes hold no geometry, so the ground is the plane z = 0. Casts the camera's ray
     * through the viewport point (x, y), 0..1 from the top left, from the near to the far plane;
     * where it meets the ground, the distance is the fraction of that length.
     */
    public boolean pick(int scope, float x, float y, Camera camera, RayIntersection ri) {
        float tan = (float) Math.tan(Math.toRadians(camera.fovy / 2));
        float[] direction = {(2 * x - 1) * camera.aspectRatio * tan, (1 - 2 * y) * tan, -1};
        float[] near = new float[3], far = new float[3];
        for (int i = 0; i < 3; i++) {
            near[i] = direction[i] * camera.near;
            far[i] = direction[i] * camera.far;
        }
        near = camera.toWorld(near);
        far = camera.toWorld(far);
        float t = near[2] == far[2] ? -1 : near[2] / (near[2] - far[2]);
        ri.distance = t >= 0 && t <= 1 ? t : Float.MAX_VALUE;
        return ri.distance != Float.MAX_VALUE;
    }
}
