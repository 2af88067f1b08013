/*
 * Contract between SectionAdapter and each section: row counting, view types, holder creation and
 * binding, conversion between section positions and data indexes, and change callbacks, which
 * BaseSection forwards to the adapter passed to attach.
 */
package app.sectionlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface SectionItem<VH extends RecyclerView.ViewHolder> {

    void onItemMoved(int i, int i2);

    void onDataChanged();

    boolean isHeader(int i);

    void onRangeChanged(int i, int i2);

    void onRangeInserted(int i, int i2);

    void onItemInserted(int i);

    long getItemId(int i);

    boolean supportsViewType(int i);

    void setHeaderView(View view);

    void onItemChanged(int i);

    void setFooterView(View view);

    int getViewType(BindInfo bindInfo);

    void onTrailingRemoved();

    int toItemIndex(int i);

    int toSectionAdapterPosition(int i);

    void refreshItem(int i);

    boolean isFooterPosition(int i);

    @Nullable
    VH onCreateViewHolder(ViewGroup viewGroup, int i);

    void onRangeRemoved(int i, int i2);

    void onTrailingInserted();

    void bindViewHolder(VH vh, BindInfo bindInfo);

    /**
     * Rows the section occupies in the adapter; SectionAdapter sums these for its count and walks
     * them to locate positions.
     */
    int getItemCount2();

    /**
     * Data rows only, without the section's header and footer.
     */
    int getItemCount();

    void attach(SectionAdapter sectionAdapter);

    void onItemChangedWithPayload(int i, Object obj);

    void onItemRemoved(int i);

    void onRangeChangedWithPayload(int i, int i2, Object obj);
}
