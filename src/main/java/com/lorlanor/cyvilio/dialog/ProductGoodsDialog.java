/*
 * A bottom-sheet DialogFragment that shows related goods from the "GOODS" argument list in a
 * horizontal strip and opens GoodsDetailActivity for the tapped item. onCreateDialog builds a
 * full-width, bottom-gravity BaseDialog, binds listView, fills it through initView and slides the
 * window up when shown. The window field saved there is reused by dismiss, which slides the window
 * back down and only then removes the fragment, so dismiss relies on onCreateDialog having run.
 */
package com.lorlanor.cyvilio.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.GoodsDetailActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.BaseAdapter;
import com.lorlanor.cyvilio.adapter.GoodsMoreAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.List;

public class ProductGoodsDialog extends DialogFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    Dialog dialog;
    GoodsMoreAdapter goodsMoreAdapter;
    /**
     * Read from the arguments in initView; tap positions index this list, the same one passed to
     * the adapter.
     */
    private List<ProductDetailBean.DataBean.GoodsBean> goodsList;
    Window window;

    public static ProductGoodsDialog newInstance(Bundle args) {
        ProductGoodsDialog fragment = new ProductGoodsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new BaseDialog(getActivity(), R.style.bottomDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_goods);

        dialog.setCanceledOnTouchOutside(true);

        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The window starts its measured height plus 20 px below its final place and moves up to 0
        // over 400 ms; a height of 300 starts it at 320.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), window.getDecorView().getMeasuredHeight() + 20, 0);
                animator.setDuration(400);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });

        // Needs the content view set above so listView can be found, and must precede initView,
        // which uses listView.
        ButterKnife.bind(this, dialog);

        initView();


        return dialog;
    }

    private void initView() {
        // The caller must supply a parcelable list under the "GOODS" key.
        goodsList = getArguments().getParcelableArrayList("GOODS");
        goodsMoreAdapter = new GoodsMoreAdapter(getContext(), goodsList);
        // Horizontal, not reversed, so items run left to right in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setHasFixedSize(true);
        // Spacing comes from the space_2BU dimension in pixels, with 3 passed as the decoration's
        // second argument.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_2BU), 3);
        listView.addItemDecoration(spacesItemDecoration);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(goodsMoreAdapter);

        goodsMoreAdapter.setOnItemClick(new BaseAdapter.OnItemClick() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Only the item's id is passed; GoodsDetailActivity reads it back under the "Id"
                // key.
                bundle.putInt("Id", goodsList.get(position).getId());
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                dismiss();
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        // Plays the show animation in reverse in 200 ms, moving from 0 down to measured height
        // plus 20 px, and defers the fragment's removal to the listener below.
        ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), 0, window.getDecorView().getMeasuredHeight() + 20);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a normal finish, the fragment is removed the usual way.
                ProductGoodsDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide uses the state-loss-tolerant dismissal, while a finished slide
                // uses the normal one.
                ProductGoodsDialog.super.dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
