/*
 * Sets up the sample screen's layout and title, and turns a TestReq response into a toast.
 */
package com.garviza.ecoalmall.sample;

import android.os.Bundle;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.orhanobut.logger.Logger;

public class MainActivity extends BaseActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitleBarText("只是一个例子");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * May run off the main thread. A result code of 0 or more shows the data text, and a negative
     * code shows the message.
     */
    public void onEventBackgroundThread(final TestReq result) {
        String ret;
        dismissProgressDialog();
        if (result.getResult() >= 0) {
            ret = result.getData();
        } else {
            ret = result.getMessage();
        }
        Logger.e("Got response　: " + ret);

        // Copied into a final local so the anonymous Runnable can capture it.
        final String toastMessage = ret;

        // Toasts have to be shown from the UI thread, so the call is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(toastMessage);
            }
        });
    }
}
