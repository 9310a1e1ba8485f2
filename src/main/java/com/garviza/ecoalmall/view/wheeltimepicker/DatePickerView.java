/*
 * Builds a year, month and day wheel picker that starts on today's date. The constructors create
 * the views and fill the data lists: twenty years from the current one, months 1 to 12, and the
 * days of the current month. Nothing is sized or filled until onSizeChanged calls initParams,
 * which positions the children, loads the wheels, attaches their listeners and registers a global
 * layout listener that scrolls to today. A year or month selection calls updateDays, which
 * rebuilds the day wheel for that month. getSelectedTime and getSelectedShowTime read the wheels'
 * current indices back through the same data lists.
 */
package com.garviza.ecoalmall.view.wheeltimepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

public class DatePickerView extends FrameLayout {

	private static final String MY_TAG = "DatePickerView.java";
	/**
	 * Gates every Log call in this class; being a compile-time constant, false lets those branches
	 * compile away.
	 */
	private static final boolean MY_TAG_SHOW = true;
	
	/**
	 * Used only to turn 1 dip into the divider lines' pixel height.
	 */
	private BaseAndroidScreenCalculator mCalculator;
	
	/**
	 * Row that holds the three wheels; updateDays swaps the day wheel inside it, so mDayView
	 * points to a new object after each year or month change.
	 */
	private LinearLayout mWheelRootView;
	private WheelPickerView mYearView;
	private WheelPickerView mMonthView;
	private WheelPickerView mDayView;
	/**
	 * Gray lines drawn above and below the center row of the wheels.
	 */
	private View mDeviderLineUp;
	private View mDeviderLineDown;

	/**
	 * Hold actual values, not indices: a year, a month from 1 to 12, and a day.
	 */
	private int mSelectedYear;
	private int mSelectedMonth;
	private int mSelectedDay;
	/**
	 * Today's date, with the month made 1-based in initCalendar.
	 */
	private int mCurrentYear;
	private int mCurrentMonth;
	private int mCurrentDay;
	
	// the number of days in the current month
	private int mMaxDays;
	
	// set once a wheel selection has rebuilt the day wheel, so later layouts keep the selection
	private boolean isCalledFromSelectListener;

	// set once the global layout listener has been registered
	private boolean isGlobalLayoutListenerAdded;

	public DatePickerView(Context context) {
		super(context);
		this.init();
	}

	public DatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public DatePickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}
	
	/**
	 * The application context must be an MSPCoreApplication, or the cast throws
	 * ClassCastException.
	 */
	private void init() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running DatePickerView.java init() ");
		}
		this.isCalledFromSelectListener = false;
		MSPCoreApplication application = (MSPCoreApplication) this.getContext().getApplicationContext();
		this.mCalculator = application.getDefaultScreenCalculator();
    	this.initViews();
    	this.initCalendar();
	}

	/** The showing counts of WheelPickerView's items */
	private int mShowingItemCount = 7;
	/** The start offset of selected pos , default 3 */
	private int mWheelOffset = mShowingItemCount / 2;
	/** The items's data for year picker */
	private ArrayList<Integer> mDataYear = new ArrayList<>();
	/** The items's data for month picker */
	private ArrayList<Integer> mDataMonth = new ArrayList<>();
	/** The items's data for day picker */
	private ArrayList<Integer> mDataDay = new ArrayList<>();

	private void initCalendar() {
		Calendar calendar = Calendar.getInstance();
		this.mCurrentYear = calendar.get(Calendar.YEAR);
		// Years run from the current year to the current year plus 19, so index 0 is always the
		// current year.
		for (int i = 0; i < 20; i++) {
			this.mDataYear.add(this.mCurrentYear + i);
		}
		// Calendar.MONTH is zero-based, so one is added, e.g. 0 becomes month 1.
		this.mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
		for (int i = 0; i < 12; i++) {
			this.mDataMonth.add(i + 1);
		}
		// Number of days in today's month, between 28 and 31.
		this.mMaxDays = calendar.getActualMaximum(Calendar.DATE);
		this.mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < this.mMaxDays; i++) {
			this.mDataDay.add(i + 1);
		}
	}

	/**
	 * Refills mDataDay for the chosen year and month, then replaces the day wheel and keeps the
	 * day as close to the old one as that month allows.
	 */
	private void updateDays(int selectedYear, int selectedMonth, int selectedDay) {
		if (MY_TAG_SHOW) {
			Log.v(MY_TAG, " Now is running DatePickerView.java updateDays() ");
			Log.v(MY_TAG, " The selectedYear is " + selectedYear);
			Log.v(MY_TAG, " The selectedMonth is " + selectedMonth);
			Log.v(MY_TAG, " The selectedDay is " + selectedDay);
		}
		// Stays true from here on, so the global layout listener stops resetting the wheels to
		// today.
		this.isCalledFromSelectListener = true;
		Calendar calendar = Calendar.getInstance();
		// start from the first day so the month does not roll over into the next one
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Because mDataYear starts at the current year, this sum equals selectedYear, e.g. current
		// year plus 3 sits at index 3.
		int actualYear = calendar.get(Calendar.YEAR) + this.mDataYear.indexOf(selectedYear);
		calendar.set(Calendar.YEAR, actualYear);
		// Month m sits at index m - 1, which matches Calendar's zero-based month, e.g. month 2
		// becomes 1.
		calendar.set(Calendar.MONTH, this.mDataMonth.indexOf(selectedMonth));
		int days = calendar.getActualMaximum(Calendar.DATE);
		this.mDataDay.clear();
		for (int i = 0; i < days; i++) {
			this.mDataDay.add(i+1);
		}
		// Clamps the day to the new month, e.g. day 31 in a 30-day month becomes 30.
		int newSelectedDay = Math.min(days, selectedDay);
		// The whole wheel is replaced rather than given new items; appending it at the end keeps
		// it after the month wheel.
		this.mWheelRootView.removeView(this.mDayView);
		this.mDayView = new WheelPickerView(this.getContext());
		this.mDayView.setOffset(this.mWheelOffset);
		this.mDayView.setItems(this.parceDayList(this.mDataDay), this);
		this.mDayView.setOnWheelViewListener(new WheelPickerView.OnWheelViewListener() {
			
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (MY_TAG_SHOW) {
					Log.d(MY_TAG, " Now is running DatePickerView.java mMonthView onSelected() ");
					Log.d(MY_TAG, " The selectedIndex is " + selectedIndex);
					Log.d(MY_TAG, " The item is " + item);
				}
				// The wheel's index counts the padding rows, so the offset is subtracted, e.g.
				// index 5 minus 3 gives mDataDay[2], day 3.
				mSelectedDay = mDataDay.get(selectedIndex - mWheelOffset);
				if (MY_TAG_SHOW) {
					Log.i(MY_TAG, " The mSelectedDay is " + mSelectedDay);
				}
			}
		});
		this.mWheelRootView.addView(this.mDayView);
		// Selects the clamped day right away, without the scroll animation.
		this.mDayView.setSeletionNoAnimation(this.mDataDay.indexOf(newSelectedDay));
	}
	
	/**
	 * Creates the views without sizes; the add order makes the row year, month, day. The dividers
	 * are added after the row, so they draw over the wheels.
	 */
	private void initViews() {
		// create the members
		this.mWheelRootView = new LinearLayout(this.getContext());
		this.mWheelRootView.setOrientation(LinearLayout.HORIZONTAL);
		this.mWheelRootView.setGravity(Gravity.CENTER);
		this.mYearView = new WheelPickerView(this.getContext());
		this.mMonthView = new WheelPickerView(this.getContext());
		this.mDayView = new WheelPickerView(this.getContext());
		this.mDeviderLineUp = new View(this.getContext());
		this.mDeviderLineUp.setBackgroundColor(Color.GRAY);
		this.mDeviderLineDown = new View(this.getContext());
		this.mDeviderLineDown.setBackgroundColor(Color.GRAY);
		// add the children Views
		this.mWheelRootView.addView(this.mYearView);
		this.mWheelRootView.addView(this.mMonthView);
		this.mWheelRootView.addView(this.mDayView);
		this.addView(this.mWheelRootView);
		this.addView(this.mDeviderLineUp);
		this.addView(this.mDeviderLineDown);
		// set the background
		this.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Runs on every size change and derives all child sizes from the new width and height.
	 */
	private void initParams(int currentWidth, int currentHeight, int oldWidth, int oldHeight) {
		this.mTotalWidth = currentWidth;
		this.mTotalHeight = currentHeight;

		// Rounds 70 percent of the width, e.g. 1000 px gives 700.
		int mWheelRootViewWidth = (int) (this.mTotalWidth * 0.7f + 0.5f);
		int mWheelRootViewHeight = this.mTotalHeight;

		// ViewCalculator sets the row's left margin from the row width and the total width.
		int mWheelRootViewLeft = (int) ViewCalculator.getCoordinatorOfCenter(mWheelRootViewWidth, this.mTotalWidth);
		int mWheelRootViewTop = 0;

		// Each wheel gets a third of the row, e.g. 700 gives 233.
		this.mEachWheelWidth = (int) (mWheelRootViewWidth / 3.0f);
		// A wheel shows seven rows, so the height is divided by seven, e.g. 700 gives 100 per
		// item.
		this.mEachItemHeight = (int) (this.mTotalHeight / (float) this.mShowingItemCount);

		int mDeviderLineUpWidth = this.mTotalWidth;
		int mDeviderLineUpHeight = this.mCalculator.getPxFromDip(1.0f);

		int mDeviderLineUpLeft = 0;
		// Half an item above the center, e.g. 350 - 50 + 0.5 gives 300. The lower line lands at
		// 400, so together they frame the middle row.
		int mDeviderLineUpTop = (int) (this.mTotalHeight / 2.0f - this.mEachItemHeight * 1.0f / 2 + 0.5f);

		int mDeviderLineDownWidth = this.mTotalWidth;
		int mDeviderLineDownHeight = this.mCalculator.getPxFromDip(1.0f);

		int mDeviderLineDownLeft = 0;
		int mDeviderLineDownTop = (int) (this.mTotalHeight / 2.0f + this.mEachItemHeight * 1.0f / 2 + 0.5f);


		FrameLayout.LayoutParams mWheelRootViewParams = 
				new FrameLayout.LayoutParams(mWheelRootViewWidth, mWheelRootViewHeight, Gravity.TOP);
		mWheelRootViewParams.leftMargin = mWheelRootViewLeft;
		mWheelRootViewParams.topMargin = mWheelRootViewTop;
		this.mWheelRootView.setLayoutParams(mWheelRootViewParams);

		int mYearViewWidth = this.mEachWheelWidth;
		int mYearViewHeight = this.mTotalHeight;
		int mYearViewLeft = 0;
		int mYearViewTop = 0;
		int mMonthViewWidth = this.mEachWheelWidth;
		int mMonthViewHeight = this.mTotalHeight;
		int mMonthViewLeft = 0;
		int mMonthViewTop = 0;
		int mDayViewWidth = this.mEachWheelWidth;
		int mDayViewHeight = this.mTotalHeight;
		int mDayViewLeft = 0;
		int mDayViewTop = 0;

		LinearLayout.LayoutParams mYearViewParams = new LinearLayout.LayoutParams(mYearViewWidth, mYearViewHeight);
		mYearViewParams.leftMargin = mYearViewLeft;
		mYearViewParams.topMargin = mYearViewTop;
		this.mYearView.setLayoutParams(mYearViewParams);

		LinearLayout.LayoutParams mMonthViewParams = new LinearLayout.LayoutParams(mMonthViewWidth, mMonthViewHeight);
		mMonthViewParams.leftMargin = mMonthViewLeft;
		mMonthViewParams.topMargin = mMonthViewTop;
		this.mMonthView.setLayoutParams(mMonthViewParams);

		LinearLayout.LayoutParams mDayViewParams = new LinearLayout.LayoutParams(mDayViewWidth, mDayViewHeight);
		mDayViewParams.leftMargin = mDayViewLeft;
		mDayViewParams.topMargin = mDayViewTop;
		this.mDayView.setLayoutParams(mDayViewParams);

		FrameLayout.LayoutParams mDeviderLineUpParams = 
				new FrameLayout.LayoutParams(mDeviderLineUpWidth, mDeviderLineUpHeight, Gravity.TOP);
		mDeviderLineUpParams.leftMargin = mDeviderLineUpLeft;
		mDeviderLineUpParams.topMargin = mDeviderLineUpTop;
		this.mDeviderLineUp.setLayoutParams(mDeviderLineUpParams);
		FrameLayout.LayoutParams mDeviderLineDownParams = 
				new FrameLayout.LayoutParams(mDeviderLineDownWidth, mDeviderLineDownHeight, Gravity.TOP);
		mDeviderLineDownParams.leftMargin = mDeviderLineDownLeft;
		mDeviderLineDownParams.topMargin = mDeviderLineDownTop;
		this.mDeviderLineDown.setLayoutParams(mDeviderLineDownParams);

        // Every size change reloads the items and sets a new listener on each wheel.
        this.mYearView.setOffset(this.mWheelOffset);
        this.mYearView.setItems(this.parceYearList(this.mDataYear), this);
        this.mYearView.setOnWheelViewListener(new WheelPickerView.OnWheelViewListener() {
			
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (MY_TAG_SHOW) {
					Log.d(MY_TAG, " Now is running DatePickerView.java mYearView onSelected() ");
					Log.d(MY_TAG, " The selectedIndex is " + selectedIndex);
					Log.d(MY_TAG, " The item is " + item);
				}
				// Converts the wheel index to a data index by subtracting the offset, e.g. index 3
				// gives the current year.
				mSelectedYear = mDataYear.get(selectedIndex - mWheelOffset);
				if (MY_TAG_SHOW) {
					Log.i(MY_TAG, " The mSelectedYear is " + mSelectedYear);
				}
				// Passes the month and day already held, so the day wheel is rebuilt for the new
				// year.
				updateDays(mSelectedYear, mSelectedMonth, mSelectedDay);
			}
		});
        this.mMonthView.setOffset(this.mWheelOffset);
        this.mMonthView.setItems(this.parceMonthList(this.mDataMonth), this);
        this.mMonthView.setOnWheelViewListener(new WheelPickerView.OnWheelViewListener() {
			
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (MY_TAG_SHOW) {
					Log.d(MY_TAG, " Now is running DatePickerView.java mMonthView onSelected() ");
					Log.d(MY_TAG, " The selectedIndex is " + selectedIndex);
					Log.d(MY_TAG, " The item is " + item);
				}
				mSelectedMonth = mDataMonth.get(selectedIndex - mWheelOffset);
				if (MY_TAG_SHOW) {
					Log.i(MY_TAG, " The mSelectedMonth is " + mSelectedMonth);
				}
				// A month change also rebuilds the day wheel, e.g. moving to a shorter month cuts
				// off the higher days.
				updateDays(mSelectedYear, mSelectedMonth, mSelectedDay);
			}
		});
        this.mDayView.setOffset(this.mWheelOffset);
        this.mDayView.setItems(this.parceDayList(this.mDataDay), this);
        this.mDayView.setOnWheelViewListener(new WheelPickerView.OnWheelViewListener() {
			
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (MY_TAG_SHOW) {
					Log.d(MY_TAG, " Now is running DatePickerView.java mMonthView onSelected() ");
					Log.d(MY_TAG, " The selectedIndex is " + selectedIndex);
					Log.d(MY_TAG, " The item is " + item);
				}
				mSelectedDay = mDataDay.get(selectedIndex - mWheelOffset);
				if (MY_TAG_SHOW) {
					Log.i(MY_TAG, " The mSelectedDay is " + mSelectedDay);
				}
			}
		});

        // initParams runs on each size change; without this flag every call would register another
        // listener.
        if (!this.isGlobalLayoutListenerAdded) {
        this.isGlobalLayoutListenerAdded = true;
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// Until a year or month selection runs updateDays, each layout pass moves all
				// three wheels back to today. A day-only selection does not set the flag.
				if (!isCalledFromSelectListener) {
					if (MY_TAG_SHOW) {
						Log.i(MY_TAG, " Now is running DatePickerView.java onGlobalLayout() ");
						Log.d(MY_TAG, " The mCurrentYear is " + mCurrentYear);
						Log.d(MY_TAG, " The mCurrentMonth is " + mCurrentMonth);
						Log.d(MY_TAG, " The mCurrentDay is " + mCurrentDay);
					}
					mSelectedYear = mCurrentYear;
					mSelectedMonth = mCurrentMonth;
					mSelectedDay = mCurrentDay;
					// Looks up today's positions in the data lists, e.g. the current year is
					// always at 0.
					mYearView.setSeletion(mDataYear.indexOf(mCurrentYear));
					mMonthView.setSeletion(mDataMonth.indexOf(mCurrentMonth));
					mDayView.setSeletion(mDataDay.indexOf(mCurrentDay));
				}
			}
		});
        }
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running DatePickerView.java onLayout() ");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running DatePickerView.java onMeasure() ");
		}
		int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
		int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (MY_TAG_SHOW) {
			Log.i(MY_TAG, " The totalWidth is " + totalWidth);
			Log.i(MY_TAG, " The totalHeight is " + totalHeight);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running DatePickerView.java onSizeChanged() ");
			Log.d(MY_TAG, " The w is " + w);
			Log.d(MY_TAG, " The h is " + h);
			Log.d(MY_TAG, " The oldw is " + oldw);
			Log.d(MY_TAG, " The oldh is " + oldh);
		}
		
		// Child sizes and wheel contents are all set from here. Nothing is laid out before the
		// first size change. They are set during a layout pass, so the children are laid out
		// again in the next one.
		this.initParams(w, h, oldw, oldh);
		this.post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}
	

	/**
	 * Stay Integer.MIN_VALUE until the first initParams, so the getters return that value before
	 * the first size change.
	 */
	private int mTotalWidth = Integer.MIN_VALUE;
	private int mTotalHeight = Integer.MIN_VALUE;
	private int mEachWheelWidth = Integer.MIN_VALUE;
	private int mEachItemHeight = Integer.MIN_VALUE;

	public int getTotalWidth() {
		return mTotalWidth;
	}

	public int getTotalHeight() {
		return mTotalHeight;
	}

	public int getEachWheelWidth() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " The mEachWheelWidth is " + this.mEachWheelWidth);
		}
		return this.mEachWheelWidth;
	}

	public int getEachItemHeight() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " The mEachItemHeight is " + this.mEachItemHeight);
		}
		return this.mEachItemHeight;
	}
	
	
	/** @Title parceDayList
    *@Description 将Integer类型的日转换成String类型的日
    * @param sourceList  
    * @return ArrayList<String>    
    */
    private ArrayList<String> parceDayList(ArrayList<Integer> sourceList){
    	// The output keeps the source order and length, so wheel position i shows sourceList
    	// element i.
    	ArrayList<String> listReturn = new ArrayList<String>();
    	for (int i = 0; i < sourceList.size(); i++) {
    		listReturn.add(String.valueOf(sourceList.get(i)) + "日");
		}
    	return listReturn;
    }
    
    /** @Title parceMonthList
    *@Description 将Integer类型的月转换成String类型的月
    * @param sourceList
    * @return ArrayList<String>    
    */
    private ArrayList<String> parceMonthList(ArrayList<Integer> sourceList){
    	ArrayList<String> listReturn = new ArrayList<String>();
    	for (int i = 0; i < sourceList.size(); i++) {
    		listReturn.add(String.valueOf(sourceList.get(i)) + "月");
		}
    	return listReturn;
    }
    
    /** @Title parceYearList
    *@Description 将Integer类型的年转换成String类型的年
    * @param sourceList
    * @return ArrayList<String>    
    */
    private ArrayList<String> parceYearList(ArrayList<Integer> sourceList){
    	ArrayList<String> listReturn = new ArrayList<String>();
    	for (int i = 0; i < sourceList.size(); i++) {
    		listReturn.add(String.valueOf(sourceList.get(i)) + "年");
		}
    	return listReturn;
    }
    
    /**
     * Takes each wheel's getSeletedIndex as a position in the matching data list and adds the
     * year, month and day suffix characters.
     */
    public String getSelectedShowTime() {
    	if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running DatePickerView.java getSelectedShowTime() ");
		}
    	String yearString = String.valueOf(this.mDataYear.get(this.mYearView.getSeletedIndex())) + "年";
    	String monthString = String.valueOf(this.mDataMonth.get(this.mMonthView.getSeletedIndex())) + "月";
    	if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " The mDayView.getSeletedIndex() is " + this.mDayView.getSeletedIndex());
		}
    	// mDataDay is refilled by updateDays, so the lookup uses the days of the month on screen.
    	String dayString = String.valueOf(this.mDataDay.get(this.mDayView.getSeletedIndex())) + "日";
    	String timeReturn = yearString + monthString + dayString;
    	if (MY_TAG_SHOW) {
    		Log.d(MY_TAG, " The timeReturn is " + timeReturn);
		}
    	return timeReturn;
    }
	
    /**
     * Same lookups as getSelectedShowTime, joined by hyphens with no zero padding, e.g. month 3
     * and day 7 end in -3-7.
     */
    public String getSelectedTime() {
    	if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running DatePickerView.java getSelectedTime() ");
		}
    	String yearString = "" + String.valueOf(this.mDataYear.get(this.mYearView.getSeletedIndex()));
    	String monthString = "" + String.valueOf(this.mDataMonth.get(this.mMonthView.getSeletedIndex()));
    	if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " The mDayView.getSeletedIndex() is " + this.mDayView.getSeletedIndex());
		}
    	String dayString = "" + String.valueOf(this.mDataDay.get(this.mDayView.getSeletedIndex()));
    	String timeReturn = yearString + "-" + monthString + "-" + dayString;
    	if (MY_TAG_SHOW) {
    		Log.d(MY_TAG, " The timeReturn is " + timeReturn);
		}
    	return timeReturn;
    }

}
