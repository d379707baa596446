/*
 * Runs each form POST on a new thread to TAPPCont.baseUrl plus the path, with the token header,
 * and parses the reply as JSON. On the main looper it then calls onSuccessBody with data when code
 * is 200, or onError with msg otherwise. The then method wraps a lambda as a callback whose errors
 * fall back to a toast.
 */
package top.lorrenia.model_ui.base;

import android.os.Handler;
import android.os.Looper;

import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;
import java.util.function.Consumer;

public class HttpUtil {

    public static void post(String path, Map<String, ?> param, HttpCallBackImpl callBack) {
        new Thread(() -> {
            JSONObject res;
            try {
                // Any network or parse failure becomes a reply holding only msg, so it takes the
                // error branch below.
                res = JSONUtil.parseObj(HttpRequest.post(TAPPCont.baseUrl + path).header("token", TAPPCont.token)
                        .form((Map<String, Object>) param).execute().body());
            } catch (Exception e) {
                res = new JSONObject().set("msg", e.toString());
            }
            JSONObject finalRes = res;
            // Callbacks touch views, so they are posted to the main thread rather than run on the
            // worker.
            new Handler(Looper.getMainLooper()).post(() -> {
                // A missing code defaults to -1 and counts as failure; for example, a reply with
                // code 400 and msg x calls onError with x.
                if (finalRes.getInt("code", -1) == 200) {
                    // A reply without data hands null to onSuccessBody.
                    callBack.onSuccessBody(finalRes.getJSONObject("data"));
                } else {
                    callBack.onError(finalRes.getStr("msg"));
                }
            });
        }).start();
    }

    public static HttpCallBackImpl then(Consumer<JSONObject> next) {
        return new HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                next.accept(body);
            }
        };
    }

    public static class HttpCallBackImpl {
        public void onSuccessBody(JSONObject body) {
        }

        /**
         * The default error handling is a short toast; subclasses override it to do otherwise.
         */
        public void onError(String errorMsg) {
            ToastUtils.showShort(errorMsg);
        }
    }
}
