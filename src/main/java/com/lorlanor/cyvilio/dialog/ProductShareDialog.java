/*
 * Shows a bottom sheet for a product: a horizontal row of share targets, the author's avatar, name
 * and sign with a follow checkbox, and a list of the author's articles. onCreateDialog builds the
 * window and binds the views. initView then reads the "Author", "Share" and "Articles" arguments,
 * creates the adapters and wires the listeners, and only after that does initAdapter attach those
 * adapters, so this order must hold. Choices leave through EventBus posts or by starting
 * activities. The sheet registers as a sticky subscriber so login and like events can switch it
 * between the followed and unfollowed layouts, and closing goes through the overridden dismiss,
 * which slides the window down before removing it.
 */
package com.lorlanor.cyvilio.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.LoginActivity;
import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.SpecialCollectDetailActivity;
import com.lorlanor.cyvilio.adapter.ProductDialogAdapter;
import com.lorlanor.cyvilio.adapter.ProductShareAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProductShareDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.checkboxBtn)
    CheckBox checkboxBtn;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.imageIcon)
    CircleImageView imageIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.listShare)
    RecyclerView listShare;
    LinearLayoutManager shareLayoutManager;

    @BindView(R.id.listContent)
    RecyclerView listContent;
    LinearLayoutManager linearLayoutManager;

    /**
     * Icons for the share row, matched by index to the share_title strings; the position handled
     * in productShareAdapter's click listener follows this same order.
     */
    int[] imageIds = new int[]{R.drawable.icon_pyq,
            R.drawable.icon_wechat,
            R.drawable.icon_weibo,
            R.drawable.icon_qq,
            R.drawable.icon_card,
            R.drawable.icon_save};

    Window window;
    ProductShareAdapter productShareAdapter;
    ProductDialogAdapter productDialogAdapter;
    Dialog dialog;
    /**
     * Product detail from the "Author" argument; its isAuthorLike value picks the initial layout,
     * and loginResetAuthorLike updates it.
     */
    ProductDetailBean.DataBean.DetailBean detailBean;
    List<ProductDetailBean.DataBean.AuthorArticlesBean> articleList;

    /**
     * ShareContent from the "Share" argument; its flag is overwritten before each post, so the
     * posted object carries the last chosen target.
     */
    ShareContent shareContent;

    String[] titles;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is pinned to the bottom edge at full width, and its transparent background
        // lets the layout's own shape show.
        dialog = new BaseDialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_product);
        dialog.setCanceledOnTouchOutside(true);

        window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // On show, the decor view starts 50 px beyond its measured height and moves to 0 over 400
        // ms, so the sheet rises from below the screen edge. The view has been measured by this
        // point, which is why the height is read here.
        dialog.setOnShowListener((dialogInterface) -> {
            ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(),
                    window.getDecorView().getMeasuredHeight() + 50, 0.0F);
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        });

        // Views must be bound before initView, which reads and changes them; initAdapter needs the
        // adapters and layout managers that initView creates.
        ButterKnife.bind(this, dialog);
        initView();
        initAdapter();

        return dialog;
    }

    /**
     * Callers pass a bundle holding "Author" (the detail), "Share" (a ShareContent) and "Articles"
     * (the article list); initView reads all three with no null checks.
     */
    public static ProductShareDialog newInstance(final Bundle bundle) {
        final ProductShareDialog dialog = new ProductShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initView() {
        // Sticky registration also delivers the last event already posted for each subscribed tag
        // as soon as the sheet opens, not only later ones.
        EventBus.getDefault().registerSticky(this);

        titles = getResources().getStringArray(R.array.share_title);

        detailBean = getArguments().getParcelable("Author");
        shareContent = getArguments().getParcelable("Share");
        articleList = getArguments().getParcelableArrayList("Articles");

        // A value of 1 means the author is already followed: the checkbox is locked checked, the
        // cancel button hides and the article list shows. Any other value leaves the checkbox
        // clickable and hides the list.
        if (this.detailBean.getIsAuthorLike() == 1) {
            this.checkboxBtn.setChecked(true);
            this.checkboxBtn.setEnabled(false);
            this.btnCancel.setVisibility(View.GONE);
            this.listContent.setVisibility(View.VISIBLE);
        } else {
            this.checkboxBtn.setEnabled(true);
            this.btnCancel.setVisibility(View.VISIBLE);
            this.listContent.setVisibility(View.GONE);
        }

        Util.loadImagHead(getContext(), this.imageIcon, this.detailBean.getAuthorAvatar());

        this.tvName.setText(this.detailBean.getAuthorNickname());
        this.tvTitle.setText(this.detailBean.getAuthorSign());

        productShareAdapter = new ProductShareAdapter(getContext(), imageIds, titles);
        shareLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        productDialogAdapter = new ProductDialogAdapter(getContext(), articleList);
        linearLayoutManager = new LinearLayoutManager(getContext());

        imageIcon.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Only the checking direction acts. With no "User" stored in Hawk, the tick is undone and
        // LoginActivity opens with SKIP=Product. Otherwise true is posted under
        // "LikeProductAuthor", and the checkbox stays enabled until an event locks it.
        checkboxBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkboxBtn.isChecked()) {
                    if (Hawk.get("User") == null) {
                        checkboxBtn.setChecked(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("SKIP", "Product");

                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
                        return;
                    }
                    EventBus.getDefault().post(true, "LikeProductAuthor");
                }
            }
        });

        // Picking another article opens it in ProductActivity and removes the sheet at once
        // without the slide. Picking the article already shown just runs the animated dismiss.
        productDialogAdapter.setOnItemClick((View v, int position) -> {
            if (detailBean.getId() != articleList.get(position).getId()) {
                Bundle bundle = new Bundle();
                bundle.putInt("ArticleId", articleList.get(position).getId());
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.activity_nomal);
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        });

        // Position maps to a flag: 0 to 1, 1 to 2, 2 to 3, 3 to 4 and 5 to 5, each posted under
        // "Share_Product_Txt_View". Position 4 instead posts true under "Share_Card_view" and
        // leaves the flag untouched. For example, tapping index 3 sends flag 4.
        productShareAdapter.setOnItemClick((View v, int position) -> {
            switch (position) {
                case 0:
                    shareContent.setFlag(1);
                    EventBus.getDefault().post(shareContent, "Share_Product_Txt_View");
                    dismiss();
                    break;
                case 1:
                    shareContent.setFlag(2);
                    EventBus.getDefault().post(shareContent, "Share_Product_Txt_View");
                    dismiss();
                    break;
                case 2:
                    shareContent.setFlag(3);
                    EventBus.getDefault().post(shareContent, "Share_Product_Txt_View");
                    dismiss();
                    break;
                case 3:
                    shareContent.setFlag(4);
                    EventBus.getDefault().post(shareContent, "Share_Product_Txt_View");
                    dismiss();
                    break;
                case 4:
                    EventBus.getDefault().post(true, "Share_Card_view");
                    dismiss();
                    break;
                case 5:
                    shareContent.setFlag(5);
                    EventBus.getDefault().post(shareContent, "Share_Product_Txt_View");
                    dismiss();
                    break;
            }
        });
    }

    private void initAdapter() {
        listShare.setHasFixedSize(true);
        listShare.setLayoutManager(shareLayoutManager);
        // The share items are spaced by space_4BU; the second argument, 3, is passed as given to
        // SpacesItemDecoration.
        SpacesItemDecoration decoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_4BU), 3);
        listShare.addItemDecoration(decoration);
        listShare.setAdapter(productShareAdapter);

        listContent.setLayoutManager(linearLayoutManager);
        listContent.setHasFixedSize(true);
        // 12 dp is converted to pixels for the article list spacing, with the decoration's own
        // second argument of 4.
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(getContext(), 12.0F), 4));
        listContent.setAdapter(productDialogAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerSticky in initView however the sheet closes: outside tap, back key
        // or dismissAllowingStateLoss skip the slide-out of dismiss().
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageIcon:
                Bundle bundle = new Bundle();

                // Builds the author record the collection detail screen takes from the product
                // detail fields, including the current like state, then opens that screen and
                // slides the sheet away.
                LikeAuthorBean.DataBean.AuthorsBean authorsBean = new LikeAuthorBean.DataBean.AuthorsBean();
                authorsBean.setId(this.detailBean.getAuthorId());
                authorsBean.setAvatar(this.detailBean.getAuthorAvatar());
                authorsBean.setNickname(this.detailBean.getAuthorNickname());
                authorsBean.setSign(this.detailBean.getAuthorSign());
                authorsBean.setIsLike(this.detailBean.getIsAuthorLike());
                authorsBean.setBackgroundImg(this.detailBean.getAuthorBackgroundImg());
                bundle.putParcelable("Author", authorsBean);

                Intent intent = new Intent(getActivity(), SpecialCollectDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * Shows a snackbar for 1000 ms asking the user to log in for the given action; its action
     * button opens LoginActivity with the supplied bundle.
     */
    protected void showLogin(View view, String content, Bundle bundle) {

        Snackbar snackbar = Snackbar.make(view, "只有登录后才能" + content + "噢~", 1000)
                .setAction("登录", v -> {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
                });
        showSnackbar(snackbar);
    }

    /**
     * Snackbar text and action are tinted mainBlue on a white background; snackbar_text is the
     * design library's id for the message view.
     */
    private void showSnackbar(Snackbar snackbar) {
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.mainBlue));  //change Snackbar's text color;
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.mainBlue));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        snackbar.show();
    }

    @Override
    public void dismiss() {
        // Slides the decor view from 0 to 20 px past its measured height in 200 ms. Only when that
        // ends or is cancelled does the listener unregister from EventBus and remove the fragment.
        // It allows state loss so the removal still runs if state was saved during the animation.
        ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), 0.0F,
                window.getDecorView().getMeasuredHeight() + 20);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                EventBus.getDefault().unregister(ProductShareDialog.this);
                ProductShareDialog.super.dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                EventBus.getDefault().unregister(ProductShareDialog.this);
                ProductShareDialog.super.dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * On a login result, this acts only when the id matches this sheet's author: it marks
     * detailBean as liked so later reads agree, then switches to the followed layout.
     */
    @Subscriber(tag = "LoginResetAuthorLike")
    void loginResetAuthorLike(int authorId) {
        if (this.detailBean.getAuthorId() == authorId) {
            this.detailBean.setIsAuthorLike(1);
            this.checkboxBtn.setChecked(true);
            this.checkboxBtn.setEnabled(false);
            this.btnCancel.setVisibility(View.GONE);
            this.listContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets either layout straight from the flag; unlike loginResetAuthorLike, it leaves
     * detailBean's isAuthorLike unchanged.
     */
    @Subscriber(tag = "IsChangeProductDialog")
    void isChangeProductDialog(boolean isChange) {
        if (isChange) {
            this.checkboxBtn.setChecked(true);
            this.checkboxBtn.setEnabled(false);
            this.btnCancel.setVisibility(View.GONE);
            this.listContent.setVisibility(View.VISIBLE);
        } else {
            this.checkboxBtn.setChecked(false);
            this.checkboxBtn.setEnabled(true);
            this.btnCancel.setVisibility(View.VISIBLE);
            this.listContent.setVisibility(View.GONE);
        }
    }
}
