package top.lorrenia.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class DialogYinShi extends AlertDialog {

    private OnCloseListener mOnCloseListener;

    public DialogYinShi(Activity activity) {
        super(activity);
        setTitle("隐私政策");
        setMessage("请阅读并同意《隐私政策》后使用本应用。");
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            SPUtils.getInstance().put("yinshi", "1");
            if (mOnCloseListener != null) mOnCloseListener.onClose();
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> activity.finish());
        setButton(BUTTON_NEUTRAL, "查看政策", (dialog, which) -> {
        });
    }

    public DialogYinShi setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The dialog stays open under the policy page.
        getButton(BUTTON_NEUTRAL).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", PrivacyInit.webYinShiUrl);
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
    }

    public interface OnCloseListener {
        void onClose();
    }
}
