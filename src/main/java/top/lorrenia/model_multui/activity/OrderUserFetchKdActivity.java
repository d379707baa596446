/*
 * Shows a parcel pickup order and lets the user edit and resubmit it. initData loads the order
 * through AreaPresenter and fills the item list, weight, count and delivery day, while onResume
 * calls initArea to load the user's area, its tags and its service hours. The same ArrayList backs
 * KdAdapter, so the load callback, the add dialog and the delete button all edit it in place and
 * then notify the adapter. Picking a weight sets the per-item price oneCoin, and changeCoin
 * recomputes the shown cost from the item count. tvPush sends the weight, day and item list
 * through pushOrderKd and closes the screen on success.
 */
package top.lorrenia.model_multui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.KdAdapter;
import top.lorrenia.model_multui.bean.InfoBean;
import top.lorrenia.model_multui.databinding.ActivityOrderUserFetchKdBinding;
import top.lorrenia.model_multui.dialog.DialogInputFetch;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseStartChaPingActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class OrderUserFetchKdActivity extends BaseStartChaPingActivity {


    private ActivityOrderUserFetchKdBinding mBind;
    private AreaPresenter mPresenter;
    private KdAdapter mAdapter;
    /**
     * Price per item as a decimal string for changeCoin. initWeight sets it to "1.5" for the first
     * weight option and "3" for the second, and this starting value matches the picker's
     * preselected first option.
     */
    private String oneCoin="1.5";
    /**
     * Backing list handed to KdAdapter when the adapter is built, so every add or remove here must
     * be followed by notifyDataSetChanged. Its size is also the item count used for the cost.
     */
    ArrayList<InfoBean> mInfoBeanArrayList = new ArrayList<>();
    /**
     * Tag list of the user's area, which stays null until getAreaInfo succeeds in initArea. It is
     * handed to the add dialog, so the dialog gets null if it is opened before then.
     */
    private JSONArray mAreaTags;

    @Override
    public int initLayout() {
        return R.layout.activity_order_user_fetch_kd;
    }


    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
    }

    @Override
    public void initData() {
        mPresenter = new AreaPresenter();

        String orderId = getIntent().getExtras().getString("orderId");

        // The callback reads mBind and mAdapter, which are assigned further down in this method,
        // so it depends on being delivered after initData returns.
        mPresenter.getOrderInfo(orderId, new HttpUtil.HttpCallBackImpl(){
            @Override
            public void onSuccessBody(JSONObject body) {
                JSONArray fromInfo = body.getJSONArray("fromInfo");
                // Loaded items are appended to the shared list rather than replacing it, so any
                // items already present stay.
                for (JSONObject fromInfoOne : fromInfo.jsonIter()) {
                    InfoBean infoBean = new InfoBean();
                    infoBean.tip = fromInfoOne.getStr("tip");
                    infoBean.code = fromInfoOne.getStr("code");
                    infoBean.phone = fromInfoOne.getStr("phone");
                    mInfoBeanArrayList.add(infoBean);
                }
                mAdapter.notifyDataSetChanged();

                String selWeight = body.getStr("selWeight");
                String nums = body.getStr("nums");
                String sendDay = body.getStr("sendDay");
                String areaContent = body.getStr("areaContent");//区域信息
                String areaTip = body.getStr("areaTip");
                String phone = body.getStr("phone");

                mBind.tvWeight.setText(selWeight);
                // The count here is the server's nums value; later adds and deletes overwrite it
                // with the list size.
                mBind.tvCount.setText(nums + "件");
                mBind.tvSendDay.setText(sendDay);

                mBind.tvTipContent.setText(areaTip);
                mBind.tvTipDetail.setText(areaContent + " " + phone);
                // Tapping copies only the phone number, not the area text shown next to it.
                mBind.tvTipDetail.setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", phone));
                    ToastUtils.showShort("复制成功");
                });
            }
        });

        mBind = ActivityOrderUserFetchKdBinding.bind(superRootView);

        // The pickers, the list and the submit button are wired here, and initArea runs later from
        // onResume. Both its callbacks and the order callback above write tvTipContent and
        // tvTipDetail, so whichever response arrives last decides what they show.
        initSendTime();
        initWeight();
        initRecyclerView();

        initForm();
        mBind.clTopArea.setOnClickListener(view -> {
            ActivityUtils.startActivity(UserAreaActivity.class);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        initArea();
    }

    private void initForm() {
        mBind.tvPush.setOnClickListener(view -> {
            List<InfoBean> data = this.mAdapter.getData();
            // Submitting needs at least one item; with an empty list the tap only shows a toast.
            if (data.size()<=0){
                ToastUtils.showShort("请添加快递信息");
                return;
            }

            HashMap<String, Object> req = new HashMap<>();
            req.put("selWeight", mBind.tvWeight.getText().toString());
            req.put("sendDay", mBind.tvSendDay.getText().toString());
            // fromInfo is sent as a JSON string of the bean list rather than as a nested array.
            req.put("fromInfo",JSONUtil.toJsonStr(data));

            mPresenter.pushOrderKd(req, new HttpUtil.HttpCallBackImpl(){

                @Override
                public void onSuccessBody(JSONObject body) {
                    ToastUtils.showShort("提交成功");
                    // The screen closes only on success; on error the form stays open so the user
                    // can try again.
                    finish();
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.showShort(errorMsg);
                }
            });
        });
    }

    private void initRecyclerView() {

        mBind.tvToAdd.setOnClickListener(view -> {
            // Each confirmed dialog entry becomes a new InfoBean at the end of the list, and the
            // count and cost are refreshed right after.
            new DialogInputFetch(this).bindList(mAreaTags).setSureAddListener((tip, code, phone) -> {
                InfoBean infoBean = new InfoBean();
                infoBean.tip = tip;
                infoBean.code = code;
                infoBean.phone = phone;
                mInfoBeanArrayList.add(infoBean);
                mAdapter.notifyDataSetChanged();
                mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                changeCoin();
            }).show();
        });

        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new KdAdapter(R.layout.adapter_kd_order, mInfoBeanArrayList);
        // Only taps on the tvDel child remove an item, and position indexes the shared list
        // directly.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvDel) {
                mInfoBeanArrayList.remove(position);
                mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                mAdapter.notifyDataSetChanged();
                changeCoin();
            }
        });
        mBind.recyclerView.setAdapter(mAdapter);
    }

    private void changeCoin() {
        // The cost is the item count times oneCoin, rounded half-up to two places. For example, 3
        // items at "1.5" give 4.50, and 3 items at "3" give 9.00.
        BigDecimal money = NumberUtil.mul("" + mInfoBeanArrayList.size(), oneCoin).setScale(2, BigDecimal.ROUND_HALF_UP);
        mBind.tvNeedMoney.setText(money + "张跑腿券");
    }

    private void initArea() {
        // Runs on every resume, so coming back from UserAreaActivity reloads the area and its
        // tags.
        mPresenter.getUserArea(new HttpUtil.HttpCallBackImpl(){
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);

                // A null body leaves the area views and mAreaTags unchanged and skips the second
                // request.
                if (body!=null){
                    mBind.tvTipContent.setText(body.getStr("areaName"));
                    String userName = body.getStr("userName");
                    String userAddress = body.getStr("userAddress");
                    mBind.tvTipDetail.setText(userName + " / " + userAddress);

                    HashMap<String, Object> reqParam = new HashMap<>();
                    String areaId = body.getStr("areaId");
                    reqParam.put("id",areaId);
                    // This second request is chained on the areaId from the first and fetches the
                    // area's tags and service hours.
                    mPresenter.getAreaInfo(reqParam, new HttpUtil.HttpCallBackImpl(){
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            String tags = body.getStr("tags");
                            mAreaTags = JSONUtil.parseArray(tags);
                            StringBuilder strBuilder = StrUtil.builder();
                            strBuilder.append("若产生其他费用或者发生其他情况与平台无关，平台仅提供服务入口，服务时间 ");
                            strBuilder.append(body.getStr("startTime"))
                                    .append("-")
                                    .append(body.getStr("endTime"));
                            mBind.tvTip.setText(strBuilder.toString());

                            // Puts areaContent in front of the text currently shown, which the
                            // outer callback has just set to areaName.
                            mBind.tvTipContent.setText(body.getStr("areaContent") + " " + mBind.tvTipContent.getText());
                        }
                    });
                }
            }
        });
    }

    private void initWeight() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("1-5/公斤");
        options1Items.add("5-10/公斤");

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (v, options1, options2, options3) ->{
            mBind.tvWeight.setText(options1Items.get(options1));
            // The weight label picks the price per item: "1-5/公斤" gives 1.5 and "5-10/公斤" gives 3.
            // The cost is then recomputed with the current item count.
            if (StrUtil.equals(options1Items.get(options1),"1-5/公斤")){
                oneCoin = "1.5";
            }else if (StrUtil.equals(options1Items.get(options1),"5-10/公斤")){
                oneCoin = "3";
            }

            changeCoin();
            return false;
        })
                .setTitleText("重量大小")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)     //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(false)                            //是否显示为对话框样式
                .setSelectOptions(0).build();

        pvNoLinkOptions.setPicker(options1Items);

        mBind.tvWeight.setOnClickListener(v -> {
            // Hides the soft keyboard before the picker is shown.
            KeyboardUtils.hideSoftInput(this);
            pvNoLinkOptions.show();
        });
    }



    private void initSendTime() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("当天");
        options1Items.add("隔日");
        // Only the label changes here; the delivery day does not affect oneCoin or the cost.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (v, options1, options2, options3) ->{
            mBind.tvSendDay.setText(options1Items.get(options1));
            return false;
        })
                .setTitleText("送达时间")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)     //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(false)                            //是否显示为对话框样式
                .setSelectOptions(0).build();

        pvNoLinkOptions.setPicker(options1Items);

        mBind.tvSendDay.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            pvNoLinkOptions.show();
        });
    }

    @Override
    public String toolTitle() {
        // Title text for the tool bar.
        return "订单详情";
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersion bar again with the tool bar set as the title bar, so the tool bar
        // is padded below the status bar.
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

}
