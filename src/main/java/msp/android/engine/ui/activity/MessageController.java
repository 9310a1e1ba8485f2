/*
 * Relays Android Messages to a list of registered receivers through one shared instance. Messages
 * obtained from obtainMessageController target its Handler, whose callback is this object, so
 * handleMessage hands each one to every receiver in registration order. Receivers are added and
 * removed under a lock.
 */
package msp.android.engine.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import msp.android.engine.core.MSPCoreApplication;

public class MessageController implements Handler.Callback
{
	private static final String sourceFileName = "MessageController.java";
	private static final boolean DEBUG = false;
	/**
	 * Created lazily by getInstance; only the application passed on the first call is kept, and
	 * later arguments are ignored.
	 */
	private static MessageController instance;

	private Handler handler;

	private volatile ArrayList<MessageReceiver> receivers = new ArrayList<MessageReceiver>();

	private Object lock = new Object();

	protected MSPCoreApplication mApplication;

	protected MessageController(MSPCoreApplication application)
	{
		this.mApplication = application;
		// Handler(Callback) binds to the Looper of the thread running this constructor, so
		// receivers are called on that thread.
		handler = new Handler(this);
	}

	public static MessageController getInstance(
			MSPCoreApplication mspCoreApplication)
	{

		if (instance == null)
		{
			instance = new MessageController(mspCoreApplication);
		}
		return instance;
	}

	public Message obtainMessageController()
	{
		// The message's target is this controller's handler, so sendToTarget on it ends in
		// handleMessage below.
		return Message.obtain(handler);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		sendMessageToUI(msg);
		// Returning true marks the message handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}

	/**
	 * 发送Message至UI
	 * 
	 * @param msg
	 */
	protected void sendMessageToUI(Message msg)
	{
		// The loop does not take the lock; null entries are skipped.
		for (MessageReceiver receiver : receivers)
		{
			if (receiver != null)
			{

				receiver.onMessageReceived(msg);
			}
		}
	}

	public void registMessageHandler(MessageReceiver receiver)
	{
		// ArrayList allows duplicates, so registering the same receiver twice makes it receive
		// every message twice.
		synchronized (lock)
		{
			try
			{
				receivers.add(receiver);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

	}

	public void unRegistMessageHandler(MessageReceiver receiver)
	{
		synchronized (lock)
		{
			try
			{
				// remove takes out only the first matching entry and does nothing if the receiver
				// is absent.
				receivers.remove(receiver);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public interface MessageReceiver
	{

		/**
		 * 接收的Message
		 * 
		 * @param msg
		 */
		public void onMessageReceived(Message msg);

	}
}
