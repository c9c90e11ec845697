package cn.com.symerio.adapter;

import cn.com.symerio.R;
import cn.com.symerio.bean.RateBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of My collection: the rating row without its collect button.
 */
public class CollectionAdapter extends RateAdapter {

    public CollectionAdapter(List<RateBean.GradeBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateBean.GradeBean item) {
        super.convert(helper, item);
        helper.setVisible(R.id.bt_collection, false);
    }
}
