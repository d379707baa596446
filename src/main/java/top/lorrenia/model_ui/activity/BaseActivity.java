/*
 * Base screen that fixes the setup order for its subclasses. onCreate inflates the layout from
 * initLayout, sets it as the content view, applies the immersion bar, then calls initRootData and
 * finally initData, so subclasses can use superRootView and any tool bar views in initData.
 * initToolBar is optional: it looks up the tool bar views by id and copes with layouts that lack
 * them.
 */
package top.lorrenia.model_ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.presenter.BaseReqPresenter;

public abstract class BaseActivity extends FragmentActivity {
    public ImmersionBar mImmersionBar;
    public BaseReqPresenter mPresenter;
    public View superRootView;
    public ConstraintLayout mToolBar;
    public ImageView mIvBack;
    public TextView mTvTitle;
    public TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // superRootView is set before setContentView and before the hooks run, so every later step
        // can use it.
        superRootView = initRootView();
        setContentView(superRootView);
        initImmersionBar();
        initRootData(superRootView);
        initData();


    }

    /**
     * Subclasses call this themselves, for example from initRootData. A tap on the back arrow
     * finishes the screen, and the title comes from toolTitle.
     */
    public void initToolBar(View rootView){
        mToolBar = rootView.findViewById(R.id.toolBar);
        mIvBack = rootView.findViewById(R.id.ivBack);
        mTvTitle = rootView.findViewById(R.id.tvTitle);

        if (mIvBack != null)
            mIvBack.setOnClickListener(view -> {
                finish();
            });

        mTvRight = rootView.findViewById(R.id.tvRight);

        if (mTvTitle !=null)
            mTvTitle.setText(toolTitle());
    }

    public void refreshStart(){

    }

    public String toolTitle() {
        return "";
    }

    /**
     * Has no effect until initToolBar has found a tvRight view.
     */
    public void toolRight(String rightStr, View.OnClickListener rightClick){
        if (mTvRight!=null){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(rightStr);
            mTvRight.setOnClickListener(rightClick);
        }
    }

    protected View initRootView() {
        int res = initLayout();
        // A layout id of 0 falls back to layout_test, so inflation always has a resource.
        if (res == 0) res = R.layout.layout_test;
        return View.inflate(this, res, null);
    }

    public void initRootData(View rootView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f);
        mImmersionBar.init();
    }

    public abstract void initData();

    public abstract int initLayout();

}
