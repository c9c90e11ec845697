/*
 * Binds TerraceBean.MarketBean entries to terrace_item rows, with the logo loaded through Glide.
 */
package cn.com.symerio.adapter;

import android.widget.ImageView;

import cn.com.symerio.R;
import cn.com.symerio.bean.TerraceBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Trading platform rows: logo, name and description.
 */
public class TerraceAdapter extends BaseQuickAdapter<TerraceBean.MarketBean, BaseViewHolder> {

    public TerraceAdapter(List<TerraceBean.MarketBean> data) {
        super(R.layout.terrace_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerraceBean.MarketBean item) {
        // If the logo URL fails to load, R.mipmap.logo is shown in its place.
        Glide.with(helper.itemView.getContext()).load(item.getLogo()).error(R.mipmap.logo)
                .into((ImageView) helper.getView(R.id.iv_logo));
        // The entry's link is not bound here; only the name and description are shown.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_desc, item.getDescription());
    }
}
