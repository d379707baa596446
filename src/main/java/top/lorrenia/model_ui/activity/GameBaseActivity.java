/*
 * Base for screens that fetch user data through BaseReqPresenter. onCreate inflates the layout
 * from initLayout, using layout_test when it returns 0, and sets it as the content view. It then
 * creates the presenter with this activity, applies the immersion bar, and calls initRootData and
 * initData in that order. The empty result hooks are overridden by subclasses such as MeActivity
 * and MeApplyLogActivity to show the JSON they receive.
 */
package top.lorrenia.model_ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.json.JSONObject;

import com.gyf.immersionbar.ImmersionBar;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.presenter.BaseReqPresenter;

public abstract class GameBaseActivity extends FragmentActivity {
    public ImmersionBar mImmersionBar;

    public BaseReqPresenter mPresenter;
    public View superRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superRootView = initRootView();
        setContentView(superRootView);
        // The presenter is created before initRootData and initData, so subclasses can send
        // requests from either one.
        mPresenter = new BaseReqPresenter(this);
        initImmersionBar();
        initRootData(superRootView);
        initData();

    }

    protected View initRootView(){
        int res = initLayout();
        if (res==0) res = R.layout.layout_test;
        return View.inflate(this, res , null);
    }

    public void initRootData(View rootView){

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f);
        mImmersionBar.init();
    }

    public abstract void initData();
    public abstract int initLayout();




    /**
     * 用户信息回调
     */
    public void getUserAppInfo(JSONObject res) {


    }

    /**
     * 获取团队
     * @param res
     */
    public void teamList(JSONObject res) {

    }

    /**
     * 获取申领列表
     * @param res
     */
    public void getApplyList(JSONObject res) {
    }

}
