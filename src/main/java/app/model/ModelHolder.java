/*
 * Serializable wrapper around one non-null model, with a status code that is always 0.
 */
package app.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ModelHolder<T> implements Serializable {

    public static final int ERROR_CODE_PRIMARY = -214340;
    public static final int ERROR_CODE_SECONDARY = -214342;

    private T model;

    public ModelHolder(@NonNull T model) {
        this.model = model;
    }

    /**
     * True only when both arguments are the same non-null object; distinct but equal objects give
     * false.
     */
    public static boolean isSameReference(Object source, Object target) {
        return source != null && source == target && source.hashCode() == target.hashCode();
    }

    @NonNull
    public T getModel() {
        return model;
    }

    public int getStatusCode() {
        return 0;
    }

    public void setModel(@NonNull T model) {
        this.model = model;
    }
}
