// Stand-in for MagicIndicator's IPagerNavigator: small working replacement written for this app.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows; an implementation is also a View.
 */
public interface IPagerNavigator {

    void onPageSelected(int position);

    /**
     * The line sits positionOffset of the way from page position to the next one.
     */
    void onPageScrolled(int position, float positionOffset);
}
