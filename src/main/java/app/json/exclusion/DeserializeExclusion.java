package app.json.exclusion;

import android.util.Log;

import c.h.d.b_2;
import c.h.d.c_2;

/**
 * Skips a field on decode when it is marked with SerializeControl and deserialize is true.
 */
public class DeserializeExclusion implements b_2 {

	private static final String TAG = "a";

	@Override
	public boolean a(c_2 f) {
		try {
			SerializeControl annotation = f.b(SerializeControl.class);
			return annotation != null && annotation.deserialize();
		} catch (Throwable t) {
			Log.e(TAG, "", t);
			return false;
		}
	}

	@Override
	public boolean b(Class<?> clazz) {
		return false;
	}
}
