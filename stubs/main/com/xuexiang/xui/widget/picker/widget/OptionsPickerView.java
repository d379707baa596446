package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for XUI's options picker (XUI is not served here): shows the options in a plain list
 * dialog under the title and reports the pick to the listener.
 */
public class OptionsPickerView {
    private final Context mContext;
    private final String mTitle;
    private final OnOptionsSelectListener mListener;
    private int mSelected;
    private CharSequence[] mItems = new CharSequence[0];

    public OptionsPickerView(Context context, String title, int selected, OnOptionsSelectListener listener) {
        mContext = context;
        mTitle = title;
        mSelected = selected;
        mListener = listener;
    }

    public void setPicker(List<?> items) {
        mItems = new CharSequence[items.size()];
        for (int i = 0; i < mItems.length; i++) mItems[i] = String.valueOf(items.get(i));
    }

    public void show() {
        new AlertDialog.Builder(mContext).setTitle(mTitle).setSingleChoiceItems(mItems, mSelected, (dialog, which) -> {
            mSelected = which;
            dialog.dismiss();
            mListener.onOptionsSelect(null, which, 0, 0);
        }).show();
    }
}
