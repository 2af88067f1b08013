/*
 * Typed RequestOptions: each override calls the RequestOptions method and casts the result back to
 * GlideOptions, so a chain like new GlideOptions().centerCrop().placeholder(id) keeps this type.
 * The cast holds because the parent returns either this object or a clone, and cloning keeps the
 * runtime class. Static with* factories start a fresh GlideOptions and apply one setting. The
 * *Options() factories lazily build one shared instance per mode and mark it with autoClone, so
 * later edits produce copies instead of changing the shared object.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable  {

    /**
     * Lazily filled caches for the six *Options() factories; once created, each autoClone'd
     * instance is shared by every caller.
     */
    private static GlideOptions CENTER_CROP_OPTIONS;
    private static GlideOptions CENTER_INSIDE_OPTIONS;
    private static GlideOptions CIRCLE_CROP_OPTIONS;
    private static GlideOptions DONT_ANIMATE_OPTIONS;
    private static GlideOptions DONT_TRANSFORM_OPTIONS;
    private static GlideOptions FIT_CENTER_OPTIONS;

    @NonNull
    @CheckResult
    public static GlideOptions withQuality(@IntRange(from = 0L,to = 100L) int value) {
        // Sets the compression quality Glide uses when encoding a bitmap to the disk cache, from 0
        // to 100 as the annotation marks.
        return new GlideOptions().encodeQuality(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        return (GlideOptions) super.encodeQuality(value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withPlaceholderResource(@DrawableRes int drawableRes) {
        return new GlideOptions().placeholder(drawableRes);
    }


    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(@DrawableRes int drawableRes) {
        return (GlideOptions) super.placeholder(drawableRes);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        // A null drawable is allowed, which leaves no placeholder drawable to show.
        return new GlideOptions().placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }


    @NonNull
    @CheckResult
    public static GlideOptions withErrorResource(@DrawableRes int resourceId) {
        // The error image appears when the load fails.
        return new GlideOptions().error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new GlideOptions().error(drawable);
    }


    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withPriority(@NonNull Priority priority) {
        // Priority orders this request relative to other pending loads.
        return new GlideOptions().priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fallback(@DrawableRes int resourceId) {
        // Fallback shows when the model passed to load is null; without it, Glide shows the error
        // image, and failing that, the placeholder.
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }


    // ============ Select GlideOption ============

    @NonNull
    @CheckResult
    public static GlideOptions fitCenterOptions() {
        if (FIT_CENTER_OPTIONS == null) {
            // autoClone locks the shared instance and makes any further change act on a copy, so
            // one caller's edits never leak into another's.
            FIT_CENTER_OPTIONS = new GlideOptions().fitCenter().autoClone();
        }
        return FIT_CENTER_OPTIONS;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fitCenter() {
        // fitCenter scales the image to fit inside the target while keeping its aspect ratio.
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public static GlideOptions withFormat(@NonNull DecodeFormat format) {
        // DecodeFormat picks the bitmap config Glide prefers when decoding, such as ARGB_8888 or
        // RGB_565.
        return new GlideOptions().format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withSignature(@NonNull Key key) {
        // The signature key becomes part of the cache key, so changing it makes Glide load again
        // instead of reusing cached results.
        return new GlideOptions().signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        // Scales the target size by the value; for example, 0.5 on a 200x100 target decodes at
        // 100x50.
        return new GlideOptions().sizeMultiplier(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withFrame(@IntRange(from = 0L) long value) {
        // Picks the video frame to decode by its time position, measured in microseconds.
        return new GlideOptions().frame(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions frame(@IntRange(from = 0L) long value) {
        return (GlideOptions) super.frame(value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withSkipMemoryCache(boolean isSkip) {
        // With true, the request neither reads from nor writes to the memory cache.
        return new GlideOptions().skipMemoryCache(isSkip);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // lock freezes this object in place, so it is returned directly and carries no
        // CheckResult; later setters then throw unless autoClone is also on.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions skipMemoryCache(boolean isSkip) {
        return (GlideOptions) super.skipMemoryCache(isSkip);
    }

    @NonNull
    @CheckResult
    public static GlideOptions dontAnimateOptions() {
        if (DONT_ANIMATE_OPTIONS == null) {
            // dontAnimate turns off the transition animation for requests that use these options.
            DONT_ANIMATE_OPTIONS = new GlideOptions().dontAnimate().autoClone();
        }
        return DONT_ANIMATE_OPTIONS;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withTimeout(@IntRange(from = 0L) int value) {
        // The value is a timeout in milliseconds that Glide applies to its network fetches.
        return new GlideOptions().timeout(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions timeout(@IntRange(from = 0L) int value) {
        return (GlideOptions) super.timeout(value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions dontTransformOptions() {
        if (DONT_TRANSFORM_OPTIONS == null) {
            // dontTransform clears every transformation set so far.
            DONT_TRANSFORM_OPTIONS = new GlideOptions().dontTransform().autoClone();
        }
        return DONT_TRANSFORM_OPTIONS;
    }

    @NonNull
    @CheckResult
    public static GlideOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation as required, so resource types it cannot handle make
        // the load fail, unlike optionalTransform.
        return new GlideOptions().transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideOptions centerCropOptions() {
        if (CENTER_CROP_OPTIONS == null) {
            // centerCrop scales the image to fill the target and crops whatever falls outside.
            CENTER_CROP_OPTIONS = new GlideOptions().centerCrop().autoClone();
        }
        return CENTER_CROP_OPTIONS;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, the load succeeds only from the memory or disk cache and fails instead of
        // fetching the source.
        return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass,
                                      @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are combined and run in the order given.
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @Deprecated
    @CheckResult
    @SafeVarargs
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Same effect as the varargs transform above.
        return (GlideOptions) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    public static GlideOptions centerInsideOptions() {
        if (CENTER_INSIDE_OPTIONS == null) {
            CENTER_INSIDE_OPTIONS = new GlideOptions().centerInside().autoClone();
        }
        return CENTER_INSIDE_OPTIONS;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions centerInside() {
        // centerInside scales down only when the image is larger than the target, keeps the aspect
        // ratio, and never scales up.
        return (GlideOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions useAnimationPool(boolean value) {
        // When true, the load runs on Glide's animation executor.
        return (GlideOptions) super.useAnimationPool(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // When true, the load may use an unbounded pool of source threads.
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // Stores a typed option value that decoders, fetchers or encoders can read while handling
        // the request.
        return (GlideOptions) super.set(option, y);
    }

    @NonNull
    @CheckResult
    public static <T> GlideOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return new GlideOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions circleCropOptions() {
        if (CIRCLE_CROP_OPTIONS == null) {
            // circleCrop masks the scaled image to a circle, leaving the corners transparent.
            CIRCLE_CROP_OPTIONS = new GlideOptions().circleCrop().autoClone();
        }
        return CIRCLE_CROP_OPTIONS;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterCrop() {
        // The optional* variants apply the transformation only to resource types that can take it
        // and skip the rest instead of failing the load.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Returns a new, unlocked copy, which is how callers can still edit a locked or shared
        // instance.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public static GlideOptions withDecode(@NonNull Class<?> decodeClass) {
        return new GlideOptions().decode(decodeClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions decode(@NonNull Class<?> decodeClass) {
        // decode names the resource class Glide must decode, such as Bitmap or GifDrawable.
        return (GlideOptions) super.decode(decodeClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions disallowHardwareConfig() {
        // Stops Glide from using hardware bitmaps, for code that must read or draw the pixels in
        // software.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                              @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The disk cache strategy decides whether source data, transformed results, both or
        // neither are written to disk.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withOverrideSize(int size) {
        // One value overrides both sides: size 300 requests a 300 by 300 load, whatever the
        // target's measured size.
        return new GlideOptions().override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    public static GlideOptions withOverrideDimensions(int width, int height) {
        // Width and height replace the size Glide would otherwise measure from the target.
        return new GlideOptions().override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    public static GlideOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        // DownsampleStrategy decides how far the source is scaled down while decoding, before any
        // transformation runs.
        return new GlideOptions().downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Picks the compression format used when caching transformed bitmaps, such as JPEG, PNG or
        // WEBP.
        return new GlideOptions().encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies every setting that the given options set onto this object; values already here
        // stay unless the other options set them too.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // Locks this object and turns on auto-cloning, so from then on its setters return modified
        // copies.
        return (GlideOptions) super.autoClone();
    }
}
