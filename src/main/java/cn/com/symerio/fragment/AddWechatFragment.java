package cn.com.symerio.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.symerio.R;

/**
 * Dialog telling the user how to join a group: a title, a text and an OK button.
 */
public class AddWechatFragment extends DialogFragment {

    /**
     * type only tells the callers' dialogs apart; every type looks the same.
     */
    public static AddWechatFragment newInstance(int type, String title, String text) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        args.putString("text", text);
        AddWechatFragment fragment = new AddWechatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_wechat, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.dialog_text)).setText(getArguments().getString("text"));
        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
