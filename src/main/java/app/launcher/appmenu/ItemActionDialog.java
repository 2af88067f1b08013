/*
 * Shows an action popup over one app tile on the home row, offering replace, move, hide and
 * uninstall. bind stores the tile's AppItemViewHolder and index, then showAt places the menu above
 * a snapshot of the tile. Replace opens AllAppsDialog with this dialog as listener, so the chosen
 * app comes back through replaceItem or appendItem. Move opens a position window whose callbacks
 * swap neighbouring entries and redraw the paging range. Every action edits the adapter's item
 * list in place, mirrors the change through DeviceUtils, and notifies the adapter. bind must run
 * before any action, since all of them read appMenuPresenter.
 */
package app.launcher.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.data.AppInfo;
import app.event.EventTracker;
import app.appinfo.AppInfoVm;
import app.config.AppConfig;
import app.device2.DeviceUtils;
import app.event2.AppItemAlphaViewEvent;
import app.home.main.adapter.AppItemViewHolder;
import app.player.ui.ViewerDialog;
import core.common.app.ui.window.position.PositionWindow;
import core.common.app.ui.window.position.OnPositionChangeListener;
import c.n.d.rx.EventBus;
import app.util.DrawableUtils;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.floatwindow.common.LocalAppPositionChangedMenuWindow2;
import com.jalmezo.aslauncher.ui.base.floatwindow.system.LocalAppPositionChangedMenuWindow;

import java.util.Collections;

public class ItemActionDialog extends ViewerDialog implements View.OnClickListener, View.OnFocusChangeListener, AllAppsDialog.OnItemChosenListener {
   private ZuiRelativeLayout rootLayout;
   private ZuiRelativeLayout itemLayout;
   private ZuiImageView arrowView;

   private ZuiRelativeLayout replaceLayout;
   private ZuiRelativeLayout moveLayout;
   private ZuiRelativeLayout hideLayout;
   private ZuiRelativeLayout uninstallLayout;

   private ZuiTextView replaceText;
   private ZuiTextView moveText;
   private ZuiTextView hideText;
   private ZuiTextView uninstallText;

   /**
    * Set by bind; its adapter's item list is the list every action edits, and its recycler is used
    * to locate the tile's current index.
    */
   public AppItemViewHolder appMenuPresenter;

   /**
    * Index passed to bind or setPosition; currentPosition falls back to it when the holder cannot
    * be found in the recycler.
    */
   private int selectedPosition = -1;
   /**
    * Kept as a field so the listener callbacks, which run after showPositionMenu returns, can
    * reach the window.
    */
   public PositionWindow positionWindow = null;

   public ItemActionDialog(Context context) {
      super(context);
   }

   /**
    * Records each app under the other's index through DeviceUtils before swapping the list, so the
    * stored order matches the list after the swap.
    */
   private void swapItems(final int position1, final int position2) {
      DeviceUtils.addApp(appMenuPresenter.adapter.getItems().get(position1).getAppInfo(), position2);
      DeviceUtils.addApp(appMenuPresenter.adapter.getItems().get(position2).getAppInfo(), position1);

      // Both indices get a change notice and then a move notice, so each cell rebinds and the
      // layout animates the pair.
      Collections.swap(appMenuPresenter.adapter.getItems(), position2, position1);

      appMenuPresenter.adapter.onItemChanged(position2);
      appMenuPresenter.adapter.onItemChanged(position1);
      appMenuPresenter.adapter.onItemMoved(position1, position2);
   }

   /**
    * Computes the page that holds position and the range a column can move over, then passes both
    * to the window. With 13 items, editable, and position 5: p is 12, start 0, end 11, min 5, two
    * pages, max 17 is past the end so it falls back to 5. For position 12: start 12, end clamped
    * to 12, min 0, max 12.
    */
   private void dispatchPageRange(PositionWindow positionWindow, final int position) {
      int itemCount = appMenuPresenter.adapter.getItemCount2();
      // In editable mode the last list entry is a trailing slot that appendItem keeps at the end
      // and the hide branch appends, so it is left out of the page size.
      int p = appMenuPresenter.adapter.isEditable() ? itemCount - 1 : itemCount;
      int offset = position % p;
      int start = position - offset;
      int end = start + p - 1;
      if (end >= itemCount) {
         end = itemCount - 1;
      }
      if (start < 0) {
         start = 0;
      }

      int min = position;
      if (min > offset) min = offset;
      // Page count rounds up; max is the same column on the last page, or on the one before it
      // when the last page is too short to reach it.
      int page = itemCount / p + (itemCount % p == 0 ? 0 : 1);
      int max = min + p * (page - 1);
      if (max >= itemCount) {
         max = min + p * (page - 2);
      }
      if (positionWindow != null)
         positionWindow.setRangeAndOffset(start, end, min, max);
   }

   /**
    * Gives the tile's live adapter index, which can drift from selectedPosition after inserts and
    * removals; any exception while scanning is ignored and the fallbacks below are used. Each call
    * scans again, so calls made between list changes can return different values.
    */
   private int currentPosition() {
      if (appMenuPresenter == null || appMenuPresenter.horizontalRecyclerView == null) return selectedPosition;
      if (appMenuPresenter.horizontalRecyclerView.getAdapter() == null) return selectedPosition;
      //再次从ViewHolder中获取位置
      try {
         // Compares holders by identity, so only the holder passed to bind matches.
         for(int i = 0; i < appMenuPresenter.horizontalRecyclerView.getAdapter().getItemCount(); i++) {
            if (appMenuPresenter.horizontalRecyclerView.findViewHolderForAdapterPosition(i) == appMenuPresenter) {
               return i;
            }
         }
      }catch(Exception e){

      }

      // A negative selectedPosition means none was given, so the recycler's own selection is used.
      if (selectedPosition < 0) {
         return appMenuPresenter.horizontalRecyclerView.getSelectedPosition();
      } else {
         return selectedPosition;
      }
   }

   /**
    * p comes from AllAppsDialog and was currentPosition() when replace was clicked; the old app
    * leaves the recommendations before the new one is stored.
    */
   @Override
   public void replaceItem(AppInfoVm appInfoVm, final int p) {
      DeviceUtils.removeFromRecommend(appMenuPresenter.adapter.getItems().get(p).getAppInfo());
      appMenuPresenter.adapter.getItems().set(p, appInfoVm);
      appMenuPresenter.adapter.onItemChanged(p);
      DeviceUtils.addApp(appInfoVm.getAppInfo(), currentPosition());
   }

   /**
    * Inserts just before the final entry so the trailing slot stays last, then rebinds everything
    * because every later index shifts.
    */
   @Override
   public void appendItem(AppInfoVm appInfoVm) {
      appMenuPresenter.adapter.getItems().add(appMenuPresenter.adapter.getItems().size() - 1, appInfoVm);
      appMenuPresenter.adapter.onDataChanged();
      DeviceUtils.addApp(appInfoVm.getAppInfo(), appMenuPresenter.adapter.getItems().size() - 1);
   }

   /**
    * Posts the event before the base handling closes the dialog.
    */
   @Override
   public void onBackPressed() {
      EventBus.getInstance().post(new AppItemAlphaViewEvent(false, 0));
      super.onBackPressed();
   }

   @Override
   public void onClick(View v) {
      if (v == replaceLayout) {
         EventTracker.onEvent("MyAPP_replace");
         // Passing currentPosition() puts AllAppsDialog in replace mode; this menu is dismissed
         // after the picker is shown.
         new AllAppsDialog(moveLayout.getContext(), currentPosition(), this).show();
         dismiss();
      } else if (v == moveLayout) {
         EventTracker.onEvent("MyAPP_move");
         // The position menu is created before this dialog closes; its callbacks keep using
         // appMenuPresenter.
         showPositionMenu();
         dismiss();
      } else if (v == hideLayout) {
         EventTracker.onEvent("MyAPP_hide");
         // A full list of 100 that is not yet editable switches to editable, and after the removal
         // an empty AppInfoVm is appended, so the list keeps 100 entries with the trailing slot at
         // the end.
         if (appMenuPresenter.adapter.getItems().size() == 100 && !appMenuPresenter.adapter.isEditable()) {
            appMenuPresenter.adapter.setEditable(true);
            DeviceUtils.removeFromRecommend(appMenuPresenter.adapter.getItems().get(currentPosition()).getAppInfo());

            // currentPosition() is evaluated again on this line and the next two, after the item
            // has already been removed from the list.
            appMenuPresenter.adapter.getItems().remove(currentPosition());
            appMenuPresenter.adapter.onItemRemoved(currentPosition());
            appMenuPresenter.adapter.onItemRemovedAt(appMenuPresenter.adapter.getItems().size());
            appMenuPresenter.adapter.getItems().add(appMenuPresenter.adapter.getItems().size(), new AppInfoVm(new AppInfo()));
         } else {
            // Any other list simply loses the item; no placeholder is added.
            DeviceUtils.removeFromRecommend(appMenuPresenter.adapter.getItems().get(currentPosition()).getAppInfo());
            appMenuPresenter.adapter.getItems().remove(currentPosition());
            appMenuPresenter.adapter.onItemRemoved(currentPosition());
         }
         //隐藏
         EventBus.getInstance().post(new AppItemAlphaViewEvent(true));
         dismiss();
      } else if (v == uninstallLayout) {
         // Only the uninstall request is sent here; the list is not changed by this branch.
         EventTracker.onEvent("MyAPP_uninstall");
         AppUtils.uninstall(appMenuPresenter.adapter.getItems().get(currentPosition()).getAppInfo().getPackageName());
         dismiss();
      }
      // Runs after every click, including the hide branch that just posted the true event.
      EventBus.getInstance().post(new AppItemAlphaViewEvent(false, 0));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_item_del);
      rootLayout = this.findViewById(R.id.rootView);
      itemLayout = this.findViewById(R.id.itemRl);
      arrowView = this.findViewById(R.id.arrow_iv);

      replaceLayout = this.findViewById(R.id.rl1);
      moveLayout = this.findViewById(R.id.rl2);
      // In touch mode the move row is hidden; showAt then shifts the menu down to match its
      // shorter height.
      if (replaceLayout.isInTouchMode()) {
         ViewUtils.hide(moveLayout);
      }
      hideLayout = this.findViewById(R.id.rl3);
      uninstallLayout = this.findViewById(R.id.rl4);

      replaceText = this.findViewById(R.id.tv1);
      moveText = this.findViewById(R.id.tv2);
      hideText = this.findViewById(R.id.tv3);
      uninstallText = this.findViewById(R.id.tv4);

      replaceLayout.setOnClickListener(this);
      moveLayout.setOnClickListener(this);
      hideLayout.setOnClickListener(this);
      uninstallLayout.setOnClickListener(this);

      replaceLayout.setOnFocusChangeListener(this);
      moveLayout.setOnFocusChangeListener(this);
      hideLayout.setOnFocusChangeListener(this);
      uninstallLayout.setOnFocusChangeListener(this);

      this.itemLayout.roundCorner();
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      // Focused rows get a white background and unfocused rows a transparent one; each row also
      // sets its icon and text colour, black when focused and translucent white otherwise.
      v.setBackgroundColor(hasFocus ? Color.WHITE : 0x00ffffff);

      if (v == replaceLayout) {
         // Only the replace row, the one next to the arrow, gives the arrow the white variant,
         // matching its white focused background; the other rows set the dark variant.
         arrowView.setBackgroundResource(R.drawable.icon_triangle_white);
         replaceLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_replace_foc : R.drawable.ic_icon_edit48_replace_white);
         replaceText.setTextColor(hasFocus ? Color.BLACK : 0x98ffffff);
      } else if (v == moveLayout) {
         arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
         moveLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_move_foc : R.drawable.ic_icon_edit48_move_white);
         moveText.setTextColor(hasFocus ? Color.BLACK : 0x98ffffff);
      } else if (v == hideLayout) {
         arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
         hideLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_remove_foc : R.drawable.ic_icon_edit48_remove_white);
         hideText.setTextColor(hasFocus ? Color.BLACK : 0x98ffffff);
      } else if (v == uninstallLayout) {
         arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
         uninstallLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_delete_foc : R.drawable.ic_icon_edit48_delete_white);
         uninstallText.setTextColor(hasFocus ? Color.BLACK : 0x98ffffff);
      }
   }

   public void setPosition(int position) {
      selectedPosition = position;
   }

   /**
    * super.show() comes first so onCreate has run and the views exist; a null item leaves the
    * dialog shown without positioning.
    */
   public void showAt(View item) {
      super.show();

      if (item == null) {
         return;
      }

      background.setBackgroundColor(ResourceUtils.getColor(R.color.alpha_eighty_percent_black_bg));

      int offset[] = new int[2];
      item.getLocationOnScreen(offset);

      // The snapshot is sized by the tile's current scale, so a zoomed, focused tile is covered
      // exactly at its on-screen spot.
      float scaleX = item.getScaleX();
      float scaleY = item.getScaleY();
      ZuiImageView previewImageView = findViewById(R.id.iv);
      RelativeLayout.LayoutParams previewLAYOUTPARAMS = (RelativeLayout.LayoutParams) previewImageView.getLayoutParams();
      previewLAYOUTPARAMS.width = (int) (item.getWidth() * scaleX);
      previewLAYOUTPARAMS.height = (int) (item.getHeight() * scaleY);
      previewLAYOUTPARAMS.setMargins(offset[0], offset[1], 0, 0);
      previewImageView.setImageDrawable(DrawableUtils.fromView(item));
      previewImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      previewImageView.setBackgroundColor(ResourceUtils.getColor(R.color.color_sony_theme1_bg));
      previewImageView.roundCorner();
      previewImageView.setLayoutParams(previewLAYOUTPARAMS);
      previewImageView.requestLayout();

      RelativeLayout.LayoutParams contentLAYOUTPARAMS = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
      contentLAYOUTPARAMS.leftMargin = offset[0];
      // The menu sits above the tile: system apps, which have no uninstall row, use 240 instead of
      // 320. With a tile at y 600 and scaling that returns its input, a non-system app gives 600 -
      // 320 - 30 = 250, or 330 when the move row is hidden.
      contentLAYOUTPARAMS.topMargin = offset[1] -
            AppConfig.getInstance().scaleHeight(appMenuPresenter.adapter.getItems().get(currentPosition()).getAppInfo().isSystem() ? 240 : 320) -
            AppConfig.getInstance().scaleHeight(30);
      if (!ViewUtils.isVisible(moveLayout)) {
         contentLAYOUTPARAMS.topMargin += 80;
      }
      rootLayout.setLayoutParams(contentLAYOUTPARAMS);
      rootLayout.requestLayout();
      replaceLayout.requestFocus();

      // System apps get no uninstall row, which is why their offset above is smaller.
      uninstallLayout.setVisibility(appMenuPresenter.adapter.getItems().get(currentPosition()).getAppInfo().isSystem() ? View.GONE : View.VISIBLE);
   }

   /**
    * Uses a system-level window where supported, otherwise an in-app window hosted in a new
    * ViewerDialog; the dialog exists only in the second case, so only that window's onDismiss
    * refers to it.
    */
   public void showPositionMenu() {
      boolean isSystemMode = LocalAppPositionChangedMenuWindow.isSystemWindowSupported(getContext());
      final ViewerDialog dialog = isSystemMode ? null : new ViewerDialog(context());
      if (isSystemMode) {
         positionWindow = new LocalAppPositionChangedMenuWindow(getContext());
      } else {
         // The window closes itself on OK/BACK; the dialog it is shown in goes with it.
         positionWindow = new LocalAppPositionChangedMenuWindow2(getContext()) {
            @Override
            public void onDismiss() {
               dialog.dismiss();
            }
         };
      }

      // onPositionSettled recomputes the page range for the new index, and onPositionMoved swaps
      // the dragged item with its neighbour.
      positionWindow.setOnPositionWindowListener(new OnPositionChangeListener() {
         @Override
         public void onPositionSettled(int position) {
            if (positionWindow != null) {
               dispatchPageRange(positionWindow, position);
            }
         }

         @Override
         public void onPositionMoved(boolean nextPage, int fromPosition, int targetPosition) {
            // Moving onto the same index, or onto a cell that is not laid out, changes nothing.
            if (fromPosition == targetPosition) return;
            RecyclerView.ViewHolder holder = appMenuPresenter.horizontalRecyclerView.findViewHolderForLayoutPosition(targetPosition);
            if (holder == null) return;

            //移动前获取一下位置
            int[] pos = new int[2];
            if (appMenuPresenter.horizontalRecyclerView.getLayoutManager() != null) {
               appMenuPresenter.horizontalRecyclerView.getViewSelectedOffsets(holder.itemView, pos);
            }

            // The scroll distance comes from the target's on-screen offset and one scaled column
            // width of 358: backward moves give a negative distance, and forward moves give the
            // space left after the target.
            int retid = nextPage == false ? -(pos[0] + AppConfig.getInstance().scaleWidth(358)) : AppConfig.getInstance().scaleWidth(358) - pos[0];
            if(positionWindow!=null)
               positionWindow.moveHorizontally(nextPage, retid);

            // The swap happens after the window is told to scroll, using the indices given by the
            // callback.
            swapItems(fromPosition, targetPosition);
         }
      });


      // The range must be set before showAt so the window opens with the right bounds.
      int position = currentPosition();
      dispatchPageRange(positionWindow, position);

      // In in-app mode the host dialog is shown first because the window is placed inside its
      // contentLayout.
      if (isSystemMode) {
         positionWindow.showAt(null, appMenuPresenter.appItemView.iconView, position, 1, 6);

      } else {
         dialog.show();
         positionWindow.showAt(dialog.contentLayout, appMenuPresenter.appItemView.iconView, position, 1, 6);
      }
   }

   /**
    * The holder must be stored before showAt, which reads its adapter and calls currentPosition.
    */
   public void bind(AppItemViewHolder presenter, int position) {
      this.appMenuPresenter = presenter;
      this.selectedPosition = position;
      showAt(appMenuPresenter.appItemView.iconView);
   }
}
