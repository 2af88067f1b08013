/*
 * Dispatches a JumpConfig by its type. Inner jumps go to the Router with the action URI as the
 * page URL. Third-party jumps launch through IntentLauncher, or open a download screen when the
 * package is missing. H5 jumps open HtmlActivity with the action URI. openInnerPage wraps a bare
 * URL in an inner-type config and passes it through jumpTo and jumpWithView to jumpByType, while
 * startJump calls jumpInternal directly. Problems are shown as Toasts and returned as false rather
 * than thrown.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.jump.config.model.JumpConfig;
import app.jump.config.model.JumpType;
import app.jump.config.model.RouterInfo;
import common.router.base.api.Router;

import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;
import com.jalmezo.aslauncher.ui.html.html.HtmlActivity;

import io.reactivex.annotations.Nullable;

/**
 * 应用内/外页面跳转
 * <p>
 */
public class PageJumper {

    private static final String TAG =  "b";


    public static final String TRANSITION_IMAGE_URL = "transitionImageUrl";

    /**
     * 按应用内部方式跳转
     *
     * @return 是否跳转
     */
    public static boolean startJump(Context context, JumpConfig jumpInfo, View view, String idx, String des) {
        // Skips the type check and always treats the config as an inner jump.
        return jumpInternal(context, jumpInfo, view, idx, des);
    }

    /**
     * 应用内部跳转
     */
    public static void openInnerPage(@Nullable Context context, @Nullable String actionUrl) {
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setType(JumpType.LAUNCHER_INNER.getCode());
        RouterInfo.ActionObjectBean action = new RouterInfo.ActionObjectBean();
        action.setActionUri(actionUrl);
        RouterInfo param = new RouterInfo();
        param.setActionObject(action);
        jumpConfig.setParam(param);
        // The boolean result is dropped, so callers of openInnerPage cannot tell whether the jump
        // happened.
        jumpTo(context, jumpConfig);
    }

    /**
     * 页面跳转
     */
    public static boolean jumpTo(@Nullable Context context, @Nullable JumpConfig jumpInfo) {
        return jumpWithView(context, jumpInfo, null);
    }

    /**
     * 页面跳转
     */
    public static boolean jumpWithView(@Nullable Context context, @Nullable JumpConfig jumpInfo, @Nullable View view) {
        return jumpByType(context, jumpInfo, view, null, null);
    }


    /**
     * 页面跳转
     */
    public static boolean jumpByType(@Nullable Context context, @Nullable JumpConfig jumpInfo, @Nullable View view, @Nullable String idx, @Nullable String des) {
        // A Toast is shown only when a context exists to show it with.
        if (context == null || jumpInfo == null) {
            if (context != null) {
                Toast.makeText(context, "内容和跳转链接都是空的", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        Integer jumpType = jumpInfo.getType();
        if (jumpType == null) {
            Toast.makeText(context, "跳转页面的方式不明确", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (jumpType == JumpType.LAUNCHER_INNER.getCode()) {
            //应用内部跳转
            return jumpInternal(context, jumpInfo, view, idx, des);
        } else if (jumpType == JumpType.THIRD_OUTER.getCode()) {
            //第三方应用跳转
            openThirdPartyApp(context,jumpInfo,view,idx,des);
            // Returns true even when openThirdPartyApp returns early or the launch fails; those
            // outcomes only surface through Toasts.
            return true;
        } else if (jumpType == JumpType.H5.getCode()) {
            openH5Page(context, jumpInfo);
            return true;
        }

        // Unknown types return false without a Toast.
        return false;
    }

    private static void openH5Page(Context context, JumpConfig jumpInfo) {
        String h5url = jumpInfo.getParam().toString();
        // Loads the action object's URI, so the param and its action object must be non-null.
        HtmlActivity.start(context, jumpInfo.getParam().getActionObject().getActionUri());
    }

    /**
     * 获取包信息,不带异常
     */
    private static PackageInfo getPackageInfoOrNull(Context context, String packageName, int flag) {
        // Catches every Exception, so any lookup failure reads as "not installed".
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flag);
        } catch (Exception e) {
            return null;
        }

    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfoOrNull(context, packageName, PackageManager.GET_ACTIVITIES) != null;
    }

    /**
     * 应用内部跳转
     *
     * @return 是否跳转
     */
    private static boolean jumpInternal(@NonNull Context context, @NonNull JumpConfig jumpInfo, @Nullable View navigateTextView, @Nullable String idx, @Nullable String des) {
        // Needs a non-null param and action object; openInnerPage always supplies both.
        String pageUrl = jumpInfo.getParam().getActionObject().getActionUri();
        if (TextUtils.isEmpty(pageUrl)) {
            Toast.makeText(context, "跳转页面没有配置信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The lambda given to intercept starts the request's intent itself, with the caller's
        // context.
        Router.with(context).build(pageUrl).intercept(request -> {
            Intent toIntent = request.getIntent();
            if (!(context instanceof Activity)) {
                /*非Activity的Context启动，需要设置FLAG_ACTIVITY_NEW_TASK*/
                toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(toIntent);
        }).navigate();

        // True once navigation is requested, whether or not the route resolves.
        return true;
    }

    /**
     * 跳转第三方应用，应用未安装时打开下载页
     */
    private static void openThirdPartyApp(@NonNull final Context context, @NonNull JumpConfig jumpInfo, @Nullable View navigateTextView, @Nullable String idx, @Nullable String des) {
        // getParam's result is assigned to RouterInfo without a cast below, so this test rejects
        // only a null param.
        if (!(jumpInfo.getParam() instanceof RouterInfo)) return;

        RouterInfo routerInfo = jumpInfo.getParam();
        // Checks installation with the application instance, not the passed context.
        boolean installed = isPackageInstalled(ASApplication.instance, routerInfo.getPackageName());
        if (installed) {
            IntentLauncher.launch(context, jumpInfo.getParam(), new IntentLauncher.LaunchCallback() {
                        @Override
                        public void onRetry() {
                            // Fires when IntentLauncher's own package lookup fails. It retries
                            // through jumpInternal, using the action URI as an inner route instead
                            // of relaunching the package.
                            startJump(context, jumpInfo, navigateTextView, idx, des);
                        }

                        @Override
                        public void onInvalidParams() {
                            Toast.makeText(context, "参数配置错误.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // The exception is only converted to a string; nothing is shown to the
                            // user.
                            e.toString();
                        }
                    }
            );
        } else {
            //应用未安装，通过activity引导到下载页面
            Intent intent2 = new Intent(ASApplication.instance, DownloadDialogShowActivity.class);
            intent2.putExtra("pk", routerInfo.getPackageName());
            // NEW_TASK is needed because the activity is started from the application, not from an
            // Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ASApplication.instance.startActivity(intent2);
        }
    }
}
