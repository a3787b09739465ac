// Stand-in for Nier-Visualizer (me.bogerchan.niervisualizer), not served by any registry: only the members this app calls.
package me.bogerchan.niervisualizer.renderer.circle;

/** The app only refers to the Type enum (in a switch map); the renderer itself is not used. */
public final class CircleBarRenderer {

    private CircleBarRenderer() {
    }

    public enum Type {
        TYPE_A, TYPE_B, TYPE_A_AND_TYPE_B
    }
}
