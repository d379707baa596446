/*
 * Launch screen that stores PrivacyInit's two policy URLs in shared preferences, then hands
 * control to PrivacyInit.init; its callback opens MeActivity and finishes this screen.
 */
package top.lorrenia.caitigame;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import top.lorrenia.model_ui.activity.MeActivity;
import top.lorrenia.privacy.PrivacyInit;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtils.getInstance().put("webYinShiUrl", PrivacyInit.webYinShiUrl);
        SPUtils.getInstance().put("webXieYiUrl", PrivacyInit.webXieYiUrl);
        // Finishing inside the callback keeps Back on MeActivity from returning here.
        new PrivacyInit().init(() -> {
            ActivityUtils.startActivity(MeActivity.class);
            finish();
        });
    }
}
