/*
 * Holder for section rows: onBindViewHolderInternal records the BindInfo before calling the
 * subclass's onBindViewHolder, so getSeizePosition returns the latest binding. The two lifecycle
 * hooks do nothing by default.
 */
package app.sectionlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder {
    private BindInfo seizePosition;

    public abstract void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo);

    public SectionViewHolder(View view) {
        super(view);
    }

    public BindInfo getSeizePosition() {
        return this.seizePosition;
    }

    public final void onBindViewHolderInternal(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        this.seizePosition = bindInfo;
        onBindViewHolder(sectionViewHolder, bindInfo);
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }
}
