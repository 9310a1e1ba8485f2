/*
 * Runnable that, when run, passes its message to a UIRefreshListener or calls a UIRefreshNotifier.
 * Each constructor sets one of the two and leaves the other null, and the message can be replaced
 * before run.
 */
package msp.javacore.engine.common;

/**
 * 主线程移交任务给子线程<br>
 * 即：通知主线程更新或代替自己更新，因此要避免由于数据不同步引起Bug
 */
public class PostThread implements Runnable {
	// 调试参数
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "PostThread.java";
	// 默认的UI更新指令
	private UIUpdateMessage message;
	private UIRefreshListener listener;
	private UIRefreshNotifier notifier;
	
	
	/**
	 * The notifier path never reads the message, so this default only matters through
	 * getUIUpdateMessage.
	 */
	public PostThread(UIRefreshNotifier n) {
		// 根据是否有自定义的UI更新情况来确定参数
		setFields(null, n, new UIUpdateMessage(
				// 同步子线程通知的默认码
				UIUpdateMessage.UI_UPDATE_EMPTY_MESSAGE));
	}
	
	
	public PostThread(UIRefreshListener l) {
		// 根据是否有自定义的UI更新情况来确定参数
		setFields(l, null, new UIUpdateMessage(
				// 同步子线程通知的默认码
				UIUpdateMessage.UI_UPDATE_EMPTY_MESSAGE));
	}
	
	
	public PostThread(UIRefreshListener l, UIUpdateMessage message) {
		// 根据是否有自定义的UI更新情况来确定参数
		setFields(l, null, message);
	}
	
	
	private void setFields(UIRefreshListener l, UIRefreshNotifier n,
			UIUpdateMessage message) {
		listener = l;
		notifier = n;
		this.message = message;
	}


	@Override
	public void run() {
		if (null != listener)
			listener.onUIUpdate(message);
		
		if (null != notifier)
			notifier.onUIUpdate();
	}


	public UIUpdateMessage getUIUpdateMessage() {
		return message;
	}


	public void setUIUpdateMessage(UIUpdateMessage message) {
		// A message set here is the one that run delivers if it runs later.
		this.message = message;
	}
}
