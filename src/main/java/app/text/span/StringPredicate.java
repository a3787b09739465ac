/*
 * A single-method test deciding whether a given string is accepted.
 */
package app.text.span;

public interface StringPredicate {

    boolean accepts(String text);

}
