/*
 * Request screen built on GameBaseActivity's mPresenter. It loads the user info and shows
 * userCoin, and tvApply posts the typed coin amount; on success it reloads the info and opens
 * MeApplyLogActivity.
 */
package top.lorrenia.model_ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.HttpUtil;

public class MeToApplyActivity extends GameBaseActivity {

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvApplyLog).setOnClickListener(v -> ActivityUtils.startActivity(MeApplyLogActivity.class));
        EditText etCoin = findViewById(R.id.etCoin);
        findViewById(R.id.tvApply).setOnClickListener(v -> {
            // The amount goes as trimmed text and the server judges it; a refusal reaches the
            // default onError toast.
            mPresenter.toApply(etCoin.getText().toString().trim(), HttpUtil.then(body -> {
                // The refresh updates tvCanBalance through getUserAppInfo, because this screen
                // stays under the log screen.
                mPresenter.getUserInfo();
                ActivityUtils.startActivity(MeApplyLogActivity.class);
            }));
        });
        mPresenter.getUserInfo();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_to_apply;
    }

    /**
     * Called by BaseReqPresenter.getUserInfo on success; it shows userCoin exactly as the reply's
     * string.
     */
    @Override
    public void getUserAppInfo(JSONObject res) {
        ((TextView) findViewById(R.id.tvCanBalance)).setText(res.getStr("userCoin"));
    }
}
