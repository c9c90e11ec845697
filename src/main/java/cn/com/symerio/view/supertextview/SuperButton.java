package cn.com.symerio.view.supertextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import cn.com.symerio.R;

/**
 * Button with a rounded solid background: the primary colour when enabled, gray when not.
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
        setUseShape();
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseShape();
    }

    /**
     * Redraws the background for the current enabled state; call it after setEnabled.
     */
    public void setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(5 * getResources().getDisplayMetrics().density);
        shape.setColor(getResources().getColor(isEnabled() ? R.color.colorPrimary : R.color.gray_disabled));
        setBackground(shape);
        setTextColor(getResources().getColor(R.color.white));
    }
}
