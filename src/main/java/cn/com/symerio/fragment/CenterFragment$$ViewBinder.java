/*
 * Wires CenterFragment's views for ButterKnife. bind looks up each id in the source with
 * findRequiredView, which fails at once if the view is absent, casts four of them into the
 * fragment's fields, and sets a DebouncingOnClickListener on ten views that all forward to
 * onViewClicked. unbind nulls only those four fields; the click listeners stay on the views. The
 * quoted descriptions only label the error raised when a view is missing or has the wrong type.
 */
package cn.com.symerio.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.symerio.R;

public class CenterFragment$$ViewBinder<T extends CenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step reassigns it before use.
    View view;
    // The ids here must match the @Bind and @OnClick annotations on CenterFragment, or the screen
    // and this binder drift apart.
    view = finder.findRequiredView(source, R.id.layout_tourist, "field 'layoutTourist'");
    target.touristLayout = finder.castView(view, R.id.layout_tourist, "field 'layoutTourist'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userNameText = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.layout_logined, "field 'layoutLogined'");
    target.loggedInLayout = finder.castView(view, R.id.layout_logined, "field 'layoutLogined'");
    // super_quit is both a bound field and a click target, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.super_quit, "field 'superQuit' and method 'onViewClicked'");
    target.quitButton = finder.castView(view, R.id.super_quit, "field 'superQuit'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Click-only views are not stored in fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_collection, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sweet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.chang_pw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.join_qq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.join_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.update, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView, so the fragment stops referencing the
   * destroyed views.
   */
  @Override public void unbind(T target) {
    target.touristLayout = null;
    target.userNameText = null;
    target.loggedInLayout = null;
    target.quitButton = null;
  }
}
