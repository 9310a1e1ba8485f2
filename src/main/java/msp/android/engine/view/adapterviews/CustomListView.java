package msp.android.engine.view.adapterviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * 该基类实现了1.构造VIEW 与 适配器 与 DATA 三者之间的关联与交互<br>
 * 2. Convert View与Item View,以及点击 与 长按事件 两者之间的关联与交互<br>
 * 3. VIEW逻辑与数据逻辑之间的隔离<br>
 * 
 */
public class CustomListView<DataType> extends LinearLayout
		implements CustomAdapterViewController.CustomAdapterViewCallback<DataType> {
	private static final String FILE_NAME = "CustomListView.java";
	private static final boolean DEBUG = false;
	protected CustomAdapterViewController<DataType> mController;
	protected CustomViewFiller<DataType> mFiller;
	protected BaseAndroidScreenCalculator mCalculator;
	protected List<DataType> mDataList;
	protected FrameLayout.LayoutParams mLayoutParams;
	protected Context mContext;

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	/**
	 * Call this before any other method. Neither constructor creates mController, so every
	 * delegating call needs init to have run first.
	 */
	public void init(List<DataType> listDate, CustomViewFiller<DataType> fill, Object tag) {
		mContext = getContext();
		// The controller is created first because setFiller and setContentData below forward to
		// it.
		mController = new CustomAdapterViewController<DataType>(mContext, this, this);
		// The application object must be a BaseAutoFitApplication, or this cast throws
		// ClassCastException.
		mCalculator = ((BaseAutoFitApplication) mContext.getApplicationContext()).getScreenCalculatorNoTitleBar();
		mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(mLayoutParams);
		setOrientation(LinearLayout.VERTICAL);
		// A null tag leaves any existing tag in place.
		if (null != tag) {
			this.setTag(tag);
		}
		this.setFiller(fill);
		this.setContentData(listDate);
	}

	@Override
	public BaseCustomAdapterViewItem<DataType> createItem(int i, DataType data) {
		return mController.createItem(i, data);
	}

	@Override
	public void addCustomView(BaseCustomAdapterViewItem<DataType> item) {
		FrameLayout wrapper = new FrameLayout(mContext);
		FrameLayout.LayoutParams params;
		wrapper.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The wrapper carries the child's tag, so the row in the container has the same tag as its
		// item view.
		wrapper.setTag(item.getChildView().getTag());
		// The child must already hold FrameLayout.LayoutParams, or this throws. TOP gravity makes
		// its top margin count from the wrapper's top.
		params = (FrameLayout.LayoutParams) item.getChildView().getLayoutParams();
		params.gravity = Gravity.TOP;
		item.getChildView().setLayoutParams(params);
		if (item.getChildView().getParent() instanceof ViewGroup) {
			((ViewGroup) item.getChildView().getParent()).removeView(item.getChildView());
		}
		wrapper.addView(item.getChildView());
		int tmpPosition = item.getKey();
		// The item is registered under its own key, not under its position in the container.
		mController.getItemList().put(tmpPosition, item);
		// The wrapper goes into the controller's adapter view, which may not be this layout.
		mController.getCustomAdapterView().addView(wrapper);
	}

	@Override
	public void addCustomViewToFirst(BaseCustomAdapterViewItem<DataType> item) {
		mController.addCustomViewToFirst(item);
	}

	@Override
	public void removeCustomView(int position) {
		mController.removeCustomView(position);
	}

	@Override
	public void setContentData(List<DataType> listData) {
		this.mDataList = listData;
		mController.setContentData(mDataList);
	}

	@Override
	public void updateList() {
		mController.updateList();
	}

	@Override
	public void setFiller(CustomViewFiller<DataType> fill) {
		this.mFiller = fill;
		mController.setFiller(mFiller);
	}

	@Override
	public List<DataType> getDataList() {
		return mDataList;
	}

	@Override
	public void setOnItemClickListener(CustomAdapterViewOnItemClickListener<DataType> listener) {
		mController.setOnItemClickListener(listener);
	}

	@Override
	public void setOnItemLongClickListener(CustomAdapterViewOnItemLongClickListener<DataType> listener) {
		mController.setOnItemLongClickListener(listener);
	}
}
