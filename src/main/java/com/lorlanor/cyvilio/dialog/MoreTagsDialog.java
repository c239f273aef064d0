/*
 * Shows a bottom sheet with a horizontal list of the tags passed in the arguments under "TagList",
 * each item a quarter of the screen width. The sheet slides up on show and slides down before the
 * fragment is really dismissed. Tapping an item opens TagsActivity with that tag stored under
 * "TageBean", then closes the sheet.
 */
package com.lorlanor.cyvilio.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.TagsActivity;
import com.lorlanor.cyvilio.adapter.TagsMoreAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.List;

/**
 * 标签更多点击弹窗
 */
public class MoreTagsDialog extends DialogFragment {

    /**
     * Read from the arguments in initView. The click handler indexes it by adapter position, so it
     * must be the same list that was handed to the adapter.
     */
    private List<ArticleListBean.DataBean.ListBean.TagListBean> tagsMore;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    TagsMoreAdapter tagsMoreAdapter;
    Dialog dialog;
    Window window;

    public static MoreTagsDialog newInstance(Bundle arg) {
        MoreTagsDialog fragment = new MoreTagsDialog();
        fragment.setArguments(arg);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BaseDialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_tags);
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Reads the measured decor height when the dialog is shown. A 400-pixel sheet starts at
        // 420 and moves to 0 over 400 ms.
        dialog.setOnShowListener(dialogInterface -> {
            ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), window.getDecorView().getMeasuredHeight() + 20, 0);
            animator.setDuration(400);
            animator.setInterpolator(new
                    AccelerateDecelerateInterpolator());
            animator.start();
        });

        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    private void initView() {
        tagsMore = getArguments().getParcelableArrayList("TagList");
        // A quarter of the first value from Util.getScreenSize, using integer division, so 1080
        // gives 270 and 1082 also gives 270. The adapter receives it as the item width.
        int widthItem = Util.getScreenSize(getContext())[0] / 4;
        tagsMoreAdapter = new TagsMoreAdapter(getActivity(), tagsMore, widthItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listContent.setHasFixedSize(true);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_1_5BU), 3);
        listContent.addItemDecoration(spacesItemDecoration);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(tagsMoreAdapter);
        // The adapter's position indexes tagsMore, so the adapter and the list must keep the same
        // order. The activity is started before dismiss, while the sheet is still attached.
        tagsMoreAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("TageBean", tagsMore.get(position));
            Intent intent = new Intent(getActivity(), TagsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        // Runs the show slide in reverse, from 0 to the height plus 20 over 200 ms. The fragment
        // is dismissed only from the listener.
        ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), 0, (window.getDecorView().getMeasuredHeight() + 20));
        animator.setDuration(200);
        animator.setInterpolator(new
                AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to DialogFragment's dismiss, because calling the overridden dismiss would
                // restart the animation.
                MoreTagsDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                MoreTagsDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
