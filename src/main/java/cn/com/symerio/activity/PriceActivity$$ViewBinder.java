/*
 * Fills the three view fields of a PriceActivity from the views found under source in bind, and
 * sets them back to null in unbind.
 */
package cn.com.symerio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.symerio.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceActivity$$ViewBinder<T extends PriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is found by id and cast to the field's type; the quoted text only names the field
    // in the message raised when findRequiredView finds no view.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.amountRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.amountRecycler, "field 'amountRecycler'"), R.id.amountRecycler, "field 'amountRecycler'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, these fields read as null, so a request callback that runs later cannot count
    // on the views.
    target.title = null;
    target.amountRecycler = null;
    target.refreshLayout = null;
  }
}
