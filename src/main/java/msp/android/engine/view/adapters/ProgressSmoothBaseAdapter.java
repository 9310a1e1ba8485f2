/*
 * Compares the visible rows only when scrolling comes to rest, so views that pass by during a
 * fling never animate. The comparison follows the same steps as the real-time adapter.
 */
package msp.android.engine.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public abstract class ProgressSmoothBaseAdapter extends ProgressBaseAdapter {

	private static final boolean debugEnabled = false;
	private static final String sourceFileName = "ProgressSmoothBaseAdapter.java";
	
	private int lastScrollPosition = -100;

	public ProgressSmoothBaseAdapter(List<?> dataList, Context context) {
		super(dataList, context);
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Example: a fling from positions 0–4 to 20–24 sends all five old views to the exit
			// hook and all five new ones to the enter hook.
			int visibleItemCount = listView.getChildCount();
			// 上一页面滑出的视图
			HashMap<Integer, View> oldOutOfScreen = (HashMap<Integer, View>) mLastTimeShowingViews
					.clone();
			// 上一页面滑入的视图
			HashMap<Integer, View> newIntoScreen = new HashMap<Integer, View>();
			// 当前页面显示的视图
			HashMap<Integer, View> nowShowingView = new HashMap<Integer, View>();

			for (int i = 0; i < visibleItemCount; i++) {
				View contentView = listView.getChildAt(i);

				// Each child must carry the position tag, because a missing tag unboxes null and
				// throws.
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

			mLastTimeShowingViews.clear();
			mLastTimeShowingViews = nowShowingView;
		}

	}
}
