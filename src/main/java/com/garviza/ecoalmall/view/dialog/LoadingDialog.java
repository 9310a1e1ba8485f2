/*
 * Shows a title-less loading dialog whose text line appears only when a message was set.
 * setMessage has to be called before the dialog is first shown, because the text is read only in
 * onCreate.
 */
package com.garviza.ecoalmall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

public class LoadingDialog extends Dialog {

    private String loadingText;

    public LoadingDialog(Context context) {
        super(context, R.style.material_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        TextView tv = (TextView) findViewById(R.id.loading_dialog_text);
        // Null or empty text hides the line entirely (GONE), so the dialog takes no room for it.
        if (!TextUtils.isEmpty(loadingText)) {
            tv.setText(loadingText);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置加载提示文本
     * @param msg
     */
    public void setMessage(String msg) {
        // Only stored; a message set after the dialog has been created is not shown.
        loadingText = msg;
    }
}
