/*
 * Sends user and apply requests for one GameBaseActivity and routes each successful reply to the
 * activity's matching method; failures get the default toast. bindInv follows success with
 * getUserInfo, so the screen refreshes after binding.
 */
package top.lorrenia.model_ui.presenter;

import java.util.Map;

import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class BaseReqPresenter {

    private final GameBaseActivity mActivity;

    public BaseReqPresenter(GameBaseActivity activity) {
        mActivity = activity;
    }

    public void getUserInfo() {
        HttpUtil.post("user/info", Map.of(), HttpUtil.then(mActivity::getUserAppInfo));
    }

    public void bindInv(String invCode) {
        // The reply body is ignored; only success matters, and it triggers a fresh user info load.
        HttpUtil.post("user/bindInv", Map.of("invCode", invCode), HttpUtil.then(body -> getUserInfo()));
    }

    public void teamList() {
        HttpUtil.post("user/teamList", Map.of(), HttpUtil.then(mActivity::teamList));
    }

    public void getApplyList() {
        HttpUtil.post("apply/list", Map.of(), HttpUtil.then(mActivity::getApplyList));
    }

    /**
     * Unlike the other calls, the caller supplies the callback here and decides what follows.
     */
    public void toApply(String coin, HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("apply/add", Map.of("coin", coin), callBack);
    }
}
