/*
 * Wraps JsonValues.readRecord as a shared ValueReader object.
 */
package app.data.json;

import android.util.JsonReader;

public final class RecordReader implements JsonValues.ValueReader {
	
	public static final RecordReader INSTANCE = new RecordReader();
	
	public static JsonValues.ValueReader getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object read(JsonReader reader) {
		// Whatever JsonValues.readRecord returns or throws reaches the caller unchanged.
		return JsonValues.readRecord(reader);
	}
	
}
