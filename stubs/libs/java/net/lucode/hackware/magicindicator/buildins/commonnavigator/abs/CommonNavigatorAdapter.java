// Stand-in for MagicIndicator's CommonNavigatorAdapter, written for this project because no
// registry serves the library. CommonNavigator asks it for the tab count, the title views and
// the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
