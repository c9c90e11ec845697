// Stand-in for MagicIndicator's IPagerIndicator: small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * The mark under the selected title; an implementation is also a View laid over the titles.
 */
public interface IPagerIndicator {

    /**
     * The titles, one child each, whose places the mark follows.
     */
    void onPositionDataProvide(ViewGroup titleContainer);

    /**
     * The mark sits positionOffset of the way from title position to the next one.
     */
    void onPageScrolled(int position, float positionOffset);
}
