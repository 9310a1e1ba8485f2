/*
 * Runs the visible-row comparison on every onScroll callback, so enter and exit animations fire
 * while the list is still moving.
 */
package msp.android.engine.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public abstract class ProgressRealTimeBaseAdapter extends ProgressBaseAdapter {

	private static final boolean debugEnabled = false;
	private static final String sourceFileName = "ProgressRealTimeBaseAdapter.java";
	

	public ProgressRealTimeBaseAdapter(List<?> dataList, Context context) {
		super(dataList, context);

	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(listView, firstVisibleItem, visibleItemCount,
				totalItemCount);

		// Example: last time positions {3,4,5} were shown and the children are now 4, 5 and 6,
		// which gives newIntoScreen {6} and oldOutOfScreen {3}.
		int childCount = listView.getChildCount();
		// 上一页面滑出的视图
		HashMap<Integer, View> oldOutOfScreen = (HashMap<Integer, View>) mLastTimeShowingViews
				.clone();
		// 上一页面滑入的视图
		HashMap<Integer, View> newIntoScreen = new HashMap<Integer, View>();
		// 当前页面显示的视图
		HashMap<Integer, View> nowShowingView = new HashMap<Integer, View>();

		for (int i = 0; i < childCount; i++) {
			View contentView = listView.getChildAt(i);

			// A child without this tag unboxes null and throws NullPointerException.
			int oldIndex = (Integer) contentView.getTag(0x10000000);

			if (mLastTimeShowingViews.containsKey(oldIndex)) {
				oldOutOfScreen.remove(oldIndex);
			} else {
				newIntoScreen.put(oldIndex, contentView);
			}

			nowShowingView.put(oldIndex, contentView);
		}

		callSlideIntoScreen(newIntoScreen);
		callSlideOutOfScreen(oldOutOfScreen);

		// oldOutOfScreen is a clone, so clearing the old map here does not affect the views
		// already passed to the exit hook.
		mLastTimeShowingViews.clear();
		mLastTimeShowingViews = nowShowingView;

	}

}
