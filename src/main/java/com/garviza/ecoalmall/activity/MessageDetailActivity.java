/*
 * Shows one customer message (time, title and body), taken from a serialized list entry in the
 * intent or, failing that, fetched from the server by ID. Once a message is shown, an unread one
 * triggers a mark-as-read request. The action-bar delete icon opens a confirm dialog whose confirm
 * listener sends a delete request. Server replies arrive through the three onEventBackgroundThread
 * overloads, each of which posts to the UI thread and dismisses the progress dialog. mMessageData
 * is the shared state: the display, the mark-read request and the delete request all read it, and
 * each request is only sent after it is set.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.net.data.MessageDataDeleteGsonResult;
import com.garviza.ecoalmall.net.data.MessageDataMarkGsonResult;
import com.garviza.ecoalmall.net.data.MessageDetailGsonResult;
import com.garviza.ecoalmall.net.data.MessageListGsonResultDataEntityPagerResultsEntity;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;

import java.util.HashMap;

/**
 * 消息详情页面, 顾客接收到的消息的内容的显示
 */
public class MessageDetailActivity extends CMUIBaseTitleBarActivity {
	private static final String MY_TAG = "MessageDetailActivity.java";
	private static final boolean MY_TAG_SHOW = true;
	
	private TextView mTimeShowView;
	private TextView mTitleShowView;
	private TextView mContentShowView;
	/**
	 * Message being shown. It stays null until it comes from the intent or a successful detail
	 * reply.
	 */
	private MessageListGsonResultDataEntityPagerResultsEntity mMessageData;
	
	/**
	 * Confirm action of the delete dialog: sends the delete request for the current message, then
	 * closes this screen without waiting for the reply.
	 */
	private View.OnClickListener mMessageDeleteConfirmClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(MY_TAG, " Now is running mMessageDeleteConfirmClickListener onClick() ");
			requestSingleMeesageDelete(); // 发送请求到服务器
			finish();
		}
	};
	/**
	 * Cancel takes no action here, so the message is kept.
	 */
	private View.OnClickListener mMessageDeleteCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(MY_TAG, " Now is running  onCreate() ");
		super.onCreate(savedInstanceState);
		setCustomViewResId(R.layout.custom_action_bar_with_icon);
		setContentView(R.layout.activity_message_detail);
		
		// When login is required the screen closes before any of the init steps below run.
		if(startLoginIfNecessary()) { // 需要跳转到登录的界面
			Intent intent = new Intent(mContext, mContext.getClass());
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			finish();
		} else {
			// Order matters: the views must be looked up before initBeanData, because it may fill
			// them at once through initViewData.
			initActionBar();
			initView();
			initBeanData();
		}
	}

	private void initView() {
		mTimeShowView = (TextView)findViewById(R.id.activity_message_detail_time_show_textview);
		mTitleShowView = (TextView)findViewById(R.id.activity_message_detail_content_title_show_textview);
		mContentShowView = (TextView)findViewById(R.id.activity_message_detail_content_detail_show_textview);
	}

	private void initBeanData() {
		Intent intent = getIntent();
		// The caller may pass the whole list entry under "messageDetail". When it is absent, a
		// "messageId" extra is the fallback.
		mMessageData = (MessageListGsonResultDataEntityPagerResultsEntity) intent.getSerializableExtra("messageDetail");
		if(mMessageData != null) {
			initViewData();
		} else { // intent中没有传递 MessageListGsonResultDataEntityPagerResultsEntity 类型的数据
			String messageId = intent.getStringExtra("messageId");
			// A null ID is turned into an empty string, and an empty ID sends no request, so the
			// views keep their layout text.
			if(messageId == null) {
				messageId = "";
			}
			if(!TextUtils.isEmpty(messageId)) { // intent中传递了ID, 使用ID去请求后台获取数据
				requestMessageDetail(messageId);
			}
		}
	}
	/**
	 * Asks the server for one message by ID for the current user and shows a progress dialog until
	 * MessageDetailGsonResult arrives.
	 */
	private void requestMessageDetail(String messageId) { 
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", messageId);
        params.put("userId", this.getUserId_2());
        RequestManager.requestMessageDetail(this, params);
        this.showProgressDialog("加载中, 请稍后...");
    }
	/**
	 * Runs off the UI thread, so all view work is posted with runOnUiThread. A non-zero result
	 * shows the parsed error and leaves mMessageData unchanged (still null when fetched by ID), so
	 * initViewData then clears the fields.
	 */
	public void onEventBackgroundThread(final MessageDetailGsonResult event) {
        Log.d(MY_TAG, " Now is running "+MY_TAG+" OrderDetailGsonResult onEventBackgroundThread() ");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                int result = event.getResult();
                if (result != 0) {
                	showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else { // 成功获取到了对应的数据
                	mMessageData = event.getData();
                }
                initViewData(); // 更新数据的显示
            }
        });
	}
	/**
	 * Fills the three views from mMessageData, or clears them when it is null. If the data is
	 * shown and the message is unread, it also starts the mark-read request.
	 */
	private void initViewData() {
		if(mMessageData != null) {
			// A date that fails to format becomes empty text instead of escaping as an exception.
			try {
				mTimeShowView.setText(DateFormatAssistant.formatDate(mMessageData.getInitTime()));
			} catch(Exception e) {
				mTimeShowView.setText("");
			}
			mTitleShowView.setText(mMessageData.getMsgTitle());
			// Turns each literal backslash-n pair in the body into a line break and indents every
			// paragraph with two tabs. For example, ab, backslash, n, cd shows as two lines, each
			// starting with two tabs.
			mContentShowView.setText("\t\t" + (mMessageData.getMsgContent().replace("\\n", "\n\t\t")));
			// 向后台发送请求, 将该消息的状态改为已读
			if(mMessageData.getIsRead() == 0) {
				// Only an isRead of 0 sends the request; any other value is treated as already
				// read.
				requestMarkHasRead();
			}
		} else { // 没有数据
			mTimeShowView.setText("");
			mTitleShowView.setText("");
			mContentShowView.setText("");
		}
	}

	
	/**
	 * 选项菜单的创建和显示
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d(MY_TAG, " Now is running "+MY_TAG+" onCreateOptionsMenu() ");
		getMenuInflater().inflate(R.menu.menu_activity_message_detail, menu);
		MenuItem deleteMenu = menu.findItem(R.id.menu_activity_message_detail_delete_menu);
		// The delete item uses a custom action view, so the click listener goes on its inner icon
		// view.
		View iconView = deleteMenu.getActionView().findViewById(R.id.menu_item_delete_message);
		iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(MY_TAG, " Now is running "+MY_TAG+" onCreateOptionsMenu onClick() ");
				// With no message loaded there is no ID to delete, so the tap is ignored. This
				// guarantees mMessageData is set when the confirm listener runs.
				if(mMessageData != null) {
					DialogHelper.showConfirmDialog(mContext, 
												   "", "删除当前消息?", 
												   "确定", "取消", 
												   mMessageDeleteConfirmClickListener, 
												   mMessageDeleteCancelClickListener);
				}
			}
		});
		return true;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * 向后台发送请求, 将该消息的状态改为已读
	 */
	private void requestMarkHasRead() {
		Log.d(MY_TAG, " Now is running "+MY_TAG+" () ");
        // Sends isRead as the string "1" together with the user ID and message ID. The reply
        // arrives as MessageDataMarkGsonResult.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", this.getUserId_2());
        params.put("isRead", 1+"");
        params.put("id", mMessageData.getId());
        RequestManager.requestMarkMeesage(this, params);
        this.showProgressDialog("加载中, 请稍后...");
	}
    /**
     * A zero result means the server handled the call, and getData then says whether the mark took
     * effect. This gives three outcomes: the parsed error with a suffix, a failure toast, or a
     * success toast.
     */
    public void onEventBackgroundThread(final MessageDataMarkGsonResult event) {
        Log.d(MY_TAG, " Now is running "+MY_TAG+" MessageListRefreshGsonResult onEventBackgroundThread() ");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                int result = event.getResult();
                if (result != 0) {
                	showToast(com.garviza.ecoalmall.net.Error.parseError(event)+" 无法标记为已读 ");
                } else { // 发出了标记的请求
                	if(!event.getData()) { // 标记失败
                		showToast(" 标记为已读失败 ");
                	} else {
                		showToast(" 标记为已读成功 ");
                	}
                }
            }
        });
    }

	
	
	/**
	 * 向后台发送请求, 删除当前消息
	 */
	private void requestSingleMeesageDelete() {
		Log.d(MY_TAG, " Now is running "+MY_TAG+" () ");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", this.getUserId_2());
        // mMessageData is non-null here, because the delete dialog only opens when a message is
        // loaded.
        params.put("id", mMessageData.getId());
        RequestManager.requestDeleteMeesage(this, params);
        this.showProgressDialog("加载中, 请稍后...");
	}
    /**
     * Same three-way handling as the mark-read reply: a non-zero result shows the error, otherwise
     * getData decides between the failure and success toasts.
     */
    public void onEventBackgroundThread(final MessageDataDeleteGsonResult event) {
        Log.d(MY_TAG, " Now is running "+MY_TAG+" MessageListRefreshGsonResult onEventBackgroundThread() ");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                int result = event.getResult();
                if (result != 0) {
                	showToast(com.garviza.ecoalmall.net.Error.parseError(event)+" 无法删除 ");
                } else { // 发出了删除的请求
                	if(!event.getData()) { // 删除失败
                		showToast(" 删除失败 ");
                	} else {
                		showToast(" 删除成功 ");
                	}
                }
            }
        });
    }
	
    
	
	
    /**
     * 返回按钮显示:
     */
	private void initActionBar() {
		setTitleBarText(getResources().getString(R.string.title_activity_message_center)); // 设置标题内容
		setBackButtonEnable(true);/*标题中返回按钮显示*/
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) { /*标题区间的设置*/
			View customView = actionBar.getCustomView();
			View locationIcon = customView.findViewById(R.id.iv_custom_action_bar_icon_location);
			// INVISIBLE hides the location and expand icons of the custom bar layout set in
			// onCreate but, unlike GONE, keeps their space in the layout.
			locationIcon.setVisibility(View.INVISIBLE);
			View expandIcon = customView.findViewById(R.id.iv_custom_action_bar_icon_expand);
			expandIcon.setVisibility(View.INVISIBLE);
		}
	}
	
}
