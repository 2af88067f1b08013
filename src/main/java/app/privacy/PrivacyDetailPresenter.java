/*
 * Presenter that moves a selection cursor through a list of guide items off the main thread and
 * reports the affected item to the view. Selecting marks an unselected item. Deselecting clears
 * the last selected item and reports the one that is now last. The view is held weakly, and each
 * subscription is handed to the base presenter through attachDisposable.
 */
package app.privacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.runtime.AppSchedulers;
import app.player.ui.presenter.BasePresenter;
import app.guide.base.GuideViewFactory;
import app.device.event.EventRegistry;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.mvp.view.BasePresenterView;
import app.sysinfo.CollectionUtils;
import com.launcher.support.util.ItemMatcher;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class PrivacyDetailPresenter extends BasePresenter implements PrivacyContract.PrivacyPresenter {

    public static final String TAG = "g";

    /**
     * A weak reference, so the presenter does not keep the view alive; the constructor casts the
     * injected view to PrivacyView.
     */
    private WeakReference<PrivacyContract.PrivacyView> viewRef;

    @Inject
    public PrivacyDetailPresenter(BasePresenterView view) {
        viewRef = new WeakReference<>((PrivacyContract.PrivacyView)view);
    }

    @Override
    public void updateItems(@NonNull final List<GuideViewFactory> guideItems, final boolean selected) {
        // Wraps the list in a one-item stream, so the mapping below runs once on the EventRegistry
        // scheduler and changes item configs there.
        Observable.just(guideItems).subscribeOn(EventRegistry.getThirdStream()).map(new
        Function<List<GuideViewFactory>, GuideViewFactory>() {
            @Override
            public GuideViewFactory apply(List<GuideViewFactory> items)  {
                GuideViewFactory factory;
                if(selected) {
                    //备注：如果在现有列表中，找不到check是false 的下一个，
                    //则为已经到达底部
                    ItemMatcher.Matcher<Boolean, GuideViewFactory> matcher = new ItemMatcher.Matcher<Boolean, GuideViewFactory> (){
                        @Override
                        public boolean matches(Boolean t1, GuideViewFactory t2) {
                            return !t2.getConfig().isSelected();
                        }
                    };
                     // When no unselected item is found, factory stays null and no item is
                     // changed.
                     factory = ItemMatcher.find(false, items, matcher);
                    if(factory != null)
                        factory.getConfig().setSelected(true);
                }  else {
                    ItemMatcher.Matcher<Boolean, GuideViewFactory> matcher = new ItemMatcher.Matcher<Boolean, GuideViewFactory> (){
                        @Override
                        public boolean matches(Boolean t1, GuideViewFactory t2) {
                            return t2.getConfig().isSelected();
                        }
                    };
                    // Deselecting clears the last selected item, and the second search returns the
                    // item that is now last selected; for flags T,T,F this clears index 1 and
                    // reports index 0.
                    factory = findMatch(true, items, matcher);
                    if(factory != null)
                        factory.getConfig().setSelected(false);

                    //上移
                    matcher = new ItemMatcher.Matcher<Boolean, GuideViewFactory> (){
                        @Override
                        public boolean matches(Boolean t1, GuideViewFactory t2) {
                            return t2.getConfig().isSelected();
                        }
                    };

                    // This is null if no item is left selected.
                    factory = findMatch(true, items, matcher);
                }
                // RxJava 2 map does not emit a null result, which is possible in either branch,
                // and signals an error instead.
                return factory;
            }
        }).observeOn(AppSchedulers.main()).subscribe(new RequestObserver<GuideViewFactory>() {

            // Runs on the AppSchedulers.main() scheduler because of the observeOn above.
            @Override
            public void onSuccess(GuideViewFactory type) {
                ((PrivacyContract.PrivacyView)viewRef.get()).showUpdatedItem(type,selected);
            }

            // On error the view is still told, with a null item, so it can react to the update
            // that did not happen.
            @Override
            public void onError(ErrorInfo e) {
                super.onError(e);
                ((PrivacyContract.PrivacyView)viewRef.get()).showUpdatedItem(null,selected);

            }

            @Override
            public void onSubscribe(Disposable d) {
                attachDisposable(d);
            }
        });
    }


    // Searches the list from the end and returns the last item accepted by the matcher.
    @Nullable
    public static <E, T> T findMatch(@Nullable E target, @Nullable List<T> list, @NonNull ItemMatcher.Matcher<E, T> matcher) {
        // When the target is null or CollectionUtils.isEmpty rejects the list, the method returns
        // null without calling the matcher.
        if (target != null && !CollectionUtils.isEmpty(list)) {
            for(int i = list.size() - 1; i >= 0; --i) {
                T item = list.get(i);
                if (matcher.matches(target, item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
