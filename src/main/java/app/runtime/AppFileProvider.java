package app.runtime;

import androidx.core.content.FileProvider;

/**
 * FileProvider subclass with no added members; behaves exactly like FileProvider.
 */
public class AppFileProvider extends FileProvider {
}
