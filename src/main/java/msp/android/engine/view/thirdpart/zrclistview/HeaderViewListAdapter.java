/*
 * Presents headers, then the wrapped adapter's items, then footers as one list. With H headers and
 * N items, positions 0..H-1 are headers, H..H+N-1 map to items H positions lower, and the rest are
 * footers. Null header or footer lists become a shared empty list. A cached all-selectable flag is
 * recomputed after each removal. Data observers, item ids and view types come from the wrapped
 * adapter, while header and footer rows report id -1 and the header-or-footer view type.
 */
package msp.android.engine.view.thirdpart.zrclistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adapter to header and footer.
 * 用于添加头部与底部的视图的适配器
 */
public class HeaderViewListAdapter implements WrapperListAdapter {
    private final ListAdapter wrappedAdapter;

    /**
     * Stands in for a null header or footer list in every instance; removal never changes it
     * because an empty list has no element to match.
     */
    static final ArrayList<ZrcListView.FixedViewInfo> emptyList = new ArrayList();

    ArrayList<ZrcListView.FixedViewInfo> headers;
    ArrayList<ZrcListView.FixedViewInfo> footers;

    // Whether all header and footer views are selectable.
    // 所有头部与底部视图是否均可选择。
    boolean allSelectable;

    public HeaderViewListAdapter(ArrayList<ZrcListView.FixedViewInfo> headerInfos, ArrayList<ZrcListView.FixedViewInfo>footerInfos, ListAdapter adapter){
        wrappedAdapter = adapter;
        if (headerInfos == null) {
            headers = emptyList;
        }
        else {
            headers = headerInfos;
        }
        if (footerInfos == null) {
            footers = emptyList;
        }
        else {
            footers = footerInfos;
        }

        // Both lists are kept by reference, not copied.
        allSelectable = areAllListInfosSelectable(headers)&&areAllListInfosSelectable(footers);
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    @Override
    public boolean isEmpty() {
        // Only the wrapped adapter counts here, so a list holding only headers or footers still
        // reports itself empty.
        return (wrappedAdapter == null || wrappedAdapter.isEmpty());
    }

    /**
     * A null or empty list counts as all selectable.
     */
    private boolean areAllListInfosSelectable(ArrayList<ZrcListView.FixedViewInfo> views) {
        // 判断所有的视图是否均可选择
        if (views != null){
            Iterator<ZrcListView.FixedViewInfo> iter = views.iterator();
            while (iter.hasNext()){
                if (!iter.next().isSelectable){
                    return false;
                }
            }
        }

        return true;
    }

    public boolean removeHeader(View v) {
        for (int i=0; i<headers.size(); i++) {
            // Matches by reference and removes only the first matching entry.
            if (headers.get(i).view == v) {
                headers.remove(i);
                allSelectable = areAllListInfosSelectable(headers)&&areAllListInfosSelectable(footers);
                return true;
            }
        }
        return false;
    }

    public boolean removeFooter(View v) {
        for (int i=0; i<footers.size(); i++) {
            if (footers.get(i).view == v) {
                footers.remove(i);
                allSelectable = areAllListInfosSelectable(headers)&&areAllListInfosSelectable(footers);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        if (wrappedAdapter != null) {
            return getFootersCount()+getHeadersCount() + wrappedAdapter.getCount();
        }
        else {
            return getFootersCount()+getHeadersCount();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
       // Parsed as null-adapter OR (allSelectable AND adapter-all-enabled), so with no wrapped
       // adapter the headers' and footers' selectability is ignored.
       return wrappedAdapter == null || allSelectable &&wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        final int numHeaders = getHeadersCount();

        // Example: with 2 headers and 5 items, position 1 is header 1, position 4 is item 2 (4-2),
        // and position 8 is footer 1 (8-2-5).
        if (position < numHeaders) {
            return headers.get(position).isSelectable;
        }

        // Adapter
        final int adjPosition = position - numHeaders;
        int adapterCount = 0;
        if (wrappedAdapter != null) {
            adapterCount = wrappedAdapter.getCount();
            if (adjPosition < adapterCount) {
                return wrappedAdapter.isEnabled(adjPosition);
            }
        }

        // Footer ( off-limits positions will throw an IndexOutOfBoundsException )
        return footers.get(adjPosition - adapterCount).isSelectable;
    }

    @Override
    public Object getItem(int position) {
        final int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return headers.get(position).data;
        }

        // Adapter
        final int adjPosition = position - numHeaders;
        int adapterCount = 0;
        if (wrappedAdapter != null) {
            adapterCount = wrappedAdapter.getCount();
            if (adjPosition < adapterCount) {
                return wrappedAdapter.getItem(adjPosition);
            }
        }

        // Footer ( off-limits positions will throw an IndexOutOfBoundsException )
        return footers.get(adjPosition - adapterCount).data;
    }

    @Override
    public long getItemId(int position) {
        final int numHeaders = getHeadersCount();
        if (wrappedAdapter != null) {
            if (position >= numHeaders) {
                final int adjPosition = position - numHeaders;
                if (adjPosition < wrappedAdapter.getCount()) {
                    return wrappedAdapter.getItemId(adjPosition);
                }
            }
        }
        // Header rows, footer rows and any list without a wrapped adapter all get id -1.
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        if (wrappedAdapter != null) {
            return wrappedAdapter.hasStableIds();
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return headers.get(position).view;
        }

        // Adapter
        final int adjPosition = position - numHeaders;
        int adapterCount = 0;
        if (wrappedAdapter != null) {
            adapterCount = wrappedAdapter.getCount();
            if (adjPosition < adapterCount) {
                return wrappedAdapter.getView(adjPosition, convertView, parent);
            }
        }

        // Footer ( off-limits positions will throw an IndexOutOfBoundsException )
        return footers.get(adjPosition - adapterCount).view;
    }

    @Override
    public int getItemViewType(int position) {
        final int numHeaders = getHeadersCount();
        if (wrappedAdapter != null && position >= numHeaders) {
            final int adjPosition = position - numHeaders;
            if (adjPosition < wrappedAdapter.getCount()) {
                return wrappedAdapter.getItemViewType(adjPosition);
            }
        }
        // Also returned for every position when there is no wrapped adapter.
        return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public int getViewTypeCount() {
        if (wrappedAdapter != null) {
            // Header and footer rows are not counted because they use the separate
            // header-or-footer type.
            return wrappedAdapter.getViewTypeCount();
        }
        return 1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (wrappedAdapter != null) {
            // Observers go only to the wrapped adapter, so removeHeader and removeFooter notify no
            // one.
            wrappedAdapter.registerDataSetObserver(observer);
        }

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
		if (wrappedAdapter != null) {
			wrappedAdapter.unregisterDataSetObserver(observer);
		}

    }

	@Override
	public ListAdapter getWrappedAdapter() {
		return wrappedAdapter;
	}
}
