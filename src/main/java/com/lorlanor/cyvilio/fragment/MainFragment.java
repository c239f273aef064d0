/*
 * Shows one article at a time in a ChildViewPager with a circle indicator, and fills an overlay
 * with the current article's category, title, description, view, comment and like counts, and
 * tags. Swiping fades the overlay out. onPageSelected schedules TimeRunable 500 ms later, which
 * switches currentArticle, refills the overlay and fades it back in. Each time the overlay is
 * filled, it also opens the hint screen on first run or after a version change, and otherwise
 * checks whether the daily icon screen is due. Tagged EventBus subscribers keep the counts in step
 * with other screens, and clicks open list, music, column, menu or login screens.
 */
package com.lorlanor.cyvilio.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.ColumuActivity;
import com.lorlanor.cyvilio.HintManActivity;
import com.lorlanor.cyvilio.LoginActivity;
import com.lorlanor.cyvilio.MenuActivity;
import com.lorlanor.cyvilio.MusicActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.ShowListActivity;
import com.lorlanor.cyvilio.TagIconActivity;
import com.lorlanor.cyvilio.TagsActivity;
import com.lorlanor.cyvilio.adapter.MainViewPagerAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.dialog.MoreTagsDialog;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.DayIconBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.ChildViewPager;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.next.tagview.TagCloudView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.joda.time.DateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页显示文章的列表
 */
public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tagsMain) TagCloudView tagsMain;
    @BindView(R.id.rootMainView) FrameLayout rootMainView;
    @BindView(R.id.viewPagerChild) ChildViewPager viewPagerChild;
    @BindView(R.id.rootMianBottom) RelativeLayout rootMianBottom;
    @BindView(R.id.rootCount) LinearLayout rootCount;
    @BindView(R.id.rootTitle) LinearLayout rootTitle;
    @BindView(R.id.imageCategoryIcon) ImageView imageCategoryIcon;
    @BindView(R.id.tvCategoryName) TextView tvCategoryName;
    @BindView(R.id.tvMainLook) Button tvMainLook;
    @BindView(R.id.tvMainComment) Button tvMainComment;
    @BindView(R.id.tvMainLiked) Button tvMainLiked;
    @BindView(R.id.indicator2) MagicIndicator indicator;
    @BindView(R.id.tvMainTitle) TextView tvMainTitle;
    @BindView(R.id.tvMainContent) TextView tvMainContent;
    @BindView(R.id.imageMainLogo) ImageView imageMainLogo;
    @BindView(R.id.rootBtn) LinearLayout rootBtn;
    @BindView(R.id.btnListShow) Button btnListShow;
    @BindView(R.id.btnListFm) ImageView btnListFm;
    @BindView(R.id.linBottomTag) LinearLayout linBottomTag;
    @BindView(R.id.viewMainLine) View viewMainLine;
    Call<DayIconBean> getDayIcon;
    MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Shapes the raw positionOffset into the fade value used in onPageScrolled.
     */
    Interpolator interpolator = new FastOutSlowInInterpolator();//速度慢,减速效果
    private int nowState = 0;//记录viewPager的状态  0:空闲，1：拖动中，2：自动滑动中
    private int nowPosition = 0;//定位当前内容的位置
    /**
     * Set by onPageSelected and cleared by TimeRunable after the new article is shown, so a settle
     * onto a new page can be told apart from a snap back to the old one.
     */
    private boolean isChange = false;//标记是否已选中新页面
    private List<ArticleListBean.DataBean.ListBean> articlesList;//文章集合
    private ArticleListBean.DataBean.ListBean currentArticle;//当前文章
    /**
     * A single instance is reused so that removeCallbacks can cancel a refresh that is still
     * pending.
     */
    private TimeRunable timeRunable;
    /**
     * Holds every tag of the current article; it is handed to the more-tags dialog and to the hint
     * screen.
     */
    private List<ArticleListBean.DataBean.ListBean.TagListBean> tagsMore = new ArrayList<>();
    /**
     * Names shown in the tag cloud: at most three names plus a trailing "..." entry.
     */
    private List<String> tags = new ArrayList<>();
    private Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_main,container,false);
        unbinder = ButterKnife.bind(this,baseView);
        // Sticky registration routes the tagged events to the Subscriber methods below.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static MainFragment newInstance(Bundle bundle) {
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }
    @Override
    protected void initView() {
        // The Data list must be non-empty, because the first article is read at nowPosition, which
        // starts at 0.
        articlesList = getArguments().getParcelableArrayList("Data");
        currentArticle = articlesList.get(nowPosition);
        setContentMain();
        timeRunable = new TimeRunable();
    }

    @Override
    protected void initListener() {
        imageMainLogo.setOnClickListener(this);
        rootBtn.setOnClickListener(this);
        btnListShow.setOnClickListener(this);
        btnListFm.setOnClickListener(this);
        tagsMain.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Entry 3 is the "..." item, which exists only when the article has four or more
                // tags. Entries 0 to 2 map to the same index in getTagList, because setContentMain
                // adds the tags in list order.
                if (position == 3) {
                    //加载更多标签TAG
                    Bundle bundle = new Bundle();
                    // The cast holds because tagsMore is created as an ArrayList.
                    bundle.putParcelableArrayList("TagList", (ArrayList<? extends Parcelable>) tagsMore);
                    //显示更多标签框
                    MoreTagsDialog.newInstance(bundle).show(getActivity().getSupportFragmentManager(), "MoreTagsDialog");
                } else {
                    //跳转到对应TAG专栏
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TageBean", currentArticle.getTagList().get(position));
                    startActivity(TagsActivity.class, bundle, 1);
                }
            }
        });
        viewPagerChild.addOnPageChangeListener(this);
    }

    @Override
    protected void initAdapter() {
        // Uses the articlesList that initView reads from the arguments; the indicator gets one dot
        // per article.
        mainViewPagerAdapter = new MainViewPagerAdapter(getContext(), articlesList);
        viewPagerChild.setAdapter(mainViewPagerAdapter);
        CircleNavigator circleNavigator = new CircleNavigator(getContext());
        circleNavigator.setCircleCount(articlesList.size());//设置指示点数量
        indicator.setNavigator(circleNavigator);
    }

    @Override
    public void onNoDoubleClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btnListShow:
                //toShowList
                startActivity(ShowListActivity.class);
                break;
            case R.id.btnListFm:
                startActivity(MusicActivity.class);
                break;
            case R.id.rootBtn: {
                //跳转到专栏
                bundle.putInt("CategoryId", currentArticle.getCategory());
                bundle.putInt("TagsId", 0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            }
            case R.id.imageMainLogo:
                //已登录跳转到设置菜单，否则先登录
                LoginBean.DataBean dataBean = Hawk.get("User");
                // A stored User entry counts as logged in; otherwise the login screen opens with
                // SKIP set to Menu in its extras.
                if (dataBean != null) {
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
                } else {
                    bundle.putString("SKIP","Menu");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
                }
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //联动indicator
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        float inter = interpolator.getInterpolation(positionOffset);//返回0~1之间的值
        // Frames where the pager rests exactly on a page are skipped, which leaves the alpha from
        // the last moving frame in place.
        if (positionOffsetPixels == 0 || inter == 0) {
            return;
        }

        // While dragging, the overlay fades out in both directions. Swiping forward from page 2,
        // position equals nowPosition and the offset grows toward 1, so the alpha is 1 - inter.
        // Swiping back, position is 1 and the offset falls toward 0, so the alpha is inter.
        if (nowState == ViewPager.SCROLL_STATE_DRAGGING) {
            if (position == nowPosition) {
                showPagerTag(1 - inter);
            } else {
                showPagerTag(inter);
            }

        } else if (nowState == ViewPager.SCROLL_STATE_SETTLING) {
            // When settling after a new page was selected, nowPosition already points at the
            // target, so both branches drive the alpha toward 0 until TimeRunable fades it in
            // again. When no page was selected, the pager returns to nowPosition and both branches
            // drive the alpha back toward 1.
            if (isChange) {
                //已切换内容
                if (position == nowPosition) {
                    showPagerTag(inter);
                } else {
                    showPagerTag(1 - inter);
                }
            } else {
                //未切换内容
                if (position == nowPosition) {
                    //相当于倒叙返回
                    showPagerTag(1 - inter);
                } else {
                    showPagerTag(inter);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
        nowPosition = position;
        isChange = true;
        // Removing the pending refresh first means quick successive swipes trigger only one
        // refresh, 500 ms after the last selection, using the final nowPosition.
        mHandler.removeCallbacks(timeRunable);
        mHandler.postDelayed(timeRunable, 500);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
        // Read by onPageScrolled to choose between the dragging and settling branches.
        nowState = state;
    }

    /**
     * 显示或隐藏界面
     *
     * @param alpha 0~1
     */
    private void showPagerTag(float alpha) {
        // Applies one alpha to the whole overlay, title included: 0 hides it and 1 shows it fully.
        rootBtn.setAlpha(alpha);//按钮
        rootTitle.setAlpha(alpha);//标题
        rootCount.setAlpha(alpha);//统计区
        rootMianBottom.setAlpha(alpha);//替换icon
        btnListShow.setAlpha(alpha);//listShow
        btnListFm.setAlpha(alpha);//btnListFm
    }

    /**
     * 显示或隐藏界面 动画从无到有
     *
     * @param alpha 0~1
     */
    private void showPagerTagCo(float alpha) {
        // Every overlay part except the title is set directly. The title gets a fade built from 0
        // to 1 and a horizontal move built from 20 to 0, played together over 400 ms.
        rootBtn.setAlpha(alpha);//按钮
        rootCount.setAlpha(alpha);//统计区
        rootMianBottom.setAlpha(alpha);//替换icon
        btnListShow.setAlpha(alpha);//listShow
        btnListFm.setAlpha(alpha);//btnListFm

        AnimatorSet animSet = new AnimatorSet();//组合动画
        ObjectAnimator animator = AnimatorUtils.alphaView(rootTitle, 0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(400);
        ObjectAnimator animatorMenu = AnimatorUtils.translationXView(rootTitle, 20, 0);
        animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorMenu.setDuration(400);

        animSet.play(animatorMenu).with(animator);
        animSet.start();
    }

    /**
     * 赋值
     */
    private void setContentMain() {
        // Categories 1 to 5 pick an icon and categoryNames[category - 1]. Any other value leaves
        // the icon and name from the previous article in place.
        String[] categoryNames = getContext().getResources().getStringArray(R.array.categoryArray);
        switch (currentArticle.getCategory()) {
            case 1:
                imageCategoryIcon.setImageResource(R.drawable.find_icon_s);
                tvCategoryName.setText(categoryNames[0]);
                break;
            case 2:
                imageCategoryIcon.setImageResource(R.drawable.find_icon_t);
                tvCategoryName.setText(categoryNames[1]);
                break;
            case 3:
                imageCategoryIcon.setImageResource(R.drawable.find_icon_e);
                tvCategoryName.setText(categoryNames[2]);
                break;
            case 4:
                imageCategoryIcon.setImageResource(R.drawable.find_icon_a);
                tvCategoryName.setText(categoryNames[3]);
                break;
            case 5:
                imageCategoryIcon.setImageResource(R.drawable.find_icon_m);
                tvCategoryName.setText(categoryNames[4]);
                break;
        }
        tvMainTitle.setText(currentArticle.getTitle());
        tvMainContent.setText(currentArticle.getDescription());
        // A count of zero or less hides its button rather than showing 0; the comment and like
        // counts below follow the same rule.
        if (currentArticle.getViewQuantity() > 0) {
            tvMainLook.setVisibility(View.VISIBLE);
            tvMainLook.setText(Util.formatLook(currentArticle.getViewQuantity()));
        } else {
            tvMainLook.setVisibility(View.GONE);
        }
        if (currentArticle.getCommentQuantity() > 0) {
            tvMainComment.setVisibility(View.VISIBLE);
            tvMainComment.setText(Util.formatNum(currentArticle.getCommentQuantity()));
        } else {
            tvMainComment.setVisibility(View.GONE);
        }
        if (currentArticle.getLikeQuantity() > 0) {
            tvMainLiked.setVisibility(View.VISIBLE);
            tvMainLiked.setText(Util.formatNum(currentArticle.getLikeQuantity()));
        } else tvMainLiked.setVisibility(View.GONE);
        //处理TAG
        tags.clear();
        tagsMore.clear();
        if (currentArticle.getTagList() != null) {
            for (int i = 0; i < currentArticle.getTagList().size(); i++) {
                if (i < 3) {
                    tags.add(currentArticle.getTagList().get(i).getName());
                } else if (i == 3) {
                    tags.add("...");
                }
                tagsMore.add(currentArticle.getTagList().get(i));
            }
        }
        tagsMain.setTags(tags);

        //初次开启或升级的时候显示主页方向指示
        if (Hawk.get("IsFrist", true) || (int)Hawk.get("IsVersion") < Util.versionCode(getContext().getApplicationContext())) {
            Hawk.put("IsVersion",Util.versionCode(getContext().getApplicationContext()));
            Hawk.put("IsFrist", false);
            // Posting with a delay on the view defers the getTop and getLeft reads, which return 0
            // until the views have been laid out.
            tagsMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Hawk.put("IsFirstOne", true);
                    Hawk.put("IsFirstTow", true);
                    Hawk.put("IsFirstThree", true);
                    Hawk.put("IsFirstFour", true);
                    // Each height adds linBottomTag's top to the target view's top; the tag hint
                    // also adds the tops of tagsMain and rootTitle. The results go to
                    // HintManActivity together with the tag list and the category.
                    int oneHeight = linBottomTag.getTop() + rootBtn.getTop();
                    int towHeight = linBottomTag.getTop() + tagsMain.getTop() + rootTitle.getTop();
                    // The fourth tag view is the "..." entry; with three tags or fewer there is
                    // none, and the hint starts at the left edge of the tags.
                    int towWidth = (tagsMain.getChildCount() > 3 ? tagsMain.getChildAt(3).getLeft() : 0) + getResources().getDimensionPixelSize(R.dimen.space_2_5BU);
                    int threeHeight = linBottomTag.getTop() + rootMianBottom.getTop();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("TagList",(ArrayList<? extends Parcelable>) tagsMore);
                    bundle.putInt("Type",currentArticle.getCategory());
                    bundle.putInt("OneHeight", oneHeight);
                    bundle.putInt("TowHeight", towHeight);
                    bundle.putInt("ThreeHeight", threeHeight);
                    bundle.putInt("TowWidth", towWidth);
                    startActivity(HintManActivity.class, bundle, 0);
                }
            }, 200);
        } else {
            //判断是否需要弹出每日一签
            tagsMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDayData();
                }
            }, 200);
        }
    }

    /**
     * 刷新/加载每日一签数据
     */
    protected void loadDayData() {
        // The default of 0L is the epoch, so the first check always differs from today and sends
        // the request.
        Long time = Hawk.get("DateTime", 0L);
        DateTime dateTimeLast = new DateTime(time);
        DateTime dateTimeNow = new DateTime(new Date());
        // Only the calendar day is compared, in the default time zone, so a new request goes out
        // once the date changes, not after 24 hours.
        if (dateTimeLast.getYear() != dateTimeNow.getYear() ||
                dateTimeLast.getMonthOfYear() != dateTimeNow.getMonthOfYear() ||
                dateTimeLast.getDayOfMonth() != dateTimeNow.getDayOfMonth()) {
            getDayIcon = apiWork.getApiWork().getDayIcon();
            getDayIcon.enqueue(new Callback<DayIconBean>() {
                @Override
                public void onResponse(Call<DayIconBean> call, Response<DayIconBean> response) {
                    if (response.isSuccessful()) {
                        DayIconBean dayIconBean = response.body();
                        if (dayIconBean.getCode()) {
                            // The date is stored only when the body's code is true, so a failed or
                            // rejected request leaves the date unchanged and a later refresh tries
                            // again.
                            Hawk.put("DateTime", new Date().getTime());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("DayIconBean", dayIconBean.getData());
                            startActivity(TagIconActivity.class, bundle, 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DayIconBean> call, Throwable t) {

                }
            });
        }
    }

    @Subscriber(tag = "IsLikeFromMainActivity")
    void isLikeFromMainActivity(int id) {
        // Only an event for the article on screen updates the button. The text is read back from
        // currentArticle rather than from the event.
        if (currentArticle.getId() == id) {
            tvMainLiked.setVisibility(View.VISIBLE);
            tvMainLiked.setText(Util.formatNum(currentArticle.getLikeQuantity()));
        }
    }

    @Subscriber(tag = "UnLikeFromMainActivity")
    void unLikeFromMainActivity(int id) {
        // A like count of zero or less hides the button; otherwise the current count is shown.
        if (currentArticle.getId() == id)
            if (currentArticle.getLikeQuantity() <= 0) tvMainLiked.setVisibility(View.GONE);
            else
                tvMainLiked.setText(Util.formatNum(currentArticle.getLikeQuantity()));
    }

    // CommentActivity posts the new comment count of the article opened from this page.
    @Subscriber(tag = "ChangeCommentSize")
    void commentSize(int size) {
        // The posted size is stored on the current article, so later refreshes of this page show
        // the same count.
        currentArticle.setCommentQuantity(size);
        tvMainComment.setVisibility(View.VISIBLE);
        tvMainComment.setText(Util.formatNum(currentArticle.getCommentQuantity()));
    }

    @Subscriber(tag = "ChangeLookSize")
    void lookSize(int id) {
        // Like the like events, only the article on screen is updated, using the view count held
        // by currentArticle.
        if (currentArticle.getId() == id) {
            tvMainLook.setVisibility(View.VISIBLE);
            tvMainLook.setText(Util.formatLook(currentArticle.getViewQuantity()));
        }
    }

    /**
     * Runs 500 ms after the last page selection. It loads the article at nowPosition, refills the
     * overlay, fades it back in with the title animation, and clears isChange so that the next
     * swipe starts from the unchanged state.
     */
    class TimeRunable implements Runnable {
        @Override
        public void run() {
            currentArticle = articlesList.get(nowPosition);
            setContentMain();
            showPagerTagCo(1);
            isChange = false;
        }
    }
}
