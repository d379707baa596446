package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;

import java.util.Map;
import java.util.function.Consumer;

import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class BaseReqPresenter {

    private final GameBaseActivity mActivity;

    public BaseReqPresenter(GameBaseActivity activity) {
        mActivity = activity;
    }

    private static HttpUtil.HttpCallBackImpl then(Consumer<JSONObject> next) {
        return new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                next.accept(body);
            }
        };
    }

    public void getUserInfo() {
        HttpUtil.post("user/info", Map.of(), then(mActivity::getUserAppInfo));
    }

    public void bindInv(String invCode) {
        HttpUtil.post("user/bindInv", Map.of("invCode", invCode), then(body -> getUserInfo()));
    }

    public void teamList() {
        HttpUtil.post("user/teamList", Map.of(), then(mActivity::teamList));
    }

    public void getApplyList() {
        HttpUtil.post("apply/list", Map.of(), then(mActivity::getApplyList));
    }

    public void toApply(String coin, HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("apply/add", Map.of("coin", coin), callBack);
    }
}
