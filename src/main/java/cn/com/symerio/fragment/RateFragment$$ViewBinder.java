/*
 * Connects the RateFragment fields to views in an inflated layout and releases them again. bind
 * finds each of three required views by id and casts it to its field's type, and unbind sets the
 * same three fields back to null so the fragment no longer holds those views.
 */
package cn.com.symerio.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.symerio.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RateFragment$$ViewBinder<T extends RateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is absent
    // or the view has another type.
    view = finder.findRequiredView(source, R.id.Rtext, "field 'Rtext'");
    target.rateText = (TextView) finder.castView(view, R.id.Rtext, "field 'Rtext'");
    view = finder.findRequiredView(source, R.id.rate_Recycler, "field 'rateRecycler'");
    target.rateRecycler = (RecyclerView) finder.castView(view, R.id.rate_Recycler, "field 'rateRecycler'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rateText = null;
    target.rateRecycler = null;
    target.refreshLayout = null;
  }
}
