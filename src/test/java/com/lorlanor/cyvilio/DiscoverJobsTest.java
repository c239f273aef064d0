package com.lorlanor.cyvilio;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.fragment.ClassifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover: menu, Find tab, themes, tags, categories, videos, full list, daily card and guide. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private static MenuActivity menu() {
        Backend.server();
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @Test
    public void menuTabsSwitchAndSearchAndClose() {
        MenuActivity menu = menu();
        assertTrue(menu.findMenuFragment.isVisible());
        Backend.click(menu.rbMessage);
        assertTrue(menu.messageMenuFragment.isVisible());
        assertTrue(menu.findMenuFragment.isHidden());
        Backend.click(menu.rbMine);
        assertTrue(menu.settingMenuFragment.isVisible());
        assertTrue(menu.messageMenuFragment.isHidden());
        Backend.click(menu.rbFind);
        assertTrue(menu.findMenuFragment.isVisible());
        assertTrue(menu.settingMenuFragment.isHidden());
        Backend.click(menu.findViewById(R.id.btnSearch));
        assertEquals("SearchActivity", started(menu));
        Backend.click(menu.findViewById(R.id.btnClose));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void findTabBannersThemesAndCategories() {
        MenuActivity menu = menu();
        ClassifyFragment classify = (ClassifyFragment) menu.findMenuFragment.getChildFragmentManager().getFragments().get(0);
        View root = classify.getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        RecyclerView themes = root.findViewById(R.id.listTopView);
        RecyclerView science = root.findViewById(R.id.listSView);
        Backend.waitFor(() -> pager.getAdapter() != null && themes.getChildCount() > 0 && science.getChildCount() > 0);
        assertEquals("科学", ((TextView) root.findViewById(R.id.tvLeftScience)).getText().toString());
        assertEquals("了解数学", ((TextView) root.findViewById(R.id.tvRightM)).getText().toString());
        // the banners turn by themselves (a tick every 5 s; the first one shows page 0 again)
        Backend.waitFor(() -> pager.getCurrentItem() == 1);
        pager.setCurrentItem(2);
        Map<String, Intent> opened = new HashMap<>();
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                Backend.click(pager.getChildAt(i));
                Intent next = shadowOf(menu).getNextStartedActivity();
                opened.put(next.getComponent().getShortClassName().replaceFirst(".*\\.", ""), next);
            }
            pager.setCurrentItem(0);
            Backend.settle(100);
        }
        assertEquals(1, opened.get("ProductActivity").getIntExtra("ArticleId", 0));
        LikeAuthorBean.DataBean.AuthorsBean author = opened.get("SpecialCollectDetailActivity").getParcelableExtra("Author");
        assertEquals(3, author.getId());
        ArticleListBean.DataBean.ListBean.TagListBean tag = opened.get("TagsActivity").getParcelableExtra("TageBean");
        assertEquals(8, tag.getId());
        ThemeListBean.DataBean.ListBean theme = opened.get("SpecialActivity").getParcelableExtra("SpecialBean");
        assertEquals(5, theme.getId());

        Backend.click(themes.getChildAt(0));
        Intent special = shadowOf(menu).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        Backend.click(root.findViewById(R.id.btnTopMore));
        Intent all = shadowOf(menu).getNextStartedActivity();
        assertEquals(8, all.getParcelableArrayListExtra("ClassifyList").size());

        Backend.click(science.getChildAt(0).findViewById(R.id.imageIcon2));
        tag = shadowOf(menu).getNextStartedActivity().getParcelableExtra("TageBean");
        assertEquals("昆虫", tag.getName());
        Backend.click(root.findViewById(R.id.btnMMore));
        Intent columu = shadowOf(menu).getNextStartedActivity();
        assertEquals(5, columu.getIntExtra("CategoryId", 0));
    }
}
