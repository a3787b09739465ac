/*
 * Declares an empty class with no fields or methods.
 */
package app.state;

public class StateEventBus {
}
