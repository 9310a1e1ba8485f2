/*
 * Wraps a CustomListView of Integer items in a vertical LinearLayout. Construction only creates an
 * empty item list; the list view is built when init is called. init reads the default screen
 * calculator, which needs the application to be a BaseAutoFitApplication, and fixes the width at
 * 320 design units. It also supplies a filler that builds one ImageTextListItem per row. The
 * calculator is kept in a field because the filler uses it later, whenever the list asks for a
 * row.
 */
package notready.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.view.adapterviews.BaseCustomAdapterViewItem;
import msp.android.engine.view.adapterviews.CustomListView;
import msp.android.engine.view.adapterviews.CustomListViewItem;
import msp.android.engine.view.adapterviews.CustomViewFiller;
import msp.android.engine.view.adapterviews.itemview.ImageTextListItem;

public class SingleDaySurroundingsListView extends LinearLayout {

	private CustomListView<Integer> listView;

	private ArrayList<Integer> items;

	private BaseAndroidScreenCalculator screenCalculator;

	public SingleDaySurroundingsListView(Context context) {
		super(context);
		// The field is non-null before init replaces it with the caller's list.
		items = new ArrayList<Integer>();
	}

	public SingleDaySurroundingsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		items = new ArrayList<Integer>();
	}

	/**
	 * @param items
	 *            对于本类无意义, 是在列表中每一项数据. 用于用户设置. 即控件内部自动生成编写的列表项编写规则.
	 */
	public void init(ArrayList<Integer> items) {
		/*
		 * screen Calculator
		 */

		screenCalculator = ((BaseAutoFitApplication) this.getContext()
				.getApplicationContext()).getDefaultScreenCalculator();

		// Vertical orientation stacks the single list view under any views added later.
		this.setOrientation(LinearLayout.VERTICAL);

		/*
		 * items
		 */

		this.items = items;

		// The width is fixed at 320 design units and the height wraps the list.
		int mWidth = screenCalculator.getPxWidthX(320);

		/*
		 * setLayoutParams
		 */

		this.setLayoutParams(new ViewGroup.LayoutParams(mWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		/*
		 * listView
		 */

		this.listView = new CustomListView<Integer>(this.getContext());

		this.listView.init(items, new CustomViewFiller<Integer>() {

			@Override
			public BaseCustomAdapterViewItem<Integer> createItem(
					Context context, int position, Integer t, ViewGroup viewGroup) {

				// Every row goes through the image-text builder; the position and value are passed
				// along, but the builder does not use them.
				return this
						.createImageTextItem(context, position, t,
								viewGroup);
			}

			public BaseCustomAdapterViewItem<Integer> createImageTextItem(
					Context context, int position, Integer t, ViewGroup viewGroup) {

				// Row height is scaled by width like every other size here, so rows keep their
				// proportions across screen shapes.
				int mHeight = screenCalculator.getPxWidthX(255);

				int imageViewWidth = screenCalculator.getPxWidthX(50);

				int imageViewHeight = screenCalculator.getPxWidthX(50);

				int tipMarginLeft = screenCalculator.getPxWidthX(5);

				// Written as 255 minus 60, which is 195 design units.
				int tipViewWidth = screenCalculator.getPxWidthX(255 - 60);

				int tipViewHeight = screenCalculator.getPxWidthX(40);

				int tipViewHeight2 = screenCalculator.getPxWidthX(60);

				/*
				 * imageTextListItem
				 */

				ImageTextListItem imageTextListItem = new ImageTextListItem(
						context, mHeight, imageViewWidth, imageViewHeight,
						tipMarginLeft, tipViewWidth, tipViewHeight,
						tipViewHeight2);

				// Copies the item's existing width and height into FrameLayout.LayoutParams; this
				// depends on the ImageTextListItem constructor having already set layout params.
				imageTextListItem.setLayoutParams(new FrameLayout.LayoutParams(
						imageTextListItem.getLayoutParams()));

				// The list consumes CustomListViewItem wrappers, not raw views.
				return new CustomListViewItem<Integer>(imageTextListItem);
			}

		}, null);

		/*
		 * add components
		 */

		this.addView(listView);

	}

	/*
	 * getters
	 */

	public CustomListView<Integer> getEvaluationDataListView() {
		// Returns null until init has run.
		return listView;
	}

}
