/*
 * Defines a final class with no members beyond the implicit public constructor.
 */
package app.stub;

public final class EmptyStub {}
