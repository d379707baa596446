/*
 * Invite code dialog: the positive button passes etCode's trimmed text to the OnBind set by
 * setOnBind, which returns the dialog so calls can be chained.
 */
package top.lorrenia.model_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import top.lorrenia.model_ui.R;

public class DialogBindInv extends AlertDialog {

    private OnBind mOnBind;

    public DialogBindInv(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_bind_inv, null);
        EditText etCode = view.findViewById(R.id.etCode);
        setTitle("填写邀请码");
        setView(view);
        // The listener is called unchecked, so setOnBind must come before the press; the dialog
        // closes after the click either way.
        setButton(BUTTON_POSITIVE, "绑定", (dialog, which) -> mOnBind.onBind(etCode.getText().toString().trim()));
    }

    public DialogBindInv setOnBind(OnBind onBind) {
        mOnBind = onBind;
        return this;
    }

    public interface OnBind {
        void onBind(String invCode);
    }
}
