// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * This app only selects pages, never scrolls them, so the colour changes on selection as in
 * SimplePagerTitleView.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
