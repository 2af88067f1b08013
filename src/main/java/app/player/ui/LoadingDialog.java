/*
 * Shows a transparent loading dialog whose only content is a looping Lottie animation. The
 * animation view is looked up once in onCreate. show makes it visible and starts playback, and
 * dismiss hides it and cancels playback, so one instance can be shown and dismissed many times.
 */
package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mobox.launcher.R;

public class LoadingDialog extends ViewerDialog {

    private LottieAnimationView animationView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentInitialized(true);

        // Back-style cancelling is allowed, but a touch outside the dialog does not close it.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_base_viewer_loading);

        initAnimation();
    }

    private void initAnimation() {
        animationView = (LottieAnimationView) findViewById(R.id.dialog_loading_anima);
        animationView.loop(true);
        // The animation is loaded by file name from the app's assets and repeats until it is
        // cancelled.
        animationView.setAnimation("loading.json");
    }

    @Override
    public void show() {
        // On the first show the dialog runs onCreate inside this call, so animationView is only
        // assigned once super.show returns.
        super.show();

        if(animationView.getVisibility() != View.VISIBLE) {
            animationView.setVisibility(View.VISIBLE);
        }
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int i, @NonNull KeyEvent keyEvent) {
        // Any key press closes the dialog before the key event is passed on.
        dismiss();
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if(animationView.getVisibility() == View.VISIBLE) {
            animationView.setVisibility(View.GONE);
        }
        animationView.cancelAnimation();
    }
}
