/*
 * Analog and digital clock item for the screen saver. Construction inflates the clock layout after
 * the base image layout and fills the date, AM/PM and time text once from the current time. While
 * the view is attached to a window, a subscription ticks about once a second on the main thread
 * and a repeating animator turns the second hand. Detaching disposes the subscription and cancels
 * the animator. updateHands recomputes the hour and minute hand angles and the time text from the
 * system clock.
 */
package com.jalmezo.aslauncher.ui.screensaver.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.ui.screensaver.ClockViewConsumer;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.view.AntiAliasImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * item：石英钟
 */

public class ScreenSaverQuartzClockItemView extends ScreenSaverBaseItemView {
    public ScreenSaverQuartzClockItemView(Context context) {
        super(context);
        initView();
    }

    public ScreenSaverQuartzClockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScreenSaverQuartzClockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public Calendar calendar;
    public AntiAliasImageView minuteHand;
    public AntiAliasImageView hourHand;
    public AntiAliasImageView secondHand;
    public ZuiTextView timeText;
    public ZuiTextView ampmText;
    public ZuiTextView dateText;
    public ObjectAnimator secondAnimator;

    public final int hourSteps = 6, minuteSteps = 6, secondSteps = 30;

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_screen_saver_quartzclock, this);
        hourHand = findViewById(R.id.view_screen_saver_quartzclock_hour);
        minuteHand = findViewById(R.id.view_screen_saver_quartzclock_min);
        secondHand = findViewById(R.id.view_screen_saver_quartzclock_sec);
        timeText = findViewById(R.id.view_screen_saver_quartzclock_time_tv);
        ampmText = findViewById(R.id.view_screen_saver_quartzclock_ampm_tv);
        dateText = findViewById(R.id.view_screen_saver_quartzclock_date_tv);

        calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Values 2 to 7 map to the weekday
        // numerals, and the default, reached by 1, gives the Sunday character.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String week = "";
        switch (weekDay) {
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
            default:
                week = "日";
                break;
        }

        // MONTH is zero-based, so 1 is added. updateHands does not refresh this date line.
        dateText.setText(String.format("%d年%d月%d日  星期%s",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                week));
        ampmText.setText(calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
        timeText.setText(formatTime(calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE)));
    }

    /**
     * h comes from Calendar.HOUR, which runs 0 to 11, so 0 is shown as 12. The hour is
     * space-padded to two places and the minutes zero-padded, so 3 and 5 give ' 3:05'.
     */
    private String formatTime(int h, int m) {
        if (h == 0) h = 12;
        String str = String.format("%2d:%02d", h, m);
        return str;
    }

    private void onTickTime(Long l) throws Exception {
        updateHands();
    }

    public Disposable tickDisposable;

    private void startTicking() {
        // A previous subscription is disposed first, so reattaching does not leave two tick
        // streams running.
        if (tickDisposable != null && !tickDisposable.isDisposed())
            tickDisposable.dispose();

        // The second hand turns 360 degrees per minute at constant speed and repeats almost
        // indefinitely, starting from 0 degrees each time ticking starts.
        secondAnimator= ObjectAnimator.ofFloat(secondHand, View.ROTATION, 0F, 360F);
        secondAnimator.setDuration(60 * 1000L);
        secondAnimator.setInterpolator(new LinearInterpolator());
        secondAnimator.setRepeatCount(Integer.MAX_VALUE -1);
        secondAnimator.start();

        // The first tick comes after 10 ms, then one every 980 ms. Each tick goes to a
        // ClockViewConsumer built with this view, and onSubscribe keeps the Disposable so
        // detaching can dispose it.
        Observable.interval(10L, 980L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext(new ClockViewConsumer(this))
                .subscribe(new RequestObserver<Long>() {

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        tickDisposable = d;
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTicking();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tickDisposable != null && !tickDisposable.isDisposed())
            tickDisposable.dispose();
        if (secondAnimator != null)
            secondAnimator.cancel();
    }

    public void onTick(Long t) {
        updateHands();
    }

    public void updateHands() {
        // The calendar is reused and reset to the current time on each call instead of being
        // reallocated.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int h = calendar.get(Calendar.HOUR);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // The minute hand moves 6 degrees per minute plus 0.1 per second, and the hour hand 30 per
        // hour plus 0.5 per minute. At 3:15:30 that gives a minute hand at 93 degrees and an hour
        // hand at 97.5.
        minuteHand.setRotation(m * minuteSteps + s % 60 * 0.1f);
        hourHand.setRotation(h * 30 + m % 60 * 0.5f);
        ampmText.setText(calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
        timeText.setText(formatTime(h, m));
    }
}
