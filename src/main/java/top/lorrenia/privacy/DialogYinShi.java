/*
 * Privacy dialog that cannot be cancelled. Agreeing stores yinshi as 1 in SPUtils and calls the
 * close listener, declining finishes the given activity, and the neutral button opens
 * WebCusActivity with PrivacyInit's policy URL.
 */
package top.lorrenia.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

public class DialogYinShi extends AlertDialog {

    private OnCloseListener mOnCloseListener;

    public DialogYinShi(Activity activity) {
        super(activity);
        setTitle("隐私政策");
        setMessage("请阅读并同意《隐私政策》后使用本应用。");
        setCancelable(false);
        // The close listener is called unchecked, so setOnCloseListener must run before the user
        // agrees.
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            SPUtils.getInstance().put("yinshi", "1");
            mOnCloseListener.onClose();
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> activity.finish());
        // The empty handler only creates the button; show later replaces its click listener, so a
        // tap no longer dismisses the dialog.
        setButton(BUTTON_NEUTRAL, "查看政策", (dialog, which) -> {
        });
    }

    public DialogYinShi setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
        return this;
    }

    @Override
    public void show() {
        // getButton returns null until the dialog has been shown, so the listener is attached
        // after super.show().
        super.show();
        // The dialog stays open under the policy page.
        getButton(BUTTON_NEUTRAL).setOnClickListener(v -> getContext().startActivity(
                new Intent(getContext(), WebCusActivity.class).putExtra("url", PrivacyInit.webYinShiUrl)));
    }

    public interface OnCloseListener {
        void onClose();
    }
}
