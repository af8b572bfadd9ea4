/*
 * Turns fling gestures on a view into swipe callbacks. onTouch passes each event to a
 * GestureDetector, whose FlingListener picks the dominant axis and direction. Subclasses must
 * handle left and right, while up and down return false unless overridden.
 */
package com.elsato.dmlbiblequote;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeTouchListener implements View.OnTouchListener {

	public abstract boolean onSwipeLeft();

	public abstract boolean onSwipeRight();

	public boolean onSwipeUp(){
		return false;
	}

	public boolean onSwipeDown(){
		return false;
	}

	private final GestureDetector gestureDetector = new GestureDetector(new FlingListener());

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return gestureDetector.onTouchEvent(motionEvent);
	}

	private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 100;

		/**
		 * A fling counts only along its larger axis, and only when both the distance and the
		 * velocity on that axis exceed 100. For example, dx 150 and dy 40 at 300 px/s goes to
		 * onSwipeRight, and a tie between the axes is treated as vertical. Any exception is
		 * printed and the fling is reported as not handled.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;

			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				if(Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						if (diffX > 0) {
							result = onSwipeRight();
						} else {
							result = onSwipeLeft();
						}
					}
				} else {
					if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						if(diffY > 0) {
							result = onSwipeDown();
						} else {
							result = onSwipeUp();
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			return result;
		}
	}
}
