/*
 * Shows a four-step overlay guide, one step at a time, over a screen whose anchor positions come
 * in as intent extras. initView reads those extras, moves each highlight and its bubble onto the
 * anchors, and picks which step to show from four boolean flags saved in Hawk. Each step's OK
 * button shows the next step and saves that step as seen. Tapping the final step saves the last
 * flag and closes. Tapping a highlight opens the real screen it points at: the column list, the
 * more-tags dialog, or the menu or login screen.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.dialog.MoreTagsDialog;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.util.Util;
import com.github.library.bubbleview.BubbleLinearLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class HintManActivity extends BaseActivity {
    @BindView(R.id.rootOneView)
    FrameLayout rootOneView;
    @BindView(R.id.rootTowView)
    FrameLayout rootTowView;
    @BindView(R.id.rootThreeView)
    FrameLayout rootThreeView;
    @BindView(R.id.rootFourView)
    FrameLayout rootFourView;
    @BindView(R.id.imageOneView)
    ImageView imageOneView;
    @BindView(R.id.tvTowView)
    TextView tvTowView;
    @BindView(R.id.imageThreeView)
    ImageView imageThreeView;
    @BindView(R.id.viewOne)
    BubbleLinearLayout viewOne;
    @BindView(R.id.viewTow)
    BubbleLinearLayout viewTow;
    @BindView(R.id.viewThree)
    BubbleLinearLayout viewThree;
    @BindView(R.id.btnOneOk)
    TextView btnOneOk;
    @BindView(R.id.btnTowOk)
    TextView btnTowOk;
    @BindView(R.id.btnThreeOk)
    TextView btnThreeOk;

    /**
     * Pixel offsets from the top (and, for towWidth, from the left) where the three highlights are
     * placed; they all come from the launching intent.
     */
    int oneHeight;
    int towHeight;
    int threeHeight;
    int towWidth;
    /**
     * Category number from the caller; it picks the first highlight's icon and is passed on as
     * CategoryId.
     */
    int type;
    private List<ArticleListBean.DataBean.ListBean.TagListBean> tagsMore=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The views are bound before super.onCreate, so the bound fields are set before the base
        // class runs its setup.
        setContentView(R.layout.activity_hint_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        Util.setTranslucentStatus(this);
    }

    @Override
    protected void initView() {

        // getExtras() is used without a null check, so the intent must carry extras; an int key
        // that is absent reads as 0, which puts that highlight at the very top or left.
        oneHeight = this.getIntent().getExtras().getInt("OneHeight");
        towHeight = this.getIntent().getExtras().getInt("TowHeight");
        threeHeight = this.getIntent().getExtras().getInt("ThreeHeight");
        towWidth = this.getIntent().getExtras().getInt("TowWidth");
        type = this.getIntent().getExtras().getInt("Type");
        // getParcelableArrayList returns null when "TagList" is absent, and that null is then
        // handed to the tags dialog.
        tagsMore = this.getIntent().getExtras().getParcelableArrayList("TagList");
        // Each bubble is raised above its highlight by a dimension resource; for example,
        // OneHeight 500 with space_14BU at 40 px gives a top margin of 460.
        int topViewOne = oneHeight - this.getResources().getDimensionPixelSize(R.dimen.space_14BU);
        int topViewTow = towHeight - this.getResources().getDimensionPixelSize(R.dimen.space_14BU);
        int topViewThree = threeHeight - this.getResources().getDimensionPixelSize(R.dimen.space_16BU);
        // Types 1 to 5 each pick an icon; any other value leaves the image set in the layout.
        if(type==1){
            imageOneView.setImageResource(R.drawable.find_icon_s);
        }else if(type==2){
            imageOneView.setImageResource(R.drawable.find_icon_t);
        }else if(type==3){
            imageOneView.setImageResource(R.drawable.find_icon_e);
        }else if(type==4){
            imageOneView.setImageResource(R.drawable.find_icon_a);
        }else if(type==5){
            imageOneView.setImageResource(R.drawable.find_icon_m);
        }
        FrameLayout.LayoutParams imageOneParams = (FrameLayout.LayoutParams) imageOneView.getLayoutParams();
        imageOneParams.setMargins(this.getResources().getDimensionPixelSize(R.dimen.space_2_5BU), oneHeight, 0, 0);

        FrameLayout.LayoutParams paramsOne = (FrameLayout.LayoutParams) viewOne.getLayoutParams();
        paramsOne.setMargins(this.getResources().getDimensionPixelSize(R.dimen.space_BU), topViewOne, 0, 0);

        FrameLayout.LayoutParams tvTowParams = (FrameLayout.LayoutParams) tvTowView.getLayoutParams();
        tvTowParams.setMargins(towWidth, towHeight, 0, 0);
        FrameLayout.LayoutParams paramsTow = (FrameLayout.LayoutParams) viewTow.getLayoutParams();
        // The second bubble's left edge sits 62 dp (through Util.convertDpToPixel) left of the
        // second highlight.
        paramsTow.setMargins((int) (towWidth - Util.convertDpToPixel(this, 62)), topViewTow, 0, 0);

        FrameLayout.LayoutParams imageThreeParams = (FrameLayout.LayoutParams) imageThreeView.getLayoutParams();
        imageThreeParams.setMargins(this.getResources().getDimensionPixelSize(R.dimen.space_2_5BU), threeHeight, 0, 0);
        FrameLayout.LayoutParams paramsThree = (FrameLayout.LayoutParams) viewThree.getLayoutParams();
        paramsThree.setMargins(this.getResources().getDimensionPixelSize(R.dimen.space_BU), topViewThree, 0, 0);

        // A flag defaults to true when it was never saved, so a first run shows step one. The
        // first flag still true picks the step. If all four flags are false, every root keeps its
        // layout visibility.
        if (Hawk.get("IsFirstOne", true)) {
            rootOneView.setVisibility(View.VISIBLE);
            rootTowView.setVisibility(View.GONE);
            rootThreeView.setVisibility(View.GONE);
            rootFourView.setVisibility(View.GONE);

        } else if (Hawk.get("IsFirstTow", true)) {
            rootOneView.setVisibility(View.GONE);
            rootTowView.setVisibility(View.VISIBLE);
            rootThreeView.setVisibility(View.GONE);
            rootFourView.setVisibility(View.GONE);
        } else if (Hawk.get("IsFirstThree", true)) {
            rootOneView.setVisibility(View.GONE);
            rootTowView.setVisibility(View.GONE);
            rootThreeView.setVisibility(View.VISIBLE);
            rootFourView.setVisibility(View.GONE);
        } else if (Hawk.get("IsFirstFour", true)) {
            rootOneView.setVisibility(View.GONE);
            rootTowView.setVisibility(View.GONE);
            rootThreeView.setVisibility(View.GONE);
            rootFourView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        imageOneView.setOnClickListener(this);
        tvTowView.setOnClickListener(this);
        imageThreeView.setOnClickListener(this);
        btnOneOk.setOnClickListener(this);
        btnTowOk.setOnClickListener(this);
        btnThreeOk.setOnClickListener(this);
        rootFourView.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        // A new bundle is built on each click, so extras from one branch never carry over to
        // another.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imageOneView:
                bundle.putInt("CategoryId",type);
                bundle.putInt("TagsId",0);
                startActivity(ColumuActivity.class, bundle, 1);
                break;
            case R.id.tvTowView:
                // The cast requires tagsMore to be an ArrayList, which holds for the list read
                // from the intent.
                bundle.putParcelableArrayList("TagList", (ArrayList<? extends Parcelable>) tagsMore);
                MoreTagsDialog.newInstance(bundle).show(this.getSupportFragmentManager(), "MoreTagsDialog");
                break;
            case R.id.imageThreeView:
                // Whether "User" is saved decides the branch: a saved user opens the menu,
                // otherwise the login screen opens with SKIP set to "Menu".
                LoginBean.DataBean dataBean = Hawk.get("User");
                if (dataBean != null) {
                    Intent intent = new Intent(this,MenuActivity.class);
                    this.startActivity(intent);
                    this.overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
                } else {
                    bundle.putString("SKIP","Menu");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                    this.overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
                }
                // Step three is marked seen after either branch, so the guide does not come back
                // to it.
                Hawk.put("IsFirstThree", false);
                break;
            case R.id.btnOneOk:
                // Each OK hides the current step, shows the next one and saves the current step as
                // seen, so a later launch resumes at the first unseen step.
                rootOneView.setVisibility(View.GONE);
                rootTowView.setVisibility(View.VISIBLE);
                rootThreeView.setVisibility(View.GONE);
                rootFourView.setVisibility(View.GONE);
                Hawk.put("IsFirstOne", false);
                break;
            case R.id.btnTowOk:
                rootOneView.setVisibility(View.GONE);
                rootTowView.setVisibility(View.GONE);
                rootThreeView.setVisibility(View.VISIBLE);
                rootFourView.setVisibility(View.GONE);
                Hawk.put("IsFirstTow", false);
                break;
            case R.id.btnThreeOk:
                rootOneView.setVisibility(View.GONE);
                rootTowView.setVisibility(View.GONE);
                rootThreeView.setVisibility(View.GONE);
                rootFourView.setVisibility(View.VISIBLE);
                Hawk.put("IsFirstThree", false);
                break;
            case R.id.rootFourView:
                // Tapping anywhere on the last step clears the final flag and closes the guide.
                Hawk.put("IsFirstFour", false);
                finish();
                break;
        }
    }
}
