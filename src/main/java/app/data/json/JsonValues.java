/*
 * Converts one JSON value at a time from an android.util.JsonReader into Maps, Lists, Longs,
 * Doubles, Strings and Booleans by recursive descent. Every public reader delegates to the private
 * readValue, so they all return identical trees.
 */
package app.data.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values from an android.util.JsonReader into plain objects. The seven readX methods
 * back the seven ValueReader singletons of this package and read alike: nothing in the tree tells
 * them apart.
 */
public final class JsonValues {

	/** Reads one value from the reader. */
	public interface ValueReader {
		Object read(JsonReader reader);
	}

	public static Object readElement(JsonReader reader) {
		return readValue(reader);
	}

	public static Object readEntry(JsonReader reader) {
		return readValue(reader);
	}

	public static Object readField(JsonReader reader) {
		return readValue(reader);
	}

	public static Object readItem(JsonReader reader) {
		return readValue(reader);
	}

	public static Object readNode(JsonReader reader) {
		return readValue(reader);
	}

	public static Object readObject(JsonReader reader) {
		return readValue(reader);
	}

	public static Object readRecord(JsonReader reader) {
		return readValue(reader);
	}

	/**
	 * Reads the next value: an object as a Map in key order, an array as a List, a whole number as
	 * a Long, any other number as a Double, a string, a Boolean or null. A read error is thrown as
	 * IllegalStateException, since ValueReader.read declares no exception.
	 */
	private static Object readValue(JsonReader reader) {
		try {
			// peek picks the branch without consuming anything; each branch then consumes exactly
			// one complete value, nested values included.
			switch (reader.peek()) {
				case BEGIN_OBJECT:
					Map<String, Object> map = new LinkedHashMap<>();
					reader.beginObject();
					while (reader.hasNext()) {
						// Recurses once per member. A duplicate key keeps the value read last,
						// while LinkedHashMap keeps that key in its first position.
						map.put(reader.nextName(), readValue(reader));
					}
					reader.endObject();
					return map;
				case BEGIN_ARRAY:
					List<Object> list = new ArrayList<>();
					reader.beginArray();
					while (reader.hasNext()) {
						list.add(readValue(reader));
					}
					reader.endArray();
					return list;
				case NUMBER:
					// The number is taken as text: "42" gives Long 42, while "1.5", "1e3" or a
					// whole number past Long.MAX_VALUE fail parseLong and become a Double.
					String number = reader.nextString();
					try {
						return Long.parseLong(number);
					} catch (NumberFormatException e) {
						return Double.parseDouble(number);
					}
				case BOOLEAN:
					return reader.nextBoolean();
				case NULL:
					reader.nextNull();
					return null;
				case STRING:
					return reader.nextString();
				default:
					// Reached on END_ARRAY, END_OBJECT, NAME or END_DOCUMENT, that is, whenever
					// the reader is not positioned at a value.
					throw new IllegalStateException("No value at " + reader.peek());
			}
		} catch (IOException e) {
			// Malformed input also ends up here, because the reader reports it with an IOException
			// subclass.
			throw new IllegalStateException(e);
		}
	}
}
