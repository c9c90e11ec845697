/*
 * Connects SweetsFragment's three view fields to views in its inflated layout and clears them
 * again. bind looks each id up with findRequiredView, which fails if the id is absent, and
 * castView converts the view to the field's type. unbind sets the same fields back to null.
 */
package cn.com.symerio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.symerio.R;

public class SweetsFragment$$ViewBinder<T extends SweetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Rtext, "field 'Rtext'");
    target.rtext = finder.castView(view, R.id.Rtext, "field 'Rtext'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rtext = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
