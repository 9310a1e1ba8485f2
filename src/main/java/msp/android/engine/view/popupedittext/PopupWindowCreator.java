/*
 * Wraps the creation of one UIBasePopupWindow per instance. The constructor builds the window,
 * hands it straight to the callback's onWindowCreate so the owner can size and fill it, then sets
 * the context and a dismiss listener that forwards to the callback's onDissmiss. A new window
 * needs a new creator.
 */
package msp.android.engine.view.popupedittext;

import android.content.Context;
import android.widget.PopupWindow;

import msp.android.engine.ui.popup.UIBasePopupWindow;

public class PopupWindowCreator {
	
	/**
	 * Implemented by the popup's owner. onWindowCreate runs once per creator, during its
	 * construction, and onDissmiss runs on each dismissal.
	 */
	public interface TipPopupWindowCreatorCallback {
		public void onWindowCreate(UIBasePopupWindow popupWindow);
		public void onDissmiss();
	}

	@SuppressWarnings("unused")
	private static final String sourceFile = "TipPopupWindowCreator.java";
	@SuppressWarnings("unused")
	private static final boolean debug = false;
	
	private TipPopupWindowCreatorCallback callback;
	
	private UIBasePopupWindow popupWindow;
	private Context context;
	
	public PopupWindowCreator(Context context, TipPopupWindowCreatorCallback callback) {
		this.context = context;
		this.callback = callback;
		popupWindow = new UIBasePopupWindow(this.context);
		// The callback runs before setContext and the dismiss listener are applied, so code in
		// onWindowCreate cannot rely on either.
		this.callback.onWindowCreate(popupWindow);
		popupWindow.setContext(this.context);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				PopupWindowCreator.this.callback.onDissmiss();
			}
		});
	}

	public UIBasePopupWindow getPopupWindow() {
		return popupWindow;
	}

}
