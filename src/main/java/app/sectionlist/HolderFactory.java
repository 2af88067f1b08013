/*
 * Wraps fixed views in section holders whose bind step is empty, so a row shows only what its
 * layout already holds; create is the only way to get one.
 */
package app.sectionlist;

import android.view.View;

/**
 * Holders for views that need no binding: the adapter and section headers and footers, and the
 * blank fallback row.
 */
public final class HolderFactory {
    private HolderFactory() {
    }

    public static SectionViewHolder create(View view) {
        return new SectionViewHolder(view) {
            @Override
            public void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
            }
        };
    }
}
