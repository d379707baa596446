/*
 * Area picker screen that fetches the area list, shows each entry's areaName in a ListView, and on
 * a tap posts that area's id as the user's area, then closes.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.json.JSONArray;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class UserAreaActivity extends BaseActivity {

    private final AreaPresenter mAreaPresenter = new AreaPresenter();

    @Override
    public void initRootData(View rootView) {
        initToolBar(rootView);
    }

    @Override
    public void initData() {
        // The click listener captures the same JSON list that fills the rows, and getFieldValues
        // keeps its order, so a tapped position maps to that list entry.
        mAreaPresenter.getAreaList(HttpUtil.then(body -> {
            JSONArray list = body.getJSONArray("list");
            ListView listView = findViewById(R.id.listView);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                    CollUtil.getFieldValues(list, "areaName")));
            // Only a successful set closes the screen; on failure the default HttpCallBackImpl
            // shows the message as a toast and the list stays open.
            listView.setOnItemClickListener((parent, view, position, id) ->
                    mAreaPresenter.setUserArea(list.getJSONObject(position).getStr("id"), HttpUtil.then(done -> finish())));
        }));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_list;
    }

    @Override
    public String toolTitle() {
        return "选择区域";
    }
}
