/*
 * Adapts JsonValues.readField to the ValueReader interface for code that expects a reader object.
 */
package app.data.json;

import android.util.JsonReader;

public final class FieldReader implements JsonValues.ValueReader {
	
	public static final FieldReader INSTANCE = new FieldReader();
	
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		// Delegates directly, adding no state or checks of its own.
		return JsonValues.readField(reader);
	}
	
}
