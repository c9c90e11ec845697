/*
 * Looks up the wallet list and its refresh container by id in the inflated view and stores them in
 * the fragment's fields, then clears those fields on unbind. Both lookups are required, so the
 * layout must contain both ids.
 */
package cn.com.symerio.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.symerio.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFragment$$ViewBinder<T extends cn.com.symerio.fragment.WalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_recycler, "field 'walletRecycler'");
    target.walletRecycler = finder.<RecyclerView>castView(view, R.id.wallet_recycler, "field 'walletRecycler'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling refreshLayout is why WalletFragment null-checks it in late request callbacks.
    target.walletRecycler = null;
    target.refreshLayout = null;
  }
}
