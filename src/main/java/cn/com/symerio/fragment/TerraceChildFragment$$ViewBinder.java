/*
 * Connects TerraceChildFragment's list and refresh layout fields to their views after inflation
 * and clears them on unbind. findRequiredView fails on a missing id, and castView converts each
 * view to its field's type.
 */
package cn.com.symerio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.symerio.R;

public class TerraceChildFragment$$ViewBinder<T extends TerraceChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terrace_recycler, "field 'terraceRecycler'");
    target.terraceRecycler = finder.castView(view, R.id.terrace_recycler, "field 'terraceRecycler'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.terraceRecycler = null;
    target.refreshLayout = null;
  }
}
