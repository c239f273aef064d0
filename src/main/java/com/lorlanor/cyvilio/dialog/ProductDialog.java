/*
 * A bottom-sheet DialogFragment that lists price entries from the "GOOD" argument list and opens
 * the tapped entry's URL, then closes itself. onCreateDialog builds a full-width, bottom-gravity
 * BaseDialog, binds its views, fills the list through initView and slides the window up on show.
 * Each tap sends the URL to TBAppLinkSDK for entry types 1 and 2, or to an ACTION_VIEW intent for
 * any other type. The window field set during onCreateDialog is reused by dismiss, which slides
 * the window down before the real dismissal.
 */
package com.lorlanor.cyvilio.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.BaseAdapter;
import com.lorlanor.cyvilio.adapter.DialogPriceAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBURIParam;

import java.util.List;

public class ProductDialog extends DialogFragment {

    /**
     * Filled by ButterKnife.bind in onCreateDialog, so it stays null until that call has run.
     */
    @BindView(R.id.listContent)
    RecyclerView listContent;
    Dialog dialog;
    LinearLayoutManager linearLayoutManager;
    DialogPriceAdapter dialogPriceAdapter;
    List<GoodsDetailBean.DataBean.GoodsBean.GoodsItemDtosBean> goodList;
    /**
     * Kept so the show and dismiss animations can move the same decor view; dismiss needs
     * onCreateDialog to have run first.
     */
    Window window;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = new BaseDialog(getActivity(), R.style.bottomDialog);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product);

        /**
         * 点击窗体外部时关闭对话框
         */
        dialog.setCanceledOnTouchOutside(true);

        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The decor view starts its measured height plus 20 px below its resting place and rises
        // to 0 over 400 ms; with a height of 600 it starts at 620, fully off screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), window.getDecorView().getMeasuredHeight() + 20, 0);
                animator.setDuration(400);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });


        // Must come after setContentView, because the bound view is looked up in the dialog's
        // content, and before initView, which uses listContent.
        ButterKnife.bind(this, dialog);

        initView();

        return dialog;
    }

    public static ProductDialog newInstance(Bundle args) {
        ProductDialog fragment = new ProductDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(){
        linearLayoutManager=new LinearLayoutManager(getActivity());
        // The caller's arguments must hold a parcelable list under "GOOD"; the adapter and the
        // click handler index this same list, so a position maps straight to its entry.
        goodList= getArguments().getParcelableArrayList("GOOD");
        dialogPriceAdapter=new DialogPriceAdapter(goodList);

        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(dialogPriceAdapter);
        dialogPriceAdapter.setOnItemClick(new BaseAdapter.OnItemClick() {
            @Override
            public void onClick(View view, int position) {

                GoodsDetailBean.DataBean.GoodsBean.GoodsItemDtosBean goodsItemBean =goodList.get(position);
                // Types 1 and 2 go through the app-link SDK with a back URL; every other type is
                // opened as a plain view intent on the same URL.
                if (goodsItemBean.getType()==1||goodsItemBean.getType()==2){
                    /**
                     * 通过手淘URI打开手淘商详页
                     */
                    TBURIParam h5Param=new TBURIParam(goodsItemBean.getUrl());
                    h5Param.setBackUrl(getString(R.string.backUrlDetail));
                    try {
                        TBAppLinkSDK.getInstance().jumpTBURI(getActivity(), h5Param);
                    } catch (TBAppLinkException e) {
                        // A failed jump is only logged, and the dialog is still dismissed below.
                        e.printStackTrace();
                    }
                }else {
                    Intent intent= new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url =Uri.parse(goodsItemBean.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                // Runs on every tap, whichever branch was taken, so the sheet slides away after
                // launching.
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
        // Reverses the show animation in 200 ms, from 0 down to measured height plus 20 px, and
        // only calls the fragment's own dismiss when the slide ends or is cancelled.
        ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(),0, window.getDecorView().getMeasuredHeight() + 20);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ProductDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide still removes the dialog, so it cannot stay half off screen.
                ProductDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
