package top.lorrenia.model_ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which can't be had here: it shows no real ads, only a plain
 * placeholder where the banner goes.
 */
public class ADUtils {

    public void showBanner(ViewGroup container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, 120);
    }

    public void showXinXiLiu() {
        Log.i("ADUtils", "info-flow ad: none in this build");
    }

    public void showChaPing(Activity activity) {
        Log.i("ADUtils", "interstitial ad for " + activity.getClass().getSimpleName() + ": none in this build");
    }
}
