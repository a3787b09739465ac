/*
 * Filled once at class initialization: indexing by ordinal gives WAVE 1 and FFT 2, and any other
 * DataType constant keeps the array default of 0.
 */
package visualizer.lib.core.config;

import me.bogerchan.niervisualizer.renderer.IRenderer;

/**
 * Ordinal lookup table for switches over {@link IRenderer.DataType}.
 */
public final class DataTypeMap
{
    public static final int[] $SwitchMap$me$bogerchan$niervisualizer$renderer$IRenderer$DataType = new int[IRenderer.DataType.values().length];

    static
    {
        $SwitchMap$me$bogerchan$niervisualizer$renderer$IRenderer$DataType[IRenderer.DataType.WAVE.ordinal()] = 1;
        $SwitchMap$me$bogerchan$niervisualizer$renderer$IRenderer$DataType[IRenderer.DataType.FFT.ordinal()] = 2;
    }
}
