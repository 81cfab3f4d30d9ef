/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

public abstract class Object3D {
    private int userID;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /** Returns this object, or the first descendant with the given user ID. */
    public Object3D find(int userID) {
        return this.userID == userID ? this : null;
    }
}
