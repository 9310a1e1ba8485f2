/*
 * Builds one entry of a list: a horizontal row with a square placeholder on the left and a
 * vertical content column on the right. The column holds, top to bottom, a name, a long text, an
 * EvaluationBar, a preview area, a wrapping tag grid and an EvaluationListView. The constructors
 * create nothing, so every getter returns null until init runs, and a second init call adds a
 * second set of children. The itemType passed to init chooses the preview: 0 gives an
 * ImageTextListItem, 1 an ImagePreviewItem and anything else an empty View. All sizes are scaled
 * by width from the application's default screen calculator, and the texts and lists are filled
 * with fixed placeholder data.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.view.adapterviews.itemview.ImageTextListItem;

/**
 * 动态列表中各个项目的视图.<br>
 * 其中可能含有文本, 图片, 各种数据结果预览等等.
 */
public class SurroundingsShowItemView extends LinearLayout {

	/*
	 * screenCalculator
	 */

	private BaseAndroidScreenCalculator screenCalculator;

	/**
	 * Unboxed in the preview branch test, so a null value passed to init throws
	 * NullPointerException there.
	 */
	private Integer itemType;

	/**
	 * Square block at the row's left edge.
	 */
	private View headSculptureView;

	/**
	 * Vertical column that receives every content child; its width is computed in init.
	 */
	private LinearLayout surroundingsContentRootLayout;

	private TextView nameTextView;

	private TextView sayingTextView;

	private EvaluationBar evaluationBar;

	private View previewView;

	/**
	 * Grid of short tag labels that wrap onto new lines.
	 */
	private AutoWrapGridView<String> attentionListView;

	private EvaluationListView evaluationListView;

	public SurroundingsShowItemView(Context context) {
		// No children are built here; callers must call init before using the getters.
		super(context);

	}

	public SurroundingsShowItemView(Context context, AttributeSet attrs) {
		// Also empty, so views inflated from XML still need an init call.
		super(context, attrs);

	}

	/*
	 * getters
	 */

	public View getHeadSculptureView() {
		return headSculptureView;
	}

	public LinearLayout getSurroundingsContentRootLayout() {
		return surroundingsContentRootLayout;
	}

	public TextView getNameTextView() {
		return nameTextView;
	}

	public TextView getSayingTextView() {
		return sayingTextView;
	}

	public EvaluationBar getEvaluationBar() {
		return evaluationBar;
	}

	public View getPreviewView() {
		return previewView;
	}

	public AutoWrapGridView<String> getAttentionListView() {
		return attentionListView;
	}

	public EvaluationListView getEvaluationListView() {
		return evaluationListView;
	}

	/*
	 * function
	 */

	@SuppressWarnings("deprecation")
	public void init(Integer itemType) {
		/*
		 * screen Calculator
		 */

		this.screenCalculator = ((BaseAutoFitApplication) this.getContext()
				.getApplicationContext()).getDefaultScreenCalculator();

		/*
		 * item Type
		 */

		this.itemType = itemType;

		int marginWidth = screenCalculator.getPxWidthX(5);
		int headSculptureViewSize = screenCalculator.getPxWidthX(50);
		// 320 − 3×5 − 50 leaves 255 design units for the column. With the left margins of the head
		// (5) and the column (5), the row uses 5 + 50 + 5 + 255 = 315, leaving one margin free at
		// the right.
		int surroundingsContentRootLayoutWidth = screenCalculator
				.getPxWidthX(320) - marginWidth * 3 - headSculptureViewSize;
		// These sizes are halved when applied, so name text is 10 units and the long text 12.5
		// units.
		int nameTextViewTextSize = screenCalculator.getPxWidthX(20);
		int sayingTextViewTextSize = screenCalculator.getPxWidthX(25);
		int evaluationBarHeight = screenCalculator.getPxWidthX(20);
		/*
		 * This class Setting
		 */

		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Head block and column sit side by side.
		this.setOrientation(HORIZONTAL);

		/*
		 * headSculptureView
		 */

		this.headSculptureView = new View(this.getContext());

		LinearLayout.LayoutParams headSculptureViewLayoutParams = new LinearLayout.LayoutParams(
				headSculptureViewSize, headSculptureViewSize);
		// The head's only margin is on the left; it has no top margin, so it aligns with the
		// column's top.
		headSculptureViewLayoutParams.leftMargin = marginWidth;
		this.headSculptureView
				.setLayoutParams(headSculptureViewLayoutParams);
		this.headSculptureView.setBackgroundColor(Color.BLUE);

		/*
		 * surroundingsContentRootLayout
		 */

		this.surroundingsContentRootLayout = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams surroundingsContentRootLayoutLayoutParams = new LinearLayout.LayoutParams(
				surroundingsContentRootLayoutWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		surroundingsContentRootLayoutLayoutParams.leftMargin = marginWidth;
		this.surroundingsContentRootLayout
				.setLayoutParams(surroundingsContentRootLayoutLayoutParams);
		// Content children stack top to bottom in add order.
		this.surroundingsContentRootLayout.setOrientation(VERTICAL);

		/*
		 * nameTextView
		 */

		this.nameTextView = new TextView(this.getContext());

		LinearLayout.LayoutParams nameTextViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.nameTextView.setLayoutParams(nameTextViewLayoutParams);
		// Half the computed size, in raw pixels.
		this.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				nameTextViewTextSize * 0.5f);
		// Bold is faked on the paint, so no bold typeface is needed.
		this.nameTextView.getPaint().setFakeBoldText(true);
		// Long placeholder text that forces wrapping across the column width.
		this.nameTextView.setText("名字名字名字名字名字名字名字"
				+ "名字名字名字名字" + "名字名字名字名字");
		this.nameTextView.setTextColor(Color.LTGRAY);

		/*
		 * sayingTextView
		 */

		this.sayingTextView = new TextView(this.getContext());

		LinearLayout.LayoutParams sayingTextViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.sayingTextView.setLayoutParams(sayingTextViewLayoutParams);
		this.sayingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sayingTextViewTextSize * 0.5f);
		this.sayingTextView
				.setText("文字感想一大堆, 此处省略1000字......文字感想一大堆, 此处省略1000字......"
						+ "文字感想一大堆, 此处省略1000字......文字感想一大堆, 此处省略1000字......"
						+ "文字感想一大堆, 此处省略1000字......文字感想一大堆, 此处省略1000字......");
		this.sayingTextView.setTextColor(Color.YELLOW);

		/*
		 * evaluationBar
		 */

		this.evaluationBar = new EvaluationBar(this.getContext());
		// The bar is given the column width so it fills the column.
		this.evaluationBar.init(surroundingsContentRootLayoutWidth,
				evaluationBarHeight);

		// Keeps the width and height that the bar's init set and converts them to the LinearLayout
		// params type its parent column uses.
		LinearLayout.LayoutParams evaluationBarLayoutParams = new LinearLayout.LayoutParams(
				this.evaluationBar.getLayoutParams());
		this.evaluationBar.setLayoutParams(evaluationBarLayoutParams);

		/*
		 * previewView
		 */

		if (this.itemType == 0) {
			/*
			 * 作为数据预览
			 */

			int previewItemHeight = screenCalculator.getPxWidthX(40);
			int previewItemMargin = screenCalculator.getPxWidthX(5);
			int previewItemSize = screenCalculator.getPxWidthX(30);

			// The tip width is the column width minus the 30-unit image and three 5-unit margins;
			// for a 255-unit column that is 210. The last argument is 30 + 2×5 = 40.
			this.previewView = new ImageTextListItem(this.getContext(),
					surroundingsContentRootLayoutWidth, previewItemHeight,
					previewItemSize, previewItemMargin,
					surroundingsContentRootLayoutWidth - previewItemSize
							- 3 * previewItemMargin, previewItemSize,
					previewItemSize + 2 * previewItemMargin);

			LinearLayout.LayoutParams previewViewLayoutParams = new LinearLayout.LayoutParams(
					this.previewView.getLayoutParams());
			this.previewView.setLayoutParams(previewViewLayoutParams);

			// The background drawable comes from the application and is shared by every item;
			// setBackgroundDrawable is deprecated, which explains the suppressed warning.
			this.previewView
					.setBackgroundDrawable(((MSPCoreApplication) this
							.getContext().getApplicationContext())
							.getCommonBackgroundDrawable());

			// Attaching a listener, even an empty one, makes the view clickable.
			this.previewView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});

		} else if (1 == this.itemType) {
			/*
			 * 作为图像预览用的
			 */

			ArrayList<Integer> previewViewItems = new ArrayList<Integer>();
			previewViewItems.add(1);
			previewViewItems.add(1);
			previewViewItems.add(1);
			previewViewItems.add(1);
			previewViewItems.add(1);
			previewViewItems.add(1);
			previewViewItems.add(1);

			// 图片预览部分

			this.previewView = new ImagePreviewItem(this.getContext());
			((ImagePreviewItem) this.previewView).init(previewViewItems,
					surroundingsContentRootLayoutWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams previewViewLayoutParams = new LinearLayout.LayoutParams(
					this.previewView.getLayoutParams());
			this.previewView.setLayoutParams(previewViewLayoutParams);

		} else {
			// Any other type gets a bare View with no layout params; the column supplies default
			// ones, and its wrap-content height measures to zero.
			this.previewView = new View(this.getContext());
		}

		/*
		 * attention
		 */

		ArrayList<String> attentionListItem = new ArrayList<String>();
		attentionListItem.add("asd");
		attentionListItem.add("更换风格");
		attentionListItem.add("nr");
		attentionListItem.add("34jy5");
		attentionListItem.add("herh");
		attentionListItem.add("nrgntymkeuyt");
		attentionListItem.add("efgewer3454575");
		attentionListItem.add("乌克兰将豆腐干i欧普角色");

		this.attentionListView = new AutoWrapGridView<String>(this.getContext());
		// The column converts these params to its own type when the view is added, keeping width
		// and height.
		FrameLayout.LayoutParams attentionListViewuLayoutParams = new FrameLayout.LayoutParams(
				surroundingsContentRootLayoutWidth,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		this.attentionListView
				.setLayoutParams(attentionListViewuLayoutParams);
		// The grid calls the creator once per item and passes the item as an Object plus an int
		// tag.
		this.attentionListView.init(attentionListItem,
				new AutoWrapGridView.AutoWrapViewCreator() {

					@Override
					public View onViewCreate(Object sharedData, int tag) {
						// The tag is used as the item's position; the cast assumes String items,
						// which the list above guarantees.
						return this.createTextView((String) sharedData, tag);
					}

					public View createTextView(String sharedData, int position) {
						TextView nameTextView = new TextView(
								SurroundingsShowItemView.this.getContext());

						ViewGroup.LayoutParams nameTextViewLayoutParams;

						// 第 0 项和第 5 项使用固定高度
						if (position == 0 || 5 == position) {
							nameTextViewLayoutParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT, 100);
						} else {
							nameTextViewLayoutParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
						}

						// Tag text is 15 design units wide, in pixels.
						nameTextView
								.setTextSize(TypedValue.COMPLEX_UNIT_PX,
										SurroundingsShowItemView.this.screenCalculator
										.getPxWidthX(15));
						nameTextView.setText(sharedData);

						nameTextView.setLayoutParams(nameTextViewLayoutParams);

						return nameTextView;
					}
				});
		this.attentionListView.setBackgroundColor(Color.CYAN);

		/*
		 * evaluationDataListView
		 */

		ArrayList<Integer> evaluationItems = new ArrayList<Integer>();

		evaluationItems.add(1);
		evaluationItems.add(1);
		evaluationItems.add(1);
		evaluationItems.add(1);
		evaluationItems.add(1);

		this.evaluationListView = new EvaluationListView(this.getContext());
		FrameLayout.LayoutParams evaluationListViewuLayoutParams1 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
		evaluationListViewuLayoutParams1.gravity = Gravity.TOP;
		this.evaluationListView
				.setLayoutParams(evaluationListViewuLayoutParams1);
		// The list builds its rows from these items.
		this.evaluationListView.init(evaluationItems);

		/*
		 * add components
		 */

		this.surroundingsContentRootLayout.addView(nameTextView);
		this.surroundingsContentRootLayout.addView(sayingTextView);
		this.surroundingsContentRootLayout.addView(evaluationBar);

		this.surroundingsContentRootLayout.addView(previewView);
		this.surroundingsContentRootLayout.addView(attentionListView);
		this.surroundingsContentRootLayout.addView(evaluationListView);

		// Head first and column second gives a left-to-right layout.
		this.addView(headSculptureView);
		this.addView(surroundingsContentRootLayout);
	}
}
