/*
 * Runs a callback once privacy consent is settled: init reads the stored "yinshi" flag and either
 * calls onSure at once or shows a DialogYinShi over the top activity, registering onSure as its
 * close listener.
 */
package top.lorrenia.privacy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyInit {
    public static String webYinShiUrl = "https://privacy.example/policy.html";
    public static String webXieYiUrl = "https://privacy.example/agreement.html";
    public void init(final SureIt listener) {
        // "1" means the privacy dialog was already accepted
        if (SPUtils.getInstance().getString("yinshi", "").equals("1")) {
            listener.onSure();
        } else {
            // The dialog is hosted by whatever activity ActivityUtils reports as topmost at this
            // moment.
            new DialogYinShi(ActivityUtils.getTopActivity())
                    .setOnCloseListener(listener::onSure).show();
        }
    }

    public interface SureIt {
        void onSure();
    }
}
