/*
 * List adapter that tracks which positions are on screen so subclasses can run enter and exit
 * animations. Subclasses tag each row view with its position through cacheViewByPosition. Their
 * scroll callbacks read those tags, compare them with mLastTimeShowingViews, and pass the changed
 * views to callSlideIntoScreen and callSlideOutOfScreen, which call the abstract animation hooks.
 */
package msp.android.engine.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class ProgressBaseAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {

	private static final boolean debugEnabled = false;
	private static final String sourceFileName = "ProgressBaseAdapter.java";
	
	
	protected List<?> mDataList;
	/**
	 * Maps position to view for the rows visible at the last check. Subclasses replace this map
	 * after each check.
	 */
	protected HashMap<Integer, View> mLastTimeShowingViews = new HashMap<Integer, View>();
	protected Context mContext;

	public ProgressBaseAdapter(List<?> dataList, Context context) {
		super();
		this.mDataList = dataList;
		this.mContext = context;

	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int index) {
		return mDataList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position serves as the id, so ids follow positions, not the items themselves.
		return index;
	}


	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	// 触发滑动进入动画
	protected void callSlideIntoScreen(HashMap<Integer, View> newIntoScreen) {
		// Iterates in HashMap order, so animations are not started in position order.
		Iterator iter = newIntoScreen.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			View val = (View) entry.getValue();
			onItemSlideIntoScreen(val);
		}
	}

	// 触发滑动移出动画
	protected void callSlideOutOfScreen(HashMap<Integer, View> outOfScreen) {
		Iterator iter = outOfScreen.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			View val = (View) entry.getValue();
			onItemSlideOutOfScreen(val);
		}
	}


	// 缓存
	public void cacheViewByPosition(int position, View view) {
		// Subclasses read this tag key back when scrolling and unbox it, so every row view must
		// pass through here before the list scrolls.
		view.setTag(0x10000000, position);
	}

	// 进入屏幕的动画
	protected abstract void onItemSlideIntoScreen(View view);

	// 移出屏幕的动画
	protected abstract void onItemSlideOutOfScreen(View view);

}
