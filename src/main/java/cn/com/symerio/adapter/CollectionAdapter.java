package cn.com.symerio.adapter;

import android.widget.ImageView;

import cn.com.symerio.R;
import cn.com.symerio.bean.RateBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of My collection: the rating row without its collect button.
 */
public class CollectionAdapter extends BaseQuickAdapter<RateBean.GradeBean, BaseViewHolder> {

    public CollectionAdapter(List<RateBean.GradeBean> data) {
        super(R.layout.rate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateBean.GradeBean item) {
        Glide.with(helper.itemView.getContext()).load(item.getLogo()).error(R.mipmap.logo)
                .into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_level, "评级: " + item.getLevel())
                .setText(R.id.tv_industry, item.getIndustry())
                .setVisible(R.id.bt_collection, false);
    }
}
