/*
 * One export type constant, TYPE_TEXT, whose code is 1.
 */
package app.config.common.res;

/**
 * Export types.
 */
public class AppRes {

    public static final int TYPE_TEXT = 1;
}
