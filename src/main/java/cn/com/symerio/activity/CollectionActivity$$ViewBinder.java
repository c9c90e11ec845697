/*
 * Attaches the collection screen's title, list and pull-to-refresh container to the matching
 * fields of a CollectionActivity in bind. unbind nulls all three fields, which is why
 * CollectionActivity checks refreshLayout for null inside its request callbacks.
 */
package cn.com.symerio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.symerio.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity$$ViewBinder<T extends cn.com.symerio.activity.CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The layout id coll_recycler fills the field named recyclerView; the description string names
    // the field only for error messages.
    view = finder.findRequiredView(source, R.id.coll_recycler, "field 'collRecycler'");
    target.recyclerView = finder.castView(view, R.id.coll_recycler, "field 'collRecycler'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
