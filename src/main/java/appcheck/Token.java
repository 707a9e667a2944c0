/*
 * Immutable holder for a single string value, which may be null.
 */
package appcheck;

public final class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }
}
