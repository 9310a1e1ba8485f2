package msp.android.engine.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.view.views.custombutton.CustomButton;

/**
 * This tab indicator provides page indication, has a last page button on the left and a next page button on the right of a left-right layout page indicator; it also can show the current page number and the total page number; useful for changing ViewPager pages.
 *
 */
public class SorrowFlippableTabIndicator extends FrameLayout implements TextWatcher, TabIndicatorStyle {

	private static final String SOURCE_FILE_NAME = "SorrowFlippableTabIndicator.java";
	private static final boolean DEBUG = false;

	/*******************/
	/* V I E W S  * * */
	/**************/
	
	private LinearLayout rootLayout;
	
	private LinearLayout pageIndicatorLayout;
	
	private CustomButton lastPageButton, nextPageButton;
	
	private EditText currentPageEditText;
	
	private TextView separatePageTextView, totalPageTextView;
	
	/*******************/
	/* C A L L B A C K S  * * */
	/**************/
	
	protected SorrowFlippableTabIndicatorEnventCallBack mCallBack;
	
	/******************* * * * * * * * * 
	 * V A R I A B L E S P U B L I C * *
	 ***********************************/
	
	protected int mCurrentPosition = -1;
	
	protected String mCurrentPageText = "";

	protected int mTotalCount = 0;
	
	protected String mTotalPageText = "";
	
	/**
	 * Negative until the first onSizeChanged, so applyTotalPageText cannot raise the width before
	 * the real minimum is known.
	 */
	protected int mMinWidth = -10;
	
	/**********************
	 * C O N S T R U C T O R * *
	 ***********************/
	
	public SorrowFlippableTabIndicator(Context context) {
		super(context);
		
		// Starts with total count 0 and position 0, showing "1" / "0".
		initViews(0);
		
		return ;
	}

	public SorrowFlippableTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(0);
		
		return ;
	}

	public SorrowFlippableTabIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initViews(0);
		
		return ;
	}
	
	/********************************* * * * * * * * 
	 * I N I T I A L I Z A T I O N * *
	 * * * * * * * * * * * * * * * * * *
	 * * * * * * * * * * * * * * * * * */
		
	private void initViews(int totalCount) {
		
		rootLayout = new LinearLayout(getContext());
		rootLayout.setBackgroundColor(Color.LTGRAY);
		
		pageIndicatorLayout = new LinearLayout(getContext());
		pageIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		pageIndicatorLayout.setBackgroundColor(Color.BLUE);
		
		lastPageButton = new CustomButton(getContext());
		lastPageButton.setPadding(0, 0, 0, 0);
		lastPageButton.setBackgroundStateDrawable(new ColorDrawable(Color.CYAN), new ColorDrawable(Color.GRAY));
		lastPageButton.setOnClickListener(
			new OnClickListener() {
				public void onClick(View v) {
					leftSorrowClick(v);
				}
			}
		);
		
		currentPageEditText = new EditText(getContext());
		currentPageEditText.setGravity(Gravity.CENTER);
		currentPageEditText.setPadding(0, 0, 0, 0);
		currentPageEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		currentPageEditText.setBackgroundColor(Color.RED);
		// The indicator is its own TextWatcher. Programmatic setText in updateCurrentPageText also
		// reaches afterTextChanged, so the callback fires for page changes too, not just typing.
		currentPageEditText.addTextChangedListener(SorrowFlippableTabIndicator.this);
		
		separatePageTextView = new TextView(getContext());
		separatePageTextView.setGravity(Gravity.CENTER);
		separatePageTextView.setPadding(0, 0, 0, 0);
		separatePageTextView.setInputType(InputType.TYPE_CLASS_PHONE);
		separatePageTextView.setBackgroundColor(Color.GREEN);
		separatePageTextView.setText("/");
		
		totalPageTextView = new TextView(getContext());
		totalPageTextView.setGravity(Gravity.CENTER);
		totalPageTextView.setPadding(0, 0, 0, 0);
		totalPageTextView.setInputType(InputType.TYPE_CLASS_PHONE);
		totalPageTextView.setBackgroundColor(Color.RED);
		
		nextPageButton = new CustomButton(getContext());
		nextPageButton.setPadding(0, 0, 0, 0);
		nextPageButton.setBackgroundStateDrawable(new ColorDrawable(Color.CYAN), new ColorDrawable(Color.GRAY));
		nextPageButton.setOnClickListener(
			new OnClickListener() {
				public void onClick(View v) {
					rightSorrowClick(v);
				}
			}
		);
		
		pageIndicatorLayout.addView(lastPageButton);
		pageIndicatorLayout.addView(currentPageEditText);
		pageIndicatorLayout.addView(separatePageTextView);
		pageIndicatorLayout.addView(totalPageTextView);
		pageIndicatorLayout.addView(nextPageButton);
		
		rootLayout.addView(pageIndicatorLayout);
		
		addView(rootLayout);
		
		setTotalCount(totalCount);
		setIndicatorAppearanceByPosition(0);
		
		return ;
	}
	
	/***************************************** * O V E R R I D E M E T H O D * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Every child size derives from w and h. Example: w 720 gives unit 22.5, text 33.75 px,
		// separator 23, min width 68, max width 225. With h 113, the buttons are 0.7 * 113 + 0.5 =
		// 79.
		super.onSizeChanged(w, h, oldw, oldh);
				
		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(w, h, Gravity.TOP);
		rootLayout.setLayoutParams(rootLayoutParams);
		
		int buttonSize = (int) (0.7f * h + 0.5f);
		int verticalMargin = (int) ViewCalculator.getCoordinatorOfCenter(buttonSize, h);
				
		float unit = w * 0.03125f;
		float textSize = unit * 1.5f;
		int separateWidth = (int) (unit + 0.5f);
		int minWidth = (int) (3 * unit + 0.5f);
		int maxWidth = (int) (unit * 10 + 0.5f);
		// Must be stored before applyTotalPageText below, which reads it as the lower bound for
		// the EditText width.
		mMinWidth = minWidth;
		
		LinearLayout.LayoutParams pageIndicatorLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize);
		pageIndicatorLayoutParams.topMargin = verticalMargin;
		pageIndicatorLayout.setLayoutParams(pageIndicatorLayoutParams);
		
		LinearLayout.LayoutParams lastPageButtonLayoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
		lastPageButton.setLayoutParams(lastPageButtonLayoutParams);
		currentPageEditText.setMinWidth(minWidth);
		currentPageEditText.setMaxWidth((int) (unit * 10 + 0.5f));
		
		currentPageEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		currentPageEditText.setTextColor(Color.BLACK);
		
		// Replaces the EditText's layout params, so its width follows the total page text, not the
		// min/max set just above.
		applyTotalPageText(mTotalPageText);
		
		LinearLayout.LayoutParams separatePageTextViewLayoutParams = new LinearLayout.LayoutParams(separateWidth, LayoutParams.FILL_PARENT);
		separatePageTextView.setLayoutParams(separatePageTextViewLayoutParams);
		separatePageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		LinearLayout.LayoutParams totalPageTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		totalPageTextView.setLayoutParams(totalPageTextViewLayoutParams);
		totalPageTextView.setMinWidth(minWidth);
		totalPageTextView.setMaxWidth(maxWidth);
		totalPageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		totalPageTextView.setTextColor(Color.BLACK);
		
		LinearLayout.LayoutParams nextPageButtonLayoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
		nextPageButton.setLayoutParams(nextPageButtonLayoutParams);
		
		return ;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		return ;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
				
		// The height comes from the width alone; the incoming height spec is ignored.
		int height = getLayoutHeight(w);
		
		// The height spec takes its mode from the width spec.
		int hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec));
		
		super.onMeasure(widthMeasureSpec, hSpec);
				
		return ;
	}
	
	/***************************************** * P R I V A T E M E T H O D S * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	private void applyTotalPageText(String text) {
		mTotalPageText = text;
		
		// The current page field is made as wide as the total page text, but never narrower than
		// mMinWidth.
		float textWidth = ViewCalculator.getMesuredTextWidth(totalPageTextView, text);
		int editTextWidth = (int) (textWidth + 0.5f);
		
		if (mMinWidth > editTextWidth) { editTextWidth = mMinWidth; }
		
		ViewGroup.LayoutParams editTextLayoutParams = currentPageEditText.getLayoutParams();
		if (null != editTextLayoutParams) {
			LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(editTextLayoutParams);
			
			editTextParams.width = editTextWidth;
			editTextParams.height = LayoutParams.FILL_PARENT;
			
			currentPageEditText.setLayoutParams(editTextParams);
		} else {
			LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(editTextWidth, LayoutParams.FILL_PARENT);
			currentPageEditText.setLayoutParams(editTextParams);
		}
		
		// An empty total shows "0".
		if (TextUtils.isEmpty(mTotalPageText)) {
			totalPageTextView.setText("0");	
		} else {
			totalPageTextView.setText(mTotalPageText);			
		}
		
		return ;
	}
	
	/**************************************************** * 
	 * G E T T E R A N D S E T T E R M E T H O D * * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	public LinearLayout getSorrowFlippableTabIndicatorRootLayout() { return rootLayout; }
	
	public LinearLayout getPageIndicatorRootLayout() { return pageIndicatorLayout; }
	
	public CustomButton getLastPageCustomButton() { return lastPageButton; }
	
	public CustomButton getNextPageCustomButton() { return nextPageButton; }
	
	public EditText getCurrentPageEditText() { return currentPageEditText; }
	
	public TextView getSeparatePageTextView() { return separatePageTextView; }
	
	public TextView getTotalPageTextView() { return totalPageTextView; }
	
	public String getTotalPageText() { return mTotalPageText; }
	
	/*******************************************************
	 * I M P L E M E N T D I N T E R F A C E M E T H O D * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	@Override
	public View createIndicatorView(Context context, int radius) {
		
		return this;
	}
	
	public SorrowFlippableTabIndicatorEnventCallBack getEventCallBack() { return mCallBack; }
	
	public void setEventCallBack(SorrowFlippableTabIndicatorEnventCallBack callBack) {
		this.mCallBack = callBack;
		
		return ;
	}
	
	public int getPosition() { return mCurrentPosition; }
	
	private void storeCurrentPosition(int position) {
		this.mCurrentPosition = position;
	}
	
	public int getTotalCount() { return mTotalCount; }
	
	public void setTotalCount(int count) {
		this.mTotalCount = count;
		
		updateTotalPageText(mTotalCount);
	}
	
	private void updateTotalPageText(int count) {
		// Only the text changes here. The EditText width is recalculated only in
		// applyTotalPageText, on the next size change.
		mTotalPageText = (new StringBuilder(String.valueOf(count))).toString();
		totalPageTextView.setText(mTotalPageText);
		
		return ;
	}
	
	public void setCurrentPageNumber(int pageNumber) {
		// Page numbers are 1-based, so page 1 is position 0. The value is not checked against
		// mTotalCount.
		setIndicatorAppearanceByPosition(pageNumber - 1);
		
		return ;
	}
	
	@Override
	public void setIndicatorAppearanceByPosition(int position) {
		storeCurrentPosition(position);
		
		updateCurrentPageText(mCurrentPosition);
				
		return ;
	}
	
	private void updateCurrentPageText(int position) {
		// Shown as position + 1, so position 0 reads "1" and position -1 reads "0".
		mCurrentPageText = (new StringBuilder(String.valueOf(position + 1))).toString();
		currentPageEditText.setText(mCurrentPageText);
		
		return ;
	}
	
	/**************************************************** * T O O L S * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	/**
	 * define the default page indicator height
	 * 
	 * @param width
	 * @return
	 */
	public static int getLayoutHeight(int width) {
		int height = LayoutParams.FILL_PARENT;
		
		// 0.15625 is 5/32 of the width, rounded half up. Example: 640 gives 100 and 720 gives 113.
		// A negative width yields FILL_PARENT.
		height = (width >= 0) ? (int) (width * 0.15625f + 0.5f) : height;
				
		return height;
	}

	/**************************************************** * O T H E R * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	protected void leftSorrowClick(View v) {
		// The position is updated before the callback, so the callback receives the new position.
		setIndicatorAppearanceByPosition(calculatePositionToShow(false));
		
		if (null != mCallBack) { mCallBack.onLeftSorrowClick(mCurrentPosition, v, SorrowFlippableTabIndicator.this); }
		
		return ;
	}
	
	protected void rightSorrowClick(View v) {
		setIndicatorAppearanceByPosition(calculatePositionToShow(true));
		
		if (null != mCallBack) { mCallBack.onRightSorrowClick(mCurrentPosition, v, SorrowFlippableTabIndicator.this); }
		
		return ;
	}
	
	/**
	 * Branch order matters; the last-page test comes first. Example with 5 pages: at 4, forward
	 * stays 4 and back goes to 3. At 0, back stays 0. At 7, either way gives 4. A negative
	 * position gives 0.
	 */
	protected int calculatePositionToShow(boolean foward) {
		int position = 0;
		
		if (mCurrentPosition == (mTotalCount - 1)) {
			position = (foward) ? (mTotalCount - 1) : Math.max(mCurrentPosition - 1, 0);
		} else if (mCurrentPosition == 0) {
			position = (foward && mCurrentPosition < (mTotalCount - 1)) ? (mCurrentPosition + 1) : 0;
		} else if (mCurrentPosition > (mTotalCount - 1)) {
			position = (mTotalCount - 1);
		} else if (mCurrentPosition >= 0) {
			position = (foward) ? (mCurrentPosition + 1) : (mCurrentPosition - 1);
		} else {
			position = 0;
		}
				
		return position;
	}
	
	@Override
	public void setDefaultPage(int position) {
		setIndicatorAppearanceByPosition(position);
		
		return ;
	}
	
	/**
	 * Default page number base 1, in other words, first page number is 1;
	 * 
	 * @param pageNumber
	 */
	public void setDefaultPageNumber(int pageNumber) {
		setCurrentPageNumber(pageNumber);
		
		return ;
	}
	
	/**************************************************** * I M P L E M E N T D E X T W A T C H E R * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		/* do nothing default, for you may override this method for your preferences */
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		/* do nothing default, for you may override this method for your preferences */
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// Keeps the caret at the end after every change, including programmatic setText.
		currentPageEditText.setSelection((s.toString()).length());
		
		afterCurrentPageEditTextChanged(s);
		
		return ;
	}
	
	protected void afterCurrentPageEditTextChanged(Editable s) {
		
		if (null != mCallBack) { mCallBack.onCurrentPageEditTextChanged(s, currentPageEditText); }
		
		return ;
	}
	
	/********************************** I N N E R C A L L B A C K I N T E R F A C E * *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	public static interface SorrowFlippableTabIndicatorEnventCallBack {
	
		/* I N D I C A T O R * * */
		
		/**
		 * It will be called when left sorrow is clicked
		 * 
		 * @param position 	sorrow indicator's current selected position
		 * @param v			clicked sorrow button view
		 * @param indicator {@code SorrowFlippableTabIndicator}
		 */
		public void onLeftSorrowClick(int position, View v, SorrowFlippableTabIndicator indicator);

		/**
		 * It will be called when right sorrow is clicked
		 * 
		 * @param position 	sorrow indicator's current selected position
		 * @param v			clicked sorrow button view
		 * @param indicator {@code SorrowFlippableTabIndicator}
		 */
		public void onRightSorrowClick(int position, View v, SorrowFlippableTabIndicator indicator);
		
		/* C U R R E N T P A G E * */
		
		/**
		 * It will be called when current page EditText changed
		 * 
		 * @param editable	editable when current page EditText changed
		 * @param editText	current page EditText
		 */
		public void onCurrentPageEditTextChanged(Editable editable, EditText editText);
		
	}

}
