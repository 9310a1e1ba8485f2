/*
 * Turns a flat list of items into a list grouped under single-letter pinyin headings, framed by a
 * top and a bottom placeholder row. setItemDataList wraps each item in a PinyinTitleItemHolder and
 * hands the wrapped list to the base adapter. generateShowingList then sorts that list by the
 * pinyin of getCompareString, rebuilds groupedList with a title row before the first item of each
 * initial, and adds the top and bottom rows. Rows are drawn by the abstract initItemLabelView and
 * initItemContentView. Clicks from the base adapter are routed to the Pinyin listener interfaces,
 * with content positions mapped back to the caller's item list. The base setDataList and listener
 * setters throw, so the Pinyin-specific setters must be used instead.
 */
package msp.android.engine.view.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import msp.android.engine.assistant.PinyinAssistant;

public abstract class PinyinLabelBaseListAdapter<DataType> extends UIBaseAdapter<PinyinTitleItemHolder<DataType>> implements UIBaseAdapter.OnListElementsClickListener, UIBaseAdapter.OnListElementsLongClickListener {

	private static final boolean debugEnabled = false;
	private static final String sourceFileName = "PinyinLabelBaseListAdapter.java";
	
	// label
	
	private ArrayList<DataType> dataList = new ArrayList<DataType>();
	/**
	 * Holds title and content rows in sorted order and is rebuilt on every generateShowingList.
	 * isNewLabel searches it while it is being filled.
	 */
	private ArrayList<UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>> groupedList = new ArrayList<UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>>();
	 
	// Listener
	private OnPinyinLabelListElementsClickListener clickListener;
	private OnPinyinLabelListElementsLongClickListener longClickListener;	
	
	/**
	 * Calls setItemDataList() with the given list.
	 * @param context
	 * @param itemList
	 */
	public PinyinLabelBaseListAdapter(Context context, ArrayList<DataType> itemList) {
		super(context );
		setItemDataList(itemList);
	}

	/**
	 * Left empty, because wrapping the raw items happens in setItemDataList.
	 */
	@Override
	protected void init(ArrayList<PinyinTitleItemHolder<DataType>> itemList) {
		
	}
	
	// override this method , no need to initalize the Item View
	@Override
	protected View initItemView(Context context, int position, int subviewPositionInRawList, View convertView, ViewGroup parent, PinyinTitleItemHolder<DataType> dataInRowList) {
		// The row view is chosen by item type. A holder of any other type returns null.
		View result = null;
		int type = dataInRowList.getItemType();
		switch (type) {
		case PinyinTitleItemHolder.ITEM_VIEW_TYPE_TITLE:{
			result = initItemLabelView(context, position, subviewPositionInRawList, convertView, parent, dataInRowList.getData(), dataInRowList);
			break;
		}
		case PinyinTitleItemHolder.ITEM_VIEW_TYPE_CONTENT:{
			result = initItemContentView(context, position, subviewPositionInRawList, convertView, parent, dataInRowList.getData());
			break;
		}
		}
		return result;
	}
	
	@Override
	protected ArrayList<UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>> generateShowingList(ArrayList<PinyinTitleItemHolder<DataType>> oriDataList) {
		// Example, for pinyin strings "li", "liu" and "wang": [top, title L, li, liu, title W,
		// wang, bottom]. The top and bottom rows carry null data.
		ArrayList<UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>> result = new ArrayList<UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>>();
		result.add(new UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>(null, UIBaseAdapterViewHolder.VIEW_TYPE_TOP_VIEW));
		// Must run between adding the top row and copying groupedList, because it rebuilds
		// groupedList from the sorted mDataList.
		createTopView();
		result.addAll(groupedList);
		result.add(new UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>(null, UIBaseAdapterViewHolder.VIEW_TYPE_BOTTOM_VIEW));
		return result;
	}		
	//////////////////////////////////
	/// Generate and update view lists 
	//////////////////////////////////	
	
	private void createTopView() {

		// Sorts mDataList in place, so the base adapter's list order changes too.
		sortList(mDataList);
		buildLabelList(mDataList);
	}

	@SuppressWarnings("unchecked")
	private void sortList(ArrayList<PinyinTitleItemHolder<DataType>> sourceList) {
		Collections.sort(sourceList, new PinyinSortComparator());
	}
 
	/**
	 * Converts both items' compare strings to pinyin and lower-cases them with Locale.ENGLISH, so
	 * letter case does not affect the order. The pinyin is recomputed on every comparison.
	 */
	private class PinyinSortComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {

			@SuppressWarnings("unchecked")
			PinyinTitleItemHolder<DataType> a = (PinyinTitleItemHolder<DataType>) o1;
			@SuppressWarnings("unchecked")
			PinyinTitleItemHolder<DataType> b = (PinyinTitleItemHolder<DataType>) o2;
			return compareItems(a, b);

		}

		public int compareItems(PinyinTitleItemHolder<DataType> a, PinyinTitleItemHolder<DataType> b) {
			String sa = PinyinAssistant.getPingYinString(getCompareString(a.getData())).toLowerCase(Locale.ENGLISH);
			String sb = PinyinAssistant.getPingYinString(getCompareString(b.getData())).toLowerCase(Locale.ENGLISH);
			return compareSortString(sa, sb);
		}
	}
	
	/**
	 * Subclasses may override this to change the order. isNewLabel looks for a matching title
	 * anywhere in groupedList, so if an override separates items with the same initial, the later
	 * ones get no title and appear under whichever heading precedes them.
	 */
	protected int compareSortString(String sa, String sb) {
		return sa.compareTo(sb);
	}

	/**
	 * Each sorted item gets a content row, and a title row is inserted first when its initial has
	 * no title yet. With "li", "liu" and "wang", "li" adds L, "liu" finds L, and "wang" adds W.
	 */
	private void buildLabelList(ArrayList<PinyinTitleItemHolder<DataType>> sortedList) {
		groupedList.clear();
		for (int i = 0; i < sortedList.size(); i ++) {
			PinyinTitleItemHolder<DataType> sortedHolder = sortedList.get(i);
			DataType iDataType = sortedHolder.getData();
			if (isNewLabel(sortedHolder)) {
				String iString = initLabelString(iDataType);
				PinyinTitleItemHolder<DataType> piece = new PinyinTitleItemHolder<DataType>(null, iString, PinyinTitleItemHolder.ITEM_VIEW_TYPE_TITLE);
				UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>> iViewHolder = new UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>(piece, UIBaseAdapterViewHolder.VIEW_TYPE_ITEM_VIEW);
				groupedList.add(iViewHolder);
			}
			PinyinTitleItemHolder<DataType> piece = new PinyinTitleItemHolder<DataType>(iDataType, "", PinyinTitleItemHolder.ITEM_VIEW_TYPE_CONTENT);
			UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>> iViewHolder = new UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>>(piece, UIBaseAdapterViewHolder.VIEW_TYPE_ITEM_VIEW);
			groupedList.add(iViewHolder);
		}
	}

	/**
	 * Takes the first character of the trimmed pinyin and upper-cases it, so "wang" gives "W".
	 * Empty pinyin gives "", which puts such items under an empty title. isNewLabel and
	 * buildLabelList both call this, so an override changes headings and grouping together.
	 */
	protected String initLabelString(DataType dataType) {
		String iString = PinyinAssistant.getPingYinString(getCompareString(dataType)).trim();
		if(!TextUtils.isEmpty(iString)){
			iString = iString.substring(0, 1).toUpperCase(Locale.ENGLISH);
		}else{
			iString = "";
		}
		return iString;
	}
	
	private boolean isNewLabel(PinyinTitleItemHolder<DataType> pinyinHolder) {

		// Scans groupedList from the end and returns false as soon as any title has the same
		// label. The item's label is recomputed on every call.
		for (int i = groupedList.size() -1; i >= 0; i --) {
			UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>> jHolder = groupedList.get(i);
			PinyinTitleItemHolder<DataType> holder = jHolder.getData();
			if(PinyinTitleItemHolder.ITEM_VIEW_TYPE_TITLE == holder.getItemType()
					&& holder.getLabelString().equals(initLabelString(pinyinHolder.getData()))){
				return false;
			}
		}
		return true;
		
	}
 
	
	@Override
	public void setDataList(ArrayList<PinyinTitleItemHolder<DataType>> arrayList) {
		// The base list must be built from raw items through setItemDataList, which wraps them
		// first.
		throw new UnsupportedOperationException(" Please call setItemDataList() instead~ ");
	}
	
	public void setItemDataList(ArrayList<DataType> mItemDataList) {
		// Keeps a reference to the caller's list, not a copy. Each wrapper gets type 0 and an
		// empty label; only the holders made in buildLabelList carry the title or content type.
		this.dataList = mItemDataList;
		ArrayList<PinyinTitleItemHolder<DataType>> list = new ArrayList<PinyinTitleItemHolder<DataType>>();
		for (int i = 0; i < this.dataList.size(); i ++) {
			DataType item = this.dataList.get(i);
			PinyinTitleItemHolder<DataType> iHolder = new PinyinTitleItemHolder<DataType>(item, "", 0);
			list.add(iHolder);
		}
		super.setDataList(list);
	}

	abstract protected String getCompareString(DataType dataType) ;
	
	/**
	 * 获得导航字符所在的数组索引
	 * 
	 * @param string
	 * @return
	 */
	public int getNevigationStringIndex(String string) {
		// Returns the position in mShowingList, which counts the top row as 0: in the example
		// above, "W" gives 4. It returns -1 when no title matches. The && short-circuits, so the
		// top and bottom rows, whose data is null, are skipped before getItemType is called.
		for (int i = 0; i < mShowingList.size(); i ++) {
			
			UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>> iType = mShowingList.get(i);
			PinyinTitleItemHolder<DataType> iElement = iType.getData();
			if (!(iType.getViewType() == UIBaseAdapterViewHolder.VIEW_TYPE_ITEM_VIEW && iElement.getItemType() == PinyinTitleItemHolder.ITEM_VIEW_TYPE_TITLE)) {
				continue;
			}
			// The match is exact, so callers must pass the upper-case form that initLabelString
			// produces.
			if (iElement.getLabelString().equals(string)) {
				return i;
			}





		}
		return -1;
	}	
	
	
	
	//////////////////////////////////
	/// Click Listeners 
	//////////////////////////////////
	
	public interface OnPinyinLabelListElementsClickListener {
		public void onTopViewClick(View v);
		public void onBottomViewClick(View v);
		public void onContentItemClick(View v, int positionInCompanyList, int positionInShowingList);
		public void onLabelItemClick(View v, int positionInShowingList);
		
	}
	
	public interface OnPinyinLabelListElementsLongClickListener  {
		public boolean onTopViewLongClick(View v);
		public boolean onBottomViewLongClick(View v);
		public boolean onContentItemLongClick(View v, int positionInCompanyList, int positionInShowingList);
		public boolean onLabelItemLongClick(View v, int positionInShowingList);
		
	}	
	
	public void setPinyinElementClickListener(OnPinyinLabelListElementsClickListener onPinyinGroupListElementListener) {
		this.clickListener = onPinyinGroupListElementListener;
		// Registers this adapter with the base through super, because this class's own override of
		// the setter throws.
		super.setOnListElementsClickListener(this);
	}	
	
	public void setPinyinElementClickLongListener(OnPinyinLabelListElementsLongClickListener onPinyinGroupListElementListener) {
		this.longClickListener = onPinyinGroupListElementListener;
		super.setOnListElementsLongClickListener(this);
	}
	
	@Override
	public final void setOnListElementsClickListener(
			UIBaseAdapter.OnListElementsClickListener onGrouppedListElementsClickListener) {
		throw new UnsupportedOperationException(" Please use setPinyinElementClickListener() instead! ");
	}
		
	@Override
	public void onTopViewClick(View v) {
		if (clickListener != null) {
			clickListener.onTopViewClick(v);
		}
	}

	@Override
	public void onBottomViewClick(View v) {
		if (clickListener != null) {
			clickListener.onBottomViewClick(v);
		}
	}

	@Override
	public void onDataItemClick(View v, int dataListPosition,
			int showingListPosition) {
		if (clickListener != null) {
			// Title rows report only their showing position. Content rows map back through
			// indexOf, which uses equals: duplicates report the first index, and an item not in
			// dataList reports -1.
			UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>> iViewHolder = mShowingList.get(showingListPosition);
			if (iViewHolder.getData().getItemType() == PinyinTitleItemHolder.ITEM_VIEW_TYPE_TITLE) {
				clickListener.onLabelItemClick(v, showingListPosition);
			} else if (iViewHolder.getData().getItemType() == PinyinTitleItemHolder.ITEM_VIEW_TYPE_CONTENT) {
				int index = dataList.indexOf(iViewHolder.getData().getData());
				clickListener.onContentItemClick(v, index, showingListPosition);
			}
		}
	}

	@Override
	public boolean onTopViewLongClick(View v) {
		// Returns false, meaning not consumed, when no long-click listener is set.
		return longClickListener != null ? longClickListener.onTopViewLongClick(v) : false;
	}

	@Override
	public boolean onBottomViewLongClick(View v) {
		return longClickListener != null ? longClickListener.onBottomViewLongClick(v) : false;
	}

	@Override
	public boolean onDataItemLongClick(View v, int dataListPosition, int showingListPosition) {
		// Uses the same mapping as onDataItemClick. The result stays false when no listener is set
		// or the row has neither type.
		boolean result = false;
		if (longClickListener != null) {
			UIBaseAdapterViewHolder<PinyinTitleItemHolder<DataType>> iViewHolder = mShowingList.get(showingListPosition);
			if (iViewHolder.getData().getItemType() == PinyinTitleItemHolder.ITEM_VIEW_TYPE_TITLE) {
				result = longClickListener.onLabelItemLongClick(v, showingListPosition);
			} else if (iViewHolder.getData().getItemType() == PinyinTitleItemHolder.ITEM_VIEW_TYPE_CONTENT) {
				int index = dataList.indexOf(iViewHolder.getData().getData());
				result = longClickListener.onContentItemLongClick(v, index, showingListPosition);
			}
		}
		return result;
	}

	@Override
	public void setOnListElementsLongClickListener(
			UIBaseAdapter.OnListElementsLongClickListener onGrouppedListElementsLongClickListener) {
		throw new UnsupportedOperationException(" Please use setPinyinElementClickLongListener() instead! ");
	}
	
	//////////////////////////////////
	/// Abstract methods 
	//////////////////////////////////
	
	abstract protected View initItemLabelView(Context context, int position, int subviewPositionInRawList, View convertView, ViewGroup parent, DataType companyElement, PinyinTitleItemHolder<DataType> rowElement);
	/**
	 * Receives the unwrapped item, not its holder.
	 */
	abstract protected View initItemContentView(Context context, int position, int subviewPositionInRawList, View convertView, ViewGroup parent, DataType item) ;


	
}
