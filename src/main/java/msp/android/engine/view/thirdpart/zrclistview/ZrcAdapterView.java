package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose rows come from an adapter, with a listener for row taps.
 * 由适配器提供列表项的视图。
 */
public abstract class ZrcAdapterView<T extends Adapter> extends ViewGroup {

    /**
     * Told when a row of a ZrcListView is tapped.
     */
    public interface OnItemClickListener {
        /**
         * @param position the row's adapter position, header rows included.
         * @param id the adapter's id for the row (-1 for header and footer rows).
         */
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    /** Adapter position of the first child view. */
    protected int mFirstPosition = 0;

    /** Number of rows the adapter holds, header and footer rows included. */
    protected int mItemCount;

    private OnItemClickListener mOnItemClickListener;

    public ZrcAdapterView(Context context) {
        super(context);
    }

    public ZrcAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZrcAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Tells the listener, if any, that the row was tapped. Returns whether a listener was told.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (mOnItemClickListener == null) {
            return false;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        mOnItemClickListener.onItemClick((ZrcListView) this, view, position, id);
        return true;
    }
}
