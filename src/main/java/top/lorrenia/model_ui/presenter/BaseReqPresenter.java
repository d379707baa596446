package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;

import java.util.HashMap;

import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class BaseReqPresenter {

    private final GameBaseActivity mActivity;

    public BaseReqPresenter(GameBaseActivity activity) {
        mActivity = activity;
    }

    public void getUserInfo() {
        HttpUtil.post("user/info", new HashMap<>(), new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mActivity.getUserAppInfo(body);
            }
        });
    }

    public void bindInv(String invCode) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("invCode", invCode);
        HttpUtil.post("user/bindInv", req, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                getUserInfo();
            }
        });
    }

    public void teamList() {
        HttpUtil.post("user/teamList", new HashMap<>(), new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mActivity.teamList(body);
            }
        });
    }

    public void getApplyList() {
        HttpUtil.post("apply/list", new HashMap<>(), new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mActivity.getApplyList(body);
            }
        });
    }

    public void toApply(String coin, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("coin", coin);
        HttpUtil.post("apply/add", req, callBack);
    }
}
