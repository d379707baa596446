/*
 * Team list screen: initData asks the presenter for teamList, whose successful reply comes back to
 * teamList here. That method titles the screen with the invite code and lists each member's
 * nickName.
 */
package top.lorrenia.model_ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.json.JSONObject;

import top.lorrenia.model_ui.R;

public class ShareInfoListActivity extends GameBaseActivity {

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        mPresenter.teamList();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void teamList(JSONObject res) {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的邀请码:" + res.getStr("invCode"));
        ListView listView = findViewById(R.id.listView);
        // getFieldValues keeps the reply's list order, so row i is list entry i.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                CollUtil.getFieldValues(res.getJSONArray("list"), "nickName")));
    }
}
