/*
 * Shows a two-column grid of related goods under a full-width header, built from a detail bean and
 * a goods list passed in the launching intent's extras. onCreate binds views and registers for
 * sticky events before calling super.onCreate. initView reads the extras and creates the adapter
 * and layout manager, which initAdapter and initListener then attach to the list. A scroll
 * listener adds each vertical delta to scrollY and feeds it to setActionBar, which fades in the
 * toolbar, status bar strip, divider and title, and tints the title and back icon.
 */
package com.lorlanor.cyvilio;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.ProductDetailAdapter;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.HeaderGridItemDecoration;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductDetailActivity extends BaseNoShareSwipeBackActivity {

    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    /**
     * Running sum of every onScrolled dy; it is never reset, so it follows the list's offset only
     * through this listener.
     */
    private float scrollY;
    List<ProductDetailBean.DataBean.GoodsBean> goodsList;
    ProductDetailBean.DataBean.DetailBean detailBean;
    private ProductDetailAdapter productDetailAdapter;
    GridLayoutManager gridLayoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        tvTitle.setAlpha(0);
        tvTitle.setText("相关商品");
        // Requires the launching intent to carry extras with a parcelable list under GOODS and a
        // parcelable under DETAILBEAN; a null extras bundle throws here.
        goodsList=getIntent().getExtras().getParcelableArrayList("GOODS");
        detailBean=getIntent().getExtras().getParcelable("DETAILBEAN");
        productDetailAdapter=new ProductDetailAdapter(this,detailBean,goodsList);
        gridLayoutManager=new GridLayoutManager(this,2);
        Util.StatusBarBgLightMode(this,viewState, Util.StatusBarLightMode(this));
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(gridLayoutManager);
        HeaderGridItemDecoration headerGridItemDecoration=new HeaderGridItemDecoration(this,getResources().getDimensionPixelSize(R.dimen.space_1_5BU));
        listContent.addItemDecoration(headerGridItemDecoration);
        listContent.setAdapter(productDetailAdapter);
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        listContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Past space_24BU, onScrolled stops updating the bar, so when scrolling settles
                // the bar is pinned at space_20BU, where its alphas reach full strength.
                if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                    setActionBar(getResources().getDimensionPixelSize(R.dimen.space_20BU));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Only offsets up to space_24BU drive the fade; larger ones leave the bar as last
                // set until the scroll state changes.
                if (scrollY <= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                    setActionBar(scrollY);
                }
            }
        });
        if(productDetailAdapter!=null){
            productDetailAdapter.setOnItemClick((view, position) -> {
                Bundle bundle=new Bundle();
                // Subtracts one from the adapter position to index goodsList, so position 1 opens
                // goodsList.get(0).
                bundle.putInt("Id",goodsList.get(position-1).getId());
                startActivity(GoodsDetailActivity.class,bundle,1);
            });
        }
        if(gridLayoutManager!=null){
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows take all spanCount columns (2) and goods cells take one, so
                    // goods pair up below the header.
                    return productDetailAdapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }


    }

    /**
     * Uses space_20BU as the full-effect distance: at half of it the backgrounds get alpha 127
     * (0.5 × 255) and the title 0.5 opacity; at or beyond it the background alpha is capped at
     * 255.
     */
    public void setActionBar(float scrollY) {
        // The divider appears only from space_18BU on; below that it stays hidden and the status
        // bar text mode is reapplied.
        if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_18BU)) {
            viewLine.setAlpha(scrollY / (getResources().getDimensionPixelSize(R.dimen.space_20BU) * 1.0F));
        } else {
            viewLine.setAlpha(0);
            Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        }
        // The backgrounds are mutated before setAlpha so the change stays on this view's drawable
        // instead of a drawable state shared with other users of the same resource.
        int alphaFilter = (int) ((scrollY / getResources().getDimensionPixelSize(R.dimen.space_20BU)) * 255);
        // The blend position is the offset truncated to int out of space_20BU; the same colour
        // tints the title and the back arrow.
        int imageColor = Util.interpolateColor(ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.txtMainShareColor), (int) scrollY, getResources().getDimensionPixelSize(R.dimen.space_20BU));

        (actionbarView.getBackground().mutate()).setAlpha(alphaFilter >= 255 ? 255 : alphaFilter);
        (viewState.getBackground().mutate()).setAlpha(alphaFilter < 255 ? alphaFilter : 255);
        tvTitle.setAlpha(scrollY / (getResources().getDimensionPixelSize(R.dimen.space_20BU) * 1.0F));
        tvTitle.setTextColor(imageColor);
        imageBlack.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Estimates the offset as first visible position times that item's height minus its top, e.g.
     * position 3, height 200, top -50 gives 650; it assumes equal heights and a visible child.
     */
    public int getScollYDistance() {

        int position = gridLayoutManager.findFirstVisibleItemPosition();

        View firstVisiableChildView = gridLayoutManager.findViewByPosition(position);

        int itemHeight = firstVisiableChildView.getHeight();

        return (position) * itemHeight - firstVisiableChildView.getTop();

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()){
            case R.id.btnBack:
               finish();
                break;
        }
    }
}
