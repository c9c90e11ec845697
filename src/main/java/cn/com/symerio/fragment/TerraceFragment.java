/*
 * Hosts two pages in a pager, TerraceChildFragment then WalletFragment, under a row of tab titles.
 * setupViewPager fills the pager through the child fragment manager and builds a CommonNavigator
 * whose title count and texts come from titleList. It links both directions: a title click selects
 * its page, and a page change moves the indicator through a FragmentContainerHelper. Title i
 * belongs to page i, so TAB_TITLES and the fragment list must stay in the same order and length.
 */
package cn.com.symerio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.symerio.R;
import cn.com.symerio.adapter.MyViewPagerAdapter;
import cn.com.symerio.adapter.NoTouchViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 交易场碎片
 */
public class TerraceFragment extends Fragment {

    @Bind(R.id.terrace_viewpager)
    NoTouchViewPager viewPager;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    private static final String[] TAB_TITLES = {"平台", "钱包"};
    private List<String> titleList = Arrays.asList(TAB_TITLES);
    private MyViewPagerAdapter pagerAdapter;
    private FragmentContainerHelper containerHelper = new FragmentContainerHelper();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terrace, container, false);
        ButterKnife.bind(this, view);
        containerHelper.attachMagicIndicator(indicator);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        List<Fragment> list = new ArrayList<>();
        list.add(new TerraceChildFragment());
        list.add(new WalletFragment());
        // getChildFragmentManager keeps the page fragments nested in this fragment's lifecycle.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titleList is null, which leaves the navigator with no titles.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The title blends from the normal color to the selected color as a page scrolls
                // toward it. It is wrapped in a BadgePagerTitleView, which can show a badge beside
                // the text.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title position, which equals the page position.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setLineHeight(3);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Drives the indicator when a page is selected, moving it over 300 ms with an overshoot
        // that passes the target before settling.
        final FragmentContainerHelper helper = new FragmentContainerHelper(indicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the helper which page is now selected so the indicator slides to that
                // title.
                helper.handlePageSelected(position);
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls viewPager and indicator once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
