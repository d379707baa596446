/*
 * Add dialog that takes a tip from a spinner and a code and a phone from two text fields. On the
 * positive button it passes all three to the listener set by setSureAddListener. bindList fills
 * the spinner from a JSON array, and both setters return the dialog so calls can be chained.
 */
package top.lorrenia.model_multui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import cn.hutool.json.JSONArray;

import top.lorrenia.model_multui.R;

public class DialogInputFetch extends AlertDialog {

    private final Spinner mSpTip;
    private SureAddListener mSureAddListener;

    public DialogInputFetch(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_input_fetch, null);
        mSpTip = view.findViewById(R.id.spTip);
        EditText etCode = view.findViewById(R.id.etCode);
        EditText etPhone = view.findViewById(R.id.etPhone);
        setTitle("添加快递");
        setView(view);
        // The listener is called without a null check, so setSureAddListener must run before this
        // button is pressed; AlertDialog then dismisses.
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            Object tip = mSpTip.getSelectedItem();
            // With no adapter or an empty list the spinner has no selected item, so tip becomes
            // the empty string.
            mSureAddListener.onSureAdd(tip == null ? "" : tip.toString(),
                    etCode.getText().toString().trim(), etPhone.getText().toString().trim());
        });
    }

    public DialogInputFetch bindList(JSONArray tags) {
        // A null array keeps whatever adapter was set before; each element shows as its toString.
        if (tags != null) mSpTip.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, tags));
        return this;
    }

    public DialogInputFetch setSureAddListener(SureAddListener listener) {
        mSureAddListener = listener;
        return this;
    }

    public interface SureAddListener {
        void onSureAdd(String tip, String code, String phone);
    }
}
