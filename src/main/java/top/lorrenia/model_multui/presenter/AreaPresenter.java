/*
 * Thin wrapper that turns each order and area request into an HttpUtil.post to a fixed path with
 * the given form fields, leaving the reply to the caller's callback.
 */
package top.lorrenia.model_multui.presenter;

import cn.hutool.core.map.MapUtil;

import java.util.HashMap;
import java.util.Map;

import top.lorrenia.model_ui.base.HttpUtil;

public class AreaPresenter {

    public void getOrderInfo(String orderId, HttpUtil.HttpCallBackImpl callBack) {
        // MapUtil.of builds a HashMap, which, unlike Map.of below, accepts a null orderId.
        HttpUtil.post("order/info", MapUtil.of("orderId", orderId), callBack);
    }

    public void pushOrderKd(HashMap<String, Object> req, HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("order/push", req, callBack);
    }

    public void getUserArea(HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("area/user", Map.of(), callBack);
    }

    public void getAreaInfo(HashMap<String, Object> req, HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("area/info", req, callBack);
    }

    public void getAreaList(HttpUtil.HttpCallBackImpl callBack) {
        HttpUtil.post("area/list", Map.of(), callBack);
    }

    public void setUserArea(String areaId, HttpUtil.HttpCallBackImpl callBack) {
        // Map.of throws NullPointerException for a null areaId on the caller's thread, before any
        // request starts.
        HttpUtil.post("area/set", Map.of("id", areaId), callBack);
    }
}
