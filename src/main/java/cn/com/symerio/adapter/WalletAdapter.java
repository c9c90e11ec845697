/*
 * Binds Wallet.WalletBean entries to rows and loads each logo through Glide.
 */
package cn.com.symerio.adapter;

import android.widget.ImageView;

import cn.com.symerio.R;
import cn.com.symerio.bean.Wallet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Wallet rows, drawn with the same row layout as the trading platforms.
 */
public class WalletAdapter extends BaseQuickAdapter<Wallet.WalletBean, BaseViewHolder> {

    public WalletAdapter(List<Wallet.WalletBean> data) {
        // Because the terrace_item layout is shared, any change to its view ids affects both this
        // list and the platform list.
        super(R.layout.terrace_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Wallet.WalletBean item) {
        // If the logo URL fails to load, R.mipmap.logo is shown in its place.
        Glide.with(helper.itemView.getContext()).load(item.getLogo()).error(R.mipmap.logo)
                .into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_desc, item.getDescription());
    }
}
