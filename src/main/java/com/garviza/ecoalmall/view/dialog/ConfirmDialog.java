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
 * A question with an accept and a cancel button; either button closes the dialog, then runs its
 * listener. An empty title hides the title line.
 */
public class ConfirmDialog extends Dialog {

    private final String mTitle;
    private final String mMessage;
    private final String mAccept;
    private final String mCancel;
    private View.OnClickListener mOnAcceptListener;
    private View.OnClickListener mOnCancelListener;

    public ConfirmDialog(Context context, String title, String message, String accept, String cancel) {
        super(context, R.style.material_dialog);
        mTitle = title;
        mMessage = message;
        mAccept = accept;
        mCancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        TextView title = (TextView) findViewById(R.id.tv_dialog_confirm_title);
        if (TextUtils.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
        }
        ((TextView) findViewById(R.id.tv_dialog_confirm_message)).setText(mMessage);

        TextView accept = (TextView) findViewById(R.id.btn_dialog_confirm_accept);
        accept.setText(mAccept);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAcceptListener != null) {
                    mOnAcceptListener.onClick(v);
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_dialog_confirm_cancel);
        cancel.setText(mCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(v);
                }
            }
        });
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        mOnAcceptListener = listener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        mOnCancelListener = listener;
    }
}
