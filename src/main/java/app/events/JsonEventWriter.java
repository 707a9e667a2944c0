package app.events;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;

import org.json.JSONObject;

import json.JsonConvertible;
import json.JsonSerializer;

/**
 * Defines an event stage writing events in JSON format to a {@link Writer}, separated by commas.
 *
 * @param <T> The expected type of events to be written by this instance.
 */
public final class JsonEventWriter<T extends JsonConvertible> extends EventStage<T> {

    /**
     * The output stream for writing log data.
     */
    public final Writer writer;

    /**
     * A flag used to indicate if a previous event has been written.
     */
    public boolean wroteAny;

    /**
     * Creates a new event stage writing to the given {@link Writer}.
     *
     * @param writer The output to write event data
     */
    public JsonEventWriter(BufferedWriter writer) {
        this.writer = writer;
    }


    @Override
    public void write(T event) throws IOException {
        event = process(event);

        // Filtered-out events write nothing and leave wroteAny unchanged, so no stray comma
        // appears.
        if (event == null) {
            return;
        }

        // Commas go only between objects, so the output has no leading or trailing comma; no
        // surrounding brackets are written here.
        if (this.wroteAny) {
            this.writer.append(',');
        }

        JSONObject json = event.toJsonObject();
        HashSet simpleTypes = JsonSerializer.SIMPLE_TYPES;
        String jsonAsString = json.toString();
        this.writer.append(jsonAsString);

        this.wroteAny = true;
    }
}
