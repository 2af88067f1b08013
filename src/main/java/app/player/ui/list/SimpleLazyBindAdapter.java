/*
 * The same two-part binding as a SectionAdapter: the instant bind always runs, and the lazy bind
 * is held back while this list or an enclosing VerticalGridView scrolls, with bound holders kept
 * in pendingBindings. When scrolling goes idle, the scroll listener posts SimpleLazyBindTask after
 * 150 ms, which lazily binds every held holder in one pass. enableLazyBinding must be called
 * before attachment for the listeners to be installed. Detaching removes the listeners and any
 * posted pass but keeps the held holders.
 */
package app.player.ui.list;

import android.view.View;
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
import java.util.List;
import java.util.Set;

/**
 * 延迟绑定的子项列表适配器
 */
public class SimpleLazyBindAdapter extends SectionAdapter {

    /**
     * Null means lazy mode is off; holders leave the set only when they are recycled.
     */
    private Set<BaseViewHolder> pendingBindings;
    private SimpleLazyBindTask lazyBindTask;
    private int scrollState;
    private RecyclerView recyclerView3;
    public final static String TAG = "d";
    private RecyclerView.OnScrollListener scrollListener;
    private View.OnAttachStateChangeListener attachListener;

    public static SimpleLazyBindAdapter newInstance(SectionItem sections) {
        SimpleLazyBindAdapter adapter = new SimpleLazyBindAdapter();
        adapter.setSections(sections);
        return adapter;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; unlike the other lazy adapter, this class sets no stable-id flag.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        if (pendingBindings != null) {
            RecyclerView.OnScrollListener scrollListener = createScrollListener();
            View.OnAttachStateChangeListener attachListener = createAttachListener();
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.removeOnAttachStateChangeListener(attachListener);
            recyclerView.addOnAttachStateChangeListener(attachListener);
            // If the list is already in a window, the attach callback will not fire for this
            // attachment, so it is run here to find the outer grid at once.
            if (recyclerView.isAttachedToWindow()) {
                attachListener.onViewAttachedToWindow(recyclerView);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Listeners are removed only if they were created, which happens only when lazy mode was
        // on at attach time.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            if (recyclerView3 != null) {
                recyclerView3.removeOnScrollListener(scrollListener);
                // A pass posted on the outer grid is cancelled too, because the shared listener
                // may have posted it there.
                recyclerView3.removeCallbacks(lazyBindTask);
                recyclerView3 = null;
            }
        }
        if (attachListener != null) {
            recyclerView.removeOnAttachStateChangeListener(attachListener);
        }
        // Held holders are neither disposed nor cleared here, so the set survives a later
        // re-attach.
        recyclerView.removeCallbacks(lazyBindTask);
    }

    @Override
    public void onViewRecycled(@NonNull SectionViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder vh = (BaseViewHolder) viewHolder;
            vh.onUnbindView();
            if (pendingBindings != null) {
                // Recycled holders leave the set, so the idle pass never binds a view now used for
                // another position.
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

    private boolean isRecyclerScrolling() {
        // Either the last state this listener saw, or the outer grid's current state, being
        // non-idle counts as scrolling.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE ||
                recyclerView3 != null &&
                        recyclerView3.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder vh = (BaseViewHolder) viewHolder;
            vh.onInstantBindViewHolder(vh, vh.getSeizePosition());
            if (pendingBindings != null) {
                pendingBindings.add(vh);
                // While scrolling, the holder waits in the set for the idle pass.
                if (!isRecyclerScrolling()) {
                    vh.onLazyBindViewHolder();
                }
            } else {
                vh.onLazyBindViewHolder();
            }
        }
    }

    /**
     * Static, so it knows only the set it was built with. It makes no scroll or disposal check and
     * binds every held holder in a single run, including ones already bound.
     */
    public static class SimpleLazyBindTask implements Runnable {
        private WeakReference<Set<BaseViewHolder>> bindings;

        public SimpleLazyBindTask(Set<BaseViewHolder> holders) {
            bindings = new WeakReference<>(holders);
        }

        @Override
        public void run() {
            // The set is held weakly, so once it is no longer referenced the run does nothing.
            Set<BaseViewHolder> holders = bindings.get();
            if (holders == null) {
                return;
            }

            for (final BaseViewHolder viewHolder : holders) {
                viewHolder.onLazyBindViewHolder();
            }
        }
    }

    private RecyclerView findVerticalParent(View itemView) {
        // Only a HorizontalGridView looks upward for its first VerticalGridView ancestor; any
        // other view gets null.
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
                    // The outer grid is looked up again on each attach, so the shared scroll
                    // listener follows the grid that currently contains the list.
                    recyclerView3 = findVerticalParent(v);
                    if (recyclerView3 != null) {
                        recyclerView3.removeOnScrollListener(scrollListener);
                        recyclerView3.addOnScrollListener(scrollListener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (recyclerView3 != null) {
                        recyclerView3.removeOnScrollListener(scrollListener);
                        recyclerView3 = null;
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
                    // On idle, any pending pass is cancelled and reposted for 150 ms later.
                    // Example: scrolling stops at 0 ms, stops again at 100 ms after a short flick,
                    // and every held holder is bound once at 250 ms.
                    if (!isRecyclerScrolling()) {
                        recyclerView.removeCallbacks(lazyBindTask);
                        if (lazyBindTask == null) {
                            lazyBindTask = new SimpleLazyBindTask(pendingBindings);
                        }
                        recyclerView.postDelayed(lazyBindTask, 150);
                    }
                }
            };
        }

        return scrollListener;
    }
}
