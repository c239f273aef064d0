/*
 * Feeds a RecyclerView with one row per article followed by a single footer row. getItemViewType
 * picks one of four row layouts from whether the article has a goods list and whether it is a
 * video. onCreateViewHolder inflates that layout into the matching nested holder, and
 * onBindViewHolder fills the holder from the article at the same position. Tag and goods clicks
 * are published through EventBus, and the goods toggle writes back into the article bean. Row and
 * author clicks go to onItemClick. The footer switches between a loading bar and a default image
 * through setIsShowFooter.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ArticleListFullBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.video.JCVideoPlayerStandard;
import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;
import com.gjiazhe.scrollparallaximageview.parallaxstyle.VerticalMovingStyle;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;
import org.simple.eventbus.EventBus;

public class FullListAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied. Changes made to it appear after a notify
     * call.
     */
    List<ArticleListFullBean.DataBean.ListBean> listBean;
    private Context context;
    /**
     * One parallax style instance is shared by every image row this adapter binds.
     */
    private VerticalMovingStyle verticalMovingStyle = new VerticalMovingStyle();
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two methods must use the same values.
     */
    private static final int IS_CONTENT_NO_VIDEO_GOODS = 1;
    private static final int IS_CONTENT_NO_VIDEO_NO_GOODS = 2;
    private static final int IS_CONTENT_VIDEO_GOODS = 3;
    private static final int IS_CONTENT_VIDEO_NO_GOODS = 4;
    private static final int IS_FOOTER = 5;
    /**
     * Starts false, so the footer first shows the default image until setIsShowFooter(true) is
     * called.
     */
    private boolean isShowFooter;
    /**
     * A single LayoutParams object is passed with every tag TextView added to any row.
     */
    LinearLayout.LayoutParams txtParams;


    public FullListAdapter(Context context, List<ArticleListFullBean.DataBean.ListBean> listBean) {
        this.context = context;
        this.listBean = listBean;
        txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a right margin of space_2BU is set, so tags sit side by side with a gap after each.
        txtParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.space_2BU), 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType is none of the five codes below.
        RecyclerView.ViewHolder holder = null;
        // Type 1 means image with goods and type 2 means image without goods. Types 5, 3 and 4 are
        // the footer, video with goods and video without goods.
        if (viewType == IS_CONTENT_NO_VIDEO_GOODS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_special_view_goods, parent, false);
            holder = new ContentView(view);
        } else if (viewType == IS_CONTENT_NO_VIDEO_NO_GOODS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_special_view, parent, false);
            holder = new ContentNoView(view);
        } else{
            if (viewType == IS_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
                holder = new FooterView(view);
            } else if (viewType == IS_CONTENT_VIDEO_GOODS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_special_video_view_goods, parent, false);
                holder = new ContentGoodVideoView(view);
            } else if (viewType == IS_CONTENT_VIDEO_NO_GOODS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_special_video_view, parent, false);
                holder = new ContentNoGoodVideoView(view);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentView) {//有商品带图
            final ContentView contentView = (ContentView) holder;
            final ArticleListFullBean.DataBean.ListBean bean = listBean.get(position);

            // Avatar first, then the header image sized to the screen before it is loaded.
            Util.loadImagHead(context, contentView.imageIcon, bean.getAuthorAvatar());

            contentView.imageContent.setParallaxStyles(verticalMovingStyle);
            // Available width is the screen width minus space_4BU.
            float width = Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4BU);
            // Image rows use a height of 0.4375 times the width, a 7:16 frame. For example, a 1080
            // px screen with space_4BU at 40 px gives a width of 1040 and a height of 455 px.
            float scaledHeight = (float) (width * 0.4375);
            int height = (int) scaledHeight;
            // The height is written into the existing layout params before the image loads, so a
            // recycled row takes the new height on its next layout.
            contentView.imageContent.getLayoutParams().height = height;
            // home_16_9 is passed as the fallback drawable for the detail image.
            Util.loadImage(context, contentView.imageContent, bean.getDetailImg(), R.drawable.home_16_9);


            contentView.tvAuthor.setText(bean.getAuthorNickname());
            contentView.tvTitle.setText(bean.getTitle());
            contentView.tvContent.setText(bean.getDescription());

            // Only isLike equal to 1 checks the box. Every other value unchecks it, so a recycled
            // row never keeps the previous article's state.
            if (bean.getIsLike() == 1) {
                contentView.btnSpecialLike.setChecked(true);
            } else {
                contentView.btnSpecialLike.setChecked(false);
            }
            contentView.btnSpecialLike.setText(Util.formatNum(bean.getLikeQuantity()));
            contentView.btnSpecialComment.setText(Util.formatNum(bean.getCommentQuantity()));
            contentView.btnSpecialLook.setText(Util.formatLook(bean.getViewQuantity()));
            // Recycled holders still hold the previous article's tags, so they are removed before
            // new ones are added.
            contentView.rootTags.removeAllViews();
            List<ArticleListFullBean.DataBean.ListBean.TagListBean> tagBeanList = bean.getTagList();
            // getTagList must not return null, since a for-each over null throws
            // NullPointerException. An empty list leaves rootTags empty.
            for (final ArticleListFullBean.DataBean.ListBean.TagListBean tagBean : tagBeanList) {
                TextView textView = new TextView(context);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(context,R.color.txtDefautColor));
                textView.setText(tagBean.getName());
                // Every tag view shares txtParams, so changing it changes the spacing of all tags.
                contentView.rootTags.addView(textView,txtParams);
                textView.setOnClickListener(view -> {
                    // Posts the tag bean itself under the "ShowListToTagList" tag. Only EventBus
                    // subscribers registered for that tag receive it.
                    EventBus.getDefault().post(tagBean, "ShowListToTagList");//发射post
                });

            }

            // The bean's isShow flag decides whether the goods panel is visible and which toggle
            // icon appears.
            if (bean.isShow()) {
                contentView.rootBottom.setVisibility(View.VISIBLE);
                contentView.imageMore.setImageResource(R.drawable.list_icon_goods_sel);
            } else {
                contentView.rootBottom.setVisibility(View.GONE);
                contentView.imageMore.setImageResource(R.drawable.list_icon_goods_dis);
            }

            contentView.imageMore.setEnabled(true);
            // The toggle flips isShow on the bean and calls notifyDataSetChanged, which rebinds
            // all visible rows and re-runs the branch above. Because the flag lives in the bean,
            // the choice survives holder recycling.
            contentView.imageMore.setOnClickListener(view -> {
                if (bean.isShow()) {
                    bean.setShow(false);
                } else {
                    bean.setShow(true);
                }
                notifyDataSetChanged();
            });

            // A new goods adapter is built on every bind over this article's goodsDtos, replacing
            // the one left by the holder's previous article.
            GoodsDetailMoreAdapter goodsMoreAdapter = new GoodsDetailMoreAdapter(context, bean.getGoodsDtos());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            contentView.listContent.setHasFixedSize(true);
            contentView.listContent.setLayoutManager(linearLayoutManager);
            contentView.listContent.setAdapter(goodsMoreAdapter);
            // goodsPosition indexes the same goodsDtos list the goods adapter shows. The event
            // carries that goods item's id under "ShowListToGoodDetail".
            goodsMoreAdapter.setOnItemClick((view, goodsPosition) ->
                    EventBus.getDefault().post(bean.getGoodsDtos().get(goodsPosition).getId(),"ShowListToGoodDetail"));



            // The row and the author area both report to onItemClick with the position captured at
            // bind time.
            holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, position));
            contentView.rootAuthor.setOnClickListener(view -> onItemClick.onClick(view, position));


        } else if (holder instanceof ContentNoView) {//无商品带图
            // Same steps as the image-with-goods branch, minus the goods toggle and goods list,
            // which this layout lacks.
            final ContentNoView contentView = (ContentNoView) holder;
            final ArticleListFullBean.DataBean.ListBean bean = listBean.get(position);

            Util.loadImagHead(context, contentView.imageIcon, bean.getAuthorAvatar());

            contentView.imageContent.setParallaxStyles(verticalMovingStyle);
            float width = Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4BU);
            // Same 0.4375 ratio: a 1040 px width again gives 455 px.
            float scaledHeight = (float) (width * 0.4375);
            int height = (int) scaledHeight;
            contentView.imageContent.getLayoutParams().height = height;
            Util.loadImage(context, contentView.imageContent, bean.getDetailImg(), R.drawable.home_16_9);


            contentView.tvAuthor.setText(bean.getAuthorNickname());
            contentView.tvTitle.setText(bean.getTitle());
            contentView.tvContent.setText(bean.getDescription());

            if (bean.getIsLike() == 1) {
                contentView.btnSpecialLike.setChecked(true);
            } else {
                contentView.btnSpecialLike.setChecked(false);
            }
            contentView.btnSpecialLike.setText(Util.formatNum(bean.getLikeQuantity()));
            contentView.btnSpecialComment.setText(Util.formatNum(bean.getCommentQuantity()));
            contentView.btnSpecialLook.setText(Util.formatLook(bean.getViewQuantity()));

            // Clears tags left from the holder's previous article before adding this one's.
            contentView.rootTags.removeAllViews();
            List<ArticleListFullBean.DataBean.ListBean.TagListBean> tagBeanList = bean.getTagList();
            for (final ArticleListFullBean.DataBean.ListBean.TagListBean tagBean : tagBeanList) {
                TextView textView = new TextView(context);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(context,R.color.txtDefautColor));
                textView.setText(tagBean.getName());
                contentView.rootTags.addView(textView,txtParams);
                textView.setOnClickListener(view -> {
                    EventBus.getDefault().post(tagBean, "ShowListToTagList");//发射post
                });
            }


            // Row and author clicks both report the position captured at bind time.
            holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, position));
            contentView.rootAuthor.setOnClickListener(view -> onItemClick.onClick(view, position));


        } else if (holder instanceof ContentGoodVideoView) {//有商品媒体
            // Video row with goods: a thumbnail and player replace the parallax image, and
            // everything else matches the image-with-goods branch.
            final ContentGoodVideoView contentView = (ContentGoodVideoView) holder;
            final ArticleListFullBean.DataBean.ListBean bean = listBean.get(position);

            Util.loadImagHead(context, contentView.imageIcon, bean.getAuthorAvatar());


            float width = Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4BU);
            // Video rows use 0.5625 of the width, a 16:9 frame. The same 1040 px width gives 585
            // px.
            float scaledHeight = (float) (width * 0.5625);
            int height = (int) scaledHeight;
            // Only the thumbnail's height is set, on the player's thumbImageView.
            contentView.videoView.thumbImageView.getLayoutParams().height = height;
            // The player gets the article's video address, and the thumbnail is then loaded from
            // the article's detail image.
            contentView.videoView.setUp(bean.getVideo(), 1, "");
            Util.loadImage(context, contentView.videoView.thumbImageView, bean.getDetailImg(), R.drawable.home_16_9);


            contentView.tvAuthor.setText(bean.getAuthorNickname());
            contentView.tvTitle.setText(bean.getTitle());
            contentView.tvContent.setText(bean.getDescription());


            if (bean.getIsLike() == 1) {
                contentView.btnSpecialLike.setChecked(true);
            } else {
                contentView.btnSpecialLike.setChecked(false);
            }
            contentView.btnSpecialLike.setText(Util.formatNum(bean.getLikeQuantity()));
            contentView.btnSpecialComment.setText(Util.formatNum(bean.getCommentQuantity()));
            contentView.btnSpecialLook.setText(Util.formatLook(bean.getViewQuantity()));
            // Removes tags left over from recycling before rebuilding them.
            contentView.rootTags.removeAllViews();
            List<ArticleListFullBean.DataBean.ListBean.TagListBean> tagBeanList = bean.getTagList();
            for (final ArticleListFullBean.DataBean.ListBean.TagListBean tagBean : tagBeanList) {
                TextView textView = new TextView(context);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(context,R.color.txtDefautColor));
                textView.setText(tagBean.getName());
                contentView.rootTags.addView(textView,txtParams);
                textView.setOnClickListener(view -> {

                    EventBus.getDefault().post(tagBean, "ShowListToTagList");//发射post

                });

            }

            // isShow controls panel visibility and the icon exactly as in the image-with-goods
            // rows.
            if (bean.isShow()) {
                contentView.rootBottom.setVisibility(View.VISIBLE);
                contentView.imageMore.setImageResource(R.drawable.list_icon_goods_sel);
            } else {
                contentView.rootBottom.setVisibility(View.GONE);
                contentView.imageMore.setImageResource(R.drawable.list_icon_goods_dis);
            }

            contentView.imageMore.setEnabled(true);
            // Flips the bean's isShow and rebinds every row through notifyDataSetChanged.
            contentView.imageMore.setOnClickListener(view -> {
                if (bean.isShow()) {
                    bean.setShow(false);
                } else {
                    bean.setShow(true);
                }
                notifyDataSetChanged();
            });

            // A fresh goods adapter is built per bind over this article's goodsDtos.
            GoodsDetailMoreAdapter goodsMoreAdapter = new GoodsDetailMoreAdapter(context, bean.getGoodsDtos());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            contentView.listContent.setHasFixedSize(true);
            contentView.listContent.setLayoutManager(linearLayoutManager);
            contentView.listContent.setAdapter(goodsMoreAdapter);
            // Posts the clicked goods item's id, looked up in the same goodsDtos list.
            goodsMoreAdapter.setOnItemClick((view, goodsPosition) ->
                    EventBus.getDefault().post(bean.getGoodsDtos().get(goodsPosition).getId(),"ShowListToGoodDetail"));//发射post






            // Row and author clicks pass the bind-time position to onItemClick.
            holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, position));
            contentView.rootAuthor.setOnClickListener(view -> onItemClick.onClick(view, position));


        } else if (holder instanceof ContentNoGoodVideoView) {//没有商品,媒体类型文章
            // Video row without goods: player sizing as above, with no goods toggle or list.
            final ContentNoGoodVideoView contentView = (ContentNoGoodVideoView) holder;
            final ArticleListFullBean.DataBean.ListBean bean = listBean.get(position);

            Util.loadImagHead(context, contentView.imageIcon, bean.getAuthorAvatar());


            float width = Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4BU);
            // 0.5625 of the width, e.g. 1040 px gives 585 px.
            float scaledHeight = (float) (width * 0.5625);
            int height = (int) scaledHeight;
            contentView.videoView.thumbImageView.getLayoutParams().height = height;
            contentView.videoView.setUp(bean.getVideo(), 1, "");
            Util.loadImage(context, contentView.videoView.thumbImageView, bean.getDetailImg(), R.drawable.home_16_9);


            contentView.tvAuthor.setText(bean.getAuthorNickname());
            contentView.tvTitle.setText(bean.getTitle());
            contentView.tvContent.setText(bean.getDescription());


            if (bean.getIsLike() == 1) {
                contentView.btnSpecialLike.setChecked(true);
            } else {
                contentView.btnSpecialLike.setChecked(false);
            }
            contentView.btnSpecialLike.setText(Util.formatNum(bean.getLikeQuantity()));
            contentView.btnSpecialComment.setText(Util.formatNum(bean.getCommentQuantity()));
            contentView.btnSpecialLook.setText(Util.formatLook(bean.getViewQuantity()));

            // Tags from the previous article are removed first.
            contentView.rootTags.removeAllViews();
            List<ArticleListFullBean.DataBean.ListBean.TagListBean> tagBeanList = bean.getTagList();
            for (final ArticleListFullBean.DataBean.ListBean.TagListBean tagBean : tagBeanList) {
                TextView textView = new TextView(context);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(context,R.color.txtDefautColor));
                textView.setText(tagBean.getName());
                contentView.rootTags.addView(textView,txtParams);
                textView.setOnClickListener(view -> {

                    EventBus.getDefault().post(tagBean, "ShowListToTagList");//发射post

                });
            }


            // Row and author clicks report the bind-time position.
            holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, position));
            contentView.rootAuthor.setOnClickListener(view -> onItemClick.onClick(view, position));


        } else if (holder instanceof FooterView) {
            final FooterView footerView = (FooterView) holder;
            // True shows only the loading bar; false shows only the default image. Exactly one of
            // the two is visible.
            if (isShowFooter) {
                footerView.imageDefault.setVisibility(View.GONE);
                footerView.imageLoading.setVisibility(View.VISIBLE);
            } else {
                footerView.imageDefault.setVisibility(View.VISIBLE);
                footerView.imageLoading.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so not even the footer shows. For example, 3 articles give 4
        // rows: positions 0 to 2 are articles and position 3 is the footer.
        return listBean.size() == 0 ? 0 : listBean.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        final int type;
        // The position just past the last article is the footer. getItemCount only creates it when
        // the list is non-empty.
        if (position == listBean.size()) {
            type = IS_FOOTER;
        } else {
            // Goods presence is tested only by goodsDtos being null or not, so an empty non-null
            // list still counts as having goods. For example, null goods with hasVideo 0 gives
            // type 2, and non-null goods with hasVideo 0 gives type 1.
            if (listBean.get(position).getGoodsDtos() == null && listBean.get(position).getHasVideo() == 0) {
                type = IS_CONTENT_NO_VIDEO_NO_GOODS;
            } else if (listBean.get(position).getGoodsDtos() != null && listBean.get(position).getHasVideo() == 0) {
                type = IS_CONTENT_NO_VIDEO_GOODS;
            } else if (listBean.get(position).getGoodsDtos() == null && listBean.get(position).getHasVideo() == 1) {
                type = IS_CONTENT_VIDEO_NO_GOODS;
            } else {
                type = IS_CONTENT_VIDEO_GOODS;
            }
        }
        return type;
    }


    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageLogo)
        ImageView imageLogo;
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.imageContent)
        ScrollParallaxImageView imageContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btnSpecialLike)
        CheckBox btnSpecialLike;
        @BindView(R.id.btnSpecialComment)
        Button btnSpecialComment;
        @BindView(R.id.btnSpecialLook)
        Button btnSpecialLook;
        @BindView(R.id.scrollView)
        HorizontalScrollView scrollView;
        @BindView(R.id.imageMore)
        ImageView imageMore;
        @BindView(R.id.rootTags)
        LinearLayout rootTags;
        @BindView(R.id.rootBottom)
        LinearLayout rootBottom;
        @BindView(R.id.listContent)
        RecyclerView listContent;
        @BindView(R.id.rootAuthor)
        LinearLayout rootAuthor;

        public ContentView(View itemView) {
            super(itemView);
            // Binds the annotated fields against this row's view, so the fields are usable as soon
            // as the constructor returns.
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Holder for image rows without goods. It has no rootBottom or listContent.
     */
    class ContentNoView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageLogo)
        ImageView imageLogo;
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.imageContent)
        ScrollParallaxImageView imageContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btnSpecialLike)
        CheckBox btnSpecialLike;
        @BindView(R.id.btnSpecialComment)
        Button btnSpecialComment;
        @BindView(R.id.btnSpecialLook)
        Button btnSpecialLook;
        @BindView(R.id.scrollView)
        HorizontalScrollView scrollView;
        @BindView(R.id.imageMore)
        ImageView imageMore;
        @BindView(R.id.rootTags)
        LinearLayout rootTags;
        @BindView(R.id.rootAuthor)
        LinearLayout rootAuthor;

        public ContentNoView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Holder for video rows with goods, including the goods panel and its list.
     */
    class ContentGoodVideoView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageLogo)
        ImageView imageLogo;
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.videoView)
        JCVideoPlayerStandard videoView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btnSpecialLike)
        CheckBox btnSpecialLike;
        @BindView(R.id.btnSpecialComment)
        Button btnSpecialComment;
        @BindView(R.id.btnSpecialLook)
        Button btnSpecialLook;
        @BindView(R.id.scrollView)
        HorizontalScrollView scrollView;
        @BindView(R.id.imageMore)
        ImageView imageMore;
        @BindView(R.id.rootTags)
        LinearLayout rootTags;
        @BindView(R.id.rootBottom)
        LinearLayout rootBottom;
        @BindView(R.id.listContent)
        RecyclerView listContent;
        @BindView(R.id.rootAuthor)
        LinearLayout rootAuthor;

        public ContentGoodVideoView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Holder for video rows without goods. It has no goods panel fields.
     */
    class ContentNoGoodVideoView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageLogo)
        ImageView imageLogo;
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.videoView)
        JCVideoPlayerStandard videoView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btnSpecialLike)
        CheckBox btnSpecialLike;
        @BindView(R.id.btnSpecialComment)
        Button btnSpecialComment;
        @BindView(R.id.btnSpecialLook)
        Button btnSpecialLook;
        @BindView(R.id.scrollView)
        HorizontalScrollView scrollView;
        @BindView(R.id.imageMore)
        ImageView imageMore;
        @BindView(R.id.rootTags)
        LinearLayout rootTags;
        @BindView(R.id.rootAuthor)
        LinearLayout rootAuthor;

        public ContentNoGoodVideoView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }


    /**
     * Holder for the single footer row after the last article.
     */
    class FooterView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageLoading)
        BounceProgressBar imageLoading;
        @BindView(R.id.imageDefault)
        ImageView imageDefault;

        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the flag and rebinds all rows, so the footer switches between its loading bar and its
     * default image.
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        notifyDataSetChanged();
    }
}
