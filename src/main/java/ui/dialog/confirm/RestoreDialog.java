/*
 * Asks the user to confirm a restore in a dialog with OK and Cancel buttons, gives the choice to a
 * RestoreDialogListener and then dismisses. Focus styling and D-pad order match the delete
 * confirmation dialog, but this dialog posts no events and draws no blurred background; dismiss
 * and show just defer to the base dialog.
 */
package ui.dialog.confirm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.player.ui.ViewerDialog;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class RestoreDialog extends ViewerDialog implements View.OnFocusChangeListener, View.OnClickListener {

    private Context context;

    public RestoreDialogListener listener;

    public ZuiRelativeLayout rootView;

    public ZuiTextView okView;

    public ZuiTextView cancelView;


    public RestoreDialog(Context context, RestoreDialogListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // With no listener a click only closes the dialog; any view other than okView is treated
        // as cancel.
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
        setContentView(R.layout.dialog_restore);

        rootView = findViewById(R.id.restore_dg_rootView);

        okView = (ZuiTextView) findViewById(R.id.restore_dg_ok_tv);
        cancelView = (ZuiTextView) findViewById(R.id.restore_dg_cancel_tv);

        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        okView.setOnFocusChangeListener(this);
        cancelView.setOnFocusChangeListener(this);

        okView.setNextFocusRightId(cancelView.getId());
        // OK is focused during creation, so it already has focus when the dialog first appears.
        okView.requestFocus();
        rootView.roundCorner();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof ZuiTextView) {
            TextView textView = (TextView) v;
            // Focused buttons get black text on the selected background; unfocused ones get
            // translucent white text on the unselected background.
            textView.setTextColor(hasFocus ? 0xff000000 : 0x99ffffff);
            textView.setBackgroundResource(hasFocus ? R.drawable.btn_dialog_select : R.drawable.btn_dialog_unselect);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface RestoreDialogListener {
        void onConfirm();

        void onCancel();
    }
}
