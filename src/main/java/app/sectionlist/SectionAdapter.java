/*
 * RecyclerView adapter that shows an optional adapter-wide header view, then each section's rows
 * in list order, then an optional footer view. locatePosition maps an adapter position to its
 * owning section and offsets, and getItemViewType, onBindViewHolder and getSectionForPosition all
 * route through it. locateSectionPosition does the reverse for BaseSection's notifications. View
 * creation asks the sections in order and falls back to an empty view.
 */
package app.sectionlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionViewHolder> {

    private static final int TYPE_EMPTY = 30338;
    // View types reserved for the adapter-wide header and footer views.
    private static final int TYPE_HEADER = 30339;
    private static final int TYPE_FOOTER = 30340;
    private View headerView;
    private View footerView;
    /**
     * Stored when attached, so refreshItem can find visible holders.
     */
    private RecyclerView recyclerView;
    public List<SectionItem<SectionViewHolder>> sections = new ArrayList<>();

    /**
     * Fallback for types no section creates: an empty View from the parent's context.
     */
    private SectionViewHolder createBlankHolder(ViewGroup viewGroup) {
        return HolderFactory.create(new View(viewGroup.getContext()));
    }

    private int viewCount(View view) {
        return view == null ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    // Maps an adapter position to its section and the position inside that section.
    @Nullable
    public final BindInfo locatePosition(int i2) {
        if (this.sections == null) {
            return null;
        }
        // Running end position, starting after the adapter header.
        int headerCount = viewCount(this.headerView);
        if (i2 < headerCount) {
            return new BindInfo(-1, i2, -1, -1, -1);
        }
        int size = this.sections.size();
        for (int i3 = 0; i3 < size; i3++) {
            SectionItem<SectionViewHolder> sectionItem = this.sections.get(i3);
            int itemCount = sectionItem.getItemCount2();
            headerCount += itemCount;
            if (headerCount > i2) {
                // Worked example: header set, sections of 3 and 2 rows. Position 2 stops at the
                // first section (1 + 3 = 4 > 2) with offset 3 - (4 - 2) = 1; position 5 reaches
                // the second (4 + 2 = 6 > 5) with offset 2 - (6 - 5) = 1.
                int i4 = itemCount - (headerCount - i2);
                return new BindInfo(i3, i2, toSectionIndex(i2), i4, sectionItem.toItemIndex(i4));
            }
        }
        // Positions past every section are reported with section index -1, as the header is.
        if (i2 > (getItemCount() - 1) - viewCount(this.footerView)) {
            return new BindInfo(-1, i2, -1, -1, -1);
        }
        return null;
    }

    @Nullable
    public final BindInfo locateSectionPosition(BaseSection baseSection, int i2) {
        if (this.sections == null) {
            return null;
        }
        int headerCount = viewCount(this.headerView);
        for (int i3 = 0; i3 < this.sections.size(); i3++) {
            SectionItem<SectionViewHolder> sectionItem = this.sections.get(i3);
            if (sectionItem == baseSection) {
                // Rows before the section plus i2; for example, with a header and a preceding
                // 3-row section, offset 0 becomes 4.
                int i4 = headerCount + i2;
                return new BindInfo(i3, i4, toSectionIndex(i4), i2, sectionItem.toItemIndex(i2));
            }
            headerCount += sectionItem.getItemCount2();
        }
        // Null when the section is not in the list.
        return null;
    }

    @Nullable
    public final View getHeaderView() {
        return this.headerView;
    }

    @Nullable
    public final SectionItem<SectionViewHolder> getSectionForPosition(int i2) {
        BindInfo locatePosition = locatePosition(i2);
        // Header, footer and out-of-range positions carry a negative section index and yield null.
        if (locatePosition != null && locatePosition.getSectionIndex() >= 0) {
            return this.sections.get(locatePosition.getSectionIndex());
        }
        return null;
    }

    @Nullable
    public final List<SectionItem<SectionViewHolder>> getSections() {
        return this.sections;
    }

    public boolean isFooterPosition(int i2) {
        int viewCount = viewCount(this.footerView);
        return viewCount != 0 && i2 >= getItemCount() - viewCount;
    }

    public boolean isHeaderPosition(int i2) {
        int viewCount = viewCount(this.headerView);
        return viewCount != 0 && i2 <= viewCount - 1;
    }

    public void refreshItem(int position) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Only a visible holder is rebound, directly and without a change notification,
            // through the payload overload of onBindViewHolder, which by default delegates to the
            // two-argument one.
            RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
            if (!(findViewHolderForAdapterPosition instanceof SectionViewHolder)) {
                return;
            }
            onBindViewHolder((SectionViewHolder) findViewHolderForAdapterPosition, position, null);
        }
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, int i2) {
        BindInfo locatePosition = locatePosition(i2);
        // Header and footer rows have no section and are not bound; their views are shown as
        // given.
        if (locatePosition != null && locatePosition.getSectionIndex() >= 0) {
            this.sections.get(locatePosition.getSectionIndex()).bindViewHolder(sectionViewHolder, locatePosition);
        }
    }

    @Override
    public final SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        if (i2 == TYPE_HEADER) {
            return HolderFactory.create(this.headerView);
        }
        if (i2 == TYPE_FOOTER) {
            return HolderFactory.create(this.footerView);
        }
        List<SectionItem<SectionViewHolder>> list = this.sections;
        if (list != null) {
            // Sections are asked in list order; the first non-null holder from one that accepts
            // the type wins.
            for (SectionItem<SectionViewHolder> next : list) {
                if (next.supportsViewType(i2)) {
                    SectionViewHolder onCreateViewHolder = next.onCreateViewHolder(viewGroup, i2);
                    if (onCreateViewHolder != null) {
                        return onCreateViewHolder;
                    }
                }
            }
        }
        return createBlankHolder(viewGroup);
    }

    public final int toSectionIndex(int i2) {
        return i2 - viewCount(this.headerView);
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    @SafeVarargs
    public final void setSections(SectionItem<SectionViewHolder>... sectionItemArr) {
        // Arrays.asList gives a fixed-size list backed by the array; each section is attached so
        // its change callbacks reach this adapter.
        this.sections = Arrays.asList(sectionItemArr);
        Iterator<SectionItem<SectionViewHolder>> it = this.sections.iterator();
        while (it.hasNext()) {
            it.next().attach(this);
        }
    }

    public final int toAdapterPosition(int i2) {
        return i2 + viewCount(this.headerView);
    }

    @Override
    public int getItemCount() {
        // Header and footer rows plus each section's full row count, including its own header and
        // footer.
        int viewCount = viewCount(this.headerView) + viewCount(this.footerView);
        List<SectionItem<SectionViewHolder>> list = this.sections;
        if (list == null) {
            return viewCount;
        }
        for (SectionItem next : list) {
            viewCount = next.getItemCount2() + viewCount;
        }
        return viewCount;
    }

    @Override
    public final int getItemViewType(int i2) {
        // Header and footer get the reserved types, section rows get the owning section's type,
        // and positions without a section fall back to the default type 0.
        if (isHeaderPosition(i2)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(i2)) {
            return TYPE_FOOTER;
        }
        BindInfo locatePosition = locatePosition(i2);
        if (locatePosition == null || locatePosition.getSectionIndex() < 0) {
            return super.getItemViewType(i2);
        }
        return this.sections.get(locatePosition.getSectionIndex()).getViewType(locatePosition);
    }
}
