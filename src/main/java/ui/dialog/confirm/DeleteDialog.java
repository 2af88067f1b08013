/*
 * Asks the user to confirm a deletion in a dialog with OK and Cancel buttons, passes the choice to
 * a DeleteDialogListener and then closes. show and dismiss post a LEVEL_TWO StateHolder event on
 * the shared EventBus, with true and false, so other parts can track whether the dialog is open.
 * After show, a task posted 30 ms later fills the background image view with a blurred bitmap.
 * Views are looked up in onCreate, and setMessage only works once that has run.
 */
package ui.dialog.confirm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.receiver.StateHolder;
import app.player.ui.ViewerDialog;
import app.util.BitmapUtil;
import app.util.BlurUtils;
import app.util.DrawableUtils;
import app.util.ResourceUtils;
import c.n.d.rx.EventBus;
import app.config.AppConfig;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class DeleteDialog extends ViewerDialog implements View.OnFocusChangeListener, View.OnClickListener {


    /**
     * Applied in onCreate; only the three-argument constructor sets it, and a null or empty value
     * keeps the layout's own text.
     */
    public String message;


    /**
     * May be null, in which case onClick only dismisses the dialog.
     */
    public DeleteDialogListener listener;


    public ZuiRelativeLayout rootView;
    public ZuiImageView blurBgView;
    public ZuiTextView messageView;

    public ZuiTextView okView;

    public ZuiTextView cancelView;


    public DeleteDialog(Context context, DeleteDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    public DeleteDialog(Context context, DeleteDialogListener listener, String message) {
        super(context);
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posting after super.dismiss() means any call to dismiss(), including the one in onClick,
        // reports the dialog as closed.
        EventBus.getInstance().post(new StateHolder(StateHolder.LEVEL_TWO, false));
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on okView counts as cancel; the listener is told before the dialog
        // closes.
        if (listener != null) {
            if (v == okView) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);

        rootView = findViewById(R.id.rootView);
        rootView.roundCorner();
        blurBgView = findViewById(R.id.dlg_blur_bg);
        blurBgView.roundCorner();
        messageView = findViewById(R.id.tv);

        okView = (ZuiTextView) findViewById(R.id.ok_tv);
        cancelView = (ZuiTextView) findViewById(R.id.cancel_tv);

        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        okView.setOnFocusChangeListener(this);
        cancelView.setOnFocusChangeListener(this);

        // Pressing right on the D-pad while OK has focus moves focus to Cancel.
        okView.setNextFocusRightId(cancelView.getId());
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof ZuiTextView) {
            TextView textView = (TextView) v;
            // A focused button gets opaque black text on the selected background; an unfocused one
            // gets white text at 0x99 alpha on the unselected background.
            textView.setTextColor(hasFocus ? 0xff000000 : 0x99ffffff);
            textView.setBackgroundResource(hasFocus ? R.drawable.btn_dialog_select : R.drawable.btn_dialog_unselect);
        }
    }

    @Override
    public void show() {
        super.show();
        EventBus.getInstance().post(new StateHolder(StateHolder.LEVEL_TWO, true));
        // Removing any pending run first means repeated show() calls leave at most one blur task
        // queued.
        blurBgView.removeCallbacks(blurTask);
        // OK takes focus right away, while the blur arrives 30 ms later.
        blurBgView.postDelayed(blurTask,30);
        okView.requestFocus();
    }

    /**
     * Has an effect only after onCreate has created messageView; before that the text is neither
     * shown nor stored, and empty text is always ignored.
     */
    public void setMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            if (messageView != null) {
                messageView.setText(message);
            }
        }
    }

    public interface DeleteDialogListener {
        void onConfirm();

        void onCancel();
    }

    // Blurs the screen area behind the dialog, falling back to a default image when it can't be clipped
    private final Runnable blurTask = new Runnable() {
        // View.setForeground needs API 23 (M), which this annotation records for the blur task.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void run() {
            // With no screenshot the image view is left unchanged.
            if (BitmapUtil.getScreenshot() != null) {
                Bitmap bitmap = BitmapUtil.getScreenshot();
                Bitmap clippedBmp;
                try {
                    // Cuts a region that starts at design coordinates (580, 341) and is 760 wide
                    // by 399 high, all scaled by adaptX/adaptY. createBitmap throws if that
                    // rectangle falls outside the screenshot, and that switches to the fallback
                    // drawable.
                    clippedBmp = Bitmap.createBitmap(bitmap,
                            AppConfig.getInstance().adaptX(580),
                            AppConfig.getInstance().adaptY(341),
                            AppConfig.getInstance().adaptX(760),
                            AppConfig.getInstance().adaptY(399));
                } catch (Exception e) {
                    clippedBmp = DrawableUtils.getBitmap(getContext(), R.drawable.bg_blur_image);
                }
                // Blurs with radius 25, then lays a 20% translucent white foreground over the
                // result.
                Bitmap blurBmp = BlurUtils.blur(getContext(), clippedBmp, 25.0f);
                blurBgView.setImageBitmap(blurBmp);
                blurBgView.setForeground(ResourceUtils.getColorDrawable(R.color.translucent_white_20));
            }
        }
    };
}
