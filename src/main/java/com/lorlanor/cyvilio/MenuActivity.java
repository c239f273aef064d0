/*
 * Hosts three tab fragments in one container, switched by a bottom radio group. Each fragment is
 * created and added with a tag on its tab's first selection. After that, tabs switch by hiding
 * every existing fragment and showing the chosen one in a single transaction, so each keeps its
 * state. The checked tab's button is animated slightly larger while the others return to normal
 * size, and back closes the screen with an exit animation.
 */
package com.lorlanor.cyvilio;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.fragment.FindMenuFragment;
import com.lorlanor.cyvilio.fragment.MessageMenuFragment;
import com.lorlanor.cyvilio.fragment.SettingMenuFragment;
import com.lorlanor.cyvilio.util.Util;

public class MenuActivity extends BaseNoShareSwipeBackActivity {

    @BindView(R.id.rgBottomView)
    RadioGroup rgBottomView;
    @BindView(R.id.rbFind)
    RadioButton rbFind;
    @BindView(R.id.rbMessage)
    RadioButton rbMessage;
    @BindView(R.id.rbMine)
    RadioButton rbMine;

    /**
     * Fetched lazily on the first skipFragment call. Its null state is what triggers recovery of
     * the tagged fragments.
     */
    FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until its tab is first shown or a fragment with its tag is
     * recovered.
     */
    FindMenuFragment findMenuFragment;
    MessageMenuFragment messageMenuFragment;
    SettingMenuFragment settingMenuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate; status-bar setup and scroll direction
        // follow it.
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        // Checks the first tab and shows its fragment directly, so the screen opens on it even if
        // the listener is not registered yet.
        rbFind.setChecked(true);
        skipFragment(R.id.rbFind);
        scaleYXLarge(rbFind);
    }

    @Override
    protected void initListener() {
        // Every change of checked button runs skipFragment with the new button's id.
        rgBottomView.setOnCheckedChangeListener((group, checkedId) -> {
            skipFragment(checkedId);
        });
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    private void skipFragment(int checkedId) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After a recreation the system has restored the tabs' fragments: take them up again.
            findMenuFragment = (FindMenuFragment) fragmentManager.findFragmentByTag("rbFind");
            messageMenuFragment = (MessageMenuFragment) fragmentManager.findFragmentByTag("rbMessage");
            settingMenuFragment = (SettingMenuFragment) fragmentManager.findFragmentByTag("rbMine");
        }
        // Hiding, adding and showing are batched into one transaction committed at the end, so the
        // container never shows two tabs.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先隐藏所有已创建的Fragment
        if (findMenuFragment != null) {
            transaction.hide(findMenuFragment);
        }
        if (messageMenuFragment != null) {
            transaction.hide(messageMenuFragment);
        }
        if (settingMenuFragment != null) {
            transaction.hide(settingMenuFragment);
        }

        // All three buttons return to scale 1.0 before the chosen one grows, so only one stays
        // enlarged.
        scaleYXforOne(rbFind,rbMessage,rbMine);
        // An id other than the three buttons leaves every fragment hidden and no button enlarged.
        switch (checkedId) {
            case R.id.rbFind:
                if (findMenuFragment == null) {
                    findMenuFragment = FindMenuFragment.newInstance();
                    // The tag must match the one looked up above, or a recreated activity would
                    // add a second copy of this fragment.
                    transaction.add(R.id.fragmentView, findMenuFragment, "rbFind");
                }
                scaleYXLarge(rbFind);


                transaction.show(findMenuFragment);
                break;
            case R.id.rbMessage:
                if (messageMenuFragment == null) {
                    messageMenuFragment = MessageMenuFragment.newInstance();
                    transaction.add(R.id.fragmentView, messageMenuFragment, "rbMessage");
                }
                scaleYXLarge(rbMessage);


                transaction.show(messageMenuFragment);
                break;
            case R.id.rbMine:
                if (settingMenuFragment == null) {
                    settingMenuFragment = SettingMenuFragment.newInstance();
                    transaction.add(R.id.fragmentView, settingMenuFragment, "rbMine");
                }
                scaleYXLarge(rbMine);

                transaction.show(settingMenuFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The 0 gives no animation to the screen being revealed, while this one leaves with
        // R.anim.activity_exit.
        finish();
        overridePendingTransition(0, R.anim.activity_exit);
    }


    void scaleYXLarge(View view) {
        // The X and Y animators take the values 1.0f and 1.03f, an accelerate-decelerate curve and
        // 300 ms, and start together through one AnimatorSet.
        ObjectAnimator animatorX = AnimatorUtils.scaleXView(view, 1.0f, 1.03f);
        ObjectAnimator animatorY = AnimatorUtils.scaleYView(view, 1.0f, 1.03f);

        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorX.setDuration(300);
        animatorY.setDuration(300);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX)
                .with(animatorY);
        animSet.start();
    }
    void scaleYXforOne(View ...views){
        for (View view:views){
            // Sets the scale instantly, with no animation.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }
}
