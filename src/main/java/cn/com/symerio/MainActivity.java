package cn.com.symerio;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.com.symerio.activity.PriceActivity;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.fragment.CenterFragment;
import cn.com.symerio.fragment.RateFragment;
import cn.com.symerio.fragment.SweetsFragment;
import cn.com.symerio.fragment.TerraceFragment;

/**
 * Launcher screen with four bottom tabs. Each tab's fragment is added the first time it is
 * selected and afterwards only shown or hidden, so its list keeps its state.
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tab_rate, R.id.tab_sweets, R.id.tab_terrace, R.id.tab_center};
    private TextView[] tabs = new TextView[TAB_IDS.length];

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new RateFragment();
            case 1:
                return new SweetsFragment();
            case 2:
                return new TerraceFragment();
            default:
                return new CenterFragment();
        }
    }

    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Fragments are found by tag, so one already added is never added again.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.main_container, createTab(i), "tab" + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.black_666));
        }
        // Committed at once, so a quick second tap already finds the fragment by its tag.
        ft.commitNow();
    }

    /**
     * Called from the ratings tab's title bar (android:onClick="openPrice").
     */
    public void openPrice(View v) {
        startActivity(new Intent(this, PriceActivity.class));
    }
}
