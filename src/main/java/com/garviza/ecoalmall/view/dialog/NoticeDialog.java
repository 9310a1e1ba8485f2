package com.garviza.ecoalmall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

/**
 * A notice with one button; the button closes the dialog, then runs its listener. An empty title
 * hides the title line.
 */
public class NoticeDialog extends Dialog {

    private final String mTitle;
    private final String mMessage;
    private final String mButtonText;
    private View.OnClickListener mOnButtonClickListener;

    public NoticeDialog(Context context, String title, String message, String buttonText) {
        super(context, R.style.material_dialog);
        mTitle = title;
        mMessage = message;
        mButtonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        TextView title = (TextView) findViewById(R.id.tv_dialog_notice_title);
        if (TextUtils.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
        }
        ((TextView) findViewById(R.id.tv_dialog_notice_message)).setText(mMessage);

        TextView button = (TextView) findViewById(R.id.btn_dialog_notice_button);
        button.setText(mButtonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        mOnButtonClickListener = listener;
    }
}
