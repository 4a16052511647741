/*
 * Plugs JsonValues.readItem into the ValueReader interface as one shared object.
 */
package app.data.json;

import android.util.JsonReader;

public final class ItemReader implements JsonValues.ValueReader {
	
	public static final ItemReader INSTANCE = new ItemReader();
	
	/**
	 * Every call returns the same object as the public INSTANCE field.
	 */
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		return JsonValues.readItem(reader);
	}
	
}
