/*
 * Fills two lookup tables indexed by CircleBarRenderer.Type ordinal once, when the class
 * initializes; each gives TYPE_A 1, TYPE_B 2 and TYPE_A_AND_TYPE_B 3, and any constant not listed
 * keeps 0.
 */
package visualizer.lib.core.renderer.circle;

import me.bogerchan.niervisualizer.renderer.circle.CircleBarRenderer;

/**
 * Ordinal lookup tables for switches over {@link CircleBarRenderer.Type}.
 */
public final class CircleBarRendererMap
{
    public static final int[] $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type = new int[CircleBarRenderer.Type.values().length];
    /**
     * Blank final, so the static block must assign it exactly once; it is created after the first
     * table is filled, with the same size and entries.
     */
    public static final int[] $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type$;

    static
    {
        // The stored numbers are case labels, not ordinals, so reordering the enum needs no edit
        // here because ordinal() is read at initialization.
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type[CircleBarRenderer.Type.TYPE_A.ordinal()] = 1;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type[CircleBarRenderer.Type.TYPE_B.ordinal()] = 2;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type[CircleBarRenderer.Type.TYPE_A_AND_TYPE_B.ordinal()] = 3;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type$ = new int[CircleBarRenderer.Type.values().length];
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type$[CircleBarRenderer.Type.TYPE_A.ordinal()] = 1;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type$[CircleBarRenderer.Type.TYPE_B.ordinal()] = 2;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleBarRenderer$Type$[CircleBarRenderer.Type.TYPE_A_AND_TYPE_B.ordinal()] = 3;
    }
}
