/*
 * Builds two identical tables indexed by CircleWaveRenderer.Type ordinal during class
 * initialization, mapping TYPE_A to 1 and TYPE_B to 2; other constants read 0.
 */
package visualizer.lib.core.renderer.circle;

import me.bogerchan.niervisualizer.renderer.circle.CircleWaveRenderer;

/**
 * Ordinal lookup tables for switches over {@link CircleWaveRenderer.Type}.
 */
public final class CircleWaveRendererMap
{
    public static final int[] $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type = new int[CircleWaveRenderer.Type.values().length];
    /**
     * Declared without a value, so the static block must assign it exactly once; it gets its own
     * array, sized like the first.
     */
    public static final int[] $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type$;

    static
    {
        // Sizing by values().length and indexing by ordinal() keeps lookups valid if the constants
        // are reordered.
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type[CircleWaveRenderer.Type.TYPE_A.ordinal()] = 1;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type[CircleWaveRenderer.Type.TYPE_B.ordinal()] = 2;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type$ = new int[CircleWaveRenderer.Type.values().length];
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type$[CircleWaveRenderer.Type.TYPE_A.ordinal()] = 1;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$circle$CircleWaveRenderer$Type$[CircleWaveRenderer.Type.TYPE_B.ordinal()] = 2;
    }
}
