/*
 * Replaces ZrcListView's divider pass: it draws a divider above the first child and one below each
 * visible child, then calls the base dispatchDraw so children paint over that. Divider size,
 * header and footer counts, the adapter and the first visible position all come from ZrcListView
 * fields. Rows next to disabled items get no divider unless all items are selectable; with opaque
 * filling, such gaps are painted in the cache colour instead.
 */
package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**<p>
 * A ZrcListView that draws the dividers between its items itself before the regular drawing.
 * 在常规绘制之前自行绘制列表项之间分隔线的ZrcListView。
 */
public class UIBaseZrcListView extends ZrcListView {
    private static final String TAG = "UIBaseZrcListView.java";
    private static final boolean DEBUG = false;

    public UIBaseZrcListView(Context context) {
        super(context);
    }

    public UIBaseZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIBaseZrcListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Set on every draw pass, before this method draws the dividers itself.
		setIgnoreZrcListViewDispatchDraw(true);


		if (mCachingStarted) {
            mCachingActive = true;
        }

		// Draw the dividers  画一个隔板
		final int dividerHeight = mDividerHeight;
		
        // With a zero height or no divider drawable, nothing is drawn here, but children still
        // draw through super.
        final boolean drawDividers = dividerHeight > 0 && mDivider != null;
        if (drawDividers) {
        	
            Rect bounds = this.mTempRect;
            bounds.left = this.getPaddingLeft();
            // Bounds are in the list's own coordinates: the width inside left and right padding.
            bounds.right = this.getRight() - this.getLeft() - this.getPaddingRight();

            final int listBottom = getBottom();
            final int listTop = getTop();

            final int scrollY = getScrollY();
            
            final int count = getChildCount();
            
            // A row counts as a header up to the last header view, and as a footer from
            // the first footer view. With 2 headers, 1 footer and 10 items, rows 0–1
            // are header rows and row 9 is a footer row.
            final int headerScrollLimit = mHeaderViewInfos.size();
        	final int footerScrollLimit = mItemCount - mFooterViewInfos.size();
        	
            
            final boolean headerDividers = this.mHeaderDividersEnabled;
            final boolean footerDividers = this.mFooterDividersEnabled;
            final int first = this.mFirstPosition;
            final boolean areAllItemsSelectable = this.mAreAllItemsSelectable;
            final ListAdapter adapter = this.mAdapter;
        	// True only when the runtime isOpaque says opaque while ZrcListView's own
        	// implementation does not.
        	final boolean fillForMissingDividers = this.isOpaque() && !super.isOpaque();

            // Created once and reused on later frames; only when the cache colour is opaque.
            if (fillForMissingDividers && mDividerPaint == null && mIsCacheColorOpaque) {
            	mDividerPaint = new Paint();
                mDividerPaint.setColor(getCacheColorHint());
            }
            
            final Paint paint = mDividerPaint;

            final int effectivePaddingTop = 0;

            // With top padding fixed at 0, this is the list height plus scroll. For example, top
            // 100, bottom 900 and scrollY 0 give 800, so a child whose bottom is 800 or lower gets
            // no divider below it.
            final int effectiveListBottom = listBottom - listTop - effectivePaddingTop + scrollY;
            
            // Draw top divider
            if (getChildCount() > 0 && headerDividers) {
                int top = getChildAt(0).getTop();
                // The top divider goes in the gap above the first child, and only if that child
                // starts below the list's top edge.
                if (top > 0) {
                	bounds.top = top - dividerHeight;
                	bounds.bottom = top;
                	drawDivider(canvas, bounds, 0);
                }
            }

            // Draw dividers between items
            for (int i = 0; i < count; i++) {
                int itemIndex = first + i;
            	boolean isHeader = (itemIndex < headerScrollLimit);
                boolean isFooter = (itemIndex >= footerScrollLimit);
                
                // Header rows get dividers only when header dividers are enabled, and footer rows
                // only when footer dividers are enabled.
                if ((headerDividers || !isHeader) && (footerDividers || !isFooter)) {
                    final int bottom = getChildAt(i).getBottom();
                    boolean isLastItem = (i == (count - 1));

                    // Draw next divider after this item if appropriate
                    if (dividerHeight > 0 && bottom < effectiveListBottom) {
                    	
                    	int nextItemIndex = itemIndex + 1;
                    	// no divider next to a disabled item, unless all items are selectable
                    	boolean skipDivider = !areAllItemsSelectable && (
                    			(!adapter.isEnabled(itemIndex)
                    					&& (!headerDividers || !isHeader)
                    					&& (!footerDividers || !isFooter))
                    			|| (!isLastItem && !adapter.isEnabled(nextItemIndex)
                    					&& (!headerDividers || nextItemIndex >= headerScrollLimit)
                    					&& (!footerDividers || nextItemIndex < footerScrollLimit)));
                    	
                    	// Example: if only item 5 is disabled, row 4 skips its divider because its
                    	// next row is disabled, and row 5 skips because it is disabled itself. A
                    	// disabled header or footer is exempt when its divider kind is enabled.
                    	if (skipDivider) {
                    		if (fillForMissingDividers) {
                                bounds.top = bottom;
                                bounds.bottom = bottom + dividerHeight;
                                
                    			// The gap left by a skipped divider is filled with the
                    			// cache-colour paint so the opaque list shows no hole.
                    			canvas.drawRect(bounds, paint);
                    		}
                    	} else {
                        	bounds.top = bottom ;
                            bounds.bottom = bottom + dividerHeight;
                            
                    		// The index passed is the child index i, not the adapter position.
                    		this.drawDivider(canvas, bounds, i);
                    	}
                    }
                }
            }
        }

		// Children draw after the dividers, on top of them.
		super.dispatchDraw(canvas);
		
	}
	

}
