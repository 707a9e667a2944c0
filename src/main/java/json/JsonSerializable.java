package json;

/** Same role as JsonConvertible (the SDK names it both ways). */
public interface JsonSerializable extends JsonConvertible {
}
