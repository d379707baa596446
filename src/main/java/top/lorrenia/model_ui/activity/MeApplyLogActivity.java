/*
 * Lists the user's apply records. initData requests the list from the presenter and sets up an
 * empty adapter. getApplyList then turns each JSON item into a MoneyInfoBean and replaces the
 * adapter's data.
 */
package top.lorrenia.model_ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.adapter.MoneyItemV2Adapter;
import top.lorrenia.model_ui.bean.MoneyInfoBean;

public class MeApplyLogActivity extends GameBaseActivity {


    private RecyclerView mRecyclerViewItem;
    private MoneyItemV2Adapter mItemAdapter;

    @Override
    public void initData() {
        initSelAndListRecyclerView();
    }

    private void initSelAndListRecyclerView() {

        // Requested before mItemAdapter exists; getApplyList uses the adapter, so this relies on
        // the result arriving after this method finishes.
        mPresenter.getApplyList();

        mRecyclerViewItem = findViewById(R.id.recyclerViewItem);
        mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
        });

        // The adapter starts with no data; getApplyList supplies the list.
        mItemAdapter = new MoneyItemV2Adapter(null);
        mRecyclerViewItem.setAdapter(mItemAdapter);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_apply_log;
    }

    @Override
    public void getApplyList(JSONObject res) {
        ArrayList<MoneyInfoBean> list = new ArrayList<>();
        // Each call builds a fresh list, and setNewData replaces the shown items instead of
        // appending to them.
        for (JSONObject item : res.getJSONArray("list").jsonIter()) {
            MoneyInfoBean bean = new MoneyInfoBean();
            bean.createTime = item.getStr("createTime");
            bean.applyName = item.getStr("applyName");
            bean.remark = item.getStr("remark");
            bean.applyStatus = item.getInt("applyStatus");
            // money is scaled by 0.0001 and rounded up to three decimals. For example, 12341
            // becomes 1.2341 and shows as 1.235.
            BigDecimal decimal = NumberUtil.mul(item.getObj("money").toString(), "0.0001").setScale(3, RoundingMode.CEILING);
            bean.money = decimal.toString();
            list.add(bean);
        }
        mItemAdapter.setNewData(list);
    }

}
