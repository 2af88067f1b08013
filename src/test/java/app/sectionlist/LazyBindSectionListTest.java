/*
 * Builds a MultiTypeAdapter section of three strings with one binder. Its holder sets the item
 * text in the instant bind step and appends " lazy" in the lazy step. The section is wrapped in
 * SimpleLazyBindAdapter with a header view and laid out in a RecyclerView. The header takes
 * adapter position 0, so the items occupy positions 1 to 3. Only if the adapter maps positions
 * back to item indexes, and runs both steps on the same holder, does the row at position 2 read "b
 * lazy".
 */
package app.sectionlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.list.SimpleLazyBindAdapter;
import app.ui.adapter.ItemBinder;
import app.ui.adapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A multi-type section behind an adapter header, shown through the lazy bind adapter: each row
 * is bound in both steps with the item index of its own row, not its adapter position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LazyBindSectionListTest {

    @Test
    public void rowsBehindTheHeaderBindTheirOwnItemInBothSteps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeAdapter<String> section = new MultiTypeAdapter<>();
        // Copied into an ArrayList because Arrays.asList alone gives a fixed-size list.
        section.setItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        section.registerBinder(BaseSection.TYPE_DEFAULT, new ItemBinder<String>(activity) {
            @Override
            public SectionViewHolder createViewHolder(ViewGroup parent) {
                // The holder gets the section so it can look up its own item by the index the bind
                // info carries.
                return new TextHolder(new TextView(parent.getContext()), section);
            }
        });
        SimpleLazyBindAdapter adapter = SimpleLazyBindAdapter.newInstance(section);
        adapter.setHeaderView(new View(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Running the main looper's pending work lets layout, and any binding posted for later,
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Three items plus the header view.
        assertEquals(4, adapter.getItemCount());
        // Adapter position 2 is the second item, "b"; had the raw position been passed through,
        // getItem(2) would give "c".
        TextView row = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b lazy", row.getText().toString());
    }

    private static class TextHolder extends BaseViewHolder {
        private final MultiTypeAdapter<String> section;

        TextHolder(View view, MultiTypeAdapter<String> section) {
            super(view);
            this.section = section;
        }

        @Override
        public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
            ((TextView) itemView).setText(section.getItem(bindInfo.getPosition()));
        }

        @Override
        public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
            ((TextView) itemView).append(" lazy");
        }
    }
}
