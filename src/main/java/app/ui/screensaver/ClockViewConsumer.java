/*
 * RxJava consumer that calls updateHands on the clock view given to its constructor each time it
 * receives a value.
 */
package app.ui.screensaver;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverQuartzClockItemView;

import io.reactivex.functions.Consumer;

public final class ClockViewConsumer implements Consumer {
	public final ScreenSaverQuartzClockItemView clockView;

	public ClockViewConsumer(ScreenSaverQuartzClockItemView scrennSaverQuartzClockItemView) {
		this.clockView = scrennSaverQuartzClockItemView;
	}

	@Override
	public final void accept(Object obj) {
		ScreenSaverQuartzClockItemView scrennSaverQuartzClockItemView = this.clockView;
		// Values must be Long; any other type throws ClassCastException before updateHands is
		// called.
		Long it = (Long) obj;
		scrennSaverQuartzClockItemView.updateHands();
	}
}
