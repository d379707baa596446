package top.lorrenia.model_multui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import java.util.ArrayList;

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
        mAreaPresenter.getAreaList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                JSONArray list = body.getJSONArray("list");
                ArrayList<String> names = new ArrayList<>();
                for (Object o : list) {
                    names.add(((JSONObject) o).getStr("areaName"));
                }
                ListView listView = findViewById(R.id.listView);
                listView.setAdapter(new ArrayAdapter<>(UserAreaActivity.this, android.R.layout.simple_list_item_1, names));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    String areaId = list.getJSONObject(position).getStr("id");
                    mAreaPresenter.setUserArea(areaId, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            finish();
                        }
                    });
                });
            }
        });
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
