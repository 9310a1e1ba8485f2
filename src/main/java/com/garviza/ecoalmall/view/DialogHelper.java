/*
 * Builds and shows the app's dialogs and toasts through static factory methods, so callers never
 * set up windows, adapters or listeners themselves. The loading and price-list methods only build
 * and return the dialog, leaving show and dismiss to the caller. The confirm, list and notice
 * methods build the dialog, attach the caller's listeners and show it at once. Toasts come in two
 * forms: the stock one near the top of the screen, and one inflated from toast_layout, which takes
 * either a string or a string resource id.
 */
package com.garviza.ecoalmall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.view.dialog.ConfirmDialog;
import com.garviza.ecoalmall.view.dialog.ListDialog;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;
import com.garviza.ecoalmall.view.dialog.NoticeDialog;

import java.util.List;
import java.util.Map;

/**
 * 模拟AlertDialog的帮助类
 */

public class DialogHelper {

    /**
     * 构建不可取消的LoadingDialog, 此对话框不可取消，而且会拦截此焦点中的所有事件
     * @param context 上下文
     * @return LoadingDialog
     */
    public static LoadingDialog createLoadingDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // With both outside touches and the back key ignored, nothing the user does closes this
        // dialog, so the caller must call dismiss() itself when the work ends.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 构建可取消的LoadingDialog
     * @param context 上下文
     * @param onCancelListener 取消事件监听器
     * @return LoadingDialog
     */
    public static LoadingDialog createLoadingDialog(Context context, DialogInterface.OnCancelListener onCancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // The back key may cancel this dialog and routes to onCancelListener, but outside touches
        // still do not, so cancelling always takes an explicit back press.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(onCancelListener);
        return dialog;
    }

    /**
     * Only builds the dialog; the caller must call show(). Each map in data is one list row, and
     * role picks which row layout is used.
     */
    public static Dialog createMorePriceDialog(Context context, List<Map<String, String>> data, boolean role) {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.dialog_more_price);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom edge, so the list rises from the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_dialog_animations); // 添加动画
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // getMetrics fills displayMetrics, so widthPixels must not be read before this call.
        display.getMetrics(displayMetrics);
        // lp belongs to this dialog's window, so setAttributes below applies the full-screen
        // width, in pixels, to the dialog.
        lp.width = displayMetrics.widthPixels; // 宽度设为屏幕宽度
        dialogWindow.setAttributes(lp);

        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog_more_price_list);
        // Both row layouts are bound with the same three view ids below.
        int itemLayoutId = role ? R.layout.more_price_dialog_list_item : R.layout.more_price_no_login_dialog_list_item;
        // SimpleAdapter pairs keys and view ids by position: "quantity" goes to the quantity view,
        // "price" to price, "point" to point. A row map that lacks a key shows empty text for that
        // view.
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, data, itemLayoutId,
                new String[]{"quantity", "price", "point"},
                new int[]{R.id.tv_more_price_dialog_list_item_quantity,
                        R.id.tv_more_price_dialog_list_item_price,
                        R.id.tv_more_price_dialog_list_item_point});
        listView.setAdapter(simpleAdapter);
        return dialog;
    }

    /**
     * 显示一个Toast
     * @param context 上下文
     * @param msg 消息
     */
    public static void showAToast(Context context, String msg) {
        Toast t = Toast.makeText(context,
                msg,
                Toast.LENGTH_SHORT);
        // Places the toast at the top centre, 200 pixels below the top edge.
        t.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 200);
        t.show();
    }

    /**
     * 显示一个ConfirmDialog
     * @param context 上下文
     * @param title 标题
     * @param message 消息
     * @param accept 接受
     * @param cancel 拒绝
     * @param onAcceptListener 接受点击响应
     * @param onCancelListener 拒绝点击响应
     */
    public static void showConfirmDialog(Context context, @Nullable String title, String message,
                                         String accept, String cancel,
                                         View.OnClickListener onAcceptListener, View.OnClickListener onCancelListener) {
        // Listeners are attached before show(), so they are in place by the time either button can
        // be tapped.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, message, accept, cancel);
        confirmDialog.setOnAcceptButtonClickListener(onAcceptListener);
        confirmDialog.setOnCancelButtonClickListener(onCancelListener);
        confirmDialog.show();
    }

    /**
     * 显示一个列表选择对话框
     * @param context 上下文
     * @param list 列表
     * @param onItemSelectListener 被选中时响应事件
     */
    public static void showListDialog(Context context, List<String> list, AdapterView.OnItemClickListener onItemSelectListener) {
        ListDialog listDialog = new ListDialog(context, list);
        listDialog.setOnItemSelectListener(onItemSelectListener);
        listDialog.show();
    }

    /**
     * 显示一个NoticeDialog
     * @param context 上下文
     * @param title 标题
     * @param message 说明
     * @param buttonText 按钮文本
     * @param cancelable 是否可以取消
     * @param onButtonClickListener 按钮点击响应
     */
    public static void showNoticeDialog(Context context, @Nullable String title, String message, String buttonText, boolean cancelable, View.OnClickListener onButtonClickListener) {
        NoticeDialog noticeDialog = new NoticeDialog(context, title, message, buttonText);
        noticeDialog.setOnButtonClickListener(onButtonClickListener);
        // When cancelable is false, the back key does not close the notice, and the button
        // listener is the only way out.
        noticeDialog.setCancelable(cancelable);
        noticeDialog.show();
    }

    /**
     * 显示自定义布局的Toast
     * @param context 上下文
     * @param message 消息
     */
    public static void showCustomToast(Context context, String message) {
        Toast toast = new Toast(context);
        // The vertical margin is a fraction of the screen height, so 0.5 pushes the toast roughly
        // halfway down.
        toast.setMargin(0, 0.5f);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_* attributes on toast_layout's root view are not applied.
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_toast_message);
        tvMessage.setText(message);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 显示自定义布局的Toast
     * @param context 上下文
     * @param messageStringId 消息的字符串资源id
     */
    public static void showCustomToast(Context context, @StringRes int messageStringId) {
        Toast toast = new Toast(context);
        toast.setMargin(0, 0.5f);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_toast_message);
        // setText(int) resolves the string resource; an id that is not a string resource throws
        // Resources.NotFoundException.
        tvMessage.setText(messageStringId);
        toast.setView(layout);
        toast.show();
    }

}
