/*
 * Bridges Glide to the app's GlobalGlideConfig module. Glide instantiates this class, forwards
 * option and component setup to that module, and gets its request manager factory from here.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalmezo.aslauncher.application.configuration.glide.GlobalGlideConfig;

import java.util.Collections;
import java.util.Set;

/**
 * Hand-kept counterpart of the class Glide's annotation processor writes for the app's
 * {@code @GlideModule} (GlobalGlideConfig): Glide loads it by this name, applies the module's
 * options and components, and builds every RequestManager as app.glide.GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlobalGlideConfig appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlobalGlideConfig();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Glide applies options once, before it is built, so changes in the module take effect only at
    // startup.
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // No modules are excluded, so other modules Glide finds still apply.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory on each call; it holds no state, so every one builds the same GlideRequests
    // type.
    return new GeneratedRequestManagerFactory();
  }
}
