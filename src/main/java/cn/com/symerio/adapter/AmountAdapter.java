/*
 * Binds each AmountBean.CoinMarketBean from the caller's list to an amount_item row.
 */
package cn.com.symerio.adapter;

import cn.com.symerio.R;
import cn.com.symerio.bean.AmountBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Coin price rows: name with symbol, price and change, shown as the server sends them.
 */
public class AmountAdapter extends BaseQuickAdapter<AmountBean.CoinMarketBean, BaseViewHolder> {

    public AmountAdapter(List<AmountBean.CoinMarketBean> data) {
        super(R.layout.amount_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmountBean.CoinMarketBean item) {
        // Name and symbol are joined with one space, so "Bitcoin" and "BTC" give "Bitcoin BTC"; a
        // null name would show as "null BTC".
        helper.setText(R.id.tv_name, item.getName() + " " + item.getSymbol())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_change, item.getChange());
    }
}
