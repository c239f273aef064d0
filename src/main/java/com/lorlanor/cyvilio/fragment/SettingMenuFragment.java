/*
 * Side menu that shows the stored user's nickname and avatar and opens the collection,
 * liked-articles, liked-goods and settings screens. When no user is stored, it routes to login
 * with a marker for the chosen screen. Tapping the avatar starts a chain of steps: a dialog posts
 * a "SelelctImage" event, and the chosen gallery or camera photo's path is kept in imagePath. An
 * upload token is then fetched, the file is uploaded, and the returned key is sent as the new
 * avatar. Finally the stored user and the image are refreshed. onDestroyView sets isCancelled and
 * cancels both pending calls, so later steps stop.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lorlanor.cyvilio.CollectActivity;
import com.lorlanor.cyvilio.LikeActivity;
import com.lorlanor.cyvilio.LikeGoodsActivity;
import com.lorlanor.cyvilio.LoginActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.SettingMenuActivity;
import com.lorlanor.cyvilio.app.App;
import com.lorlanor.cyvilio.dialog.ChangeImageDialog;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingMenuFragment extends BaseFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imageIcon)
    CircleImageView imageIcon;
    @BindView(R.id.btnMenuFollow)
    RelativeLayout btnMenuFollow;
    @BindView(R.id.btnMenuLikedArticle)
    RelativeLayout btnMenuLikedArticle;
    @BindView(R.id.btnMenuLikedGoods)
    RelativeLayout btnMenuLikedGoods;
    @BindView(R.id.btnMenuSetting)
    RelativeLayout btnMenuSetting;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    LoginBean.DataBean loginBean;
    /**
     * Request codes passed to GalleryFinal; the shared callback ignores them, so gallery and
     * camera results are handled the same way.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1000;
    /**
     * Held so onDestroyView can cancel the token request and the profile update if they are still
     * pending.
     */
    Call<CodeBean> getToken;
    Call<LoginBean> getLoginUpd;
    /**
     * Path of the picked photo, set in the picker callback and read later by sendLoad when the
     * token arrives.
     */
    String imagePath;
    /**
     * Set once the view is destroyed; checked before updating the profile and polled by the
     * upload's cancellation signal.
     */
    boolean isCancelled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_menu_setting, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Registered so this fragment receives the "SelelctImage" and "Upd_Name" events posted by
        // other screens.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    public static SettingMenuFragment newInstance() {
        return new SettingMenuFragment();
    }

    @Override
    protected void initView() {
        // The user stored under "User" by a login or an avatar update; it may be null, and
        // setUserBean then leaves the views as they are.
        loginBean = Hawk.get("User");
        setUserBean(loginBean);
    }

    @Override
    protected void initListener() {
        btnClose.setOnClickListener(this);
        btnMenuFollow.setOnClickListener(this);
        btnMenuLikedArticle.setOnClickListener(this);
        btnMenuLikedGoods.setOnClickListener(this);
        btnMenuSetting.setOnClickListener(this);
        imageIcon.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                getActivity().finish();
                // A zero enter animation and the activity_exit animation make the menu slide away
                // over the screen beneath it.
                getActivity().overridePendingTransition(0, R.anim.activity_exit);
                break;
            case R.id.imageIcon:
                openImage();
                break;
            case R.id.btnMenuFollow:
                skipToView(CollectActivity.class);

                break;
            case R.id.btnMenuLikedArticle:

                skipToView(LikeActivity.class);
                break;
            case R.id.btnMenuLikedGoods:

                skipToView(LikeGoodsActivity.class);
                break;
            case R.id.btnMenuSetting:

                skipToView(SettingMenuActivity.class);

                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the menu stops the avatar change: late answers would find no activity.
        isCancelled = true;
        if (getToken != null) getToken.cancel();
        if (getLoginUpd != null) getLoginUpd.cancel();
    }

    private void setUserBean(LoginBean.DataBean loginBean) {
        if (loginBean != null) {
            tvName.setText(loginBean.getNickname());
            Util.loadImagHead(getContext(), imageIcon, loginBean.getAvatar());
        }
    }

    private void skipToView(Class<?> cls) {
        // The login check reads storage at tap time, not the cached loginBean, so a login made
        // elsewhere is seen.
        if (Hawk.get("User") == null) {
            Bundle bundle = new Bundle();
            // Tells LoginActivity which screen was wanted; a class not listed here gets an empty
            // bundle.
            if (cls == SettingMenuActivity.class)
                bundle.putString("SKIP", "Setting");
            else if (cls == LikeActivity.class)
                bundle.putString("SKIP", "Like");
            else if (cls == CollectActivity.class)
                bundle.putString("SKIP", "Collect");
            else if (cls == LikeGoodsActivity.class)
                bundle.putString("SKIP", "LikeGoods");
            startActivityLogin(LoginActivity.class, bundle);
        } else
            startActivity(cls);
    }

    /**
     * Only shows the choice dialog; the gallery or camera opens when the dialog posts the
     * "SelelctImage" event handled below.
     */
    void openImage() {
        ChangeImageDialog changeImageDialog = ChangeImageDialog.newInstance(null);
        changeImageDialog.show(getActivity().getSupportFragmentManager(), "ChangeImageDialog");
    }

    @Subscriber(tag = "SelelctImage")
    void selectImage(boolean fromGallery) {
        if (fromGallery) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, mOnHanlderResultCallback);
        } else {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        }

    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            if (resultList != null) {

                // Only the first returned photo is used, which matches the single-selection
                // gallery and the camera.
                imagePath = resultList.get(0).getPhotoPath();
                // An upload token is requested for each picked photo; the upload starts only after
                // it arrives.
                getToken = apiWork.getApiWork().getToken();
                getToken.enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        if (response.isSuccessful()) {
                            CodeBean codeBean = response.body();
                            // Only a body code of 1200 leads to the upload; any other code shows
                            // the server's message in a snackbar-style prompt anchored on
                            // btnClose.
                            if (codeBean.getCode() == 1200) {
                                sendLoad(codeBean.getData().toString());
                            } else {
                                showMsg(btnClose, codeBean.getMessage());
                            }
                        } else
                            showError(btnClose);
                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {
                        showError(btnClose);
                    }
                });

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The failure callback only logs the previously stored path; the user sees nothing.
            Log.i("Tag", "图片地址:" + imagePath);
        }
    };

    public void sendLoad(String token) {
        // The storage key is the current time in milliseconds plus ".jpg", so two uploads in the
        // same millisecond would share a key. The last UploadOptions argument is the uploader's
        // cancellation check, so the upload stops once isCancelled turns true.
        String key = System.currentTimeMillis() + ".jpg";
        ((App) getActivity().getApplication()).getUploadManager()
                .put(imagePath, key, token,
                        (String key1, ResponseInfo info, JSONObject response) -> {
                            Log.i("tag", "上传成功" + info);

                            if (info.isOK() && !isCancelled) {
                                // The profile is updated only after the upload reports OK and
                                // while the menu is open. It stores the bare key as the avatar,
                                // not a full address.
                                updUser(key);
                            }

                        }, new UploadOptions(null, null, false, null, () -> isCancelled)
                );
    }

    private void updUser(String avatar) {

        // The update sends a single field, "avatar", built into a map from the parallel key and
        // value arrays.
        String[] keys = new String[]{"avatar"};
        Object[] values = new Object[]{avatar};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLoginUpd = apiWork.getApiWork().getLoginUpd(params);
        getLoginUpd.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean bean = response.body();
                    // On code 1200 the server's returned user replaces both the stored copy and
                    // the field, and the avatar is reloaded from that copy. Other codes leave
                    // everything unchanged and show no message.
                    if (bean.getCode() == 1200) {
                        Hawk.put("User", bean.getData());
                        loginBean = bean.getData();
                        Util.loadImagHead(getContext(), imageIcon, bean.getData().getAvatar());
                    }
                } else {
                    showError(btnClose);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(btnClose);
            }
        });
    }

    @Subscriber(tag = "Upd_Name")
    void updName(String name) {
        // Changes only the in-memory bean and the label; the copy stored under "User" is not
        // rewritten here.
        loginBean.setNickname(name);
        tvName.setText(name);
    }
}
