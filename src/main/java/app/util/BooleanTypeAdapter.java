/*
 * A lenient Gson boolean conversion. read peeks at the next token and chooses the matching reader,
 * while write emits the value as a JSON boolean.
 */
package app.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for Boolean and boolean that also reads numbers (0 is false, any other is true)
 * and the strings "true" / "false".
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // A null Boolean is written as JSON null.
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            // For example, 2 gives true and 0 gives false. A fractional number such as 1.5 makes
            // nextInt throw.
            return in.nextInt() != 0;
        }
        if (token == JsonToken.STRING) {
            // The string is compared ignoring case. Any other string, such as "yes" or "1", gives
            // false.
            return Boolean.parseBoolean(in.nextString());
        }
        // Any other token, such as an array or object, makes nextBoolean throw.
        return in.nextBoolean();
    }
}
