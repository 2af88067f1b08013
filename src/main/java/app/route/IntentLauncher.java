/*
 * Turns a RouterInfo description into an Intent, then either checks that something can receive it
 * or dispatches it. buildIntent is the shared first step. It chooses an action, the launcher
 * intent, a data URI or an explicit component by intentType, then adds categories, flags and typed
 * extras. canLaunch and canResolveIntent only query the package manager. launch builds the intent,
 * requires the target package to be installed, checks resolveAvailable, then starts an activity,
 * sends a broadcast or starts a service according to startType. Each outcome is reported through
 * LaunchCallback.
 */
package app.route;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.jump.config.model.JumpConfig;
import app.jump.config.model.JumpType;
import app.jump.config.model.RouterInfo;

import java.util.List;

public class IntentLauncher {

    /**
     * Inner and third-party types build the intent and ask the package manager; third-party also
     * requires the package to be installed first. For example, a third-party config for a missing
     * package returns false without building anything.
     */
    public static boolean canLaunch(Context context,JumpConfig jumpConfig){
        if (jumpConfig.getType() == JumpType.LAUNCHER_INNER.getCode()) {
            // 应用内部跳转
            Intent intent = buildIntent(context, jumpConfig.getParam());
            if (intent!=null) {
                return canResolveIntent(context, intent, jumpConfig.getParam().getStartType());
            }
            // A null intent means no param or an empty package name.
            return false;
        } else if (jumpConfig.getType() == JumpType.THIRD_OUTER.getCode()) {
            // 第三方应用跳转
            PackageInfo packageInfo = getPackageInfoSafe(context, jumpConfig.getParam().getPackageName());
            if (packageInfo==null) return false;
            Intent intent = buildIntent(context, jumpConfig.getParam());
            if (intent!=null) {
                return canResolveIntent(context, intent, jumpConfig.getParam().getStartType());
            }
            return false;
        } else if (jumpConfig.getType() == JumpType.H5.getCode()) {
        }
        // Reached by H5 and by any unrecognised type, which are treated as launchable without
        // checking.
        return true;
    }


    /**
     * Builds the nested Bundle for "bundle" extras. It handles only string, int and boolean, so
     * any other vtype, long included, is skipped. For example, vtype "int", key "n", value "3"
     * becomes putInt("n", 3).
     */
    private static Bundle buildExtrasBundle(List<RouterInfo.PactData> list) {
        Bundle bundle = new Bundle();
        for (RouterInfo.PactData args : list) {
            // 按 vtype 写入参数
            String vtype = args.getVtype();
            if (isTypeMatch(vtype, "string")) {
                bundle.putString(args.getKey(), args.getValue());
            } else if (isTypeMatch(vtype, "int")) {
                bundle.putInt(args.getKey(), Integer.parseInt(args.getValue()));
            } else if (isTypeMatch(vtype, "boolean")) {
                bundle.putBoolean(args.getKey(), Boolean.parseBoolean(args.getValue()));
            }
        }
        return bundle;
    }

    /**
     * Returns null instead of throwing when the package is not installed. Flags 0 requests no
     * component details.
     */
    private static PackageInfo getPackageInfoSafe(Context context, String packageName) {
        PackageInfo pi = null;
        try {
            pi = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        return pi;
    }

    /**
     * Exact, case-sensitive comparison; a null vtype never matches, so such entries add nothing.
     */
    private static boolean isTypeMatch(final String valueType, final String typeShouldMatch) {
        return (valueType != null) && valueType.equals(typeShouldMatch);
    }

    /**
     * startType 0 and 2 count matching default activities and 3 counts services; every other
     * value, including 1 and 4, returns false. For example, startType 3 with one matching service
     * yields 1 > 0, which is true.
     */
    public static boolean canResolveIntent(Context context, Intent intent, int startType) {
        final PackageManager mPackageManager = context.getPackageManager();
        switch (startType) {
            case 0:
            case 2: {
                return mPackageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            }
            case 3: {
                return mPackageManager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            }
            default:
                return false;
        }
    }

    /**
     * 根据路由信息构建Intent
     */
    public static Intent buildIntent(Context context, RouterInfo routerInfo) {
        // A null RouterInfo or an empty package name yields null, which callers treat as "cannot
        // launch".
        if (routerInfo == null) {
            return null;
        }
        String packageName = routerInfo.getPackageName();
        String[] category = routerInfo.getCategory();
        Integer flags = routerInfo.getFlags();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        RouterInfo.ActionObjectBean actionObjectBean = routerInfo.getActionObject();
        String action = null;
        if (actionObjectBean != null) {
            action = actionObjectBean.getActionString();
        }
        // The action is set before the switch so types 2 and 3 keep it; type 1 may replace the
        // whole intent below.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        int type = routerInfo.getIntentType();
        switch (type) {

            // 按 action 或启动入口
            case 1: {
                // With no action, the package's launcher intent replaces the built one; if the
                // package has none, a bare intent is used and only the package restricts it.
                if (TextUtils.isEmpty(action)) {
                    Intent temp = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    intent = temp == null ? new Intent() : temp;
                }
                intent.setPackage(packageName);
                break;
            }

            // 按 uri
            case 2: {
                if (actionObjectBean != null) {
                    String data = actionObjectBean.getActionUri();
                    if (data != null) {
                        intent.setData(Uri.parse(data));
                        if (!TextUtils.isEmpty(packageName)) {
                            intent.setPackage(packageName);
                        }
                    }
                    String className = actionObjectBean.getComponentString();
                    // Strictly greater than O (API 26), so on O itself a URI intent carries no
                    // explicit component.
                    if (null != className && Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        intent.setComponent(new ComponentName(packageName, className));
                    }
                }
                break;
            }

            // 按组件名
            case 3: {
                if (actionObjectBean != null) {
                    String className = actionObjectBean.getComponentString();
                    intent.setComponent(new ComponentName(packageName, className));
                }
                break;
            }

            // Other intentType values keep only the action, if any, plus the categories, flags and
            // extras below.
            default:
                break;
        }
        if (category != null) {
            for (String aCategory : category) {
                intent.addCategory(aCategory);
            }
        }

        // setFlags replaces all flags, including those on a launcher intent from type 1; zero or
        // negative values leave the flags untouched.
        if (flags != null && flags > 0) {
            intent.setFlags(flags);
        }

        // put extras
        List<RouterInfo.PactData> argsList = routerInfo.getArgs();
        // Unlike the nested bundle, top-level extras also accept long and bundle. An int or long
        // value that is not a decimal number throws NumberFormatException out of buildIntent.
        if (null != argsList && argsList.size() > 0) {
            for (RouterInfo.PactData args : argsList) {
                String vtype = args.getVtype();
                if (isTypeMatch(vtype, "string")) {
                    intent.putExtra(args.getKey(), args.getValue());
                } else if (isTypeMatch(vtype, "int")) {
                    intent.putExtra(args.getKey(), Integer.parseInt(args.getValue()));
                } else if (isTypeMatch(vtype, "boolean")) {
                    intent.putExtra(args.getKey(), Boolean.parseBoolean(args.getValue()));
                } else if (isTypeMatch(vtype, "long")) {
                    intent.putExtra(args.getKey(), Long.valueOf(args.getValue()));
                } else if (isTypeMatch(vtype, "bundle")) {
                    intent.putExtra(args.getKey(), buildExtrasBundle(args.getBundleValue()));
                }
            }
        }
        return intent;
    }

    /**
     * Only startType 0 (activity) and 3 (service) are checked. Types 1, 2, 4 and others count as
     * available, which differs from canResolveIntent, where 1 and 4 are rejected.
     */
    private static boolean resolveAvailable(@NonNull Context context, @NonNull Intent intent, int startType) {
        if (context == null || intent == null) {
            return false;
        }

        // 只检查启动Activity和启动服务两种方式，其余直接视为可用
        boolean available = true;
        switch (startType) {
            case 0: {
                available = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
                break;
            }

            case 3: {
                available = context.getPackageManager().resolveService(intent, PackageManager.GET_INTENT_FILTERS) != null;
                break;
            }

            default:
                break;

        }
        return available;
    }

    /**
     * launch calls onFailure for a null intent or a SecurityException, onRetry when the package is
     * not installed, and onInvalidParams when resolution fails or no activity is found. Every call
     * is skipped when the callback is null.
     */
    public interface LaunchCallback {
        void onFailure(Exception e);

        void onInvalidParams();

        void onRetry();
    }

    /**
     * 按启动方式启动Intent，失败时通过回调通知
     */
    public static void launch(Context context, RouterInfo displayInfo, final LaunchCallback callback) {
        Intent intent = buildIntent(context, displayInfo);
        if (intent == null) {
            if (callback != null) {
                callback.onFailure(new NullPointerException("intent is null"));
            }
            return;
        }
        // displayInfo is non-null here because buildIntent returned an intent.
        PackageInfo packageInfo = getPackageInfoSafe(context, displayInfo.getPackageName());
        if (packageInfo == null) {
            if (callback != null) {
                callback.onRetry();
            }
            return;
        }

        // The checks run in this order, so an uninstalled package always reports onRetry, never
        // onInvalidParams.
        if (!resolveAvailable(context, intent, displayInfo.getStartType())) {
            if (callback != null) {
                callback.onInvalidParams();
            }
            return;
        }

        try {
            // Type 0 adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it. Types 2
            // and 4 add nothing and rely on the intent's flags or an Activity context.
            switch (displayInfo.getStartType()) {
                case 0:
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 1:
                    context.sendBroadcast(intent);
                    break;
                case 2:
                    context.startActivity(intent);
                    break;
                case 3:
                    context.startService(intent); // 异步
                    break;
                case 4: {
                    context.startActivity(intent);
                    break;
                }
                // Unknown start types do nothing and trigger no callback.
                default:
                    break;
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onInvalidParams();
            }
        } catch (SecurityException e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }
}
