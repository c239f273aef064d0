/*
 * Shows one category's tags as swipeable pages with a hot/new sort switch. initView reads
 * CategoryId and TagsId from the intent extras, resets the static sortOrder and starts a request.
 * From the response, the category with the matching id becomes categoryBean. initPages then builds
 * one ColumuFragment per tag, titles the tabs with the tag names and opens the requested tag. A
 * sort change updates sortOrder and posts the new value tagged "IsChangeSort" instead of calling
 * the pages. A failed load shows rootError, and tapping it retries.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.domain.FindBean;
import com.lorlanor.cyvilio.fragment.ColumuFragment;
import com.lorlanor.cyvilio.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 专栏：一个分类（S/T/E/A/M）下的全部标签，每个标签一页（ColumuFragment），可切换最热/最新排序
 */
public class ColumuActivity extends BaseNoShareSwipeBackActivity {
    /**
     * 排序：0 最热，1 最新。ColumuFragment创建时读取，之后由"IsChangeSort"通知。
     */
    public static int sortOrder;
    FrameLayout btnBack;
    TextView tvTitle;
    TextView btnAbout;
    TextView txtSelecterHot;
    TextView txtSelecterNew;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout rootError;

    int categoryId;
    int tagsId;
    /**
     * Null until a response contains the category; the about button does nothing while it is null.
     */
    FindBean.DataBean.ArticleCategoriesBean categoryBean;
    /**
     * initPages rebuilds fragments and titles together, clearing both first so a retry does not
     * add pages twice.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    Call<FindBean> getFind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and every view field are set before super.onCreate runs, so code reached from
        // it finds them ready.
        setContentView(R.layout.activity_columu);
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnAbout = (TextView) findViewById(R.id.btnAbout);
        txtSelecterHot = (TextView) findViewById(R.id.txtSelecterHot);
        txtSelecterNew = (TextView) findViewById(R.id.txtSelecterNew);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rootError = (LinearLayout) findViewById(R.id.rootError);
        super.onCreate(savedInstanceState);
        // 1 is EDGE_LEFT: only a drag from the left edge closes this screen.
        setScrollDirection(1);
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
    }

    @Override
    protected void initView() {
        // CategoryId is 1-based (1..5); TagsId 0 means the category's first tag.
        categoryId = getIntent().getExtras().getInt("CategoryId");
        tagsId = getIntent().getExtras().getInt("TagsId");
        // sortOrder is static and shared, so each new screen starts at hottest (0) whatever the
        // last one chose.
        sortOrder = 0;
        // CategoryId must lie in 1..array length; 3 reads element 2.
        tvTitle.setText(getResources().getStringArray(R.array.categoryArray)[categoryId - 1]);
        showSort();
        showProgress();
        loadData();
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        txtSelecterHot.setOnClickListener(this);
        txtSelecterNew.setOnClickListener(this);
        rootError.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAbout:
                if (categoryBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("CategoryId", categoryId);
                    bundle.putString("TypeDescription", categoryBean.getDescription());
                    bundle.putString("Detail", categoryBean.getDetail());
                    bundle.putString("DetailImg", categoryBean.getDetailImg());
                    startActivity(ColumuAboutActivity.class, bundle, 1);
                }
                break;
            case R.id.txtSelecterHot:
                changeSort(0);
                break;
            case R.id.txtSelecterNew:
                changeSort(1);
                break;
            case R.id.rootError:
                showProgress();
                loadData();
                break;
        }
    }

    /**
     * 切换排序，每个标签页重新从第一页加载
     */
    private void changeSort(int sort) {
        // Tapping the option that is already active neither posts nor reloads.
        if (sortOrder == sort) {
            return;
        }
        sortOrder = sort;
        showSort();
        EventBus.getDefault().post(sort, "IsChangeSort");
    }

    private void showSort() {
        int selected = ContextCompat.getColor(this, R.color.mainBlue);
        int unSelected = ContextCompat.getColor(this, R.color.selector_un_color);
        txtSelecterHot.setTextColor(sortOrder == 0 ? selected : unSelected);
        txtSelecterNew.setTextColor(sortOrder == 0 ? unSelected : selected);
    }

    /**
     * 分类及其标签来自 article-tag/find
     */
    private void loadData() {
        // A Retrofit Call can be enqueued only once, so each load, including a retry, creates a
        // new one.
        getFind = apiWork.getApiWork().getFind();
        getFind.enqueue(new Callback<FindBean>() {
            @Override
            public void onResponse(Call<FindBean> call, Response<FindBean> response) {
                dissMissProgress();
                if (response.isSuccessful()) {
                    // The first category with a matching id wins.
                    for (FindBean.DataBean.ArticleCategoriesBean bean : response.body().getData().getArticleCategories()) {
                        if (bean.getId() == categoryId) {
                            categoryBean = bean;
                            break;
                        }
                    }
                    if (categoryBean != null) {
                        disErrorView(rootError);
                        initPages();
                    } else {
                        // A successful response that lacks the category shows rootError, but
                        // unlike the other error paths it calls no showError.
                        showErrorView(rootError);
                    }
                } else {
                    showErrorView(rootError);
                    showError(viewPager);
                }
            }

            @Override
            public void onFailure(Call<FindBean> call, Throwable t) {
                dissMissProgress();
                showErrorView(rootError);
                showError(viewPager);
            }
        });
    }

    private void initPages() {
        fragments.clear();
        titles.clear();
        int current = 0;
        for (FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean tagBean : categoryBean.getArticleTags()) {
            // TagsId 0 opens the first tag; another value opens that tag's page.
            if (tagBean.getId() == tagsId) {
                // current takes the index this tag is about to get. With tag ids 8, 12, 15 and
                // TagsId 12 it becomes 1; with no match it stays 0, and with duplicate ids the
                // last match wins.
                current = titles.size();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("TagId", tagBean.getId());
            fragments.add(ColumuFragment.newInstance(bundle));
            titles.add(tagBean.getName());
        }
        // A fresh adapter replaces any earlier one; setupWithViewPager then makes one tab per
        // adapter title.
        viewPager.setAdapter(new MessageFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the adapter is set, because before that the pager has no pages to select.
        viewPager.setCurrentItem(current);
    }
}
