/*
 * Tracks a contiguous range of laid-out item positions, firstIndex to lastIndex, over spanCount
 * circular arrays, and grows, trims and queries it through a TrackerAdapter that measures items,
 * binds them to spans and reports their edges. Subclasses supply appending, prepending, span
 * lookup and searches; reverseLayout flips edge comparisons and the direction of distance steps,
 * and spacing is added between items. Both indices are NO_POSITION when nothing is tracked, and
 * each trimming call restores that state once lastIndex drops below firstIndex. The adapter must
 * be set before any call that measures, removes or reads edges.
 */
package bribevo.layout;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.util.Arrays;

public abstract class GridSpanTracker {
    public int spanCount;
    public androidx.collection.CircularIntArray[] spans;

    public int spacing;
    public boolean reverseLayout;
    public TrackerAdapter adapter;

    public int firstIndex = NO_POSITION;
    public int lastIndex = NO_POSITION;
    /**
     * Single slot through which measureItem hands an object to the following bindSpan call.
     */
    public Object[] tempObjects = new Object[1];

    public static final int
            NO_POSITION = -1;

    /**
     * Start position for a later fill, set by invalidateFrom when it empties the range.
     */
    public int pendingPosition = -1;

    /**
     * A count of 1 gives SingleSpanTracker and anything else gives MultiSpanTracker, so 0 or a
     * negative count throws in setSpanCount.
     */
    public static GridSpanTracker createTracker(int spanCount) {
        GridSpanTracker tracker;

        if(spanCount == 1) {
            tracker = new SingleSpanTracker();
        } else {
            tracker = new MultiSpanTracker();
            tracker.setSpanCount(spanCount);
        }

        return tracker;
    }

    public void pruneStart(int index,int limit) {
        // Drops items from the front while firstIndex is below index and the item lies past limit,
        // stopping at the first item that does not.
        while(lastIndex >= firstIndex && firstIndex < index) {
            int size = adapter.getItemSize(firstIndex);
            // Forward: end 40 plus size 60 against limit 100 gives 100 <= 100, so that item is
            // removed.
            boolean exceeded = (!reverseLayout) ? (adapter.getItemEnd(firstIndex) + size <= limit) :
                    (adapter.getItemEnd(firstIndex) - size >= limit);

            if(!exceeded) {
                break;
            }

            adapter.removeItem(firstIndex);
            firstIndex++;
        }

        reconcileRange();
    }

    public void resetRange() {
        lastIndex=NO_POSITION;
        firstIndex=NO_POSITION;
    }

    public void setSpanCount(int spanCount) {
        if(spanCount<=0) {
            throw new IllegalArgumentException();
        }

        // An unchanged count keeps the spans; a new count replaces every span with an empty array.
        if(this.spanCount ==spanCount) {
            return;
        }

        this.spanCount = spanCount;
        this.spans = new androidx.collection.CircularIntArray[this.spanCount];

        for(int i = 0; i < this.spanCount; i++) {
            this.spans[i] = new androidx.collection.CircularIntArray();
        }
    }

    public void setAdapter(TrackerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setPendingPosition(int position) {
        this.pendingPosition = position;
    }

    public boolean appendNext() {
        // Forward layout passes Integer.MIN_VALUE and reverse passes Integer.MAX_VALUE;
        // prependPrevious uses the opposite pair.
        int index = reverseLayout ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        return appendItems(index,true);
    }

    public final void appendUntil(int index) {
        appendItems(index,false);
    }

    public abstract boolean appendItems(int subPosition, boolean checkConditions);

    public final boolean hasSpaceBefore(int start) {
        // With nothing tracked, no space is reported in either direction.
        if(lastIndex < 0)
            return false;

        // Forward: with start 100 and spacing 8, this is true when findFirst returns at least 92.
        return (reverseLayout ? findLast(true,null) <= start + spacing
                : findFirst(false,null) >= start - spacing);
    }

    public final boolean hasSpaceAfter(int start) {
        if(lastIndex < 0)
            return false;

        return (reverseLayout ? findFirst(false,null) >= start - spacing
                : findLast(true,null) <= start + spacing);
    }

    public void collectExtraSpace(int subPosition, int direction, @NonNull RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
    }

    public abstract void dump(PrintWriter writer);

    public void assignSpans(int[] positions, int direction, SparseIntArray indices) {
        int lastIndex = getLastIndex();
        int pos=0;

        // Binary search needs positions[0..direction) sorted ascending; direction acts as the
        // count of positions.
        if(lastIndex >= 0) {
            pos = Arrays.binarySearch(positions,0,direction,lastIndex);
        }

        // Runs only when lastIndex is tracked and absent from positions; -pos - 1 is the first
        // entry above lastIndex.
        if(pos < 0) {
            int start = -pos - 1;

            int distance;

            if(reverseLayout) {
                distance = adapter.getItemEnd(lastIndex) - adapter.getItemSize(lastIndex) - spacing;
            } else {
                // Forward: end 200, size 50 and spacing 10 give anchor 260, and a line size of 40
                // moves the next anchor to 310.
                distance = adapter.getItemEnd(lastIndex) + adapter.getItemSize(lastIndex) + spacing;
            }

            for(int i = start; i < direction; i++) {
                int subPosition = positions[i];
                int spanIndex = indices.get(subPosition);
                // SparseIntArray.get returns 0 for a missing key, and negative stored values are
                // clamped to 0 as well.
                if(spanIndex < 0) {
                    spanIndex = 0;
                }

                int lineSize = adapter.measureItem(subPosition,true,tempObjects,true);

                adapter.bindSpan(tempObjects[0],subPosition,lineSize,spanIndex,distance);

                distance = (reverseLayout ? (distance - lineSize - spacing) : (distance + lineSize + spacing));
            }
        }

        int firstIndex = getFirstIndex();
        int pos2 = 0;

        if(firstIndex >= 0) {
            pos2 = Arrays.binarySearch(positions,0,direction,firstIndex);
        }

        if(pos2 < 0) {
            // Entries below firstIndex, walked backwards from the nearest one.
            int start = (-pos2-1) - 1;
            int distance = reverseLayout ? adapter.getItemEnd(firstIndex) : adapter.getItemEnd(firstIndex);

            for(int i = start; i >= 0; i--) {
                int subPosition = positions[i];
                int spanIndex = indices.get(subPosition);

                if(spanIndex < 0) {
                    spanIndex = 0;
                }

                int lineSize = adapter.measureItem(subPosition,false,tempObjects,true);

                distance = reverseLayout ? (distance + spacing + lineSize) : (distance-spacing-lineSize);

                adapter.bindSpan(tempObjects[0],subPosition,lineSize,spanIndex,distance);
            }
        }
    }

    public abstract int findFirstIndex(boolean visibleOnly,int offset,int[] spanSizesOut);

    public final int findFirst(boolean visibleOnly, @Nullable int[] spanSizesOut) {
        // Reverse layout searches from firstIndex and forward layout from lastIndex; findLast
        // takes the opposite.
        return findFirstIndex(visibleOnly,reverseLayout ? firstIndex:lastIndex,spanSizesOut);
    }

    public abstract int findLastIndex(boolean visibleOnly,int offset,int[] spanSizesOut);

    public final int findLast(boolean visibleOnly,@Nullable int[] spanSizesOut) {
        return findLastIndex(visibleOnly,reverseLayout? lastIndex: firstIndex, spanSizesOut);
    }

    public final int getFirstIndex() {
        return firstIndex;
    }

    public final androidx.collection.CircularIntArray[] getSpans() {
        return getSpansInRange(getFirstIndex(),getLastIndex());
    }

    public abstract androidx.collection.CircularIntArray[] getSpansInRange(int start, int end);

    public final int getLastIndex() {
        return lastIndex;
    }

    public abstract SpanLocation getLocation(int subPosition);

    public int getSpanCount() {
        return spanCount;
    }

    public final int getSpanIndex(int subPosition) {
        SpanLocation location = getLocation(subPosition);
        return location == null ? -1: location.spanIndex;
    }

    public void invalidateFrom(int position) {
        if (position < 0 ||lastIndex<0) {
            return;
        }

        // Cuts the range to end before position without calling adapter.removeItem, so first 5,
        // last 9 and position 7 leave 5 to 6.
        if(lastIndex >= position) {
            lastIndex=position-1;
        }

        reconcileRange();

        // Position 5 in that range gives last 4, the range resets, and 5 becomes pendingPosition.
        if(getFirstIndex() < 0) {
            setPendingPosition(position);
        }
    }

    public boolean isReverseLayout() {
        return reverseLayout;
    }

    public final boolean prependPrevious() {
        int flag = reverseLayout ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        return prependItems(flag,true);
    }

    public final void prependUntil(int index) {
        prependItems(index,false);
    }

    public abstract boolean prependItems(int subPosition, boolean checkConditions);

    private void reconcileRange() {
        if(lastIndex < firstIndex) {
            resetRange();
        }
    }

    public void pruneEnd(int index, int limit) {
        // Drops items from the end while lastIndex is above index and its end reaches limit,
        // stopping at the first survivor; forward, limit 1000 with end 1020 removes that item.
        while(lastIndex >= firstIndex && lastIndex > index) {
            boolean condition = !reverseLayout ? adapter.getItemEnd(lastIndex) >= limit : adapter
                    .getItemEnd(lastIndex) <= limit;
            if (!condition) {
                break;
            }
            adapter.removeItem(lastIndex);
            lastIndex--;
        }

        reconcileRange();
    }

    public interface TrackerAdapter {
        /**
         * Returns the line size and leaves an object in tempWrapper[0] for bindSpan.
         */
        int measureItem(int subPosition, boolean fromStart, Object[] tempWrapper,boolean measureChildren);
        void bindSpan(Object wrapper, int position, int lineSize, int spanIndex, int anchor);
        void removeItem(int position);

        int getStartIndex();
        int getCount();
        int getItemEnd(int position);
        int getItemSize(int position);
    }

    public static class SpanLocation {
        public int spanIndex;

        public SpanLocation(int spanIndex) {
            this.spanIndex = spanIndex;
        }
    }
}
