/*
 * Holds three class-name arrays, all of them empty, so a membership check against any of them
 * finds nothing.
 */
package app.voice.text.core.constants;

/**
 * Class-name lists that the settings helper checks a screen against.
 */
public class ClassNameLists {
    public static final String[] LIST_ONE = {};
    public static final String[] LIST_TWO = {};
    public static final String[] LIST_THREE = {};
}
