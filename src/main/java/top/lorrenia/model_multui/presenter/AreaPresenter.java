package top.lorrenia.model_multui.presenter;

import java.util.HashMap;

import top.lorrenia.model_ui.base.HttpUtil;

public class AreaPresenter {

    public void getOrderInfo(String orderId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("orderId", orderId);
        HttpUtil.post("order/info", req, callBack);
    }

    public void pushOrderKd(HashMap<String, Object> req, HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("order/push", req, callBack);
    }

    public void getUserArea(HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("area/user", new HashMap<>(), callBack);
    }

    public void getAreaInfo(HashMap<String, Object> req, HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("area/info", req, callBack);
    }

    public void getAreaList(HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("area/list", new HashMap<>(), callBack);
    }

    public void setUserArea(String areaId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("id", areaId);
        HttpUtil.post("area/set", req, callBack);
    }
}
