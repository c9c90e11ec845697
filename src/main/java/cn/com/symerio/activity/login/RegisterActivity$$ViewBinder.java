/*
 * Connects a RegisterActivity's fields to the views found in the source. bind looks up each
 * required id, casts it into its field, and sends clicks on the code button, the submit button and
 * the close icon to onViewClicked through debouncing listeners. unbind sets all eight view fields
 * back to null.
 */
package cn.com.symerio.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.symerio.R;
import cn.com.symerio.view.editext.PowerfulEditText;
import cn.com.symerio.view.supertextview.SuperButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // btGetCode is stored as a field as well as made clickable, because onCreate hands that same
    // view to the captcha countdown.
    view = finder.findRequiredView(source, R.id.bt_getCode, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = finder.castView(view, R.id.bt_getCode, "field 'btGetCode'");
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not request
    // two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_PassWord, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_PassWord, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.et_cofimPassWord, "field 'etCofimPassWord'");
    // Ids and field names here must match the activity's @Bind declarations exactly, including
    // etCofimPassWord; a missing id makes findRequiredView throw during bind.
    target.etCofimPassWord = finder.castView(view, R.id.et_cofimPassWord, "field 'etCofimPassWord'");
    view = finder.findRequiredView(source, R.id.checkbox_login, "field 'checkboxLogin'");
    target.checkboxLogin = finder.castView(view, R.id.checkbox_login, "field 'checkboxLogin'");
    view = finder.findRequiredView(source, R.id.super_Button, "field 'superButton' and method 'onViewClicked'");
    target.superButton = finder.castView(view, R.id.super_Button, "field 'superButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_close gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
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
    // Only the field references are cleared; the listeners stay on the views.
    target.tvTitle = null;
    target.etName = null;
    target.btGetCode = null;
    target.etCode = null;
    target.etPassWord = null;
    target.etCofimPassWord = null;
    target.checkboxLogin = null;
    target.superButton = null;
  }
}
