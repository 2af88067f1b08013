/*
 * Exposes the androidx FileProvider under this class name, with no added behavior.
 */
package com.jalmezo.aslauncher.application.configuration.phrike;

import androidx.core.content.FileProvider;

public class SFileProvider extends FileProvider {
}
