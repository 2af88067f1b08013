/*
 * Hosts the recommendation page as a list of rows and ties it to an injected presenter. onCreate
 * injects and binds the presenter, onCreateView inflates the layout once and builds the list, and
 * the first-visible or ready callback asks the presenter for all rows. Results come back through
 * showRecommendations for the whole list and showItem for one row's page, which is routed to the
 * row holder the adapter last created for that type. The visible and invisible callbacks time each
 * stay on the page and report it as an out event.
 */
package app.home.media;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.api.model.RecommendListResponse;
import app.api.model.SubRecommendResponse;
import app.device.info.ReportEvent;
import app.home.media.MediaContracts.MediaView;
import app.home.media.adapter.MediaAdapter;
import app.home.media.item.MediaType;
import app.home.media.item2.MediaRowHolder;
import app.player.ui.BaseViewerFragment;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.report.EventReporter;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import javax.inject.Inject;

/**
 * 媒体页面  (推荐内容)
 */
@Deprecated
public class MediaFragment extends BaseViewerFragment implements MediaView, MediaRowHolder.LoadListener {

    private View rootView;
    public ZuiVerticalRecyclerView recyclerView;
    public MediaAdapter adapter;


    @Inject
    public MediaPresenterImpl presenter;
    public SubRecommendResponse recommendResponse;

    /**
     * Elapsed-realtime milliseconds from the last time the page became visible; onInvisible
     * subtracts this value to get the stay time.
     */
    public Long startTime;

    private void initRecyclerView() {
        recyclerView = (ZuiVerticalRecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        adapter = new MediaAdapter(this);
        // The adapter is wrapped before it is set, so the list holds the wrapper rather than
        // MediaAdapter itself.
        SimpleLazyBindAdapter bindAdapter = SimpleLazyBindAdapter.newInstance(adapter);
        recyclerView.setAdapter( bindAdapter);
    }

    // Moves focus to the list once it has items; optionally selects the first row.
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            if (recyclerView.getChildCount() > 0) {
                recyclerView.requestFocus();
                if (visible) {
                    recyclerView.setSelectedPosition(0);
                }
            }

        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        presenter.loadRecommendations();
        startTime = SystemClock.elapsedRealtime();
        String startTimeStr = startTime + "";


    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onInvisible() {
        super.onInvisible();
        long outTiem = SystemClock.elapsedRealtime();

        // Stay time is in milliseconds: visible at 10000 and hidden at 13500 gives 3500. Both
        // readings use elapsed realtime, so changes to the wall clock do not affect the result.
        long stayTime = outTiem - startTime;
        EventReporter.getInstance().report(ReportEvent.create()
                .putParam("page_type", String.valueOf(1))
                .putParam("page_name", "推荐内容")
                .putParam("stay_time", String.valueOf(stayTime))
                .setEventSuffix("page_view").setAction("out"));

    }

    @Override
    public void onVisible() {
        super.onVisible();
        startTime = SystemClock.elapsedRealtime();
        String startTimeStr = startTime + "";

    }

    @Override
    public void onReady() {
        super.onReady();
        presenter.loadRecommendations();
    }

    @Override
    public void showRecommendations(SubRecommendResponse recommendResponse) {
        // Replaces the adapter's rows with the response's list; a cached response from the
        // presenter's fallback arrives here in the same way.
        adapter.setItems(recommendResponse.getData().getList());
        adapter.onDataChanged();
    }

    @Override
    public void requestPage(int index, int row, int type) {
        // The presenter answers through showItem with this same type, which decides which row
        // holder gets the page.
        presenter.loadItems(index, row, type);
    }

    @Override
    public void showItem(RecommendListResponse data, int type) {
        // Only five row types are routed. Any other type, or a type whose holder has not been
        // created yet, drops the data. A null data value from a failed request is passed on to the
        // holder unchanged.
        if (MediaType.FIVE_APP.getCode() == type) {
            if(null != adapter.getAppViewHolder()){
                adapter.getAppViewHolder().bindPage(data);
            }
        } else if (MediaType.FIVE_MOVIE.getCode() == type) {
            if(null != adapter.getMovieViewHolder()){
                adapter.getMovieViewHolder().bindPage(data);
            }
        } else if (MediaType.FIVE_MUSIC.getCode() == type) {
            if(null != adapter.getMusicViewHolder()){
                adapter.getMusicViewHolder().bindPage(data);
            }
        }else if (MediaType.THREE_NEWS.getCode() == type) {
            if(null != adapter.getNewsViewHolder()){
                adapter.getNewsViewHolder().bindPage(data);
            }
        }  else if (MediaType.THREE_LIVE.getCode() == type) {
            if(null != adapter.getLiveViewHolder()){
                adapter.getLiveViewHolder().bindPage(data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bind, since presenter stays null until the injector fills it.
        this.buildComponent().injectWallpaperPresenter(this);

        presenter.bind(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across calls, so a recreated view hierarchy reuses the same list
        // and adapter instead of building them again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_media, container, false);
            initRecyclerView();
        }
        return rootView;
    }

}
