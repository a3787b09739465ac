/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.voice.audio.core.model.bean;

public class AppRes {
}
