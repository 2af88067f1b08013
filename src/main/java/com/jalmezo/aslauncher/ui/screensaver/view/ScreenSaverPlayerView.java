/*
 * Horizontal list that shows screen saver items one at a time and can step to the next on a timer.
 * initAdapters builds a typed adapter inside a section wrapper and must run before setData.
 * setData loads or appends items and, when autoplay is on and there is more than one item, starts
 * an RxJava interval on the main thread. Each tick advances currentPosition and selects it modulo
 * itemCount. The timer's Disposable is kept so that pause, stop and the next setData can cancel
 * it.
 */
package com.jalmezo.aslauncher.ui.screensaver.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.runtime.AppSchedulers;
import app.jump.config.model.JumpConfig;
import app.rx.RequestObserver;
import app.screensaver.adapter.BaseItemFactory;
import app.screensaver.adapter.LocalItemFactory;
import app.screensaver.adapter.MediaItemFactory;
import app.screensaver.adapter.QuartzClockFactory;
import app.screensaver.adapter.ScreenSaverAdapter;
import app.screensaver.feed.FeedItemType;
import app.sectionlist.SectionAdapter;
import app.ui.screensaver.AlphaAnimator;
import app.ui.screensaver.PlayerViewConsumer;
import app.ui.type.RealTypeItem;

import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScreenSaverPlayerView extends ZuiHorizontalRecyclerView {

    public OnItemHolderClickListener itemClickListener;

    /**
     * Grows without bound, and every use takes it modulo itemCount to get a list position. Pausing
     * keeps its value, so a restarted timer continues from the same item.
     */
    public int currentPosition = 0;
    /**
     * Period of the autoplay timer in milliseconds; it is read only when setData starts the timer.
     */
    public int intervalMillis = 5000;
    public int itemCount;
    public Disposable timerDisposable;
    public boolean autoPlay;
    public AlphaAnimator highlighter;

    public ScreenSaverAdapter itemAdapter;
    public SectionAdapter wrapperAdapter;

    public ScreenSaverPlayerView(Context context) {
        super(context);
    }

    public ScreenSaverPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenSaverPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnItemHolderClickListener {
        void onItemSelected(JumpConfig config);
        void onItemClick(int position);
    }

    private void onHighlightTick(Long l) throws Exception {
        highlightCurrent();
    }

    private void moveToNext(Long l) throws Exception {
        currentPosition++;
        setSelectedPosition(currentPosition % itemCount);
    }

    public void stopTimer() {
        if (timerDisposable != null)
            timerDisposable.dispose();
    }

    public void highlightCurrent() {
        // The lookup is given the wrapped position; a null holder, such as an item not laid out,
        // skips the animation.
        RecyclerView.ViewHolder holder = findViewHolderForLayoutPosition(currentPosition % itemCount);
        if (null != holder) {
            highlighter.animateAlpha(holder.itemView, 0);
        }
    }

    /**
     * Same lookup as highlightCurrent, but animates the alpha toward 6 instead of 0.
     */
    public void unhighlightCurrent() {
        RecyclerView.ViewHolder holder = findViewHolderForLayoutPosition(currentPosition % itemCount);
        if (null != holder) {
            highlighter.animateAlpha(holder.itemView, 6);
        }
    }

    public RealTypeItem getItem(int index) {
        return (RealTypeItem) itemAdapter.getItems().get(index);
    }

    /**
     * The click listener is read here and handed to each factory, so setOnItemHolderClickListener
     * must be called first; a listener set later never reaches the factories.
     */
    public void initAdapters(boolean autoplay) {
        this.autoPlay = autoplay;
        itemAdapter = new ScreenSaverAdapter();
        // Each item's status code selects one of the binders registered below. Media, app and news
        // share one factory type, and local and custom share another.
        itemAdapter.setMapper(realTypeItem -> realTypeItem.getStatusCode());
        itemAdapter.registerBinder(FeedItemType.TYPE_PIC.getCode(),
                new BaseItemFactory(getContext(), itemAdapter, itemClickListener));
        itemAdapter.registerBinder(FeedItemType.TYPE_MEDIA.getCode(),
                new MediaItemFactory(getContext(), itemAdapter, itemClickListener));
        itemAdapter.registerBinder(FeedItemType.TYPE_APP.getCode(),
                new MediaItemFactory(getContext(), itemAdapter, itemClickListener));
        itemAdapter.registerBinder(FeedItemType.TYPE_LOCAL.getCode(),
                new LocalItemFactory(getContext(), itemAdapter, itemClickListener));
        itemAdapter.registerBinder(FeedItemType.TYPE_NEWS.getCode(),
                new MediaItemFactory(getContext(), itemAdapter, itemClickListener));
        itemAdapter.registerBinder(FeedItemType.TYPE_QUARTZ_CLOCK.getCode(),
                new QuartzClockFactory(getContext(), itemClickListener));
        itemAdapter.registerBinder(FeedItemType.TYPE_CUSTOM.getCode(),
                new LocalItemFactory(getContext(), itemAdapter, itemClickListener));

        // The typed adapter becomes a section of a SectionAdapter, and the list displays that
        // wrapper.
        wrapperAdapter = new SectionAdapter();
        wrapperAdapter.setSections(itemAdapter);
        setAdapter(wrapperAdapter);
        highlighter = new AlphaAnimator();
    }

    public void onPlayTick(Long t) {
        highlightCurrent();
    }

    public void setData(List items, boolean clear) {
        // Any running timer is cancelled first, so each call leaves at most one interval alive. An
        // empty or null list then returns with the timer stopped and the data unchanged.
        if (timerDisposable != null) timerDisposable.dispose();

        if (items == null || items.isEmpty())
            return;

        int preSize = itemAdapter.getItemCount();
        int size = items.size();
        // With clear set, or when the adapter is empty, the list is replaced. Otherwise the batch
        // is appended and reported as inserted at the old size: 4 items plus 3 new gives an insert
        // of 3 at position 4.
        if (clear) {
            itemAdapter.setItems(items);
            itemAdapter.onDataChanged();
        } else {
            if (itemAdapter.getItemCount() == 0) {
                itemAdapter.setItems(items);
                itemAdapter.onDataChanged();
            } else {
                itemAdapter.addAll(items);
                itemAdapter.onRangeInserted(preSize, size);
                itemAdapter.onDataChanged();
            }
        }

        // itemCount is the size of the whole list, including any appended batch, so stepping wraps
        // within that many positions.
        itemCount = itemAdapter.getItemCount();
        // A single item needs no stepping, so no timer starts.
        if (itemCount == 1) {
            return;
        }

        if (!autoPlay)
            return;

        // The first tick comes after 100 ms, then one every intervalMillis. Each tick increments
        // currentPosition before taking the modulo: with 3 items and currentPosition 2, it becomes
        // 3 and selects position 0. The tick is then passed to a PlayerViewConsumer built with
        // this view.
        Observable.interval(100L, intervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext(t -> setSelectedPosition(++currentPosition % itemCount))
                .doOnNext(new PlayerViewConsumer(this))
                .subscribe(new RequestObserver<Long>() {

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription here is what lets stopTimer and setData cancel
                        // it.
                        timerDisposable = d;
                    }
                });
    }

    public void pause() {
        stopTimer();
    }
    /**
     * Passes the adapter's own list back with clear set, which re-sets the items and restarts the
     * timer when autoplay applies.
     */
    public void reloadData() {
        setData(itemAdapter.getItems(), true);
    }
    public void stop() {
        stopTimer();
    }

    public List<RealTypeItem> getData() {
        return itemAdapter.getItems();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnItemHolderClickListener(OnItemHolderClickListener onItemHolderClickListener) {
        itemClickListener = onItemHolderClickListener;
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
    }
}
