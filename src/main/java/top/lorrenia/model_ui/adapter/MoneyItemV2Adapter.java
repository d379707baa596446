/*
 * Binds each MoneyInfoBean's name, time, status label, remark and money, with a 元 suffix, into an
 * apply log row.
 */
package top.lorrenia.model_ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.bean.MoneyInfoBean;

public class MoneyItemV2Adapter extends BaseQuickAdapter<MoneyInfoBean, BaseViewHolder> {

    /**
     * Indexed by applyStatus: only 0, 1 and 2 are valid, and any other value throws
     * ArrayIndexOutOfBoundsException in convert.
     */
    private static final String[] STATUS = {"审核中", "已到账", "已拒绝"};

    public MoneyItemV2Adapter(List<MoneyInfoBean> data) {
        super(R.layout.adapter_money_item_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyInfoBean item) {
        // money is a string and is not reformatted, so 1.235 shows as 1.235元 and a null shows as
        // null元.
        holder.setText(R.id.tvName, item.applyName)
                .setText(R.id.tvTime, item.createTime)
                .setText(R.id.tvStatus, STATUS[item.applyStatus])
                .setText(R.id.tvRemark, item.remark)
                .setText(R.id.tvMoney, item.money + "元");
    }
}
