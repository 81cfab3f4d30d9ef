/* Stand-in for the JSR-184 (M3G) engine and renderer, which no registry serves: only what the game calls. */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {
    final float[] translation = new float[3];
    final float[] scale = {1, 1, 1};
    /** Orientation as a row-major 3x3 rotation matrix. */
    float[] rotation = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    public void setTranslation(float tx, float ty, float tz) {
        translation[0] = tx;
        translation[1] = ty;
        translation[2] = tz;
    }

    public void getTranslation(float[] xyz) {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    /** Adds to the translation, in the parent's coordinates. */
    public void translate(float tx, float ty, float tz) {
        setTranslation(translation[0] + tx, translation[1] + ty, translation[2] + tz);
    }

    public void setScale(float sx, float sy, float sz) {
        scale[0] = sx;
        scale[1] = sy;
        scale[2] = sz;
    }

    public void setOrientation(float angle, float ax, float ay, float az) {
        rotation = rotationMatrix(angle, ax, ay, az);
    }

    /** Multiplies the orientation on the right by the given rotation. */
    public void postRotate(float angle, float ax, float ay, float az) {
        rotation = multiply(rotation, rotationMatrix(angle, ax, ay, az));
    }

    static float[] rotationMatrix(float angle, float ax, float ay, float az) {
        float length = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (angle == 0 || length == 0) {
            return new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1};
        }
        float x = ax / length, y = ay / length, z = az / length;
        double radians = Math.toRadians(angle);
        float c = (float) Math.cos(radians), s = (float) Math.sin(radians), t = 1 - c;
        return new float[] {
            t * x * x + c,     t * x * y - s * z, t * x * z + s * y,
            t * x * y + s * z, t * y * y + c,     t * y * z - s * x,
            t * x * z - s * y, t * y * z + s * x, t * z * z + c};
    }

    static float[] multiply(float[] a, float[] b) {
        float[] m = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m[row * 3 + col] = a[row * 3] * b[col] + a[row * 3 + 1] * b[3 + col] + a[row * 3 + 2] * b[6 + col];
            }
        }
        return m;
    }

    /** Maps a point from this object's space into its parent's: translation, then rotation, then scale. */
    float[] toParent(float[] p) {
        float[] q = new float[3];
        for (int row = 0; row < 3; row++) {
            q[row] = translation[row];
            for (int col = 0; col < 3; col++) {
                q[row] += rotation[row * 3 + col] * scale[col] * p[col];
            }
        }
        return q;
    }
}
