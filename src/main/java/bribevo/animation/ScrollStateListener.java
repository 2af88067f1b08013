/*
 * Debounces RecyclerView scroll-state changes: each change cancels the pending check and posts a
 * new one, and onScrollSettled fires only if the view's state still matches once the delay ends.
 */
package bribevo.animation;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

	private ScrollStateCheck pendingCheck;

	public ScrollStateListener() {
	}

	// Scroll state changed: report it once it has stayed the same for 50 ms
	@Override
	public void onScrollStateChanged(RecyclerView rv, int state) {
		// Cancelling the previous check means a quick DRAGGING, SETTLING, IDLE run reports only
		// IDLE.
		rv.removeCallbacks(pendingCheck);
		pendingCheck = new ScrollStateCheck(this, rv);
		pendingCheck.setState(state);
		rv.postDelayed(pendingCheck,50);
	}

	/**
	 * Empty hook; subclasses override it to react to a settled state.
	 */
	public void onScrollSettled(RecyclerView rv, int state) {
	}

	public static class ScrollStateCheck implements Runnable {
		/**
		 * Weak references keep the posted check from holding the listener or the view alive.
		 */
		private final WeakReference<ScrollStateListener> listenerRef;
		private final WeakReference<RecyclerView> viewRef;
		private int state;

		public ScrollStateCheck(ScrollStateListener listener,RecyclerView rv) {
			this.listenerRef = new WeakReference<>(listener);
			this.viewRef = new WeakReference<>(rv);
		}

		public void setState(int state) {
			this.state = state;
		}

		@Override
		public void run() {
			ScrollStateListener listener;
			RecyclerView view;
			if(((listener = listenerRef.get()) == null)
					|| ((view = viewRef.get())== null)
					||(view.getScrollState()!=state)
			) {
				return;
			}
			listener.onScrollSettled(view,state);
		}
	}
}
