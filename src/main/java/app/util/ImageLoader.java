/*
 * Wraps Glide for the launcher: a blocking cache lookup that returns the cached file, and three
 * ways to load a bitmap at high priority, quality 95 and with a 300 ms cross-fade. Each loader
 * skips a null view or an empty string URL. loadImageWithPlaceholder and loadImageSized clear the
 * view, stop if its context is a destroyed activity, show a translucent color, then set the loaded
 * bitmap on the view; loadImageInto instead cancels the view's pending Glide request and hands the
 * result to a caller's target. Request size comes from the view's getGonWidth and getGonHeight
 * except in loadImageSized, which takes it from the caller.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.TvApp;
import app.glide.GlideHelper;
import app.glide.GlideRequest;
import launcher.support.common.helper.Logger;
import app.sysinfo.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

import java.io.File;
import java.lang.reflect.Field;

public class ImageLoader {

    /**
     * Compression quality, out of 100, that Glide uses when it encodes bitmaps.
     */
    private static final int QUALITY = 95;


    /**
     * Null counts as destroyed; a context that is not an activity, such as the application, is
     * never reported destroyed.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }

        return false;
    }

    public static File downloadFile(Context context, String url) {
        // onlyRetrieveFromCache makes this a cache lookup with no network fetch, so a miss ends
        // the request without a file.
        RequestFutureTarget<File> futureTarget = (RequestFutureTarget<File>) Glide.with(context)
                .downloadOnly()
                .load(url)
                .apply(new RequestOptions().onlyRetrieveFromCache(true))
                .submit();

        Class<? extends RequestFutureTarget> futureClass = futureTarget.getClass();
        try {
            synchronized (futureTarget) {
                // Blocks the caller until the future target is notified; this must not run on the
                // main thread. A request answered at once (memory cache) is already done.
                while (!futureTarget.isDone()) futureTarget.wait();
            }

            // read the private result field of the finished request
            Field resource = futureClass.getDeclaredField("resource");
            // The read depends on the private field name inside Glide's RequestFutureTarget; on a
            // miss the field is null, and reflection or interrupt failures return null after
            // printing the trace.
            resource.setAccessible(true);
            return (File) resource.get(futureTarget);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isCached(Context context, String url) {
        // Blocks like downloadFile, so the same thread rule applies; true only when Glide already
        // holds the file in its cache.
        return downloadFile(context, url) != null;
    }


    /**
     * 显示图片
     *
     * @param url 图片地址或资源ID
     * @param img 目标容器
     */
    public static void loadImage(Object url, ZuiImageView img) {
        // Uses the same translucent color as placeholder and error drawable.
        loadImageWithPlaceholder(url, img, R.color.translucent_black_5);
    }

    public static void loadImageWithPlaceholder(Object url, ZuiImageView img, int placeholder) {
        if (img == null) {
            return;
        }

        if ((url instanceof String) && (StringUtils.isEmpty((String) url))) {
            return;
        }
        // Clearing first keeps the view from showing its previous image while the new one loads.
        img.setImageBitmap(null);
        if (isContextDestroyed(img.getContext())) return;

        // This immediate fill is always translucent_black_5, even when another placeholder is
        // passed; Glide then shows the given placeholder during the load.
        img.setImageResource(R.color.translucent_black_5);

        String message = "image url :" + url;
        GlideHelper.withContext(img.getContext())
                .asBitmap()
                .load(url)
                .priority(Priority.HIGH)
                .encodeQuality(QUALITY)
                .override(img.getGonWidth(), img.getGonHeight())
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .placeholder(placeholder)
                .error(placeholder)
                .into(new CustomViewTarget<ZuiImageView, Bitmap>(img) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap goes straight to img, the same view this target wraps.
                        img.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Logger.builder("onLoadFailed :").append(url).toString();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void loadImageSized(Object url, ZuiImageView img, int w, int h) {
        String message = "loadImageViewDefault  urlL" + url + "，w:" + w + ",h:" + h;
        if (img == null) {
            return;
        }
        if ((url instanceof String) && (StringUtils.isEmpty((String) url))) {
            return;
        }

        img.setImageBitmap(null);
        if (isContextDestroyed(img.getContext())) return;
        img.setImageResource(R.color.translucent_black_5);

        // Loads through the application from TvApp rather than the view's context.
        GlideHelper.withContext(TvApp.getInstance().getApplication())
                .asBitmap()
                .load(url)
                .override(w, h)
                .priority(Priority.HIGH)
                .encodeQuality(QUALITY)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .placeholder(R.color.translucent_black_5)
                .error(R.color.translucent_black_5)
                .into(new CustomViewTarget<ZuiImageView, Bitmap>(img) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        img.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }


    /**
     * Does not clear the view's bitmap or check for a destroyed context; img supplies only the
     * size and the request to cancel, and target receives the bitmap.
     */
    public static void loadImageInto(Object url, ZuiImageView img, int placeholderResId, Target target) {

        if (img == null) {
            return;
        }

        if ((url instanceof String) && (StringUtils.isEmpty((String) url))) {
            return;
        }
        Context context = ASApplication.getInstance().getApplicationContext();
        // Cancels any pending Glide load tied to img before the new request starts.
        GlideHelper.withContext(context).clear(img);

        GlideRequest<Bitmap> glideRequest = GlideHelper.withContext(context)
                .asBitmap()
                .load(url)
                .priority(Priority.HIGH)
                .encodeQuality(QUALITY)
                .override(img.getGonWidth(), img.getGonHeight())
                .transition(BitmapTransitionOptions.withCrossFade(300));

        // A negative placeholderResId means no placeholder or error drawable; any value of 0 or
        // more is used for both.
        if (placeholderResId >= 0) {
            glideRequest.placeholder(placeholderResId).error(placeholderResId);
        }

        glideRequest.into(target);
    }
}
