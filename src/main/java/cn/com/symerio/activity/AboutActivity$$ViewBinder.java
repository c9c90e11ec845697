/*
 * Attaches the about screen's title, version and description text views to the matching fields of
 * an AboutActivity in bind, and sets those fields back to null in unbind.
 */
package cn.com.symerio.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.symerio.R;

public class AboutActivity$$ViewBinder<T extends cn.com.symerio.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup passes a description of the field, which the finder uses in its error if the id
    // is missing; castView then turns the view into the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.versionView = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.descView = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.versionView = null;
    target.descView = null;
  }
}
