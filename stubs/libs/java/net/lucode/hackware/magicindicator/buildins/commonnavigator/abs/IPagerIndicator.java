// Stand-in for MagicIndicator's IPagerIndicator, written for this project because no registry
// serves the library. The indicator is a view drawn over the row of title views; it reads their
// bounds from the row and follows the pager's scroll position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row holding the title views, one child per page. */
    void setTitleContainer(ViewGroup titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
