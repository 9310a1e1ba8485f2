package com.garviza.ecoalmall.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garviza.ecoalmall.R;

/**
 * A notice with one button; the button closes the dialog, then runs its listener. An empty title
 * hides the title line.
 */
public class NoticeDialog extends TextDialog {

    private final String mButtonText;

    public NoticeDialog(Context context, String title, String message, String buttonText) {
        super(context, title, message);
        mButtonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTexts(R.layout.dialog_notice, R.id.tv_dialog_notice_title, R.id.tv_dialog_notice_message);
        showButton(R.id.btn_dialog_notice_button, mButtonText);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        setButtonListener(R.id.btn_dialog_notice_button, listener);
    }
}
