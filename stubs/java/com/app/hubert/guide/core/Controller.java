/*
 * Stand-in for NewbieGuide's Controller (not served here): shows the guide pages one after the
 * other as an overlay on the activity's content view. The screen is dimmed except for the
 * highlights, each page's layout is placed next to its highlight, and a click (anywhere, when the
 * page allows it) moves to the next page, as does the remote's OK or BACK, which the activity's
 * window hands to the overlay first. A label is shown once unless alwaysShow is set.
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private FrameLayout overlay;
    private int index;
    private Window.Callback windowCallback;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if ((!builder.alwaysShow && prefs.getInt(builder.label, 0) >= 1) || builder.guidePages.isEmpty()
                || overlay != null) {
            return;
        }
        prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        // The stub shows the overlay at once on the calling thread, whereas the library posts the
        // display to the parent view so that layout has happened first.
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showPage();
        // The remote's keys go to the focused view beneath, so the window's key dispatch asks the
        // overlay first while it is shown.
        Window window = activity.getWindow();
        windowCallback = window.getCallback();
        window.setCallback(new WindowCallbackWrapper(windowCallback) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return onKey(event) || super.dispatchKeyEvent(event);
            }
        });
    }

    public void remove() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        if (windowCallback != null) {
            builder.activity.getWindow().setCallback(windowCallback);
            windowCallback = null;
        }
    }

    /** OK or BACK acts as a click anywhere; the key is used up, so the view beneath never gets it. */
    private boolean onKey(KeyEvent event) {
        int code = event.getKeyCode();
        if (overlay == null || !builder.guidePages.get(index).isEverywhereCancelable()
                || (code != KeyEvent.KEYCODE_DPAD_CENTER && code != KeyEvent.KEYCODE_ENTER && code != KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            next();
        }
        return true;
    }

    private void showPage() {
        final GuidePage page = builder.guidePages.get(index);
        overlay.removeAllViews();
        overlay.addView(new PageView(overlay.getContext(), page));
        LayoutInflater inflater = LayoutInflater.from(overlay.getContext());
        // The overlay is not laid out yet; it fills its parent, the activity's content view.
        View parent = (View) overlay.getParent();
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.getRelativeGuide();
            if (guide != null) {
                View view = inflater.inflate(guide.layout, overlay, false);
                overlay.addView(view, guide.place(highLight.getRectF(), parent.getHeight(), parent.getWidth()));
            }
        }
        overlay.setClickable(true);
        overlay.setOnClickListener(page.isEverywhereCancelable() ? v -> next() : null);
    }

    private void next() {
        if (++index < builder.guidePages.size()) {
            showPage();
        } else {
            remove();
        }
    }

    /** Dims the screen with the page's colour and cuts the highlights out of it. */
    @SuppressLint("ViewConstructor")
    private static final class PageView extends View {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageView(Context context, GuidePage page) {
            super(context);
            this.page = page;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF r = highLight.getRectF();
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                }
            }
        }
    }
}
