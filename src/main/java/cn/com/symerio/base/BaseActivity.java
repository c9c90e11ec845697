/*
 * Base screen for subclasses: onCreate inflates the layout the subclass returns, binds annotated
 * views with ButterKnife, tints the status bar and only then calls the initData hook, so views are
 * bound before initData runs. Resume and pause are forwarded to the MobclickAgent analytics
 * session. Every touch passes through dispatchTouchEvent, which on a press outside the focused
 * EditText clears its focus and hides the soft keyboard before the normal window dispatch.
 */
package cn.com.symerio.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.symerio.R;
import cn.com.symerio.utils.StatusBarUtil;
import cn.com.symerio.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses return the layout that onCreate passes to setContentView before any binding
     * happens.
     */
    public abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Binding must follow setContentView so the annotated views exist in the content view;
        // initData can then use them.
        ButterKnife.bind(this);
        setStatusBarColor();
        initData();
    }

    /**
     * Empty hook run last in onCreate; override it to load data once views are bound and the
     * status bar is tinted.
     */
    protected void initData() {
    }

    /**
     * Override to change or skip the primary-colour status bar tint.
     */
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, hide the keyboard
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // isTouchOutsideEditText returns true only for a non-null EditText, so v is
                // non-null here.
                hideKeyboard(v.getWindowToken());
            }
        }

        // Window views get the event first, and onTouchEvent sees it only if none of them consumed
        // it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true if the view is an EditText and the touch is outside it.
     *
     * @param v
     * @param ev
     * @return
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean outside = false;
        // Only an EditText counts; any other focused view, or no focus at all, leaves outside
        // false.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //Get the coordinates of editText.
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds are window coordinates compared against the event; e.g. left 20 and width 300
            // give right 320, and a tap at x 320 counts as outside because the checks are strict.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // Click on EditText.
                //Don't deal with it.
            } else {
                // Drop the focus from the EditText
                v.setFocusable(false);
                // Turning touch focusability back on lets the field take focus again on the next
                // tap after losing it here.
                v.setFocusableInTouchMode(true);
                outside = true;
            }
        }
        return outside;
    }

    /**
     * Hide the soft keyboard.
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // Without a window token there is nothing to hide from, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
