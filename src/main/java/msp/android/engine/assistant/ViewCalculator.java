package msp.android.engine.assistant;

import android.view.View;
import android.widget.TextView;

/**
 * 视图位置与尺寸计算
 */
public final class ViewCalculator {

	private ViewCalculator() {
	}

	/**
	 * The offset that centres a length inside a container length: (container - length) / 2,
	 * e.g. 40 inside 100 gives 30. A length larger than the container gives a negative offset.
	 */
	public static float getCoordinatorOfCenter(float length, float containerLength) {
		return (containerLength - length) / 2f;
	}

	/**
	 * Width in pixels that text takes when drawn with the view's current paint (size, typeface).
	 */
	public static float getMesuredTextWidth(TextView view, String text) {
		return view.getPaint().measureText(text);
	}

	/**
	 * Position of the view's top-left corner on screen and its laid-out size.
	 */
	public static ViewParamsInScreen getViewParamsInScreen(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new ViewParamsInScreen(location[0], location[1], view.getWidth(), view.getHeight());
	}

	/**
	 * Whether a point in screen coordinates (as MotionEvent.getRawX/getRawY give) lies inside the
	 * view. Left and top edges are inside, right and bottom edges are outside.
	 */
	public static boolean isViewContainsPoint(View view, int screenX, int screenY) {
		ViewParamsInScreen params = getViewParamsInScreen(view);
		return screenX >= params.getLeft() && screenX < params.getLeft() + params.getWidth()
				&& screenY >= params.getTop() && screenY < params.getTop() + params.getHeight();
	}
}
