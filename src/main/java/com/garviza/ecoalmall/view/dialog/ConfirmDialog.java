package com.garviza.ecoalmall.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garviza.ecoalmall.R;

/**
 * A question with an accept and a cancel button; either button closes the dialog, then runs its
 * listener. An empty title hides the title line.
 */
public class ConfirmDialog extends TextDialog {

    private final String mAccept;
    private final String mCancel;

    public ConfirmDialog(Context context, String title, String message, String accept, String cancel) {
        super(context, title, message);
        mAccept = accept;
        mCancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTexts(R.layout.dialog_confirm, R.id.tv_dialog_confirm_title, R.id.tv_dialog_confirm_message);
        showButton(R.id.btn_dialog_confirm_accept, mAccept);
        showButton(R.id.btn_dialog_confirm_cancel, mCancel);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        setButtonListener(R.id.btn_dialog_confirm_accept, listener);
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        setButtonListener(R.id.btn_dialog_confirm_cancel, listener);
    }
}
