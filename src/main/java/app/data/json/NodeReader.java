/*
 * Exposes JsonValues.readNode through the ValueReader interface as a single shared instance.
 */
package app.data.json;

import android.util.JsonReader;

public final class NodeReader implements JsonValues.ValueReader {
	
	public static final NodeReader INSTANCE = new NodeReader();
	
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		// The reader is passed on untouched; no state lives here.
		return JsonValues.readNode(reader);
	}
	
}
