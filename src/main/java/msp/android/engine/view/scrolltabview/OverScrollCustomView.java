/*
 * Builds a vertical layout that stacks an optional top view, a ScrollView holding the callback's
 * content, an optional bottom view, and two hidden views placed just outside the visible area,
 * then lets the user drag the whole layout past the ScrollView's top or bottom edge. initSelf must
 * run first: it reads the screen calculator, sizes the layout and asks the ScrollStateCallBack for
 * every child view. onInterceptTouchEvent classifies the ScrollView's position and takes the
 * gesture only when a move pulls past an edge it already sits at; onTouchEvent then moves this
 * layout with scrollTo and reports slop crossings. On release a ScrollAnimationThread posts evenly
 * spaced offsets to this view's Handler until the layout rests at 0, and a pull beyond
 * specialEfficacySlop fires the top or bottom load callback if canLoad and scrollMode allow it.
 */
package msp.android.engine.view.scrolltabview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import msp.android.engine.core.BaseCancelableThread;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class OverScrollCustomView extends LinearLayout implements Handler.Callback {
	private static final String FILE_NAME = "OverScrollCustomView.java";
	private static final boolean DEBUG = false;

	public static final int SCROLL_SETTING_ONLY_OVER_SCROLLDOWN = 201;
	public static final int SCROLL_SETTING_ONLY_OVER_SCROLLUP = 202;
	public static final int SCROLL_SETTING_OVER_SCROLLBOTH = 203;
	public static final int SCROLL_SETTING_OVER_SCROLLNONE = 204;

	protected static final int SCROLL_STATE_LOCATION_TOP = 101;
	protected static final int SCROLL_STATE_LOCATION_BOTTOM = 102;
	protected static final int SCROLL_STATE_LOCATION_MIDDLE = 103;
	protected static final int SCROLL_STATE_LOCATION_NO_SCROLL = 104;
	protected static final int SCROLL_STATE_NORMAL_STATE = 105;

	public static final int SCROLL_OVER_SLOP_TOP_UP_TO_DOWN = 301;
	public static final int SCROLL_OVER_SLOP_TOP_DOWN_TO_UP = 302;
	public static final int SCROLL_OVER_SLOP_BOTTOM_UP_TO_DOWN = 303;
	public static final int SCROLL_OVER_SLOP_BOTTOM_DOWN_TO_UP = 304;

	/**
	 * Passed to initSelf as width or height to mean keep that size from the existing layout
	 * params.
	 */
	public static int VIEW_RESIZE_DEFAULT = -100;
	private static final int MSG_SCROLL_TO = 401;

	private Context context;

	private ScrollAnimationThread scrollAnimator;

	private BaseAndroidScreenCalculator screenCalculator;

	/**
	 * Pixel size or a LayoutParams constant resolved by resizeLayout; resizeHeight also sizes the
	 * ScrollView and places the hidden views, and onMeasure replaces it with the measured height
	 * when the height is MATCH_PARENT.
	 */
	private int resizeWidth = VIEW_RESIZE_DEFAULT;
	private int resizeHeight = VIEW_RESIZE_DEFAULT;
	private ViewGroup.MarginLayoutParams layoutParams;
	/**
	 * Total finger travel in pixels from ViewConfiguration that must be exceeded before a move may
	 * be intercepted.
	 */
	private float touchSlop = 0;
	/**
	 * Layout offset in pixels: crossing it fires onMoveOverSlop, and releasing beyond it triggers
	 * a load; initSelf sets it to 50 units converted by the screen calculator.
	 */
	private float specialEfficacySlop = 0;
	protected ScrollStateCallBack mCallBack;
	/**
	 * Both stay -1 until initSelf runs.
	 */
	private int scrollState = -1;
	private int scrollMode = -1;

	/**
	 * Read and written under canLoadLock; false suppresses both load callbacks until set back to
	 * true.
	 */
	private volatile boolean canLoad = true;
	private Object canLoadLock = new Object();

	/**
	 * touchDownY is overwritten on every intercepted move so each move sees only its own step,
	 * while interceptDownY keeps the down position for total travel.
	 */
	private float touchDownY = 0;
	private float interceptDownY = 0;

	/**
	 * setScrollState moves this to lastTouchY whenever the replaced state is an edge state, so a
	 * drag measures from where interception began rather than from the down point.
	 */
	private float scrollAnchorY = 0;// the base y when scroll move;
	private float lastTouchY = 0;// latest touch y

	/**
	 * Offsets of this move and the previous one, compared to detect a crossing of
	 * specialEfficacySlop.
	 */
	protected float layoutCurrentScrollY = 0;// the to be scroll distance;
	protected float layoutLastScrollY = 0;

	protected ScrollView mScrollView;// just scroll view
	private FrameLayout scrollRootView;
	private View scrollContentView;// content custom by user.
	private View overScrollTopView;// top over scroll view.
	private View overScrollBottomView;// bottom over scroll view.
	private View overScrollHiddenTopView;// top hidden over scroll.
	private View overScrollHiddenBottomView;// bottom hidden over scroll view
											// .

	private Handler handler = new Handler(this);

	/**
	 * frameInterval and frameCount are derived from maxFrame and animationDelay by
	 * updateFrameTiming.
	 */
	private int maxFrame = 60;
	private long frameInterval = 17; // ms

	private long animationDelay = 150;// ms
	private int frameCount = 0;

	/*
	 * initialization custom view to do animation
	 */
	public OverScrollCustomView(Context context) {
		super(context);
		this.context = context;
	}

	public OverScrollCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 用于外部初始化,懒加载,方便自定义属性
	 */
	protected void initSelf(int width, int height, ScrollStateCallBack callBack) {
		// The application context must be a BaseAutoFitApplication, otherwise this cast throws
		// ClassCastException.
		screenCalculator = ((BaseAutoFitApplication) context.getApplicationContext()).getDefaultScreenCalculator();

		mCallBack = callBack;

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		specialEfficacySlop = screenCalculator.getPxHeightY(50f);// default swip
																// slop

		setScrollState(SCROLL_STATE_NORMAL_STATE);

		layoutCurrentScrollY = getScrollY();// get current scroll distance;

		// Must run before createViews, which sizes the ScrollView and the hidden views from
		// resizeHeight.
		resizeLayout(width, height);
		setOrientation(LinearLayout.VERTICAL);

		scrollMode = SCROLL_SETTING_OVER_SCROLLBOTH;

		// frameCount is 0 until this runs.
		updateFrameTiming();

		// Calls the callback's onInit methods, so callBack must be non-null.
		createViews();
	}

	/**
	 * An argument other than VIEW_RESIZE_DEFAULT wins; otherwise the existing params' size is
	 * kept, with WRAP_CONTENT turned into MATCH_PARENT. Existing params must be MarginLayoutParams
	 * or the cast throws. Example: existing params WRAP_CONTENT x 600 and both arguments
	 * VIEW_RESIZE_DEFAULT give MATCH_PARENT x 600.
	 */
	private void resizeLayout(int w, int h) {

		ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) getLayoutParams();

		if (null == marginLayout) {
			resizeWidth = w;
			resizeHeight = h;
			marginLayout = new ViewGroup.MarginLayoutParams(w, h);
		}

		int width = marginLayout.width;
		int height = marginLayout.height;

		if (VIEW_RESIZE_DEFAULT == w) {// default not set
			if (width == LayoutParams.WRAP_CONTENT) {
				resizeWidth = LayoutParams.MATCH_PARENT;
			} else {
				resizeWidth = width;
			}
		} else {
			resizeWidth = w;
		}

		if (VIEW_RESIZE_DEFAULT == h) {// default not set
			if (height == LayoutParams.WRAP_CONTENT) {
				resizeHeight = LayoutParams.MATCH_PARENT;
			} else {
				resizeHeight = height;
			}
		} else {
			resizeHeight = h;
		}

		// The field keeps the same params object that is set on this view.
		layoutParams = marginLayout;

		layoutParams.width = resizeWidth;
		layoutParams.height = resizeHeight;

		setLayoutParams(layoutParams);

	}

	/**
	 * The vertical LinearLayout stacks children in the order they are added here: top view,
	 * ScrollView, bottom view, hidden top, hidden bottom; the hidden views' margins are computed
	 * against that order.
	 */
	private void createViews() {

		mScrollView = new ScrollView(context);
		scrollRootView = new FrameLayout(context);
		FrameLayout.LayoutParams root = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP);
		root.leftMargin = 0;
		root.topMargin = 0;
		scrollRootView.setLayoutParams(root);

		// as custom scroll view connect to root scroll view.
		scrollContentView = mCallBack.onInitScrollView();

		overScrollTopView = mCallBack.onInitOverScrollTopView();
		overScrollBottomView = mCallBack.onInitOverScrollBottomView();
		overScrollHiddenTopView = mCallBack.onInitOverScrollHiddenTopView();// up to hidden top view
		overScrollHiddenBottomView = mCallBack.onInitOverScrollHiddenBottomView();// down to bottom hidden loading view

		// Top and bottom views need MarginLayoutParams; negative heights such as MATCH_PARENT or
		// WRAP_CONTENT count as 0.
		int topH = 0, bottomH = 0;

		if (null != overScrollTopView) {
			topH = ((ViewGroup.MarginLayoutParams) overScrollTopView.getLayoutParams()).height;
			if (topH < 0) {
				topH = 0;
			}
		}

		if (null != overScrollBottomView) {
			bottomH = ((ViewGroup.MarginLayoutParams) overScrollBottomView.getLayoutParams()).height;
			if (bottomH < 0) {
				bottomH = 0;
			}
		}

		// Example: resizeHeight 800, top 100 and bottom 60 give 640, so the three visible children
		// fill the height exactly. With a MATCH_PARENT height (-1) and no edge views this is -1,
		// which onMeasure later corrects.
		int scrollH = resizeHeight - (topH + bottomH);

		LinearLayout.LayoutParams scroll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, scrollH);

		mScrollView.setLayoutParams(scroll);

		if (null != overScrollTopView) { // top
			addView(overScrollTopView);
		}

		// Without content the ScrollView still holds the empty FrameLayout, which
		// upDateScrollViewState reads as child 0.
		if (null != scrollContentView) {// scroll
			scrollRootView.addView(scrollContentView);
		}

		mScrollView.addView(scrollRootView);// scroll
		addView(mScrollView);

		if (null != overScrollBottomView) { // bottom
			addView(overScrollBottomView);
		}

		if (null != overScrollHiddenTopView) { // hidden top
			ViewGroup.MarginLayoutParams overScrollHiddenTop = (ViewGroup.MarginLayoutParams) overScrollHiddenTopView.getLayoutParams();
			int overScrollHiddenTopH = overScrollHiddenTop.height;
			int overScrollHiddenTopW = overScrollHiddenTop.width;

			int margins = overScrollHiddenTop.topMargin;

			// The visible children end at resizeHeight, so this margin pulls the view up to just
			// above the visible area: with resizeHeight 800 and height 100 the margin is -900 and
			// the view spans -100 to 0, revealed by a negative scroll.
			int bounce = resizeHeight + overScrollHiddenTopH;
			overScrollHiddenTop.topMargin = -1 * bounce;// rebound

			overScrollHiddenTopView.setLayoutParams(overScrollHiddenTop);

			addView(overScrollHiddenTopView);

		}

		if (null != overScrollHiddenBottomView) { // hidden bottom
			ViewGroup.MarginLayoutParams overScrollHiddenBottom = (ViewGroup.MarginLayoutParams) overScrollHiddenBottomView.getLayoutParams();
			int overScrollHiddenBottomH = overScrollHiddenBottom.height;
			int overScrollHiddenBottomW = overScrollHiddenBottom.width;

			int margins = overScrollHiddenBottom.topMargin;

			// With the hidden top view present, the stacking point after it is back at 0, so a
			// margin of resizeHeight starts this view just below the visible area, revealed by a
			// positive scroll.
			margins = resizeHeight;

			overScrollHiddenBottom.topMargin = margins;

			overScrollHiddenBottomView.setLayoutParams(overScrollHiddenBottom);

			addView(overScrollHiddenBottomView);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a MATCH_PARENT height, createViews could only size the scroll area and place the
		// hidden views from the -1 constant. The height in pixels is known here, so they move by
		// the difference before the children are measured.
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// UNSPECIFIED carries no usable size, and an unchanged height means the shift was already
		// applied.
		if (null != mScrollView && LayoutParams.MATCH_PARENT == getLayoutParams().height
				&& MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec) && height != resizeHeight) {
			int difference = height - resizeHeight;
			mScrollView.getLayoutParams().height += difference;
			if (null != overScrollHiddenTopView) {
				((ViewGroup.MarginLayoutParams) overScrollHiddenTopView.getLayoutParams()).topMargin -= difference;
			}
			if (null != overScrollHiddenBottomView) {
				((ViewGroup.MarginLayoutParams) overScrollHiddenBottomView.getLayoutParams()).topMargin += difference;
			}
			// Stored so a later pass shifts only by the new difference; example: -1 becoming 800
			// shifts by 801, so a hidden top margin of -99 becomes -900.
			resizeHeight = height;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// For actions other than down, move and up, such as ACTION_CANCEL, super's result is
		// returned.
		boolean temp = super.onInterceptTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				temp = onInterceptTouchEventDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				temp = onInterceptTouchEventMove(event);
				break;
			case MotionEvent.ACTION_UP:
				temp = onInterceptTouchEventUp(event);
				break;
		}
		return temp;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down, up, move and cancel replace super's result; other actions keep it.
		boolean temp = super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				temp = onTouchEventDown(event);
				break;
			case MotionEvent.ACTION_UP:
				temp = onTouchEventUp(event);
				break;
			case MotionEvent.ACTION_MOVE:
				temp = onTouchEventMove(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancel animates back to rest but never triggers a load.
				layoutCurrentScrollY = 0;// reset to detect
				smoothScrollTo(getScrollY());
				temp = true;
				break;
		}
		return temp;
	}

	protected boolean onTouchEventDown(MotionEvent event) {
		return false;
	}

	/**
	 * Moves the layout only while the last recorded state is TOP, BOTTOM or NO_SCROLL; in MIDDLE
	 * it returns false. The offset is anchor minus finger: anchor 400 and finger 460 give
	 * scrollTo(0, -60), showing 60 pixels above the top.
	 */
	protected boolean onTouchEventMove(MotionEvent event) {
		boolean moveState = false;
		lastTouchY = event.getY();// last y;
		int scrollState = getScrollState();

		if (SCROLL_STATE_LOCATION_NO_SCROLL == scrollState
				|| SCROLL_STATE_LOCATION_BOTTOM == scrollState
				|| SCROLL_STATE_LOCATION_TOP == scrollState) {
			int scroll = (int) (scrollAnchorY - lastTouchY);
			scrollTo(0, scroll);
			layoutCurrentScrollY = scroll;

			/**
			 * if this time scroll > limit, last time finger less then limit_down.
			 */
			if (Math.abs(layoutCurrentScrollY) > Math.abs(specialEfficacySlop) && Math.abs(layoutLastScrollY) <= Math.abs(specialEfficacySlop)) {
				if (layoutCurrentScrollY >= 0) {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_BOTTOM_UP_TO_DOWN);
				} else {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_TOP_DOWN_TO_UP);
				}
			} else if (Math.abs(layoutCurrentScrollY) <= Math.abs(specialEfficacySlop) && Math.abs(layoutLastScrollY) > Math.abs(specialEfficacySlop)) {
				if (layoutCurrentScrollY >= 0) {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_BOTTOM_DOWN_TO_UP);
				} else {
					mCallBack.onMoveOverSlop(SCROLL_OVER_SLOP_TOP_UP_TO_DOWN);
				}
			}
			layoutLastScrollY = layoutCurrentScrollY;

			moveState = true;
		}
		return moveState;
	}

	/**
	 * Always returns true. The same offset starts the return animation and decides the load:
	 * released at -80 with slop 50, state TOP and mode BOTH, the layout animates from -80 to 0 and
	 * onOverScrollTop fires if canLoad.
	 */
	protected boolean onTouchEventUp(MotionEvent event) {
		boolean upState = true;
		layoutCurrentScrollY = 0;// reset to detect
		float scrollY = getScrollY();
		smoothScrollTo((int) scrollY);
		if (Math.abs(scrollY) > specialEfficacySlop) {// load up or down
			int scrollState = getScrollState();
			if (scrollY < 0) {
				if (SCROLL_STATE_LOCATION_NO_SCROLL == scrollState || SCROLL_STATE_LOCATION_TOP == scrollState) {
					// ONLY_OVER_SCROLLUP allows top loads and ONLY_OVER_SCROLLDOWN bottom loads;
					// NONE or any other value allows neither.
					if (getScrollMode() == SCROLL_SETTING_OVER_SCROLLBOTH || getScrollMode() == SCROLL_SETTING_ONLY_OVER_SCROLLUP) {
						triggerTopLoad();// top
					}
				}
			} else if (scrollY > 0) {
				if (SCROLL_STATE_LOCATION_NO_SCROLL == scrollState || SCROLL_STATE_LOCATION_BOTTOM == scrollState) {

					if (getScrollMode() == SCROLL_SETTING_OVER_SCROLLBOTH || getScrollMode() == SCROLL_SETTING_ONLY_OVER_SCROLLDOWN) {
						triggerBottomLoad();
					}
				}
			}
		}
		return upState;
	}

	/**
	 * Stops any running return animation and resets every y tracker to the down point; the down
	 * itself is never intercepted, so the ScrollView receives it.
	 */
	protected boolean onInterceptTouchEventDown(MotionEvent event) {
		cancelScrollAnimation();
		touchDownY = interceptDownY = scrollAnchorY = lastTouchY = event.getY();
		layoutCurrentScrollY = 0;// reset to detect
		layoutLastScrollY = 0;
		return false;
	}

	/**
	 * Example: down at 300, touchSlop 24, a move to 330 gives a total travel of 30 and a step of
	 * +30 (downward), so the gesture is taken if the state is TOP or NO_SCROLL.
	 */
	protected boolean onInterceptTouchEventMove(MotionEvent event) {
		boolean interceptMoveState = false;
		float moveY = event.getY();
		lastTouchY = moveY;
		float offset = moveY - touchDownY;
		float offset2 = Math.abs(interceptDownY - lastTouchY);
		touchDownY = moveY;
		// Refreshing the state here also lets setScrollState move scrollAnchorY to this move's y
		// while an edge state holds, so the anchor follows the finger until interception.
		upDateScrollViewState();
		if (offset2 > touchSlop) {// moved beyond touch slop
			if (offset < 0) {// slide up
				int scrollState = getScrollState();
				if (SCROLL_STATE_LOCATION_NO_SCROLL == scrollState || SCROLL_STATE_LOCATION_BOTTOM == scrollState) {
					interceptMoveState = true;
				}

			} else if (offset > 0) {// slide down
				int scrollState = getScrollState();
				if (SCROLL_STATE_LOCATION_NO_SCROLL == scrollState || SCROLL_STATE_LOCATION_TOP == scrollState) {
					interceptMoveState = true;
				}
			}
		}
		return interceptMoveState;
	}

	protected boolean onInterceptTouchEventUp(MotionEvent event) {
		return false;
	}

	/**
	 * NO_SCROLL is checked first. Example: viewport 640, content 1000, scrolled 360: 360 + 640 >=
	 * 1000 gives BOTTOM.
	 */
	protected void upDateScrollViewState() {
		int scroll = mScrollView.getScrollY();// Distance scrolling root view
												// from top
		int height = mScrollView.getHeight();// current view's port height
		// Child 0 is scrollRootView; it must exist or this call fails.
		int scrollHeight = mScrollView.getChildAt(0).getMeasuredHeight();// real content height
		if (scrollHeight <= height) {
			setScrollState(SCROLL_STATE_LOCATION_NO_SCROLL);
		} else if (scroll <= 0) {
			setScrollState(SCROLL_STATE_LOCATION_TOP);
		} else if ((scroll + height) >= scrollHeight) {
			setScrollState(SCROLL_STATE_LOCATION_BOTTOM);
		} else {
			setScrollState(SCROLL_STATE_LOCATION_MIDDLE);
		}
	}

	/**
	 * The parameter is the starting scroll offset; the animation always ends at 0. Each call
	 * starts a new thread, and only the latest is kept in scrollAnimator.
	 */
	private void smoothScrollTo(int height) {
		scrollAnimator = new ScrollAnimationThread(height);
		scrollAnimator.startExecute();
	}

	/*
	 * 取消滚动
	 */
	private void cancelScrollAnimation() {
		if (null != scrollAnimator) {
			scrollAnimator.cancelExecute();
		}
	}

	/**
	 * Gated by canLoad; top loads use the same check.
	 */
	private void triggerBottomLoad() {
		if (getCanLoad()) {
			mCallBack.onOverScrollBottom();
		}
	}

	private void triggerTopLoad() {
		if (getCanLoad()) {
			mCallBack.onOverScrollTop();
		}
	}

	public boolean getCanLoad() {
		synchronized (canLoadLock) {
			return canLoad;
		}
	}

	public void setCanLoad(boolean canLoad) {
		synchronized (canLoadLock) {
			this.canLoad = canLoad;
		}
	}

	protected int getScrollState() {
		switch (scrollState) {
			case SCROLL_STATE_LOCATION_TOP:
				break;
			case SCROLL_STATE_LOCATION_BOTTOM:
				break;
			case SCROLL_STATE_LOCATION_MIDDLE:
				break;
			case SCROLL_STATE_LOCATION_NO_SCROLL:
				break;
			default:
				break;
		}
		return scrollState;
	}

	protected void setScrollState(int scrollState) {
		// leaving an edge state moves the scroll anchor to the latest touch y
		switch (this.scrollState) {
			// The switch tests the state being replaced, so staying in TOP, BOTTOM or NO_SCROLL
			// also moves the anchor on each call, while replacing MIDDLE or the initial -1 leaves
			// it unchanged.
			case SCROLL_STATE_LOCATION_TOP:
				scrollAnchorY = lastTouchY;
				break;
			case SCROLL_STATE_LOCATION_BOTTOM:
				scrollAnchorY = lastTouchY;
				break;
			case SCROLL_STATE_LOCATION_NO_SCROLL:
				scrollAnchorY = lastTouchY;
				break;
			default:
				break;
		}
		this.scrollState = scrollState;
	}

	public int getScrollMode() {
		return scrollMode;
	}

	public void setScrollMode(int scrollMode) {
		this.scrollMode = scrollMode;
	}

	public ScrollView getScrollView() {
		return mScrollView;
	}

	/**
	 * These setters only replace the references; they add or remove no children.
	 */
	public void setScrollView(ScrollView mScrollView) {
		this.mScrollView = mScrollView;
	}

	public FrameLayout getScrollRootView() {
		return scrollRootView;
	}

	public void setScrollRootView(FrameLayout scrollRootView) {
		this.scrollRootView = scrollRootView;
	}

	public View getScrollContentView() {
		return scrollContentView;
	}

	public void setScrollContentView(View scrollContentView) {
		this.scrollContentView = scrollContentView;
	}

	public View getOverScrollTopView() {
		return overScrollTopView;
	}

	public void setOverScrollTopView(View overScrollTopView) {
		this.overScrollTopView = overScrollTopView;
	}

	public View getOverScrollBottomView() {
		return overScrollBottomView;
	}

	public void setOverScrollBottomView(View overScrollBottomView) {
		this.overScrollBottomView = overScrollBottomView;
	}

	public View getOverScrollHiddenTopView() {
		return overScrollHiddenTopView;
	}

	public void setOverScrollHiddenTopView(View overScrollHiddenTopView) {
		this.overScrollHiddenTopView = overScrollHiddenTopView;
	}

	public View getOverScrollHiddenBottomView() {
		return overScrollHiddenBottomView;
	}

	public void setOverScrollHiddenBottomView(View overScrollHiddenBottomView) {
		this.overScrollHiddenBottomView = overScrollHiddenBottomView;
	}

	/**
	 * createViews calls each onInit method once during initSelf; top and bottom views need
	 * MarginLayoutParams with a height, and hidden views need MarginLayoutParams. onMoveOverSlop
	 * receives one of the SCROLL_OVER_SLOP constants.
	 */
	public interface ScrollStateCallBack {

		View onInitScrollView();

		View onInitOverScrollTopView();

		View onInitOverScrollBottomView();

		View onInitOverScrollHiddenTopView();

		View onInitOverScrollHiddenBottomView();

		void onOverScrollTop();// triger scroll event nextPage top;

		void onOverScrollBottom();// triger scroll event nextPage ;

		void onMoveOverSlop(int state); // the time a scroll down, up over the limit.

	}

	/**
	 * Frames are fixed at construction from the current frameCount, so timing changes only affect
	 * later animations.
	 */
	private class ScrollAnimationThread extends BaseCancelableThread {
		private double[] frames;

		/**
		 * Example: frameCount 9 and start -90 give a step of -10 and frames -90, -80, ..., -20,
		 * with the last frame forced to 0.
		 */
		public ScrollAnimationThread(int height) {
			frames = new double[frameCount];

			int len = frames.length;

			// With frameCount 0 the division is non-finite, but the array is empty and nothing is
			// posted.
			double offset = (height - 0) / (double) frameCount;// height

			for (int index = 0; index < len; index++) {
				if (index == len - 1) {
					frames[index] = 0;
				} else {
					frames[index] = height - index * offset;
				}
			}
		}

		@Override
		protected void onStart() {
		}

		@Override
		protected void onBreak() {
		}

		@Override
		protected void onCanceled() {
		}

		@Override
		protected void onComplete() {
		}

		@Override
		protected void onDestroy() {
			// Posts a final 0 so the layout ends unscrolled whenever this hook runs.
			postFrame(0);
		}

		@Override
		protected void execute() throws InterruptedException {
			int len = frames.length;
			// Sleeps frameInterval between posts; scrollTo itself runs on the Handler's thread,
			// not this one.
			for (int i = 0; i < len; i++) {
				postFrame(frames[i]);
				Thread.sleep(frameInterval);
			}
		}

		private void postFrame(double scroll) {
			// Targets this view's Handler, which is bound to the Looper of the thread that created
			// the view; the double is boxed into obj.
			Message msg = Message.obtain(handler);
			msg.what = MSG_SCROLL_TO;
			msg.obj = scroll;
			msg.sendToTarget();
		}
	}

	public int getMaxFrame() {
		return maxFrame;
	}

	/**
	 * Both setters recompute frameInterval and frameCount right away.
	 */
	public void setMaxFrame(int maxFrame) {
		this.maxFrame = maxFrame;
		updateFrameTiming();
	}

	public long getAnimationDelay() {
		return animationDelay;
	}

	public void setAnimationDelay(long animationDelay) {
		this.animationDelay = animationDelay;
		updateFrameTiming();
	}

	public float getSpecialEfficacySlop() {
		return specialEfficacySlop;
	}

	public void setmSpecialEfficacySlop(float specialEfficacySlop) {
		this.specialEfficacySlop = specialEfficacySlop;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_SCROLL_TO:
				// obj holds a boxed Double from postFrame, so its string form parses back to the
				// same value.
				double scroll = Double.parseDouble(msg.obj.toString());
				scrollTo(0, (int) scroll);
				break;
		}
		// Every message counts as handled.
		return true;
	}

	/**
	 * Example with the defaults: 1000 / 60 is 16, raised to the 17 ms floor, and 0.15 s * 60 gives
	 * 9 frames, about 153 ms in all. A maxFrame of 0 gives frameCount 0.
	 */
	private void updateFrameTiming() {
		long frame = (long) (1000f / maxFrame);
		if (frame >= 17) {
			frameInterval = frame;
		} else {
			frameInterval = 17;
		}
		frameCount = (int) ((animationDelay / 1000f) * maxFrame);
	}

}
