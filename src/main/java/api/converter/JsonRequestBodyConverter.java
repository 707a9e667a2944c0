/*
 * Serializes request values to a UTF-8 JSON RequestBody. Only JsonConvertible values are handled;
 * each is turned into a JSONObject, written as text into an okio Buffer through a UTF-8 writer,
 * then wrapped with the JSON media type.
 */
package api.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashSet;

import json.JsonConvertible;
import json.JsonSerializer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The media type declares UTF-8, matching the charset the writer encodes with below.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    @Override
    public final RequestBody convert(T value) throws IOException {
        if (value instanceof JsonConvertible) {
            JSONObject object = ((JsonConvertible) value).toJsonObject();
            HashSet cache = JsonSerializer.cache;
            String data = object.toString();
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
            writer.write(data);
            // Closing flushes the writer's internal buffer. Without it some or all encoded bytes
            // may not reach the Buffer before readByteString reads it.
            writer.close();
            return RequestBody.create(jsonMediaType, buffer.readByteString());
        }
        // Any other value gives null instead of a body.
        return null;
    }
}
