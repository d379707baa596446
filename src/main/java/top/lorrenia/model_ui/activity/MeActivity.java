/*
 * Profile screen. initData wires the navigation buttons, the agreement and privacy pages, logout
 * and invite-code entry, shows ads, and then asks the presenter for user info. getUserAppInfo
 * fills the avatar, nickname, team and balances from the result and stores it in mUserInfoData,
 * which inputInvCode checks before it opens the bind dialog.
 */
package top.lorrenia.model_ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.privacy.WebCusActivity;

public class MeActivity extends GameBaseActivity {

    /**
     * Last user info result. It is null until getUserAppInfo runs, and while it is null the
     * invite-code dialog will not open.
     */
    private JSONObject mUserInfoData;

    private TextView mTvCoin;
    private TextView mTvMoney;

    private CircleImageView mIvAvatar;
    private TextView mTvNameId;
    private TextView mTvTeamCode;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            finish();
        });

        // Both page buttons read their URL from SharedPreferences when tapped, not once during
        // setup.
        findViewById(R.id.clYHXY).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", SPUtils.getInstance().getString("webXieYiUrl"));
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        findViewById(R.id.clYSZC).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url",  SPUtils.getInstance().getString("webYinShiUrl"));
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });

        findViewById(R.id.ivLogout).setOnClickListener(v -> {
            // Logout clears all stored preferences, which includes the stored page URLs, and
            // empties the in-memory token as well.
            SPUtils.getInstance().clear();
            TAPPCont.token = "";
            finish();
        });

        findViewById(R.id.ivShare).setOnClickListener(v -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });

        findViewById(R.id.toShare2).setOnClickListener(v -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });

        findViewById(R.id.ivToApply).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });

        // Assigned before getUserInfo is requested, because getUserAppInfo writes the team text
        // into it.
        mTvTeamCode = findViewById(R.id.tvTeamCode);
        mTvTeamCode.setOnClickListener(v -> {
            inputInvCode();
        });

        // Tapping the team label and tapping this icon both lead to the same invite-code dialog.
        findViewById(R.id.ivInputCode).setOnClickListener(v -> {
            inputInvCode();
        });

        ViewGroup flAd = findViewById(R.id.flAd);
        new ADUtils().showBanner(flAd);
        mIvAvatar = findViewById(R.id.ivAvatar);

        mTvNameId = findViewById(R.id.tvNameId);
        mTvCoin = findViewById(R.id.tvCanBalance);
        mTvMoney = findViewById(R.id.totalBalance);

        // Requested only after all the views are looked up, because getUserAppInfo fills them.
        mPresenter.getUserInfo();

        new ADUtils().showXinXiLiu();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me;
    }

    @Override
    public void getUserAppInfo(JSONObject res) {
        super.getUserAppInfo(res);
        mUserInfoData = res;

        Glide.with(this).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);

        String nickName = mUserInfoData.getStr("nickName");
        mTvNameId.setText(nickName);

        String parentId = mUserInfoData.getStr("parentId");
        // A blank parentId (null, empty or whitespace) shows "-" as the team.
        if (StrUtil.isNotBlank(parentId)) {
            mTvTeamCode.setText("所属团队:" + parentId);
        } else {
            mTvTeamCode.setText("所属团队:-");
        }

        String userCoin = mUserInfoData.getStr("userCoin");

        // userCoin is scaled by 0.0001 and truncated to three decimals. For example, 12345 coins
        // become 1.2345 and show as 1.234元.
        BigDecimal decimal = NumberUtil.mul(userCoin, "0.0001").setScale(3, RoundingMode.DOWN);

        mTvCoin.setText(userCoin);
        mTvMoney.setText(decimal + "元");
    }

    private void inputInvCode() {
        if (mUserInfoData != null) {
            new DialogBindInv(this).setOnBind(invCode -> {
                mPresenter.bindInv(invCode);
            }).show();
        }
    }



}
