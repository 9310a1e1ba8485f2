package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A view to display at the header of a list.
 * 用于显示列表头部的视图。
 */
public interface Headable {

    /**
     * These are the header state codes passed to stateChange and returned by getState. They are
     * distinct codes, not an ordering: STATE_PULL (4) and STATE_RELEASE (5) come after the result
     * states numerically.
     */
    public final static int STATE_REST = 0;
    public final static int STATE_LOADING = 1;
    public final static int STATE_SUCCESS = 2;
    public final static int STATE_FAIL = 3;
    public final static int STATE_PULL = 4;

    public final static int STATE_RELEASE = 5;


    /**
     * @param canvas
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @return If this method returns true, animation will continue.
     * 如果这个方法返回真，动画将继续
     */
    public boolean draw(Canvas canvas, int left, int top, int right, int bottom);

    /**
     *
     * @return Height of the header.
     * 页眉的高度
     */
    public int getHeight();

    /**
     * The framework calls this method when scroll state has changed.
     *  当滚动状态改变时，框架会调用此方法
     * @param state One of the {@link #STATE_REST}, {@link #STATE_LOADING} ,{@link #STATE_SUCCESS},
     * {@link #STATE_FAIL}, {@link #STATE_PULL}, {@link #STATE_RELEASE}
     *
     * @param textNew The text that will be show when finish refresh.
     * 当刷新完成时将显示的文字。
     *
     */
    public void stateChange(int state, String textNew);

    /**
     *  The framework calls this method when the list is in state of {@link #STATE_SUCCESS} or
     *  {@link #STATE_FAIL} for a while.
     *  当列表处于{@link #STATE_SUCCESS }或{@link #STATE_FAIL }一段时间后，框架会调用此方法。
     *  应用程序可以显示一个toast或以其他方式通知使用此方法更新结果。
     * Application can show a toast or notify update result in other way using this method.
     * @param context  Application context.
     * @param state    One of {@link #STATE_SUCCESS} or {@link #STATE_FAIL}.
     *
     * @see #stateChange(int, String) to get more information about the update result.
     *
     */
    public void toastResultInOtherWay(Context context, int state);

    /**
     *
     * @return current header state.
     * 返回当前标题状态。
     */
    public int getState();
}
