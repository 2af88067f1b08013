/*
 * Gson exclusion strategy for writing JSON. It skips a field only when the field carries
 * SerializeControl with serialize true, and it never skips whole classes.
 */
package app.json.exclusion;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializeExclusion implements ExclusionStrategy {
	private static final String TAG = "b";

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		try {
			SerializeControl annotation = f.getAnnotation(SerializeControl.class);
			return annotation != null && annotation.serialize();
		} catch (Throwable t) {
			Log.e(TAG, "", t);
			return false;
		}
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
}
