/*
 * Binds the order layout's views: bind wraps an already inflated root, casts it to LinearLayout
 * and looks up each named child once, so callers read fields instead of searching again.
 */
package top.lorrenia.model_multui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import top.lorrenia.model_multui.R;

/**
 * Written by hand: this build has no binding generator.
 */
public final class ActivityOrderUserFetchKdBinding {
    private final LinearLayout rootView;
    public final LinearLayout clTopArea;
    public final TextView tvTipContent;
    public final TextView tvTipDetail;
    public final TextView tvTip;
    public final TextView tvWeight;
    public final TextView tvSendDay;
    public final TextView tvCount;
    public final RecyclerView recyclerView;
    public final TextView tvToAdd;
    public final TextView tvNeedMoney;
    public final TextView tvPush;

    private ActivityOrderUserFetchKdBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        rootView = (LinearLayout) root;
        // Each lookup searches the whole tree under root and takes the first match, so an id
        // absent from the layout leaves its field null.
        clTopArea = root.findViewById(R.id.clTopArea);
        tvTipContent = root.findViewById(R.id.tvTipContent);
        tvTipDetail = root.findViewById(R.id.tvTipDetail);
        tvTip = root.findViewById(R.id.tvTip);
        tvWeight = root.findViewById(R.id.tvWeight);
        tvSendDay = root.findViewById(R.id.tvSendDay);
        tvCount = root.findViewById(R.id.tvCount);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvToAdd = root.findViewById(R.id.tvToAdd);
        tvNeedMoney = root.findViewById(R.id.tvNeedMoney);
        tvPush = root.findViewById(R.id.tvPush);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Does no inflating; the caller passes a view already inflated from this layout.
     */
    public static ActivityOrderUserFetchKdBinding bind(View rootView) {
        return new ActivityOrderUserFetchKdBinding(rootView);
    }
}
