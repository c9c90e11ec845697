package cn.com.symerio.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.com.symerio.common.Contacts;

/**
 * Countdown on the get-code button: while it runs the button is disabled and shows the seconds
 * left ("59s"); when it ends the button gets back the text it had and is enabled again.
 */
public class CaptchaTimeCount extends CountDownTimer {
    private final TextView view;
    private CharSequence idleText;

    public CaptchaTimeCount(long millisInFuture, long countDownInterval, TextView view, Context context) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick of a run still finds the button enabled: keep its text for onFinish.
        if (view.isEnabled()) {
            idleText = view.getText();
            view.setEnabled(false);
        }
        view.setText(millisUntilFinished / Contacts.SECOND_MS + "s");
    }

    @Override
    public void onFinish() {
        view.setText(idleText);
        view.setEnabled(true);
    }
}
