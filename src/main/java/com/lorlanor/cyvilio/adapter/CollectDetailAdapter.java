/*
 * Lays out an author's collection page in a RecyclerView. Position 0 is a header for authorBean,
 * the next positions are rows for articleList, and a footer follows when there is at least one
 * article. getItemViewType picks the type from the position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills each holder. The header's collect toggle reports
 * through EventBus tags and rows report through onItemClick. setIsShowFooter switches the footer
 * between a loading bar and a default image.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.AuthorArticleListBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;
import org.simple.eventbus.EventBus;

/**
 * 收藏详情 adapter
 */
public class CollectDetailAdapter extends BaseAdapter {
    /**
     * View-type codes; onCreateViewHolder treats any code other than IS_CONTENT and IS_HEADER as
     * the footer.
     */
    private static final int IS_HEADER = 1;
    private static final int IS_CONTENT = 2;
    private static final int IS_FOOTER = 3;

    private Context context;
    private LikeAuthorBean.DataBean.AuthorsBean authorBean;
    private List<AuthorArticleListBean.DataBean.ListBean> articleList;
    /**
     * When true the footer shows the progress bar and hides imageDefault; it starts false, so the
     * footer first shows the default image.
     */
    private boolean isShowFooter;

    public CollectDetailAdapter(Context context, LikeAuthorBean.DataBean.AuthorsBean authorBean, List<AuthorArticleListBean.DataBean.ListBean> articleList) {
        this.context = context;

        this.authorBean = authorBean;
        this.articleList = articleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_columu, parent, false);
            holder = new ContentView(view);
        } else if (viewType == IS_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_header, parent, false);
            holder = new HeaderView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
            holder = new FooterView(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderView) {
            HeaderView headerView = (HeaderView) holder;

            Util.loadImagHeadAuthor(context, headerView.imageIcon, authorBean.getAvatar());
            Util.loadImage(context, headerView.imageHeadr, authorBean.getBackgroundImg(), R.drawable.home_16_9);

            headerView.tvContent.setText(authorBean.getSign());

            // The checkbox follows getIsLike, where 1 means checked and any other value unchecked;
            // both branches run so a reused holder never keeps an old state.
            if (authorBean.getIsLike() == 1) {
                headerView.checkCollect.setChecked(true);
            } else {
                headerView.checkCollect.setChecked(false);
            }

            // A new listener replaces the old one on each bind, and it reads the checkbox state at
            // click time rather than authorBean.
            headerView.checkCollect.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // With nothing stored under the Hawk key User, the toggle is undone and a
                    // SkipToLogin event is posted instead of any like request.
                    if (Hawk.get("User") == null) {
                        headerView.checkCollect.setChecked(false);
                        EventBus.getDefault().post(true, "SkipToLogin");
                    } else {
                        // A CheckBox flips its state before its click listener runs, so isChecked
                        // here is the new state: checked posts LikeDetailAuthor, unchecked posts
                        // UnLikeDetailAuthor.
                        if (headerView.checkCollect.isChecked()) {
                            EventBus.getDefault().post(true, "LikeDetailAuthor");
                        } else {
                            EventBus.getDefault().post(true, "UnLikeDetailAuthor");
                        }
                    }
                }
            });

        } else if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;
            // Position 0 is the header, so row position p reads article p - 1; position 1 shows
            // the first article.
            AuthorArticleListBean.DataBean.ListBean listBean = articleList.get(position - 1);
            Util.loadImage(context, contentView.imageContent, listBean.getImg(), R.drawable.home_16_9);

            if (listBean.getIsLike() == 1) {
                contentView.btnColumuLike.setChecked(true);
            } else {
                contentView.btnColumuLike.setChecked(false);
            }

            contentView.tvTitle.setText(listBean.getTitle());
            contentView.btnColumuLike.setText(Util.formatNum(listBean.getLikeQuantity()));
            contentView.btnColumuComment.setText(Util.formatNum(listBean.getCommentQuantity()));
            contentView.btnColumuLook.setText(Util.formatLook(listBean.getViewQuantity()));

            // The adapter position, not the article index, is passed, so a receiver must subtract
            // 1 to look up articleList.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    onItemClick.onClick(view, position);
                }
            });

        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            if (isShowFooter) {
                footerView.imageDefault.setVisibility(View.GONE);
                footerView.viewPg.setVisibility(View.VISIBLE);
            } else {
                footerView.imageDefault.setVisibility(View.VISIBLE);
                footerView.viewPg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header, one row per article, then the footer: three articles give 5 items. An empty list
        // gives 1, only the header, so no footer and no loading state show then.
        return articleList.size() == 0 ? 1 : articleList.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three articles, 0 is the header, 1 to 3 are rows and 4 is the footer.
        return position == 0 ? IS_HEADER : (position < articleList.size() + 1 ? IS_CONTENT : IS_FOOTER);
    }

    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        // Rebinding everything is how the footer picks up the new flag.
        notifyDataSetChanged();
    }

    public void setAuthorBean(LikeAuthorBean.DataBean.AuthorsBean authorsBean) {
        // Nothing is notified here, so the header shows the new author only the next time it is
        // bound.
        authorBean = authorsBean;
    }

    class HeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageHeadr)
        ImageView imageHeadr;
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.checkCollect)
        CheckBox checkCollect;

        public HeaderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageContent)
        ImageView imageContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnColumuLike)
        CheckBox btnColumuLike;
        @BindView(R.id.btnColumuComment)
        Button btnColumuComment;
        @BindView(R.id.btnColumuLook)
        Button btnColumuLook;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageLoading)
        BounceProgressBar viewPg;
        @BindView(R.id.imageDefault)
        ImageView imageDefault;

        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
