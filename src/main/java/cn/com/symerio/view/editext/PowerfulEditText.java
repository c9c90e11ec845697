package cn.com.symerio.view.editext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that takes text listeners through addTextListener.
 */
public class PowerfulEditText extends AppCompatEditText {

    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextListener(TextListener listener) {
        addTextChangedListener(listener);
    }

    /**
     * Called on every text change, as a TextWatcher.
     */
    public interface TextListener extends TextWatcher {
    }
}
