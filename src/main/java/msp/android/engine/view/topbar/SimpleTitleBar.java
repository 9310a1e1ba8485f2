/*
 * Builds a three-slot title bar: the left, middle and right slots are each a FrameLayout with an
 * effect view at the bottom and a non-clickable TextView above it, so touches fall through to the
 * effect view, which carries the clicks and the pressed look. onInit sizes the slots from the bar
 * height and sets the bar background, while the init*ContentView callbacks build the slots. Left
 * and right use StateListDrawables, and the middle is repainted by a touch listener that
 * highlights all three slots. Clicks go to the inherited mOnFunctionClickListener, and incomplete
 * normal/touch pairs fall back to TopBarFinalVariables colors.
 */
package msp.android.engine.view.topbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewAssistant;
import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.core.MSPCoreApplication;

/**
 * 顶部文字标题栏
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class SimpleTitleBar extends BaseTitleBar {

    private static final String fileName = "SimpleTitleBar.java";
    /** 是否调试模式 */
    private static final boolean debug = false;

    /** 左侧按钮的宽度 */
    private int leftWidth = -10;
    /** 中间按钮的宽度 */
    private int middleWidth = -10;
    /** 右侧按钮的宽度 */
    private int rightWidth = -10;

    /** 标题栏的背景 */
    private Drawable titlebarBackground;

    /** 左侧区域 */
    private FrameLayout leftContainer;
    /** 左侧功能视图 */
    private View leftFunctionView;
    /** 左侧效果视图 */
    private View leftEffectView;

    /** 中间区域 */
    private FrameLayout middleContainer;
    /** 中间功能视图 */
    private View middleFunctionView;
    /** 中间效果视图 */
    private View middleEffectView;

    /** 右侧区域 */
    private FrameLayout rightContainer;
    /** 右侧功能视图 */
    private View rightFunctionView;
    /** 右侧效果视图 */
    private View rightEffectView;

    /** 标题栏是否可触摸 */
    private boolean titleBarTouchable = true;
    /** 左侧视图是否可触摸 */
    private boolean leftViewTouchable = true;
    /** 右侧视图是否可触摸 */
    private boolean rightViewTouchable = true;

    /** 左侧效果视图默认背景 */
    private Drawable leftBackgroundNormal;
    /** 左侧效果视图触摸背景 */
    private Drawable leftBackgroundTouch;
    /** 左侧效果视图根据触摸状态变化的背景 */
    private StateListDrawable leftStateDrawable;
    /** 中间效果视图默认背景 */
    private Drawable middleBackgroundNormal;
    /** 中间效果视图触摸背景 */
    private Drawable middleBackgroundTouch;
    /** 右侧效果视图默认背景 */
    private Drawable rightBackgroundNormal;
    /** 右侧效果视图触摸背景 */
    private Drawable rightBackgroundTouch;
    /** 右侧效果视图根据触摸状态变化的背景 */
    private StateListDrawable rightStateDrawable;

    /**
     * 构造函数
     *
     * @param context
     */
    public SimpleTitleBar(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Computes the slot widths from the inherited bar height mHeight and uses the screen width
     * when mWidth is unset (negative). It hands the widths to setProportionParams, applies the bar
     * background, and rebuilds the left and right state drawables, applying them to any effect
     * views that already exist.
     */
    @Override
    protected void onInit() {
        // Example with mHeight = 100: the left slot is 100 px wide and the right slot is (int)(100
        // * 1.8 + 0.5) = 180, the +0.5 rounding to the nearest pixel; middleWidth is passed on as
        // -1.
        leftWidth = mHeight;
        middleWidth = -1;
        rightWidth = (int) (mHeight * 1.8f + 0.5f);
        if (mWidth < 0) {
            mWidth = mCalculator.getCurrentScreenWidth();
        }
        // With mWidth = 1080 and rightWidth = 180, contentWidth is 900; it is the last argument to
        // setProportionParams.
        int contentWidth = mWidth - rightWidth;
        setProportionParams(leftWidth, 0, middleWidth, 0, rightWidth,
                contentWidth);

        // A background given through setTitlebarBackground wins; with none set the bar gets the
        // default normal color, read from TopBarFinalVariables at this moment.
        if (this.titlebarBackground != null) {
            ViewAssistant.setViewBackgroundDrawable(this, mActivity,
                    this.titlebarBackground);
        } else {
            ViewAssistant.setViewBackgroundColor(this, mActivity,
                    TopBarFinalVariables.getDefaultColorTitleBarBackNormal());
        }

        // Rebuilds the state drawables so that normal/touch pairs set before init take effect; the
        // effect views receive them only if they have already been created.
        updateLeftBackground();
        updateRightBackground();

        resetFunctionListenerReset(true);
    }

    /**
     * Builds the left slot: the container, a centered TextView showing the resource string
     * common_string_null as placeholder text, and an effect view below it showing
     * leftStateDrawable. The layout argument is not used, and the caller receives the container.
     */
    @Override
    protected View initLeftContentView(FrameLayout layout) {
        this.leftContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        this.leftContainer.setLayoutParams(params);

        this.leftFunctionView = new TextView(getContext());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        // The left text is sized in raw pixels at 45% of the bar height, so 45 px for a 100 px
        // bar, and it takes the default right function text color.
        this.leftFunctionView.setLayoutParams(params1);
        ((TextView) this.leftFunctionView).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, mHeight * 0.45f);
        ((TextView) this.leftFunctionView)
                .setText(((MSPCoreApplication) getContext()
                        .getApplicationContext()).getResourceLoader().getString(
                        "common_string_null"));
        // 更改默认字体颜色
        ((TextView) this.leftFunctionView).setTextColor(TopBarFinalVariables
                .getDefaultColorTitleRightFunctionText());
        ((TextView) this.leftFunctionView).setGravity(Gravity.CENTER);
        // Kept non-clickable so it does not consume touches: FrameLayout offers events to the
        // topmost child first, and this view sits above the effect view, which must receive them.
        this.leftFunctionView.setClickable(false);

        // Shares params1 with the function view, so both fill the container; a change to that
        // params object affects both views.
        leftEffectView = new View(getContext());
        leftEffectView.setLayoutParams(params1);
        ViewAssistant.setViewBackgroundDrawable(leftEffectView, mActivity,
                leftStateDrawable);
        // Installs the onLeftClick forwarding listener on the effect view, which is the touch
        // target rather than the text.
        setLeftViewTouchable(true);

        // Order matters: the effect view is added first so it is drawn beneath the text.
        this.leftContainer.addView(leftEffectView);
        this.leftContainer.addView(this.leftFunctionView);

        return this.leftContainer;
    }

    /**
     * Builds the middle slot the same way, with a bold title at 50% of the bar height in the
     * middle text color. Its effect view gets a plain drawable or color rather than a state list;
     * its pressed look comes from the touch listener that setTitleBarTouchable installs.
     */
    @Override
    protected View initMiddleContentView(FrameLayout layout) {
        this.middleContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        this.middleContainer.setLayoutParams(params);

        this.middleFunctionView = new TextView(getContext());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        ((TextView) this.middleFunctionView).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, mHeight * 0.5f);
        this.middleFunctionView.setLayoutParams(params1);
        ((TextView) this.middleFunctionView).setTextColor(TopBarFinalVariables
                .getDefaultColorTitleMiddleFunctionText());
        ((TextView) this.middleFunctionView).getPaint().setFakeBoldText(true);
        ((TextView) this.middleFunctionView).setGravity(Gravity.CENTER);
        ((TextView) this.middleFunctionView)
                .setText(((MSPCoreApplication) getContext()
                        .getApplicationContext()).getResourceLoader().getString(
                        "common_string_null"));
        this.middleFunctionView.setClickable(false);

        this.middleEffectView = new View(getContext());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        this.middleEffectView.setLayoutParams(params2);
        // middleEffectView must exist before this call, since updateMiddleBackground sets its
        // background without a null check.
        updateMiddleBackground();
        // Installs both the click forwarding and the highlight touch listener on the middle effect
        // view.
        setTitleBarTouchable(true);

        this.middleContainer.addView(middleEffectView);
        this.middleContainer.addView(this.middleFunctionView);

        return this.middleContainer;
    }

    /**
     * Builds the right slot like the left one: text at 45% of the bar height in the right function
     * text color, over an effect view showing rightStateDrawable.
     */
    @Override
    protected View initRightContentView(FrameLayout layout) {
        this.rightContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        this.rightContainer.setLayoutParams(params);

        this.rightFunctionView = new TextView(getContext());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        ((TextView) this.rightFunctionView).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, mHeight * 0.45f);
        this.rightFunctionView.setLayoutParams(params1);
        ((TextView) this.rightFunctionView)
                .setText(((MSPCoreApplication) getContext()
                        .getApplicationContext()).getResourceLoader().getString(
                        "common_string_null"));
        ((TextView) this.rightFunctionView).setTextColor(TopBarFinalVariables
                .getDefaultColorTitleRightFunctionText());
        ((TextView) this.rightFunctionView).setGravity(Gravity.CENTER);
        this.rightFunctionView.setLayoutParams(params1);
        this.rightFunctionView.setClickable(false);

        this.rightEffectView = new View(getContext());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
        this.rightEffectView.setLayoutParams(params2);

        ViewAssistant.setViewBackgroundDrawable(rightEffectView, mActivity,
                rightStateDrawable);

        // Wires onRightClick forwarding to the effect view.
        setRightViewTouchable(true);

        this.rightContainer.addView(rightEffectView);
        this.rightContainer.addView(this.rightFunctionView);

        return this.rightContainer;
    }

    /**
     * 获取左侧功能视图
     *
     * @return
     */
    public View getLeftFunctionView() {
        return leftFunctionView;
    }

    /**
     * 设置左侧功能视图
     *
     * @param leftFunctionView
     */
    public void setLeftFunctionView(View leftFunctionView) {
        // Swaps the left text for any view. The old one is removed and the new one appended last,
        // so it lies above the effect view. Its clickability is left as is, so a clickable
        // replacement takes the touches and the effect view's click and pressed look no longer
        // fire beneath it. Requires initLeftContentView to have run, since leftContainer is
        // created there.
        this.leftContainer.removeView(this.leftFunctionView);
        this.leftFunctionView = leftFunctionView;
        this.leftContainer.addView(this.leftFunctionView);
    }

    /**
     * 获取中间功能视图
     *
     * @return
     */
    public View getMiddleFunctionView() {
        return middleFunctionView;
    }

    /**
     * 设置中间功能视图
     *
     * @param middleFunctionView
     */
    public void setMiddleFunctionView(View middleFunctionView) {
        // Same swap for the middle slot: the same clickability rule applies, and middleContainer
        // must already exist.
        this.middleContainer.removeView(this.middleFunctionView);
        this.middleFunctionView = middleFunctionView;
        this.middleContainer.addView(this.middleFunctionView);
    }

    /**
     * 获取右侧功能视图
     *
     * @return
     */
    public View getRightFunctionView() {
        return rightFunctionView;
    }

    /**
     * 设置右侧功能视图
     *
     * @param rightFunctionView
     */
    public void setRightFunctionView(View rightFunctionView) {
        // Same swap for the right slot, under the same rules as setLeftFunctionView.
        this.rightContainer.removeView(this.rightFunctionView);
        this.rightFunctionView = rightFunctionView;
        this.rightContainer.addView(this.rightFunctionView);
    }

    /**
     * 获取左侧布局
     *
     * @return
     */
    public FrameLayout getLeftLayout() {
        return mLeftLayout;
    }

    /**
     * 获取中间布局
     *
     * @return
     */
    public FrameLayout getMiddleLayout() {
        return mMiddleLayout;
    }

    /**
     * 获取右侧布局
     *
     * @return
     */
    public FrameLayout getRightLayout() {
        return mRightLayout;
    }

    /**
     * 获取标题栏是否可触摸状态<br>
     *
     * @return
     */
    public boolean isTitleBarTouchable() {
        return titleBarTouchable;
    }

    /**
     * 设置标题栏是否可触摸<br>
     *
     * @param titleBarClickable
     */
    public void setTitleBarTouchable(boolean titleBarClickable) {
        // Turning touch off removes both listeners from the middle effect view, so it neither
        // highlights the bar nor calls onMiddleClick. Turning it on installs fresh listeners in
        // place of any earlier ones. In the code here, the flag is read only by
        // isTitleBarTouchable.
        this.titleBarTouchable = titleBarClickable;
        if (!titleBarClickable) {
            middleEffectView.setOnClickListener(null);
            middleEffectView.setOnTouchListener(null);
        } else {
            middleEffectView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after this call
                    // is still used; with none set, the click is ignored.
                    if (mOnFunctionClickListener != null) {
                        mOnFunctionClickListener.onMiddleClick(v);
                    }
                }
            });
            // Gives the whole bar one pressed look while the middle is touched: all three effect
            // views are repainted, not just the middle one.
            middleEffectView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // On press, each slot shows its touch drawable if its normal/touch pair is
                        // complete, and the default touch color otherwise.
                        case MotionEvent.ACTION_DOWN:// 按下
                        {
                            if (leftBackgroundNormal != null
                                    && leftBackgroundTouch != null) {
                                ViewAssistant.setViewBackgroundDrawable(
                                        leftEffectView, mActivity,
                                        leftBackgroundTouch);
                            } else {
                                ViewAssistant.setViewBackgroundColor(
                                        leftEffectView,
                                        mActivity,
                                        TopBarFinalVariables
                                                .getDefaultColorTitleBarBackTouch());
                            }

                            if (middleBackgroundNormal != null
                                    && middleBackgroundTouch != null) {
                                ViewAssistant.setViewBackgroundDrawable(
                                        middleEffectView, mActivity,
                                        middleBackgroundTouch);
                            } else {
                                ViewAssistant.setViewBackgroundColor(
                                        middleEffectView,
                                        mActivity,
                                        TopBarFinalVariables
                                                .getDefaultColorTitleBarBackTouch());
                            }

                            if (rightBackgroundNormal != null
                                    && rightBackgroundTouch != null) {
                                ViewAssistant.setViewBackgroundDrawable(
                                        rightEffectView, mActivity,
                                        rightBackgroundTouch);
                            } else {
                                ViewAssistant.setViewBackgroundColor(
                                        rightEffectView,
                                        mActivity,
                                        TopBarFinalVariables
                                                .getDefaultColorTitleBarBackTouch());
                            }
                        }
                        break;
                        case MotionEvent.ACTION_MOVE:// 移动
                        {
                            // A finger dragged outside the middle view (checked in raw screen
                            // coordinates) returns all three slots to their normal look. Moving
                            // back inside does not restore the highlight, because only ACTION_DOWN
                            // paints it.
                            if (!ViewCalculator.isViewContainsPoint(v,
                                    (int) event.getRawX(), (int) event.getRawY())) {
                                if (leftBackgroundNormal != null
                                        && leftBackgroundTouch != null) {
                                    ViewAssistant.setViewBackgroundDrawable(
                                            leftEffectView, mActivity,
                                            leftBackgroundNormal);
                                } else {
                                    ViewAssistant.setViewBackgroundColor(
                                            leftEffectView,
                                            mActivity,
                                            TopBarFinalVariables
                                                    .getDefaultColorTitleBarBackNormal());
                                }
                                if (middleBackgroundNormal != null
                                        && middleBackgroundTouch != null) {
                                    ViewAssistant.setViewBackgroundDrawable(
                                            middleEffectView, mActivity,
                                            middleBackgroundNormal);
                                } else {
                                    ViewAssistant.setViewBackgroundColor(
                                            middleEffectView,
                                            mActivity,
                                            TopBarFinalVariables
                                                    .getDefaultColorTitleBarBackNormal());
                                }
                                if (rightBackgroundNormal != null
                                        && rightBackgroundTouch != null) {
                                    ViewAssistant.setViewBackgroundDrawable(
                                            rightEffectView, mActivity,
                                            rightBackgroundNormal);
                                } else {
                                    ViewAssistant.setViewBackgroundColor(
                                            rightEffectView,
                                            mActivity,
                                            TopBarFinalVariables
                                                    .getDefaultColorTitleBarBackNormal());
                                }
                            }
                        }
                        break;
                        case MotionEvent.ACTION_CANCEL:// 取消
                        case MotionEvent.ACTION_UP:// 放开
                        {
                            // On release or cancel, the left and right views get their state-list
                            // drawables back, so their own pressed feedback works again. The
                            // middle gets its normal drawable or the default color.
                            ViewAssistant.setViewBackgroundDrawable(
                                    leftEffectView, mActivity,
                                    leftStateDrawable);
                            if (middleBackgroundNormal != null
                                    && middleBackgroundTouch != null) {
                                ViewAssistant.setViewBackgroundDrawable(
                                        middleEffectView, mActivity,
                                        middleBackgroundNormal);
                            } else {
                                ViewAssistant.setViewBackgroundColor(
                                        middleEffectView,
                                        mActivity,
                                        TopBarFinalVariables
                                                .getDefaultColorTitleBarBackNormal());
                            }
                            ViewAssistant.setViewBackgroundDrawable(
                                    rightEffectView, mActivity,
                                    rightStateDrawable);
                        }
                        break;
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs and the click listener fires on release.
                    return false;
                }
            });
            // Marks the middle effect view clickable so taps reach the click listener.
            middleEffectView.setClickable(titleBarClickable);
        }

    }

    /**
     * 获取左侧视图是否可触摸状态<br>
     *
     * @return
     */
    public boolean isLeftViewTouchable() {
        return leftViewTouchable;
    }

    /**
     * 设置左侧视图是否可触摸<br>
     *
     * @param leftViewTouchable
     */
    public void setLeftViewTouchable(boolean leftViewTouchable) {
        // Disabling removes the click listener and any touch listener and makes the left effect
        // view non-clickable, so it ignores taps; enabling installs onLeftClick forwarding.
        // leftEffectView must already exist.
        this.leftViewTouchable = leftViewTouchable;
        if (!leftViewTouchable) {
            // 取消可点击事件
            leftEffectView.setOnClickListener(null);
            // 重置触摸事件
            leftEffectView.setOnTouchListener(null);
        } else {
            leftEffectView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnFunctionClickListener != null) {
                        mOnFunctionClickListener.onLeftClick(v);
                    }
                }
            });
        }
        leftEffectView.setClickable(leftViewTouchable);
    }

    /**
     * 获取右侧视图是否可触摸状态<br>
     *
     * @return
     */
    public boolean isRightViewTouchable() {
        return rightViewTouchable;
    }

    /**
     * 设置右侧视图是否可触摸<br>
     *
     * @param rightViewTouchable
     */
    public void setRightViewTouchable(boolean rightViewTouchable) {
        // Works like setLeftViewTouchable, except that disabling removes only the click listener;
        // the right effect view gets no touch listener here.
        this.rightViewTouchable = rightViewTouchable;
        if (!rightViewTouchable) {
            // 取消可点击事件
            rightEffectView.setOnClickListener(null);
        } else {
            rightEffectView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnFunctionClickListener != null) {
                        mOnFunctionClickListener.onRightClick(v);
                    }
                }
            });
        }
        rightEffectView.setClickable(rightViewTouchable);
    }

    /**
     * 获取左侧布局宽度
     *
     * @return
     */
    public int getLeftWidth() {
        // Returns -10, the field's starting value, until onInit has assigned the widths.
        return leftWidth;
    }

    /**
     * 获取中间布局宽度
     *
     * @return
     */
    public int getMiddleWidth() {
        // Becomes -1 once onInit has run.
        return middleWidth;
    }

    /**
     * 获取右侧布局宽度
     *
     * @return
     */
    public int getRightWidth() {
        return rightWidth;
    }

    /**
     * 获取左侧效果视图背景正常状态，未设置时为 null
     *
     * @return
     */
    public Drawable getLeftEffectionViewBackgroundNormal() {
        return leftBackgroundNormal;
    }

    /**
     * 设置左侧效果视图背景正常状态 <b><br/>
     * 正常与按下状态均设置后才生效，否则使用默认颜色</b>
     *
     * @param bgNormal
     */
    public void setLeftEffectionViewBackgroundNormal(Drawable bgNormal) {
        // A normal drawable alone changes nothing visible: updateLeftBackground uses the pair only
        // once the touch drawable is also set, and otherwise rebuilds from the default colors.
        this.leftBackgroundNormal = bgNormal;
        updateLeftBackground();
    }

    /**
     * 获取左侧效果视图背景按下状态，未设置时为 null
     *
     * @return
     */
    public Drawable getLeftEffectionViewBackgroundTouch() {
        return leftBackgroundTouch;
    }

    /**
     * 设置左侧效果视图背景按下状态 <b><br/>
     * 正常与按下状态均设置后才生效，否则使用默认颜色</b>
     *
     * @param bgTouch
     */
    public void setLeftEffectionViewBackgroundTouch(Drawable bgTouch) {
        this.leftBackgroundTouch = bgTouch;
        updateLeftBackground();
    }

    /**
     * 更新左侧背景
     */
    private void updateLeftBackground() {
        // Always rebuilds leftStateDrawable: from the custom pair when both are set, and otherwise
        // from two ColorDrawables holding the current default normal and touch colors. For
        // example, setting only a normal drawable still yields the default-color state list.
        if (leftBackgroundNormal != null && leftBackgroundTouch != null) {
            leftStateDrawable = ViewAssistant.createClickStateDrawable(leftBackgroundNormal, leftBackgroundTouch);
        } else {
            leftStateDrawable = ViewAssistant.createClickStateDrawable(
                    new ColorDrawable(TopBarFinalVariables
                            .getDefaultColorTitleBarBackNormal()),
                    new ColorDrawable(TopBarFinalVariables
                            .getDefaultColorTitleBarBackTouch()));
        }

        // The null check lets the setters run before initLeftContentView; the drawable is then
        // picked up when the effect view is built.
        if (leftEffectView != null) {
            ViewAssistant.setViewBackgroundDrawable(leftEffectView, mActivity,
                    leftStateDrawable);
        }
    }

    /**
     * 获取中间效果视图背景正常状态，未设置时为 null
     *
     * @return
     */
    public Drawable getMiddleEffectionViewBackgroundNormal() {
        return middleBackgroundNormal;
    }

    /**
     * 设置中间效果视图背景正常状态 <b><br/>
     * 正常与按下状态均设置后才生效，否则使用默认颜色</b>
     *
     * @param bgNormal
     */
    public void setMiddleEffectionViewBackgroundNormal(Drawable bgNormal) {
        this.middleBackgroundNormal = bgNormal;
        updateMiddleBackground();
    }

    /**
     * 获取中间效果视图背景按下状态，未设置时为 null
     *
     * @return
     */
    public Drawable getMiddleEffectionViewBackgroundTouch() {
        return middleBackgroundTouch;
    }

    /**
     * 设置中间效果视图背景按下状态 <b><br/>
     * 正常与按下状态均设置后才生效，否则使用默认颜色</b>
     *
     * @param bgTouch
     */
    public void setMiddleEffectionViewBackgroundTouch(Drawable bgTouch) {
        this.middleBackgroundTouch = bgTouch;
        updateMiddleBackground();
    }

    /**
     * 更新中间背景
     */
    private void updateMiddleBackground() {
        // Sets a plain drawable or color, not a state list, because the middle's pressed look is
        // painted by the touch listener. With only one of the pair set, the default normal color
        // is used.
        if (middleBackgroundNormal != null && middleBackgroundTouch != null) {
            ViewAssistant.setViewBackgroundDrawable(middleEffectView, mActivity,
                    middleBackgroundNormal);
        } else {
            ViewAssistant.setViewBackgroundColor(middleEffectView, mActivity,
                    TopBarFinalVariables.getDefaultColorTitleBarBackNormal());
        }
    }

    /**
     * 获取右侧效果视图背景正常状态，未设置时为 null
     *
     * @return
     */
    public Drawable getRightEffectionViewBackgroundNormal() {
        return rightBackgroundNormal;
    }

    /**
     * 设置右侧效果视图背景正常状态 <b><br/>
     * 正常与按下状态均设置后才生效，否则使用默认颜色</b>
     *
     * @param bgNormal
     */
    public void setRightEffectionViewBackgroundNormal(Drawable bgNormal) {
        this.rightBackgroundNormal = bgNormal;
        updateRightBackground();
    }

    /**
     * 获取右侧效果视图背景按下状态，未设置时为 null
     *
     * @return
     */
    public Drawable getRightEffectionViewBackgroundTouch() {
        return rightBackgroundTouch;
    }

    /**
     * 设置右侧效果视图背景按下状态<b> <br/>
     * 正常与按下状态均设置后才生效，否则使用默认颜色</b>
     *
     * @param bgTouch
     */
    public void setRightEffectionViewBackgroundTouch(Drawable bgTouch) {
        this.rightBackgroundTouch = bgTouch;
        updateRightBackground();
    }

    /**
     * 更新右侧背景
     */
    private void updateRightBackground() {
        // Mirrors updateLeftBackground for the right slot.
        if (rightBackgroundNormal != null && rightBackgroundTouch != null) {
            rightStateDrawable = ViewAssistant.createClickStateDrawable(
                    rightBackgroundNormal, rightBackgroundTouch);
        } else {
            rightStateDrawable = ViewAssistant.createClickStateDrawable(
                    new ColorDrawable(TopBarFinalVariables
                            .getDefaultColorTitleBarBackNormal()),
                    new ColorDrawable(TopBarFinalVariables
                            .getDefaultColorTitleBarBackTouch()));
        }
        // Same null guard as on the left, so the setters may run before initRightContentView.
        if (rightEffectView != null) {
            ViewAssistant.setViewBackgroundDrawable(rightEffectView, mActivity,
                    rightStateDrawable);
        }
    }

    /**
     * 获取标题栏背景，未设置时为 null
     *
     * @return
     */
    public Drawable getTitlebarBackground() {
        return titlebarBackground;
    }

    /**
     * 设置标题栏背景
     *
     * @param bgNormal
     */
    public void setTitlebarBackground(Drawable bgNormal) {
        // Applied to the bar at once. onInit also reads this field and uses it instead of the
        // default color when it is non-null.
        this.titlebarBackground = bgNormal;
        ViewAssistant.setViewBackgroundDrawable(this, mActivity,
                titlebarBackground);
    }

}
