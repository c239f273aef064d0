// Stand-in for MagicIndicator's IPagerTitleView, written for this project because no registry
// serves the library. CommonNavigator tells each title view whether its page is the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
