/*
 * Static shortcuts around Glide's singleton: fetching the instance and its cache directories,
 * getting request managers for each kind of host, and test hooks that install or tear down the
 * shared Glide instance. Each with* method forwards to Glide.with and casts the result to
 * GlideRequests. The cast succeeds only when the request manager Glide produces is of that type;
 * otherwise a ClassCastException is thrown.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    private GlideHelper() {

    }

    /**
     * 获取 glide 实例
     * @param context 上下文
     * @return  实例对象
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 临时缓存文件夹的位置
     * @param context  上下文
     * @return 文件
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Can return null, as the annotation marks, so callers must check before using the
        // directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * 临时缓存文件夹的位置
     * @param context  上下文
     * @param cacheName 名字
     * @return 文件
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        // Same as above, but for a subfolder with the given name under the cache location.
        return Glide.getPhotoCacheDir(context, cacheName);
    }



    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests withSupportFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    // ================= Unit test utilities =================

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Installs a Glide built from the given builder in place of the default one, for tests
        // that need custom setup.
        Glide.init(context,builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideLegacy(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Resets the shared instance so the next Glide.get or Glide.with builds a fresh one; pair
        // it with initGlide between tests.
        Glide.tearDown();
    }


    // ================= Hardware bitmap utilities =================
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

}
