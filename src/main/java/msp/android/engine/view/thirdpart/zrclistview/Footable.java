package msp.android.engine.view.thirdpart.zrclistview;

import android.graphics.Canvas;

/**
 * A view to display at the footer of a list.
 * 列表底部显示的视图
 */
public interface Footable {


	/**
	 * @param canvas
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @return If this method returns true, animation will continue.
	 * 如果此方法返回真，动画将继续
	 */
	public boolean draw(Canvas canvas, int left, int top, int right, int bottom);

    /**
     *
     * @return Height of the footer.
     * 页脚的高度
     */
    public int getHeight();
}
