/*
 * A full-screen dialog fragment that pages through a list of goods, taken from its arguments, in a
 * ViewPager whose neighbouring cards are scaled. It opens on the goods whose id matches the "Id"
 * argument. It stays registered with the default EventBus while its view exists, and it closes
 * when a "Close_Dialog" event arrives or the root view is tapped. Registration in onCreateDialog
 * is paired with unregistration in onDestroyView.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.TopGoodsAdapter;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.ScalePageTransformer;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商品详情下拉后弹出的同类商品卡片（左右滑动），点击卡片关闭弹窗，其他商品则打开其详情
 */
public class TopGoodDialog extends DialogFragment {

    public static TopGoodDialog newInstance(Bundle args) {
        TopGoodDialog fragment = new TopGoodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pointDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_top_good);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The caller must put both "Id" and "GoodsList" in the arguments; the list is used below
        // without a null check.
        int id = getArguments().getInt("Id");
        List<GoodsDetailBean.DataBean.GoodsListBean> goodsList = getArguments().getParcelableArrayList("GoodsList");
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        // Keeps three pages alive on each side, so neighbouring cards are already laid out for the
        // scale transform.
        viewPager.setOffscreenPageLimit(3);
        // A 12 dp gap between pages, converted because setPageMargin takes pixels.
        viewPager.setPageMargin((int) Util.convertDpToPixel(getContext(), 12));
        viewPager.setPageTransformer(false, new ScalePageTransformer());
        viewPager.setAdapter(new TopGoodsAdapter(getContext(), goodsList, id));
        // Starts on the goods being shown, when it is in the list.
        for (int i = 0; i < goodsList.size(); i++) {
            // With no match, nothing is set and the pager stays on page 0; with duplicate ids, the
            // first match wins.
            if (goodsList.get(i).getId() == id) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        dialog.findViewById(R.id.rootView).setOnClickListener(v -> dismiss());
        EventBus.getDefault().register(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * TopGoodsAdapter posts this when a card is tapped.
     */
    @Subscriber(tag = "Close_Dialog")
    void closeDialog(boolean close) {
        // The posted boolean is ignored; allowing state loss lets the event close the dialog even
        // after the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
