/*
 * Drags the layout from inside the ScrollView's own gesture as well: a touch listener on the inner
 * ScrollView sees moves the parent never intercepted. Once the content reaches its top or bottom
 * edge, the listener moves this layout using raw screen Y. The first such move only re-bases the
 * reference point; later moves scroll by the distance from it and report slop crossings as the
 * base move handler does. Release clears the re-basing and runs the base release logic, so the
 * layout animates back and may fire a load.
 */
package msp.android.engine.view.scrolltabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 没有焦点的控件
 */
public class OverScrollUnfocusView extends OverScrollCustomView {
	/** FILE_NAME */
	private static final String FILE_NAME = "OverScrollUnfocusView.java";
	/** DEBUG */
	private static final boolean DEBUG = false;

	private float lastRawY = 0;
	private float downRawY = 0;
	private boolean firstMove = true;

	public OverScrollUnfocusView(Context context) {
		super(context);
	}

	public OverScrollUnfocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * initSelf must run first because it creates mScrollView; this createViews is separate from
	 * the base class's private one.
	 */
	public void init(int w, int h, ScrollStateCallBack callBack) {
		super.initSelf(w, h, callBack);
		createViews();
	}

	private void createViews() {
		mScrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean action = false;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						action = onUnfocusTouchDown(event);
						break;
					case MotionEvent.ACTION_MOVE:
						action = onUnfocusTouchMove(event);
						break;
					case MotionEvent.ACTION_UP:
						action = onUnfocusTouchUp(event);
						break;
				}
				return action;
			}
		});
	}

	private boolean onUnfocusTouchDown(MotionEvent event) {
		return false;
	}

	/**
	 * Example: at TOP with downRawY 500, a move to 520 only re-bases to 520; a following move to
	 * 560 scrolls to -40. Returning true keeps the ScrollView from handling that move.
	 */
	private boolean onUnfocusTouchMove(MotionEvent event) {
		boolean action = false;
		float rawY = event.getRawY();
		upDateScrollViewState();
		int scrollState = getScrollState();

		// Uses the current rawY of this event. Below the down point is
		// negative and pulls at the top; above is positive and pulls at the bottom.
		int scroll = (int) (downRawY - rawY);
		if (scroll < 0) {// top
			if (SCROLL_STATE_LOCATION_TOP == scrollState) {// top trigger
				action = true;
				scrollByDelta(rawY, scroll);
			}
		} else if (scroll > 0) {// bottom
			if (SCROLL_STATE_LOCATION_BOTTOM == scrollState) {// bottom trigger
				action = true;
				scrollByDelta(rawY, scroll);
			}
		}
		lastRawY = rawY;
		return action;
	}

	/**
	 * Returns false so the ScrollView still receives the up.
	 */
	private boolean onUnfocusTouchUp(MotionEvent event) {
		boolean action = false;
		firstMove = true;
		onTouchEventUp(event);
		return action;
	}

	@Override
	protected boolean onTouchEventDown(MotionEvent event) {
		return super.onTouchEventDown(event);
	}

	@Override
	protected boolean onTouchEventMove(MotionEvent event) {
		return super.onTouchEventMove(event);
	}

	@Override
	protected boolean onTouchEventUp(MotionEvent event) {
		firstMove = true;
		return super.onTouchEventUp(event);
	}

	@Override
	protected boolean onInterceptTouchEventDown(MotionEvent event) {
		// Raw screen Y is used because listener events are in ScrollView coordinates while these
		// are in this view's, and raw values compare across both.
		lastRawY = downRawY = event.getRawY();
		return super.onInterceptTouchEventDown(event);
	}

	@Override
	protected boolean onInterceptTouchEventMove(MotionEvent event) {
		return super.onInterceptTouchEventMove(event);
	}

	@Override
	protected boolean onInterceptTouchEventUp(MotionEvent event) {
		return super.onInterceptTouchEventUp(event);
	}

	/**
	 * While firstMove is set, this only records the reference point; afterwards it scrolls and
	 * applies the same consecutive-move slop-crossing rule as the base move handler.
	 */
	private void scrollByDelta(float rawY, int scroll) {
		if (firstMove) {
			firstMove = false;
			downRawY = rawY;
		} else {
			scrollTo(0, scroll);
			layoutCurrentScrollY = scroll;

			/**
			 * if this time scroll > limit, last time finger less then limit_down.
			 */
			if (Math.abs(layoutCurrentScrollY) > Math.abs(getSpecialEfficacySlop()) && Math.abs(layoutLastScrollY) <= Math.abs(getSpecialEfficacySlop())) {
				if (layoutCurrentScrollY >= 0) {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_BOTTOM_UP_TO_DOWN);
				} else {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_TOP_DOWN_TO_UP);
				}
			} else if (Math.abs(layoutCurrentScrollY) <= Math.abs(getSpecialEfficacySlop()) && Math.abs(layoutLastScrollY) > Math.abs(getSpecialEfficacySlop())) {
				if (layoutCurrentScrollY >= 0) {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_BOTTOM_DOWN_TO_UP);
				} else {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_TOP_UP_TO_DOWN);
				}
			}
			layoutLastScrollY = layoutCurrentScrollY;
		}

	}
}
