/*
 * Lets JsonValues.readObject stand in wherever a ValueReader object is needed.
 */
package app.data.json;

import android.util.JsonReader;

public final class ObjectReader implements JsonValues.ValueReader {
	
	/**
	 * The class holds no fields, so this one instance is enough for all callers.
	 */
	public static final ObjectReader INSTANCE = new ObjectReader();
	
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		return JsonValues.readObject(reader);
	}
	
}
