/*
 * Reacts to recommended-app events for the app-list fragment. Before the first adapter exists it
 * only sets the fragment's recommendPending flag, which onRequestAppInfo consumes by loading
 * again. Otherwise, for events that are not recommendation updates, it copies the event's
 * updateTime onto the first entry with the same package. In both of those cases it then reloads
 * the list from the activity through the presenter.
 */
package app.home.inject;

import launcher.support.common.helper.Logger;
import app.ad.data.AppInfo;
import app.event2.RecommendAppEvent;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.ui.main.MainActivity;

public class AppUpdateSubscriber extends SubscriptionManager<RecommendAppEvent>.ResponseSubscriber<RecommendAppEvent> {

    public final AppListFragment fragment;

    public AppUpdateSubscriber(AppListFragment fragment, SubscriptionManager<RecommendAppEvent> subscriptionManager) {
        subscriptionManager.super();
        this.fragment = fragment;
    }

    @Override
    public void handleValue(RecommendAppEvent value) {
        if (fragment.adapter == null) {
            // The first list is still loading: it loads again, with the recommended apps, once shown.
            fragment.recommendPending = true;
            return;
        }
        // Recommendation-update events skip the copy and only trigger the reload.
        if (!value.isRecommandAppUpdate) {
            AppInfo appInfo = value.getAppInfo();
            for (int i = 0; fragment.adapter.getItems2().size() > i; i++) {
                Logger.builder("UpdateEvent getAppInfo:").append(value.getAppInfo()).toString();
                // Each list item's model is read without a null check; the event's package name is
                // compared against it.
                if (appInfo.getPackageName().equals(fragment.adapter.getItems2().get(i).getModel().getPackageName())) {
                    fragment.adapter.getItems2().get(i).getModel().setUpdateTime(appInfo.getUpdateTime());
                    break;
                }
            }
        }

        MainActivity activity = (MainActivity) fragment.getActivity();
        fragment.presenter2.showAppInfos(activity.appInfoList);
    }
}
