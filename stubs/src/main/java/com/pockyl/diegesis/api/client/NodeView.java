// Stand-in for Diegesis' NodeView: one node of a station's scene, holding where it is and how it looks.
package com.pockyl.diegesis.api.client;

import com.pockyl.diegesis.api.scene.Visual;

import org.joml.Vector3f;

/** Moves, scales and turns take effect at once (the given durations are the animation lengths, kept too). */
public class NodeView {

    private final String name;
    private boolean visible = true;
    private final Vector3f position = new Vector3f();
    private float scale = 1.0F;
    private final Vector3f rotation = new Vector3f();
    private final Vector3f spin = new Vector3f();
    private int tint = 0xFFFFFFFF;
    private Visual visual;
    private float lastSeconds;

    public NodeView(String name, Vector3f position) {
        this.name = name;
        this.position.set(position);
    }

    public String name() {
        return name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void moveTo(float x, float y, float z, float seconds) {
        position.set(x, y, z);
        lastSeconds = seconds;
    }

    public void scaleTo(float scale, float seconds) {
        this.scale = scale;
        lastSeconds = seconds;
    }

    /** Turns the node to these angles, in degrees about x, y and z. */
    public void rotateTo(float x, float y, float z, float seconds) {
        rotation.set(x, y, z);
        lastSeconds = seconds;
    }

    /** The node's position in scene units (a copy). */
    public Vector3f scenePosition() {
        return new Vector3f(position);
    }

    public float scale() {
        return scale;
    }

    public Vector3f rotation() {
        return new Vector3f(rotation);
    }

    /** Tint as 0xAARRGGBB. */
    public void setTint(int argb) {
        this.tint = argb;
    }

    public int tint() {
        return tint;
    }

    /** Keeps the node turning, in degrees a second about x, y and z. */
    public void spin(float x, float y, float z) {
        spin.set(x, y, z);
    }

    public Vector3f spinRate() {
        return new Vector3f(spin);
    }

    public void setVisual(Visual visual) {
        this.visual = visual;
    }

    public Visual visual() {
        return visual;
    }

    /** Length of the last requested move, scale or turn, in seconds. */
    public float lastSeconds() {
        return lastSeconds;
    }
}
