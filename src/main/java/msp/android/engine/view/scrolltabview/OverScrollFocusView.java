/*
 * Drags the layout only when the gesture started with the ScrollView at an edge or with content
 * that cannot scroll. Each down decides this once for the whole gesture. init must be called first
 * because it runs initSelf.
 */
package msp.android.engine.view.scrolltabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OverScrollFocusView extends OverScrollCustomView {
	/** FILE_NAME */
	private static final String FILE_NAME = "OverScrollFocusView.java";
	/** DEBUG */
	private static final boolean DEBUG = false;

	/**
	 * Set on each down; a gesture starting in MIDDLE stays blocked even after reaching an edge.
	 */
	private boolean touchEnabled = false;

	public OverScrollFocusView(Context context) {
		super(context);
	}

	public OverScrollFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(int w, int h, ScrollStateCallBack callBack) {
		super.initSelf(w, h, callBack);
	}

	@Override
	protected boolean onTouchEventMove(MotionEvent event) {
		return touchEnabled ? super.onTouchEventMove(event) : false;
	}

	@Override
	protected boolean onInterceptTouchEventDown(MotionEvent event) {
		upDateScrollViewState();

		int scrollState = getScrollState();

		if (SCROLL_STATE_LOCATION_NO_SCROLL == scrollState || SCROLL_STATE_LOCATION_TOP == scrollState || SCROLL_STATE_LOCATION_BOTTOM == scrollState) {

			touchEnabled = true;
		} else {
			/**
			 * this time it will be have no touch event after
			 * it's middle state
			 */
			touchEnabled = false;
		}
		return super.onInterceptTouchEventDown(event);
	}

}
