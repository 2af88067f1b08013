/*
 * Base for one section of a SectionAdapter: an optional header view, getItemCount data rows from
 * the subclass, then an optional footer view. Item index counts data rows only, section position
 * also counts the header, and adapter position spans the whole list. toItemIndex and
 * toSectionAdapterPosition convert within the section, while toAdapterPosition asks the attached
 * adapter. The change callbacks convert their offsets that way and forward them to RecyclerView
 * notify calls, so attach must run first.
 */
package app.sectionlist;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSection implements SectionItem<SectionViewHolder> {
 
  private static final String TAG ="d";

  /**
   * Type returned for data rows when getViewTypeDefault is not overridden.
   */
  public static final int TYPE_DEFAULT = 34434;

  private int viewCount(View view) {
        return view == null ? 0 : 1;
    }
  
  /**
   * Asks the adapter to locate offset i plus the header row within this section, then takes the
   * header row off that BindInfo's adapter position. Returns 0 when no adapter is attached or the
   * adapter's list does not hold this instance.
   */
  private int toSectionIndex(int i) {
        SectionAdapter sectionAdapter = this.adapter;
        if (sectionAdapter == null) {
            return 0;
        }
        BindInfo locateSectionPosition = sectionAdapter.locateSectionPosition(this, i + viewCount(this.headerView));
        if (locateSectionPosition == null) {
            return 0;
        }
        return locateSectionPosition.getAdapterPosition() - viewCount(this.headerView);
    }

  @Nullable
  private SectionViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        // Header and footer types wrap the stored views; any other type is created by the
        // subclass.
        if (i == this.headerType) {
            return HolderFactory.create(this.headerView);
        }
        if (i == this.footerType) {
            return HolderFactory.create(this.footerView);
        }
        return createItemViewHolder(viewGroup, i);
    }

  // Number of adapter items from the given adapter position to the end.
  private int itemsAfter(int i) {
        SectionAdapter sectionAdapter = this.adapter;
        if (sectionAdapter == null) {
            return 0;
        }
        // For example, 10 adapter rows and position 4 give 6; returns 0 when unattached.
        return sectionAdapter.getItemCount() - i;
    }

  /**
   * Set by attach; onDataChanged and refreshItem do nothing while it is null.
   */
  public SectionAdapter adapter;
  private View footerView;
  private View headerView;
  /**
   * Placeholder types until a footer or header view is set, when they become hashCode() - 1 and
   * hashCode() of this instance.
   */
  public int footerType = -34436;
  public int headerType = -34435;

  public abstract Object getItem(int i);

  @Deprecated
  public int toAdapterPositionDeprecated(int i) {
        return toSectionIndex(i) + viewCount(this.headerView);
    }

  /**
   * Adds the header row back onto toSectionIndex; every change callback converts its offsets
   * through this.
   */
  public int toAdapterPosition(int i) {
        return toSectionIndex(i) + viewCount(this.headerView);
    }

  public abstract int getItemCount();

  public void onItemRemovedAt(int i) {
        this.adapter.notifyItemInserted(toAdapterPosition(i));
    }

  /**
   * Any Throwable from the holder's binding is logged and not rethrown.
   */
  @Override
  public void bindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        try {
            sectionViewHolder.onBindViewHolderInternal(sectionViewHolder, bindInfo);
        } catch (Throwable th) {
            Log.e(TAG, "onBindViewHolder", th);
        }
    }

  @Nullable
    public abstract SectionViewHolder createItemViewHolder(ViewGroup viewGroup, int i);

  @Override
  @Nullable
    public final SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createViewHolder(viewGroup, i);
        } catch (Throwable th) {
            Log.e(TAG,"onCreateViewHolder", th);
            return null;
        }
    }

  @Override
  public void onDataChanged() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

  @Override
  public boolean isHeader(int i) {
        int viewCount = viewCount(this.headerView);
        // With a header set, only section position 0 is the header.
        return viewCount != 0 && i <= viewCount - 1;
    }

  @Override
  public void onRangeChanged(int i, int i2) {
        this.adapter.notifyItemRangeChanged(toAdapterPosition(i), i2);
    }

  @Override
  public void onRangeInserted(int i, int i2) {
        this.adapter.notifyItemRangeInserted(toAdapterPosition(i), i2);
    }

  @Override
  public void onItemInserted(int i) {
        this.adapter.notifyItemInserted(toAdapterPosition(i));
    }

  @Override
  public long getItemId(int i) {
        return (long) i;
    }

  @Override
  public boolean supportsViewType(int i) {
        // Accepts every type, so when SectionAdapter reaches this section it always calls
        // onCreateViewHolder here.
        return true;
    }

  @Override
  public void setHeaderView(View view) {
        int i;
        View view2 = this.headerView;
        if (view2 != view) {
            if (view2 != null) {
                i = 1;
            } else {
                i = 0;
            }
            this.headerView = view;
            this.headerType = hashCode();
            SectionAdapter sectionAdapter = this.adapter;
            if (sectionAdapter != null) {
                // Replacing a header notifies a change, removing one a removal and adding one an
                // insertion, each at the section's first row; passing the current view again does
                // nothing.
                if (i != 0 && this.headerView != null) {
                    sectionAdapter.notifyItemChanged(toSectionIndex(0));
                } else if (i != 0) {
                    sectionAdapter.notifyItemRemoved(toSectionIndex(0));
                } else if (this.headerView != null) {
                    sectionAdapter.notifyItemInserted(toSectionIndex(0));
                }
            }
        }
    }

  @Override
  public void onItemChanged(int i) {
        this.adapter.notifyItemChanged(toAdapterPosition(i));
    }

  @Override
  public void setFooterView(View view) {
        int i;
        View view2 = this.footerView;
        if (view2 != view) {
            if (view2 != null) {
                i = 1;
            } else {
                i = 0;
            }
            this.footerView = view;
            this.footerType = hashCode() - 1;
            SectionAdapter sectionAdapter = this.adapter;
            if (sectionAdapter != null) {
                // Same three cases as setHeaderView, aimed at the section's last row, counted
                // after footerView is updated.
                if (i != 0 && this.footerView != null) {
                    sectionAdapter.notifyItemChanged(toSectionIndex(getItemCount2() - 1));
                } else if (i != 0) {
                    sectionAdapter.notifyItemRemoved(toSectionIndex(getItemCount2() - 1));
                } else {
                    sectionAdapter.notifyItemInserted(toSectionIndex(getItemCount() + viewCount(this.headerView)));
                }
            }
        }
    }

  /**
   * Override to give data rows their own types; receives the BindInfo's getPosition value.
   */
  public int getViewTypeDefault(int i) {
    return TYPE_DEFAULT;
  }
  
  @Override
  public final int getViewType(BindInfo bindInfo) {
        // Header is tested before footer, so with no data rows and both views, position 0 is the
        // header and 1 the footer.
        int seizeIndex = bindInfo.getSectionPosition();
        if (isHeader(seizeIndex)) {
            return this.headerType;
        }
        if (isFooterPosition(seizeIndex)) {
            return this.footerType;
        }
        return getViewTypeDefault(bindInfo.getPosition());
    }

  @Override
  @Deprecated
    public void onTrailingRemoved() {
        // Reports every adapter row from this section's start to the end of the list as removed.
        int sectionIndex = toSectionIndex(0);
        this.adapter.notifyItemRangeRemoved(sectionIndex, itemsAfter(sectionIndex));
    }

  @Override
  public int toItemIndex(int i) {
        // For example, with a header, section position 3 is data item 2; without one the two
        // match.
        return i - viewCount(this.headerView);
    }

  @Override
  public int toSectionAdapterPosition(int i) {
        return i + viewCount(this.headerView);
    }

  @Override
  public void refreshItem(int i) {
        SectionAdapter sectionAdapter = this.adapter;
        if (sectionAdapter != null) {
            sectionAdapter.refreshItem(toAdapterPosition(i));
        }
    }

  @Override
  public boolean isFooterPosition(int i) {
        int viewCount = viewCount(this.footerView);
        // For example, 4 data rows plus header and footer give 6 rows, and only position 5 is the
        // footer.
        return viewCount != 0 && i >= getItemCount2() - viewCount;
    }

  @Override
  public void onRangeRemoved(int i, int i2) {
        this.adapter.notifyItemRangeRemoved(toAdapterPosition(i), i2);
    }

  @Override
  public void onTrailingInserted() {
        int sectionIndex = toSectionIndex(0);
        this.adapter.notifyItemRangeInserted(sectionIndex, itemsAfter(sectionIndex));
    }

  @Override
  public final int getItemCount2() {
        return getItemCount() + viewCount(this.headerView) + viewCount(this.footerView);
    }

  @Override
  public void attach(SectionAdapter sectionAdapter) {
        this.adapter = sectionAdapter;
    }

  @Override
  public void onItemChangedWithPayload(int i, Object obj) {
        this.adapter.notifyItemChanged(toAdapterPosition(i), obj);
    }

  @Override
  public void onItemRemoved(int i) {
        int adapterPosition = toAdapterPosition(i);
        this.adapter.notifyItemRemoved(adapterPosition);
    }

  @Override
  public void onRangeChangedWithPayload(int i, int i2, Object obj) {
        this.adapter.notifyItemRangeChanged(toAdapterPosition(i), i2, obj);
    }

  @Override
  public void onItemMoved(int i, int i2) {
        int adapterPosition = toAdapterPosition(i);
        SectionAdapter sectionAdapter = this.adapter;
        sectionAdapter.notifyItemMoved(adapterPosition, toAdapterPosition(i2));
    }
}
