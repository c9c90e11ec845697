package cn.com.symerio.adapter;

import android.widget.ImageView;

import cn.com.symerio.R;
import cn.com.symerio.bean.SweetList;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Candy rows. layout1 is the collapsed half and layout2 the expanded one; a type of "1" marks
 * the expanded row. The screens toggle the halves from the child clicks registered here.
 */
public class SweetAdapter extends BaseQuickAdapter<SweetList.CandyBean, BaseViewHolder> {

    public SweetAdapter(int layoutResId, List<SweetList.CandyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SweetList.CandyBean item) {
        boolean expanded = "1".equals(item.getType());
        Glide.with(helper.itemView.getContext()).load(item.getLogo()).error(R.mipmap.logo)
                .into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.layout, item.getName())
                .setText(R.id.tv_desc, item.getDescription())
                // Status "0" means not signed yet.
                .setText(R.id.tv_sign, "0".equals(item.getStatus()) ? "签到" : "已签到")
                .setVisible(R.id.layout1, !expanded)
                .setVisible(R.id.layout2, expanded)
                .addOnClickListener(R.id.layout1)
                .addOnClickListener(R.id.layout)
                .addOnClickListener(R.id.tv_sign)
                .addOnClickListener(R.id.tv_toGet);
    }
}
