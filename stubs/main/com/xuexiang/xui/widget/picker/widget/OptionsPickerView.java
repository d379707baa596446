package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;

import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Stand-in for XUI's options picker (XUI is not served here): a list dialog that reports the pick.
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder mBuilder;
    private String[] mItems;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<String> items) {
        mItems = items.toArray(new String[0]);
    }

    public void show() {
        new AlertDialog.Builder(mBuilder.context).setTitle(mBuilder.title).setSingleChoiceItems(mItems, mBuilder.selected, (dialog, which) -> {
            mBuilder.selected = which;
            // XUI reports the pick on its confirm button; here one tap picks and closes.
            dialog.dismiss();
            mBuilder.listener.onOptionsSelect(null, which, 0, 0);
        }).show();
    }
}
