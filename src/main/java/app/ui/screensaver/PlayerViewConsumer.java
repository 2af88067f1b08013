/*
 * RxJava consumer that calls highlightCurrent on the held player view for each received value; a
 * value that is not a Long makes the cast throw first.
 */
package app.ui.screensaver;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

import io.reactivex.functions.Consumer;

public final class PlayerViewConsumer implements Consumer {
	public final ScreenSaverPlayerView playerView;

	public PlayerViewConsumer(ScreenSaverPlayerView playerView) {
		this.playerView = playerView;
	}

	@Override
	public final void accept(Object obj) {
		ScreenSaverPlayerView playerView = this.playerView;
		Long it = (Long) obj;
		playerView.highlightCurrent();
	}
}
