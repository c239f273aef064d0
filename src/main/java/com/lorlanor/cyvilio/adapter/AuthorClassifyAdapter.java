/*
 * Feeds a RecyclerView with author categories, where each row shows a category name and
 * description, up to three author cards and a "more" button. onCreateViewHolder inflates the row
 * layout into a ContentView whose fields ButterKnife fills. onBindViewHolder decides how many
 * cards to show from the size of the category's author list and fills each card through
 * setContentView. Card and "more" clicks go to the onItemClick listener inherited from
 * BaseAdapter, together with the row position. Checkbox taps post the author bean on the default
 * EventBus under "LikeAuthor" or "UnLikeAuthor". The avatar size is computed once in the
 * constructor and shared by every card.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.AuthorClassifyBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AuthorClassifyAdapter extends BaseAdapter {
    /**
     * Held by reference, so getItemCount and binding always read the caller's current list.
     */
    List<AuthorClassifyBean.DataBean> authorClassifyList;
    Context context;
    private int width;
    private LinearLayout.LayoutParams avatarParams;

    public AuthorClassifyAdapter(Context context, List<AuthorClassifyBean.DataBean> authorClassifyList) {
        this.context = context;
        this.authorClassifyList = authorClassifyList;
        // Takes the first value from Util.getScreenSize, subtracts the pixels for 72 dp, divides
        // by three, subtracts 24 dp, and truncates to int. For example, if that value is 1080 and
        // the conversions give 216 and 72, the width is (1080 - 216) / 3 - 72 = 216.
        width = (int) ((Util.getScreenSize(context)[0] - Util.convertDpToPixel(context, 72)) / 3 - Util.convertDpToPixel(context, 24));
        // A single square LayoutParams instance is reused for every avatar in every row.
        avatarParams = new LinearLayout.LayoutParams(width, width);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_author_classify, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentView contentView = (ContentView) holder;
        final AuthorClassifyBean.DataBean bean = authorClassifyList.get(position);
        contentView.tvName.setText(bean.getName());
        contentView.tvDescription.setText(bean.getDescription());
        // Holders are recycled, so every branch sets all three card visibilities. With no authors
        // the cards are GONE and the area collapses. With one or two authors the unused cards are
        // INVISIBLE, so the shown cards keep their positions. With more than three authors, only
        // the first three are shown.
        if (bean.getAuthorList().size() == 0) {
            contentView.rootOneView.setVisibility(View.GONE);
            contentView.rootTowView.setVisibility(View.GONE);
            contentView.rootThreeView.setVisibility(View.GONE);
        } else if (bean.getAuthorList().size() == 1) {
            contentView.rootOneView.setVisibility(View.VISIBLE);
            contentView.rootTowView.setVisibility(View.INVISIBLE);
            contentView.rootThreeView.setVisibility(View.INVISIBLE);
            // Hidden cards are not refilled and may still hold data from a previous row, but they
            // cannot be seen.
            setContentView(bean.getAuthorList().get(0), contentView.imageAuthorOne, contentView.tvMenuAuthorOne, contentView.tvMenuContentOne, contentView.checkBoxOne);

        } else if (bean.getAuthorList().size() == 2) {
            contentView.rootOneView.setVisibility(View.VISIBLE);
            contentView.rootTowView.setVisibility(View.VISIBLE);
            contentView.rootThreeView.setVisibility(View.INVISIBLE);
            setContentView(bean.getAuthorList().get(0), contentView.imageAuthorOne, contentView.tvMenuAuthorOne, contentView.tvMenuContentOne, contentView.checkBoxOne);
            setContentView(bean.getAuthorList().get(1), contentView.imageAuthorTow, contentView.tvMenuAuthorTow, contentView.tvMenuContentTow, contentView.checkBoxTow);
        } else if (bean.getAuthorList().size() >= 3) {
            contentView.rootOneView.setVisibility(View.VISIBLE);
            contentView.rootTowView.setVisibility(View.VISIBLE);
            contentView.rootThreeView.setVisibility(View.VISIBLE);
            setContentView(bean.getAuthorList().get(0), contentView.imageAuthorOne, contentView.tvMenuAuthorOne, contentView.tvMenuContentOne, contentView.checkBoxOne);
            setContentView(bean.getAuthorList().get(1), contentView.imageAuthorTow, contentView.tvMenuAuthorTow, contentView.tvMenuContentTow, contentView.checkBoxTow);
            setContentView(bean.getAuthorList().get(2), contentView.imageAuthorThree, contentView.tvMenuAuthorThree, contentView.tvMenuContentThree, contentView.checkBoxThree);
        }
        // Listeners are set again on every bind so that the captured position matches the current
        // row. The clicked view is passed on, so the listener can tell the cards and the "more"
        // button apart.
        contentView.rootOneView.setOnClickListener(v -> onItemClick.onClick(v, position));
        contentView.rootTowView.setOnClickListener(v -> onItemClick.onClick(v, position));
        contentView.rootThreeView.setOnClickListener(v -> onItemClick.onClick(v, position));
        contentView.btnMoreAuthor.setOnClickListener(v -> onItemClick.onClick(v, position));
    }

    @Override
    public int getItemCount() {
        return authorClassifyList.size();
    }

    private void setContentView(AuthorClassifyBean.DataBean.AuthorListBean bean, CircleImageView imageAuthor, TextView tvMenuAuthor, TextView tvMenuContent, CheckBox checkBox) {
        // Applies the shared square size computed in the constructor.
        imageAuthor.setLayoutParams(avatarParams);
        Util.loadImagHeadAuthor(context, imageAuthor, bean.getAvatar());
        tvMenuAuthor.setText(bean.getNickname());
        tvMenuContent.setText(bean.getSign());
        // Only an isLike of exactly 1 shows as checked; any other value leaves the box unchecked.
        if (bean.getIsLike() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // A new listener replaces the previous one on each bind, so taps always refer to the bean
        // currently shown in this card.
        checkBox.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Util.tada(view);
                // A CheckBox toggles itself before its click listener runs, so an unchecked box
                // here means the tap just removed the like.
                if (!checkBox.isChecked()) {
                    // Posts the author bean itself; the string tag chooses which EventBus
                    // subscribers receive it.
                    EventBus.getDefault().post(bean, "UnLikeAuthor");
                } else {
                    EventBus.getDefault().post(bean, "LikeAuthor");
                }

            }
        });
    }

    /**
     * Holds the eighteen views of one row; the generated ViewBinding class fills and clears these
     * package-private fields.
     */
    class ContentView extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.imageAuthorOne)
        CircleImageView imageAuthorOne;
        @BindView(R.id.tvMenuAuthorOne)
        TextView tvMenuAuthorOne;
        @BindView(R.id.tvMenuContentOne)
        TextView tvMenuContentOne;
        @BindView(R.id.checkBoxOne)
        CheckBox checkBoxOne;
        @BindView(R.id.rootOneView)
        LinearLayout rootOneView;
        @BindView(R.id.imageAuthorTow)
        CircleImageView imageAuthorTow;
        @BindView(R.id.tvMenuAuthorTow)
        TextView tvMenuAuthorTow;
        @BindView(R.id.tvMenuContentTow)
        TextView tvMenuContentTow;
        @BindView(R.id.checkBoxTow)
        CheckBox checkBoxTow;
        @BindView(R.id.rootTowView)
        LinearLayout rootTowView;
        @BindView(R.id.imageAuthorThree)
        CircleImageView imageAuthorThree;
        @BindView(R.id.tvMenuAuthorThree)
        TextView tvMenuAuthorThree;
        @BindView(R.id.tvMenuContentThree)
        TextView tvMenuContentThree;
        @BindView(R.id.checkBoxThree)
        CheckBox checkBoxThree;
        @BindView(R.id.rootThreeView)
        LinearLayout rootThreeView;
        @BindView(R.id.btnMoreAuthor)
        RelativeLayout btnMoreAuthor;

        public ContentView(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; this must happen before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
