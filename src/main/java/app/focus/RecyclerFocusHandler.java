/*
 * Decides, for a D-pad press on a grid-style RecyclerView, whether focus should leave the list or
 * be moved within it. The constructor records whether the view is a DBVerticalRecyclerView or a
 * DBHorizontalRecyclerView. Each requestFocus method then reads the view's selected position and
 * its column or row count to work out whether that position sits on the edge facing the key. At an
 * edge the optional NavigationCallback is asked first and the inherited FocusHandler method is the
 * fallback; away from an edge the method returns false. Moving down from the second-last row of a
 * vertical grid can instead focus the last item directly.
 */
package app.focus;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import bribevo.focus.FocusNavigable;
import com.dalrevex.bribevo.layout.DBHorizontalRecyclerView;
import com.dalrevex.bribevo.layout.DBVerticalRecyclerView;

/**
 * recycler list的焦点移动处理
 */
public class RecyclerFocusHandler extends FocusHandler implements FocusNavigable{
    /**
     * The list being navigated, kept as the base type and cast to the concrete grid class inside
     * each direction case.
     */
    private RecyclerView recyclerView;
    /**
     * selectedPosition, rowCount, columnCount and itemCount are refreshed from the view at the
     * start of every direction call, so they carry nothing from one call to the next.
     */
    private int selectedPosition;
    private int rowCount;
    private int columnCount;
    /**
     * Both orientation values are constant variables, which lets them serve as case labels in the
     * switches below.
     */
    private final int verticalOrientation = 0;
    private final int horizontalOrientation = 1;
    /**
     * Stays unset when the view is neither grid subclass; every direction method then takes its
     * default branch and returns false.
     */
    private int orientation = -1;
    /**
     * Consulted before the inherited focus logic at an edge; when it is null, every edge case goes
     * straight to the superclass method.
     */
    private RecyclerFocusHandler.NavigationCallback focusListener;
    private int itemCount;
    /**
     * Orientation is fixed here from the runtime class of the view.
     */
    public RecyclerFocusHandler(RecyclerView recyclerView) {
        super(recyclerView);
        if(recyclerView instanceof DBVerticalRecyclerView){
            orientation = verticalOrientation;
        }else if(recyclerView instanceof DBHorizontalRecyclerView){
            orientation = horizontalOrientation;
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean requestFocusDown() {
        // An adapter is needed for the item count; without one, the down key is always offered to
        // the callback and then the superclass, whatever the position.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(adapter == null){
            return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_DOWN) || super.requestFocusDown();
        }
            // Each case casts to the class that the constructor matched for that orientation
            // value.
            switch (orientation) {
                default:
                    return false;
                case verticalOrientation:
                    selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                    columnCount=((DBVerticalRecyclerView) recyclerView).getNumColumns();
                    itemCount = adapter.getItemCount();
                    // One-based row of the selection. With 4 columns and 10 items, position 6
                    // gives row 6/4+1 = 2, and the last row works out as 10/4+1 = 3 because 10 is
                    // not a multiple of 4.
                    int currentRow = selectedPosition / columnCount + 1;
                    int lastRow;
                    if (itemCount % columnCount == 0) {
                            lastRow = itemCount / columnCount;
                    }else {
                        lastRow = itemCount / columnCount + 1;
                    }
                    // 倒数第二行且下方没有对应的item时，焦点移到最后一个item
                    if(currentRow == lastRow-1){
                        // True when no item sits directly below. In the same example 10-6 = 4 ≤ 4,
                        // so position 6, whose slot below would be position 10, jumps to position
                        // 9; position 5 gives 5 > 4 and keeps the normal handling.
                        if(itemCount - selectedPosition <= columnCount){
                            // Only multi-column grids take the jump.
                            if(columnCount>1){
                                // findViewByPosition gives null when the last item is not laid
                                // out; the method then reaches the last-row check below, which
                                // fails on this row, so it returns false.
                                View view = recyclerView.getLayoutManager().findViewByPosition(itemCount-1);
                                if(view!=null ){
                                    View parent = view;
                                    // Walks from the item up through every ancestor, turning
                                    // FOCUS_BLOCK_DESCENDANTS into FOCUS_AFTER_DESCENDANTS,
                                    // because a blocking ancestor would stop the item's
                                    // requestFocus from taking effect.
                                    while (parent!=null){
                                        if(parent instanceof ViewGroup){
                                            if(((ViewGroup)parent).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS){
                                                ((ViewGroup)parent).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                            }
                                        }
                                        // The climb ends at the first parent that is not a View,
                                        // such as the view root.
                                        if(parent.getParent()!=null && parent.getParent() instanceof View){
                                            parent =(View) parent.getParent();
                                        }else {
                                            parent = null;
                                        }
                                    }
                                    // Focus moves here without asking the callback or the
                                    // superclass, and the key counts as handled.
                                    view.requestFocus();
                                    return true;
                                }
                            }
                        }
                    }
                    // Only the last row hands the key on; any other row returns false. The
                    // callback is tried first and the superclass only if the callback returns
                    // false.
                    return currentRow == lastRow && (focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_DOWN) || super.requestFocusDown());

                case horizontalOrientation:
                    selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                    rowCount=((DBHorizontalRecyclerView) recyclerView).getNumRows();
                    // The checks treat positions as filling each column top to bottom. With 3
                    // rows, position 5 gives 5%3 = 2, the bottom row, so the key is passed on.
                    if(selectedPosition%rowCount==rowCount-1){
                        return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_DOWN) || super.requestFocusDown();
                    }else {
                        return false;
                    }
            }

    }

    /**
     * Needs no adapter: in a vertical grid the first column is position % columnCount == 0, and in
     * a horizontal grid it holds positions below rowCount, for example 0 to 2 with 3 rows.
     */
    @Override
    public boolean requestFocusLeft() {
        switch (orientation){
            default:
                return false;
            case verticalOrientation:
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                columnCount=((DBVerticalRecyclerView) recyclerView).getNumColumns();
                if(selectedPosition%columnCount==0){
                    return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_LEFT) || super.requestFocusLeft();
                }else {
                    return false;
                }
            case horizontalOrientation:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                rowCount=((DBHorizontalRecyclerView) recyclerView).getNumRows();
                if(selectedPosition<rowCount){
                    return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_LEFT) || super.requestFocusLeft();
                }else {
                    return false;
                }
        }
    }

    /**
     * Mirrors left: the top row of a vertical grid is positions below columnCount, and the top of
     * a horizontal grid is position % rowCount == 0.
     */
    @Override
    public boolean requestFocusUp() {
        switch (orientation){
            default:
                return false;
            case verticalOrientation:
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                columnCount=((DBVerticalRecyclerView) recyclerView).getNumColumns();
                if(selectedPosition<columnCount){
                    return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_UP) || super.requestFocusUp();
                }else {
                    return false;
                }
            case horizontalOrientation:
                rowCount=((DBHorizontalRecyclerView) recyclerView).getNumRows();
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                if(selectedPosition%rowCount==0){
                    return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_UP) || super.requestFocusUp();
                }else {
                    return false;
                }
        }
    }

    @Override
    public boolean requestFocusRight() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter the callback is skipped and only the superclass is asked.
        if(adapter == null){
            return super.requestFocusRight();
        }
        switch (orientation){
            default:
                return false;
            case verticalOrientation:
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                columnCount=((DBVerticalRecyclerView) recyclerView).getNumColumns();
                // A position also counts as rightmost when it is the last item of a short final
                // row; with 4 columns and 10 items, position 9 gives 9%4 = 1 but still passes the
                // key on.
                if(selectedPosition%columnCount==columnCount-1||selectedPosition == adapter.getItemCount()-1){
                    return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_RIGHT) || super.requestFocusRight();
                }else {
                    return false;
                }
            case horizontalOrientation:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                rowCount=((DBHorizontalRecyclerView) recyclerView).getNumRows();
                // Treats the last rowCount positions as the final column; with 7 items and 2 rows
                // that is positions 5 and 6.
                if(selectedPosition>=adapter.getItemCount()-rowCount){
                    return focusListener != null && focusListener.onNavigate(KeyEvent.KEYCODE_DPAD_RIGHT) || super.requestFocusRight();
                }else {
                    return false;
                }
        }
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(NavigationCallback listener) {
    }

    /**
     * Lets an owner intercept a key at a list edge; returning true stops the superclass fallback.
     */
    public interface NavigationCallback{

        /**
         * Receives the KeyEvent D-pad key code of the direction that reached the edge.
         */
        boolean onNavigate(int direction);
    }

    /**
     * These setter overrides pass their argument unchanged to FocusHandler.
     */
    @Override
    public void setFocusUpId(@IdRes int id) {
        super.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View up) {
        super.setFocusUpView(up);
    }

    @Override
    public void setFocusDownId(@IdRes int id) {
        super.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View down) {
        super.setFocusDownView(down);
    }

    @Override
    public void setFocusLeftId(@IdRes int id) {
        super.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View left) {
        super.setFocusLeftView(left);
    }

    @Override
    public void setFocusRightId(@IdRes int id) {
        super.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View right) {
        super.setFocusRightView(right);
    }

    /**
     * Replaces any earlier callback; passing null restores superclass-only handling at edges.
     */
    public void setFocusListener(RecyclerFocusHandler.NavigationCallback focusListener) {
        this.focusListener = focusListener;
    }
}
