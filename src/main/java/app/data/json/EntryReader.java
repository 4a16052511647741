/*
 * Wraps JsonValues.readEntry as a ValueReader that can be handed around as a value.
 */
package app.data.json;

import android.util.JsonReader;

public final class EntryReader implements JsonValues.ValueReader {
	
	public static final EntryReader INSTANCE = new EntryReader();
	
	/**
	 * Each call yields the same object as the INSTANCE field.
	 */
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		return JsonValues.readEntry(reader);
	}
	
}
