package msp.android.engine.assistant;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import msp.android.engine.core.controllers.UILifeStyleControllerCallBack;

/**
 * 视图背景与点击状态助手
 */
public final class ViewAssistant {

	private ViewAssistant() {
	}

	/**
	 * A drawable showing touchDrawable while pressed and normalDrawable otherwise.
	 */
	public static StateListDrawable createClickStateDrawable(Drawable normalDrawable, Drawable touchDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, touchDrawable);
		drawable.addState(new int[] {}, normalDrawable);
		return drawable;
	}

	/**
	 * A colour list giving touchColor while pressed and normalColor otherwise.
	 */
	public static ColorStateList createClickStateColor(int normalColor, int touchColor) {
		return new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} },
				new int[] { touchColor, normalColor });
	}

	/**
	 * Sets the view's background on the activity's UI thread: at once when called there, else
	 * posted to it.
	 */
	public static void setViewBackgroundDrawable(final View view, UILifeStyleControllerCallBack activity,
			final Drawable drawable) {
		activity.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setBackgroundDrawable(drawable);
			}
		});
	}

	/**
	 * Sets the view's background to a plain colour, on the activity's UI thread.
	 */
	public static void setViewBackgroundColor(View view, UILifeStyleControllerCallBack activity, int color) {
		setViewBackgroundDrawable(view, activity, new ColorDrawable(color));
	}
}
