package app.math;

/**
 * Parent of MathConstants; it holds no members.
 */
public class ConstantsBase {
}
