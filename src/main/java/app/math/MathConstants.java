/*
 * Offers pi and e as double constants; markPi and markE do nothing and only carry a Since
 * annotation.
 */
package app.math;

import app.Since;

public final class MathConstants extends ConstantsBase
{
    public static final double PI = 3.141592653589793;
    public static final double E = Math.E;

    @Since(version = "1.2")
    public static void markPi(){}

    @Since(version = "1.2")
    public static void markE(){}

}
