package com.garviza.ecoalmall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

/**
 * What ConfirmDialog and NoticeDialog share: a layout with a title line (hidden when the title is
 * empty) and a message, and buttons that close the dialog, then run the listener set for them.
 */
abstract class TextDialog extends Dialog {

    private final String mTitle;
    private final String mMessage;
    private final SparseArray<View.OnClickListener> mListeners = new SparseArray<>();

    TextDialog(Context context, String title, String message) {
        super(context, R.style.material_dialog);
        mTitle = title;
        mMessage = message;
    }

    /** Called from onCreate: shows the layout with the title and the message. */
    void showTexts(int layoutResId, int titleId, int messageId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        TextView titleText = (TextView) findViewById(titleId);
        if (TextUtils.isEmpty(mTitle)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(mTitle);
        }
        ((TextView) findViewById(messageId)).setText(mMessage);
    }

    /** The button shows the text; a tap closes the dialog, then runs the button's listener. */
    void showButton(final int buttonId, String text) {
        TextView button = (TextView) findViewById(buttonId);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                View.OnClickListener listener = mListeners.get(buttonId);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    void setButtonListener(int buttonId, View.OnClickListener listener) {
        mListeners.put(buttonId, listener);
    }
}
