/*
 * Final class with an implicit public constructor, so it can still be instantiated.
 */
package u8001u5b50u660eu5929u4e0du4e0au73ed;

/**
 * Holds a single static method that does nothing.
 */
public final class EmptyHolder {
    /**
     * Takes no arguments and returns at once, leaving all state unchanged.
     */
    public static void doNothing(){

    }
}
