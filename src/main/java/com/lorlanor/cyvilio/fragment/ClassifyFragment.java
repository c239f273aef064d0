/*
 * Builds a browsing screen from two server replies: a horizontal strip of themes, five horizontal
 * rows of tag pairs, and a banner pager that turns by itself. initView creates the backing lists
 * and the adapters that wrap them, then starts two Retrofit requests. Their callbacks refill those
 * same lists in place, notify the adapters, and only then attach click listeners to the "more"
 * buttons. Taps and a sticky EventBus banner event each pack a Bundle and open a detail activity.
 * A Timer posts a message every five seconds to a Handler that moves the pager, and the page
 * listener keeps the indicator dots and the timer index in step.
 */
package com.lorlanor.cyvilio.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.ClassifyAllActivity;
import com.lorlanor.cyvilio.ColumuActivity;
import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.SpecialActivity;
import com.lorlanor.cyvilio.SpecialCollectDetailActivity;
import com.lorlanor.cyvilio.SpecialVideoActivity;
import com.lorlanor.cyvilio.TagsActivity;
import com.lorlanor.cyvilio.adapter.BannerImageAdapter;
import com.lorlanor.cyvilio.adapter.BaseAdapter;
import com.lorlanor.cyvilio.adapter.ClassifyTopAdapter;
import com.lorlanor.cyvilio.adapter.TypeClassifyAdapter;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.FindBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.domain.TypeBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyFragment extends BaseFragment {
    /**
     * Pending theme request, held so onDestroyView can cancel it; reassigned on each loadTheme
     * call.
     */
    Call<ThemeListBean> getThemeList;
    Call<FindBean> getFind;
    /**
     * One adapter per category row; each wraps the matching list declared below, and that list is
     * refilled in place.
     */
    TypeClassifyAdapter scienceAdapter, technologyAdapter, engineeringAdapter, artsAdapter, mathematicsAdapter;
    ClassifyTopAdapter classifyTopAdapter;
    /**
     * Each TypeBean holds a pair of consecutive tags, so one row cell shows two tags.
     */
    List<TypeBean> typeSciences, typeTechnologys, typeEngineerings, typeArts, typeMathematics;
    /**
     * Shared by classifyTopAdapter and the click handlers. It is cleared and refilled, never
     * replaced, so the adapter keeps reading the same list.
     */
    List<ThemeListBean.DataBean.ListBean> themesBeanList;
    /**
     * Holds only the manager from the most recent setListView call; each list gets its own
     * manager.
     */
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rootTopView)
    FrameLayout rootTopView;
    @BindView(R.id.listTopView)
    RecyclerView listTopView;
    @BindView(R.id.listSView)
    RecyclerView listSView;
    @BindView(R.id.tvLeftScience)
    TextView tvLeftScience;
    @BindView(R.id.tvRightScience)
    TextView tvRightScience;
    @BindView(R.id.tvLeftT)
    TextView tvLeftT;
    @BindView(R.id.tvRightT)
    TextView tvRightT;
    @BindView(R.id.listTView)
    RecyclerView listTView;
    @BindView(R.id.tvLeftE)
    TextView tvLeftE;
    @BindView(R.id.tvRightE)
    TextView tvRightE;
    @BindView(R.id.listEView)
    RecyclerView listEView;
    @BindView(R.id.tvLeftA)
    TextView tvLeftA;
    @BindView(R.id.tvRightA)
    TextView tvRightA;
    @BindView(R.id.listAView)
    RecyclerView listAView;
    @BindView(R.id.tvLeftM)
    TextView tvLeftM;
    @BindView(R.id.tvRightM)
    TextView tvRightM;
    @BindView(R.id.listMView)
    RecyclerView listMView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btnTopMore)
    RelativeLayout btnTopMore;
    @BindView(R.id.btnScienceMore)
    RelativeLayout btnScienceMore;
    @BindView(R.id.btnTMore)
    RelativeLayout btnTMore;
    @BindView(R.id.btnEMore)
    RelativeLayout btnEMore;
    @BindView(R.id.btnAMore)
    RelativeLayout btnAMore;
    @BindView(R.id.btnMMore)
    RelativeLayout btnMMore;
    /**
     * Last selected pager position, used to clear the selection on its dot when the page changes.
     */
    private int oldIndex;
    /**
     * Next page the handler shows. timerViewPager resets it to 0, and swipes move it through
     * onPageSelected.
     */
    private int indexTimer = 0;
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Banners from the find reply, shown by BannerImageAdapter and counted for the indicator dots.
     */
    List<FindBean.DataBean.BannersBean> bannersBeanList;
    /**
     * Category titles. changeBtnIcon reads them at index type minus one, so type 1 uses entry 0.
     */
    private String[] categoryNames;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_menu_classify, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Sticky registration means a banner event posted before this fragment registers is still
        // delivered to skipClassiftyToDetial.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    public void onDestroy() {
        // Stopping the timer ends the periodic 1000 messages to the handler. Nulling both fields
        // leaves nothing for timerViewPager to cancel on a later start.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Factory with no arguments; the fragment takes all its data from the two requests.
     */
    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    protected void initView() {
        // The lists must exist before the adapters are built, because each adapter wraps the list
        // the callbacks later fill. initListener and initAdapter use these adapters, so this
        // method has to run before them.
        themesBeanList = new ArrayList<>();
        typeSciences = new ArrayList<>();
        typeTechnologys = new ArrayList<>();
        typeEngineerings = new ArrayList<>();
        typeArts = new ArrayList<>();
        typeMathematics = new ArrayList<>();
        bannersBeanList = new ArrayList<>();

        scienceAdapter = new TypeClassifyAdapter(getContext(), typeSciences);
        technologyAdapter = new TypeClassifyAdapter(getContext(), typeTechnologys);
        engineeringAdapter = new TypeClassifyAdapter(getContext(), typeEngineerings);
        artsAdapter = new TypeClassifyAdapter(getContext(), typeArts);
        mathematicsAdapter = new TypeClassifyAdapter(getContext(), typeMathematics);

        classifyTopAdapter = new ClassifyTopAdapter(getContext(), themesBeanList);
        // The header height is 0.328 times the first value from Util.getScreenSize. For a value of
        // 1080 that is 354.24, which the cast truncates to 354 pixels.
        rootTopView.getLayoutParams().height = (int) (Util.getScreenSize(getContext())[0] * 0.328f);
        // Loaded before the requests start, so changeBtnIcon can index the titles when the find
        // reply arrives.
        categoryNames = getContext().getResources().getStringArray(R.array.categoryArray);
        // Both requests are asynchronous, and their replies may come back in either order.
        loadData();
        loadTheme();
    }

    @Override
    protected void initListener() {
        // Positions 0 to 5 open a single theme: type 1 goes to SpecialActivity and any other type
        // to SpecialVideoActivity. Position 6 or higher opens the full theme list instead.
        classifyTopAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            if (position < 6) {
                bundle.putParcelable("SpecialBean", themesBeanList.get(position));
                if (themesBeanList.get(position).getType() == 1) {
                    startActivity(SpecialActivity.class, bundle, 1);
                } else {
                    startActivity(SpecialVideoActivity.class, bundle, 1);
                }
            } else {
                // The cast holds because initView created themesBeanList as an ArrayList.
                bundle.putParcelableArrayList("ClassifyList", (ArrayList<? extends Parcelable>) themesBeanList);
                startActivity(ClassifyAllActivity.class, bundle, 1);
            }

        });
        // The tapped view picks the tag: imageIcon1 takes the pair's first tag (getOneType),
        // imageIcon2 its second (getTowType). Any other view id leaves tagBean without an id or
        // name, and it is still sent.
        scienceAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
            if (view.getId() == R.id.imageIcon1) {
                tagBean.setId(typeSciences.get(position).getOneType().getId());
                tagBean.setName(typeSciences.get(position).getOneType().getName());
            } else if (view.getId() == R.id.imageIcon2) {
                tagBean.setId(typeSciences.get(position).getTowType().getId());
                tagBean.setName(typeSciences.get(position).getTowType().getName());
            }
            bundle.putParcelable("TageBean", tagBean);
            startActivity(TagsActivity.class, bundle, 1);
        });
        // Works like the science row, reading typeTechnologys.
        technologyAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
            if (view.getId() == R.id.imageIcon1) {
                tagBean.setId(typeTechnologys.get(position).getOneType().getId());
                tagBean.setName(typeTechnologys.get(position).getOneType().getName());
            } else if (view.getId() == R.id.imageIcon2) {
                tagBean.setId(typeTechnologys.get(position).getTowType().getId());
                tagBean.setName(typeTechnologys.get(position).getTowType().getName());
            }
            bundle.putParcelable("TageBean", tagBean);
            startActivity(TagsActivity.class, bundle, 1);
        });
        // Works like the science row, reading typeEngineerings.
        engineeringAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
            if (view.getId() == R.id.imageIcon1) {
                tagBean.setId(typeEngineerings.get(position).getOneType().getId());
                tagBean.setName(typeEngineerings.get(position).getOneType().getName());
            } else if (view.getId() == R.id.imageIcon2) {
                tagBean.setId(typeEngineerings.get(position).getTowType().getId());
                tagBean.setName(typeEngineerings.get(position).getTowType().getName());
            }
            bundle.putParcelable("TageBean", tagBean);
            startActivity(TagsActivity.class, bundle, 1);
        });
        // Works like the science row, reading typeArts.
        artsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
            if (view.getId() == R.id.imageIcon1) {
                tagBean.setId(typeArts.get(position).getOneType().getId());
                tagBean.setName(typeArts.get(position).getOneType().getName());
            } else if (view.getId() == R.id.imageIcon2) {
                tagBean.setId(typeArts.get(position).getTowType().getId());
                tagBean.setName(typeArts.get(position).getTowType().getName());
            }
            bundle.putParcelable("TageBean", tagBean);
            startActivity(TagsActivity.class, bundle, 1);
        });
        // Works like the science row, reading typeMathematics.
        mathematicsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
            if (view.getId() == R.id.imageIcon1) {
                tagBean.setId(typeMathematics.get(position).getOneType().getId());
                tagBean.setName(typeMathematics.get(position).getOneType().getName());
            } else if (view.getId() == R.id.imageIcon2) {
                tagBean.setId(typeMathematics.get(position).getTowType().getId());
                tagBean.setName(typeMathematics.get(position).getTowType().getName());
            }
            bundle.putParcelable("TageBean", tagBean);
            startActivity(TagsActivity.class, bundle, 1);
        });
    }

    @Override
    protected void initAdapter() {
        // Each call gives its list a new horizontal layout manager plus a spacing decoration.
        setListView(listTopView, classifyTopAdapter);
        setListView(listSView, scienceAdapter);
        setListView(listTView, technologyAdapter);
        setListView(listEView, engineeringAdapter);
        setListView(listAView, artsAdapter);
        setListView(listMView, mathematicsAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Reached only through the "more" buttons, which the load callbacks wire up. CategoryId 1
        // to 5 follows the row order science, technology, engineering, arts, mathematics, and
        // TagsId is always 0.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Opens the same full theme list as a tap on top-strip position 6 or higher.
            case R.id.btnTopMore:
                bundle.putParcelableArrayList("ClassifyList", (ArrayList<? extends Parcelable>) themesBeanList);
                startActivity(ClassifyAllActivity.class, bundle, 1);
                break;
            case R.id.btnScienceMore:
                bundle.putInt("CategoryId", 1);
                bundle.putInt("TagsId", 0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            case R.id.btnTMore:
                bundle.putInt("CategoryId", 2);
                bundle.putInt("TagsId", 0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            case R.id.btnEMore:
                bundle.putInt("CategoryId", 3);
                bundle.putInt("TagsId", 0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            case R.id.btnAMore:
                bundle.putInt("CategoryId", 4);
                bundle.putInt("TagsId", 0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            case R.id.btnMMore:
                bundle.putInt("CategoryId", 5);
                bundle.putInt("TagsId", 0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that arrives after the view is gone would use a detached fragment: the next
        // view loads anew.
        getThemeList.cancel();
        getFind.cancel();
    }

    /**
     * A LayoutManager can belong to only one RecyclerView, so a new one is built for each list.
     * The decoration spacing comes from the space_1_5BU dimension.
     */
    private void setListView(RecyclerView listView, BaseAdapter adapter) {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_1_5BU), 3);
        listView.addItemDecoration(spacesItemDecoration);
    }

    /**
     * Groups tags two at a time and clears types first, so a repeated reply does not add duplicate
     * pairs. Five tags a to e give (a,b), (c,d), (e,null); four give two full pairs; an empty list
     * leaves types empty.
     */
    private void setListTypeBen(List<FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean> list, List<TypeBean> types) {
        types.clear();
        if (list.size() % 2 == 0) {
            for (int i = 0; i < list.size(); i += 2) {
                types.add(new TypeBean(list.get(i), list.get(i + 1)));
            }
        } else {
            for (int i = 0; i < list.size(); i += 2) {
                // With an odd count, only the last index has no partner, and that tag is paired
                // with null.
                if (i + 1 >= list.size()) {
                    types.add(new TypeBean(list.get(i), null));
                } else {
                    types.add(new TypeBean(list.get(i), list.get(i + 1)));
                }
            }
        }
    }

    private void loadTheme() {
        // The call is stored before enqueue so onDestroyView can cancel it while it is still in
        // flight.
        getThemeList = apiWork.getApiWork().getThemeList();
        getThemeList.enqueue(new Callback<ThemeListBean>() {
            @Override
            public void onResponse(Call<ThemeListBean> call, final Response<ThemeListBean> response) {
                if (response.isSuccessful()) {
                    ThemeListBean bean = response.body();
                    // 1200 is the success code. Any other code shows the server message instead of
                    // changing the strip.
                    if (bean.getCode() == 1200) {
                        themesBeanList.clear();
                        themesBeanList.addAll(bean.getData().getList());
                        classifyTopAdapter.notifyDataSetChanged();
                        // The top "more" button gets its listener only after a successful reply,
                        // so until then a tap does nothing.
                        btnTopMore.setOnClickListener(ClassifyFragment.this);
                    } else {
                        // Theme errors are shown anchored on listAView; loadData uses listEView.
                        showMsg(listAView, bean.getMessage());
                    }
                } else {
                    showError(listAView);
                }
            }

            @Override
            public void onFailure(Call<ThemeListBean> call, Throwable throwable) {
                showError(listAView);
            }
        });
    }

    private void loadData() {
        getFind = apiWork.getApiWork().getFind();
        getFind.enqueue(new Callback<FindBean>() {
            @Override
            public void onResponse(Call<FindBean> call, final Response<FindBean> response) {
                // As in loadTheme, any code but 1200 shows the server message.
                if (response.isSuccessful()) {
                    FindBean bean = response.body();
                    if (bean.getCode() != 1200) {
                        showMsg(listEView, bean.getMessage());
                        return;
                    }
                    // The banner list is replaced in place, and the new adapter below is built on
                    // it.
                    bannersBeanList.clear();
                    bannersBeanList.addAll(bean.getData().getBanners());

                    // The reply needs at least five categories in row order: entry i sets the icon
                    // and titles of row i and, below, fills row i's tags.
                    changeBtnIcon(bean.getData().getArticleCategories().get(0).getId(), tvLeftScience, tvRightScience);
                    changeBtnIcon(bean.getData().getArticleCategories().get(1).getId(), tvLeftT, tvRightT);
                    changeBtnIcon(bean.getData().getArticleCategories().get(2).getId(), tvLeftE, tvRightE);
                    changeBtnIcon(bean.getData().getArticleCategories().get(3).getId(), tvLeftA, tvRightA);
                    changeBtnIcon(bean.getData().getArticleCategories().get(4).getId(), tvLeftM, tvRightM);

                    setListTypeBen(bean.getData().getArticleCategories().get(0).getArticleTags(), typeSciences);
                    setListTypeBen(bean.getData().getArticleCategories().get(1).getArticleTags(), typeTechnologys);
                    setListTypeBen(bean.getData().getArticleCategories().get(2).getArticleTags(), typeEngineerings);
                    setListTypeBen(bean.getData().getArticleCategories().get(3).getArticleTags(), typeArts);
                    setListTypeBen(bean.getData().getArticleCategories().get(4).getArticleTags(), typeMathematics);

                    scienceAdapter.notifyDataSetChanged();
                    technologyAdapter.notifyDataSetChanged();
                    engineeringAdapter.notifyDataSetChanged();
                    artsAdapter.notifyDataSetChanged();
                    mathematicsAdapter.notifyDataSetChanged();

                    // Row "more" buttons become tappable only once the rows hold data.
                    btnScienceMore.setOnClickListener(ClassifyFragment.this);
                    btnTMore.setOnClickListener(ClassifyFragment.this);
                    btnEMore.setOnClickListener(ClassifyFragment.this);
                    btnAMore.setOnClickListener(ClassifyFragment.this);
                    btnMMore.setOnClickListener(ClassifyFragment.this);

                    // A new banner adapter is set on every successful reply.
                    BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(getContext(), bannersBeanList);
                    viewPager.setAdapter(bannerImageAdapter);

                    /**初始化ImageView的个数*/
                    indicator.removeAllViews();
                    // Dots are drawn only when there is more than one banner, and the first starts
                    // selected. Three banners give three dots with dot 0 selected.
                    if (bannersBeanList.size() > 1) {
                        for (int i = 0; i < bannersBeanList.size(); i++) {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setImageResource(R.drawable.icon_goods_selecter);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.space_0_5BU), getResources().getDimensionPixelSize(R.dimen.space_0_5BU));
                            params.setMargins(getResources().getDimensionPixelSize(R.dimen.space_0_5BU), 0, getResources().getDimensionPixelSize(R.dimen.space_0_5BU), 0);
                            indicator.addView(imageView, params);
                        }
                        indicator.getChildAt(0).setSelected(true);
                    }
                    // With zero or one banner the indicator is hidden.
                    if (bannersBeanList.size() <= 1) {
                        indicator.setVisibility(View.GONE);
                    } else {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Positions are taken modulo the banner count to find a dot: position
                            // 7 with 3 banners selects dot 1. Copying the position into indexTimer
                            // lets auto-advance carry on from a page the user swiped to.
                            indicator.getChildAt(oldIndex % bannersBeanList.size()).setSelected(false);
                            indicator.getChildAt(position % bannersBeanList.size()).setSelected(true);
                            oldIndex = position;
                            indexTimer = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Started only after the adapter and dots are in place, so the first tick
                    // finds both ready.
                    timerViewPager();
                } else {
                    showError(listEView);
                }
            }

            @Override
            public void onFailure(Call<FindBean> call, Throwable throwable) {
                showError(listEView);
            }
        });
    }

    /**
     * 改变描述
     */
    void changeBtnIcon(int type, TextView leftTv, TextView rightTv) {
        // Maps category types 1 to 5 to the s, t, e, a and m icons. Type 3, for example, shows
        // find_icon_e, the title categoryNames[2], and "了解" followed by that title on the right.
        Drawable drawable = null;
        if (type == 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.find_icon_s);
        } else if (type == 2) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.find_icon_t);
        } else if (type == 3) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.find_icon_e);
        } else if (type == 4) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.find_icon_a);
        } else if (type == 5) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.find_icon_m);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTv.setCompoundDrawables(drawable, null, null, null);
        leftTv.setText(categoryNames[type - 1]);
        rightTv.setText("了解" + categoryNames[type - 1]);
    }

    private void timerViewPager() {
        // Restarting from page 0 and cancelling any earlier timer and task keeps a single timer
        // running across reloads.
        indexTimer = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The schedule below fires first after 5000 ms and then every 5000 ms.
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only sends message 1000; the handler
        // changes the pager.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1000;
                handler.sendMessage(message);

            }
        };
        //使用timer.schedule方法执行TimerTask任务
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * fragment, and the pager is changed on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows page indexTimer and then increments it. setCurrentItem runs
            // onPageSelected, which sets indexTimer to the new page, and the increment then points
            // one page further: 0, 1, 2 and so on.
            if (msg.what == 1000) {
                // The tick is skipped when the pager field is null.
                if (viewPager != null) {
                    viewPager.setCurrentItem(indexTimer);
                    indexTimer++;
                }
            }
        }
    };

    /**
     * 把首页的数据传过来
     *
     * @param bannerBean 数据
     */
    @Subscriber(tag = "SkipClassiftyToDetial")
    void skipClassiftyToDetial(FindBean.DataBean.BannersBean bannerBean) {
        // Type 1 opens an article by target id. Type 2 builds an author from the banner fields
        // with isLike 0. Type 3 opens a tag. Type 4 builds a theme with type fixed at 1, so it
        // opens SpecialActivity as the top strip does for type 1. Any other type does nothing.
        if (bannerBean.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("ArticleId", bannerBean.getTargetId());
            startActivity(ProductActivity.class, bundle, 1);
        } else if (bannerBean.getType() == 2) {
            Bundle bundle = new Bundle();
            LikeAuthorBean.DataBean.AuthorsBean authorBean = new LikeAuthorBean.DataBean.AuthorsBean();
            authorBean.setId(bannerBean.getTargetId());
            authorBean.setAvatar(bannerBean.getIndexImg());
            authorBean.setNickname(bannerBean.getName());
            authorBean.setSign(bannerBean.getDescription());
            authorBean.setBackgroundImg(bannerBean.getDetailImg());
            authorBean.setIsLike(0);
            bundle.putParcelable("Author", authorBean);
            startActivity(SpecialCollectDetailActivity.class, bundle, 1);
        } else if (bannerBean.getType() == 3) {
            Bundle bundle = new Bundle();
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
            tagBean.setId(bannerBean.getTargetId());
            tagBean.setName(bannerBean.getName());
            bundle.putParcelable("TageBean", tagBean);
            startActivity(TagsActivity.class, bundle, 1);
        } else if (bannerBean.getType() == 4) {
            Bundle bundle = new Bundle();
            ThemeListBean.DataBean.ListBean themeBean = new ThemeListBean.DataBean.ListBean();
            themeBean.setId(bannerBean.getTargetId());
            themeBean.setDescription(bannerBean.getDescription());
            themeBean.setIndexImg(bannerBean.getIndexImg());
            themeBean.setDetailImg(bannerBean.getDetailImg());
            themeBean.setType(1);
            themeBean.setUrl(bannerBean.getUrl());
            themeBean.setName(bannerBean.getName());
            bundle.putParcelable("SpecialBean", themeBean);
            startActivity(SpecialActivity.class, bundle, 1);
        }
    }
}
