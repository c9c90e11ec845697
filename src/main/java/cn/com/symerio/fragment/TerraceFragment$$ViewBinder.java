/*
 * Connects TerraceFragment's pager and indicator fields to their views after inflation and clears
 * them on unbind. The view found by terrace_viewpager is stored in viewPager, and castView
 * converts each view to its field's type.
 */
package cn.com.symerio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.symerio.R;

public class TerraceFragment$$ViewBinder<T extends TerraceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terrace_viewpager, "field 'terraceViewpager'");
    target.viewPager = finder.castView(view, R.id.terrace_viewpager, "field 'terraceViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
