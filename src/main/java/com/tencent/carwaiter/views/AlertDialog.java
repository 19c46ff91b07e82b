/*
 * Wraps an Android Dialog in a chained builder. builder() inflates the layout and creates the
 * dialog. The setters fill in the message and buttons and mark each part as set, and show() turns
 * those marks into visibility just before showing. builder() must run before any setter, show() or
 * dismiss(), because all of them use the views and the dialog that it creates. Each button's click
 * runs the caller's listener and then dismisses the dialog.
 */
package com.tencent.carwaiter.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.carwaiter.R;

/**
 * 提示框：new AlertDialog(context).builder().setMsg(..).setPositiveButton(..).show()
 * 按钮先执行自己的监听，再关闭对话框；只显示设置过的消息和按钮。
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;

    /**
     * Only show() reads these flags. A part stays hidden unless its setter was called after
     * construction or after the last setGone().
     */
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txt_msg = view.findViewById(R.id.alert_dialog_msg);
        btn_neg = view.findViewById(R.id.alert_dialog_negative);
        btn_pos = view.findViewById(R.id.alert_dialog_positive);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    /**
     * 隐藏消息和按钮，之后只显示再次设置的部分
     */
    public AlertDialog setGone() {
        showMsg = false;
        showPosBtn = false;
        showNegBtn = false;
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs while the dialog is still showing, and the dismiss
                // comes after it.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Visibility is applied only here. Calling setMsg after show() changes the text, but
        // whether the message is visible changes only when show() runs again.
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
