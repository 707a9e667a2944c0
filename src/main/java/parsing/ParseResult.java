package parsing;

/** The value a parse step read, and the position after it, where the next step resumes. */
public final class ParseResult {
    public Object value;
    public int position;
}
