package top.lorrenia.model_ui.activity;

import android.os.Bundle;

import top.lorrenia.model_ui.base.ADUtils;

/**
 * A screen that shows an interstitial ad when it starts.
 */
public abstract class BaseStartChaPingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ADUtils().showChaPing(this);
    }
}
