/*
 * Request manager that hands out GlideRequest builders instead of plain RequestBuilder ones, so
 * chains started from it keep the GlideRequest type. The as() override is where builders are
 * created here. The asFile, asGif, asDrawable, asBitmap, load and download overrides only cast
 * what the superclass returns, which holds only if the superclass obtains its builders through
 * as(). Options given to setRequestOptions are turned into GlideOptions before being stored.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  /**
   * The lifecycle and tree node are handed to the superclass unchanged; no extra state is kept.
   */
  public GlideRequests(
          @NonNull Glide glide,
          @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode,
          @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Builds the request from the glide and context fields inherited from RequestManager, with this
   * manager as owner; for example as(Bitmap.class) yields a GlideRequest<Bitmap>.
   */
  @Override
  @SuppressWarnings({"unchecked"})
  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(
          @NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * Each load overload returns a Drawable request, matching the superclass default of loading as a
   * drawable.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return  (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }



  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer integer) {
    return (GlideRequest<Drawable>) super.load(integer);
  }

  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
    return (GlideRequest<Drawable>) super.load(bytes);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * Both download methods produce File requests, so the result is cast to GlideRequest<File>
   * rather than a Drawable request.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @Override
  public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /**
   * Kept synchronized to match the superclass methods it overrides; the GlideRequests cast holds
   * only while they return this manager.
   */
  @NonNull
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }

  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
    return (GlideRequests) super.setDefaultRequestOptions(options);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setRequestOptions(@NonNull RequestOptions requestOptions) {
    // Plain options are copied into a GlideOptions so the stored options are always of that type
    if (requestOptions instanceof GlideOptions) {
      // A GlideOptions instance goes to the superclass without any wrapping.
      super.setRequestOptions(requestOptions);
    } else {
      // A plain RequestOptions is applied onto a fresh GlideOptions, so every option it sets is
      // carried into the object that is stored.
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }
}
