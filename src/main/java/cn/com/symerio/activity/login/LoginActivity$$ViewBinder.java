/*
 * Wires the login screen's views into a LoginActivity. bind looks up each required view by id in
 * the source and casts it into the matching field. It routes clicks on the login button, the
 * forgot and register links and the close icon to the activity's single onViewClicked handler
 * through debouncing listeners. unbind later clears the view fields; the close icon has no field,
 * so nothing is cleared for it.
 */
package cn.com.symerio.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.symerio.R;
import cn.com.symerio.view.editext.PowerfulEditText;
import cn.com.symerio.view.supertextview.SuperButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_PassWord, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_PassWord, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.super_Button, "field 'superButton' and method 'onViewClicked'");
    target.superButton = finder.castView(view, R.id.super_Button, "field 'superButton'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the login
    // button does not call submitLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The close icon is bound only for its click; there is no field to assign.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.tvTitle = null;
    target.logo = null;
    target.etName = null;
    target.etPassWord = null;
    target.superButton = null;
    target.tvForget = null;
    target.tvRegister = null;
  }
}
