package top.lorrenia.model_ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which can't be had here: no real ads, only a plain placeholder where the banner goes.
 */
public class ADUtils {

    public void showBanner(ViewGroup container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.addView(placeholder);
    }

    public void showXinXiLiu() {
    }

    public void showChaPing(Activity activity) {
    }
}
