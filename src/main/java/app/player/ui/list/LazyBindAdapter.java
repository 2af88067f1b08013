/*
 * A SectionAdapter that splits binding into two parts. The instant part runs on every bind. The
 * lazy part is held back while this list, or an enclosing VerticalGridView, is scrolling.
 * enableLazyBinding must run before the adapter is attached, because only then are the scroll and
 * attach listeners installed. Bound holders collect in pendingBindings, and when scrolling stops
 * the scroll listener posts LazyBindRunnable to bind them at staggered delays. Detaching from the
 * RecyclerView detaches, disposes and forgets every held holder.
 */
package app.player.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.SectionAdapter;
import app.sectionlist.SectionItem;
import app.sectionlist.SectionViewHolder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView列表的数据源
 */
public class LazyBindAdapter extends SectionAdapter {

    /**
     * Null means lazy binding is off. Otherwise the set keeps every bound holder, including ones
     * already lazily bound, until the holder is recycled or releaseBindings runs.
     */
    private Set<BaseViewHolder> pendingBindings;
    private LazyBindRunnable lazyBindTask;
    /**
     * Last state reported to the scroll listener; an int field starts at 0, which equals
     * SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * The nearest enclosing VerticalGridView when the attached list is a HorizontalGridView nested
     * inside one; scrolling in that grid also holds back lazy binds.
     */
    private RecyclerView recyclerView2;
    public final static String TAG = "b";
    private RecyclerView.OnScrollListener scrollListener;
    private View.OnAttachStateChangeListener attachListener;

    public LazyBindAdapter() {
        // Because getItemId returns the position, an id identifies a slot rather than a data item.
        setHasStableIds(true);
    }

    public static LazyBindAdapter newInstance(SectionItem sections) {
        LazyBindAdapter adapter = new LazyBindAdapter();
        adapter.setSections(sections);
        return adapter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Without lazy mode no listeners are added and every holder is fully bound at once.
        // Removing before adding keeps a listener from being registered twice on a repeated
        // attach.
        if (pendingBindings != null) {
            RecyclerView.OnScrollListener scrollListener = createScrollListener();
            View.OnAttachStateChangeListener attachListener = createAttachListener();
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.removeOnAttachStateChangeListener(attachListener);
            recyclerView.addOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (pendingBindings != null) {
            Iterator<BaseViewHolder> iterator = pendingBindings.iterator();
            SectionViewHolder vh;
            while (iterator.hasNext()) {
                vh = iterator.next();
                if (vh != null) {
                    vh.onViewDetachedFromWindow();
                }
            }
        }

        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        releaseBindings();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SectionViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);

        if (viewHolder != null) {
            viewHolder.onViewDetachedFromWindow();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder vh = (BaseViewHolder) viewHolder;
            // The lazy part runs now only if nothing is scrolling; otherwise it waits for the pass
            // that runs when scrolling goes idle.
            vh.onInstantBindViewHolder(vh, vh.getSeizePosition());
            if (pendingBindings != null) {
                pendingBindings.add(vh);
                if (!isRecyclerScrolling()) {
                    vh.onLazyBindViewHolder();
                }
            } else {
                vh.onLazyBindViewHolder();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull SectionViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder vh = (BaseViewHolder) viewHolder;
            vh.onUnbindView();
            if (pendingBindings != null) {
                // Dropping the holder here keeps the deferred pass from binding a view that now
                // belongs to another position.
                pendingBindings.remove(viewHolder);
            }
        }
    }

    public void enableLazyBinding(boolean lazy) {
        if (lazy) {
            pendingBindings = new HashSet<>();
        } else {
            pendingBindings = null;
        }
    }

    public void releaseBindings() {
        if (pendingBindings != null) {
            BaseViewHolder obj;
            for (Iterator<BaseViewHolder> iterator = pendingBindings.iterator();
                 iterator.hasNext(); ) {
                obj = iterator.next();
                obj.onDispose();
                obj.itemView.removeCallbacks(null);
                obj.itemView.clearAnimation();
                obj.itemView.clearFocus();
                ((ViewGroup) obj.itemView).removeAllViews();
            }

            // The set is cleared but kept, so lazy mode stays on. The task is dropped, so the next
            // idle event builds a new one.
            pendingBindings.clear();
        }

        attachListener = null;

        if (recyclerView2 != null) {
            recyclerView2.removeOnScrollListener(scrollListener);
        }

        recyclerView2 = null;
        lazyBindTask = null;
    }

    private boolean isRecyclerScrolling() {
        // Scrolling means either the last state this listener saw, or the outer grid's current
        // state, is not idle.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE ||
                recyclerView2 != null &&
                        recyclerView2.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }


    public class LazyBindRunnable implements Runnable {
        private WeakReference<Set<BaseViewHolder>> bindings;

        public LazyBindRunnable(Set<BaseViewHolder> holders) {
            bindings = new WeakReference<>(holders);
        }

        @Override
        public void run() {
            // The set is held only weakly, so once nothing else refers to it the pass just ends.
            Set<BaseViewHolder> holders = bindings.get();
            if (holders == null) {
                return;
            }

            // stagger the lazy binds 45 ms apart; holders are skipped while the list scrolls
            int delay = 0;
            View itemView;
            // Each posted holder gets a longer delay: the first binds after 45 ms, the next after
            // 90 ms, then 135 ms. A holder skipped because scrolling started does not advance the
            // delay.
            for (final BaseViewHolder viewHolder : holders) {
                if (!isRecyclerScrolling()) {
                    itemView = viewHolder.itemView;
                    if (itemView != null) {
                        itemView.postDelayed(() -> bindIfVisible(viewHolder), delay += 45);
                    }
                }
            }
        }

        private void bindIfVisible(BaseViewHolder viewHolder) {
            // Conditions are checked again when the post fires, because scrolling may have resumed
            // or the holder may have been disposed in between.
            if (!isRecyclerScrolling()) {
                if (viewHolder != null && !viewHolder.isDisposed()) {
                    viewHolder.onLazyBindViewHolder();
                }
            }
        }
    }

    private RecyclerView findRecyclerParent(View itemView) {
        // Only a HorizontalGridView looks upward, and it returns its first VerticalGridView
        // ancestor. Any other view returns null, so only its own scroll state counts.
        if (!(itemView instanceof HorizontalGridView)) {
            return null;
        }

        ViewParent parent = itemView.getParent();
        while (parent != null) {
            if (parent instanceof VerticalGridView) {
                return (RecyclerView) parent;
            } else {
                parent = parent.getParent();
            }
        }
        return null;
    }

    public View.OnAttachStateChangeListener createAttachListener() {
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Runs when the list enters a window and adds the shared scroll listener to
                    // the outer grid as well.
                    recyclerView2 = findRecyclerParent(v);
                    if (recyclerView2 != null) {
                        recyclerView2.removeOnScrollListener(scrollListener);
                        recyclerView2.addOnScrollListener(scrollListener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (recyclerView2 != null) {
                        recyclerView2.removeOnScrollListener(scrollListener);
                        recyclerView2 = null;
                    }
                }
            };
        }

        return attachListener;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    scrollState = newState;
                    // On reaching idle, any pending pass is cancelled and a new one is posted 150
                    // ms later, so stopping and starting quickly binds only once after the final
                    // stop. Example: scrolling stops at 0 ms, the pass runs at 150 ms, and the
                    // first holder binds at 195 ms.
                    if (!isRecyclerScrolling()) {
                        recyclerView.removeCallbacks(lazyBindTask);
                        if (lazyBindTask == null) {
                            lazyBindTask = new LazyBindRunnable(pendingBindings);
                        }
                        recyclerView.postDelayed(lazyBindTask, 150);
                    }
                }
            };
        }

        return scrollListener;
    }
}
