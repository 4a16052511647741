/*
 * Lets JsonValues.readElement be passed around as a ValueReader object.
 */
package app.data.json;

import android.util.JsonReader;

public final class ElementReader implements JsonValues.ValueReader {
	
	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	public static final ElementReader INSTANCE = new ElementReader();
	
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		return JsonValues.readElement(reader);
	}
	
}
