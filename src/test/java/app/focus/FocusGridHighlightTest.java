/*
 * Checks that D-pad focus moves through a three-column grid of DB cells and that the paint
 * overlay's highlight rectangle follows the focused cell. setUp builds a fixed layout with six
 * 200×150 cells in the grid, a focusable view below it and a full-size overlay that listens for
 * focus changes, then focuses cell 0. press replays a key the way a window does and idles the main
 * looper so focus changes and posted work settle. assertFocusedWithHighlight then compares the
 * cell's window rectangle with the drawer's target edges. FocusConfig is a singleton, so tearDown
 * and the finally block put back the flags the tests change.
 */
package app.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import bribevo.animation.FocusConfig;
import lib.palaemon.focus.model.FocusBackground;

import com.dalrevex.bribevo.layout.DBFrameLayout;
import com.dalrevex.bribevo.layout.DBVerticalRecyclerView;
import com.dalrevex.bribevo.view.DBTextView;
import com.dalrevex.bribevo.view.DalsariaBribevoFocusPaintView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A grid of DB views inside a DB layout: D-pad keys move focus from cell to cell and the overlay's
 * highlight follows the focused cell; at the grid's edge the RecyclerFocusHandler hands the key to
 * the configured neighbour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w1920dp-h1080dp-mdpi")
public class FocusGridHighlightTest {
    private Activity activity;
    private DBVerticalRecyclerView grid;
    private DalsariaBribevoFocusPaintView overlay;
    private View below;

    @Before
    public void setUp() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 1920;
        metrics.heightPixels = 1080;
        AppConfig.getInstance().setDisplayMetrics(metrics);
        // The highlight flag lives in the FocusConfig singleton, so it outlasts this test class
        // unless tearDown clears it.
        FocusConfig.getInstance().setHighlightEnabled(true);

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DBFrameLayout root = new DBFrameLayout(activity);
        grid = new DBVerticalRecyclerView(activity);
        // With 3 columns the six cells form rows 0 1 2 and 3 4 5, which the tests' key sequences
        // rely on.
        grid.setNumColumns(3);
        grid.setAdapter(new CellAdapter(6));
        root.addView(grid, new FrameLayout.LayoutParams(900, 500));
        below = new View(activity);
        below.setFocusable(true);
        FrameLayout.LayoutParams belowParams = new FrameLayout.LayoutParams(100, 100);
        belowParams.topMargin = 800;
        root.addView(below, belowParams);
        // This neighbour is where Down from the last row must land; its 800 top margin puts it
        // below the grid's 500-pixel height.
        grid.setFocusDownView(below);
        overlay = new DalsariaBribevoFocusPaintView(activity);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay only learns of focus changes through this registration, so without it the
        // drawer's target never moves.
        root.setOnGlobalFocusChangedListner(overlay);
        activity.setContentView(root);
        // The first idle lets the grid lay out its cells; before that findViewByPosition(0) finds
        // no view.
        idle();
        grid.getLayoutManager().findViewByPosition(0).requestFocus();
        idle();
    }

    @After
    public void tearDown() {
        FocusConfig.getInstance().setHighlightEnabled(false);
    }

    @Test
    public void highlightFollowsFocusThroughTheGridAndLeavesAtTheLastRow() {
        // Traced on the 3-column grid: 0 Right gives 1, Down gives 4, Left gives 3, and 3 is on
        // the last row.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFocusedWithHighlight(1);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocusedWithHighlight(4);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertFocusedWithHighlight(3);
        // last row: the grid-edge rule sends Down to the configured neighbour below the grid
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(below.isFocused());
    }

    @Test
    public void downFromAShortLastColumnJumpsToTheLastItem() {
        grid.setAdapter(new CellAdapter(5));
        idle();
        grid.getLayoutManager().findViewByPosition(2).requestFocus();
        idle();
        // nothing below cell 2: the grid-edge rule moves focus to the last item, 4
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocusedWithHighlight(4);
    }

    @Test
    public void aCellThatScalesShrinksBackWhenFocusMovesToACellWithoutHighlight() {
        // Focus mode 1 with focusable set is the configuration in which a cell's focus ratio is
        // applied as a scale.
        FocusConfig.getInstance().setFocusMode(1).setFocusable(true);
        try {
            DBTextView enlarged = (DBTextView) grid.getLayoutManager().findViewByPosition(1);
            enlarged.setOnFocusRatio(1.2f);
            // A disabled background gives cell 2 no highlight, so the second Right moves focus to
            // a cell that draws nothing.
            FocusBackground none = new FocusBackground(0, FocusDrawer.PatchMode.zero, 0, 0, 0, 0, 0, 0, 0);
            none.setDisabled(true);
            ((DBTextView) grid.getLayoutManager().findViewByPosition(2)).setOnFocusBgRes(none);
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
            idle();
            // Tolerance 0.001 absorbs float rounding of the 1.2 scale.
            assertEquals(1.2f, enlarged.getScaleX(), 0.001f);
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
            idle();
            assertEquals(1.0f, enlarged.getScaleX(), 0.001f);
        } finally {
            // Restores the singleton even when an assertion fails, so later tests start in mode 0.
            FocusConfig.getInstance().setFocusMode(0).setFocusable(false);
        }
    }

    private void assertFocusedWithHighlight(int position) {
        View cell = grid.getLayoutManager().findViewByPosition(position);
        assertTrue("cell " + position + " focused", cell.isFocused());
        // getLocationInWindow fills x then y, so the expected rectangle is in the same window
        // coordinates the drawer's targets use.
        int[] location = new int[2];
        cell.getLocationInWindow(location);
        FocusDrawer drawer = overlay.getDrawer();
        assertEquals(new Rect(location[0], location[1], location[0] + cell.getWidth(), location[1] + cell.getHeight()),
                new Rect(drawer.targetLeft, drawer.targetTop, drawer.targetRight, drawer.targetBottom));
    }

    /**
     * What the window does with a key: the views get it before the input method, then after it,
     * and an arrow nobody handled moves focus to the next view in that direction.
     */
    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        View decor = activity.getWindow().getDecorView();
        // The && order means dispatchKeyEvent only runs when the pre-IME pass did not consume the
        // key, and focus search only when neither did.
        if (!decor.dispatchKeyEventPreIme(down) && !decor.dispatchKeyEvent(down)) {
            // Any key other than Right, Left or Up maps to FOCUS_DOWN; the tests only pass the
            // four arrows.
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : View.FOCUS_DOWN;
            View focused = decor.findFocus();
            // focusSearch starts from the current focus, so the grid's own rules for that
            // direction get the first say.
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        // The matching ACTION_UP is always sent, so a view tracking key-down state sees a complete
        // press.
        decor.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        idle();
    }

    private static void idle() {
        // Moves the looper's clock 200 ms forward and runs everything due by then, letting layout
        // passes and short animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Fixed item count: swapping in an adapter with another count is how a test changes the
         * grid's shape.
         */
        private final int count;

        CellAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DBTextView cell = new DBTextView(parent.getContext());
            cell.setFocusable(true);
            // Every cell has the same 200×150 size, which keeps the three columns aligned.
            cell.setLayoutParams(new ViewGroup.LayoutParams(200, 150));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DBTextView) holder.itemView).setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
