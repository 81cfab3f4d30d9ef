/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
    /**
     * The scenes are art that is not here: a named resource that exists loads as a blank scene, a
     * World with the camera 10 and the group 60 holding the meshes 20 and 40.
     */
    public static Object3D[] load(String name) throws IOException {
        InputStream in = Loader.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no resource " + name);
        }
        in.close();
        World world = new World();
        add(world, new Camera(), 10);
        Group car = (Group) add(world, new Group(), 60);
        add(car, new Mesh(), 20);
        add(car, new Mesh(), 40);
        return new Object3D[] {world};
    }

    private static Node add(Group parent, Node child, int userID) {
        child.setUserID(userID);
        parent.addChild(child);
        return child;
    }
}
