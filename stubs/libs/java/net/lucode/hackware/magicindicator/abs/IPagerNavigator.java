// Stand-in for MagicIndicator's navigator contract (net.lucode.hackware.magicindicator), written
// for this project because no registry serves the library. A navigator is the view that
// MagicIndicator hosts and forwards the ViewPager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been put into a MagicIndicator: build the views here. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
