package app.json.exclusion;

import android.util.Log;

import c.h.d.b_2;
import c.h.d.c_2;

/**
 * Skips a field on encode when it is marked with SerializeControl and serialize is true.
 */
public class SerializeExclusion implements b_2 {
	private static final String TAG = "b";

	@Override
	public boolean a(c_2 f) {
		try {
			SerializeControl annotation = f.b(SerializeControl.class);
			return annotation != null && annotation.serialize();
		} catch (Throwable t) {
			// On an error the field is logged and kept in the output.
			Log.e(TAG, "", t);
			return false;
		}
	}

	@Override
	public boolean b(Class<?> clazz) {
		return false;
	}
}
