/*
 * Fills one RecyclerView row per InfoBean with its tip, code and phone, and registers tvDel as a
 * child-click view so the owner's child-click listener hears delete taps.
 */
package top.lorrenia.model_multui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.InfoBean;

public class KdAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public KdAdapter(int layoutResId, List<InfoBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tvDel);
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoBean item) {
        holder.setText(R.id.tvItemTip, item.tip)
                .setText(R.id.tvCode, item.code)
                .setText(R.id.tvPhone, item.phone);
    }
}
