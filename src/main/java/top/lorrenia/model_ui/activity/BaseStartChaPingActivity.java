/*
 * Base screen that, after BaseActivity's onCreate, has a new ADUtils run showChaPing for this
 * activity.
 */
package top.lorrenia.model_ui.activity;

import android.os.Bundle;

import top.lorrenia.model_ui.base.ADUtils;

public abstract class BaseStartChaPingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ADUtils().showChaPing(this);
    }
}
