/*
 * Shows groups of authors in a RecyclerView filled by the getAuthorClassify request, and opens an
 * author's detail screen or MoreAuthorsActivity when part of a row is tapped. Subscribe and
 * unsubscribe events from the adapter pass a login check and then call the like or unlike
 * endpoint. Two other event tags carry only an author id and set that author's isLike flag in
 * place. authorClassifyList is shared with the adapter, so every change is made in that list and
 * followed by notifyDataSetChanged.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorlanor.cyvilio.LoginActivity;
import com.lorlanor.cyvilio.MoreAuthorsActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.SpecialCollectDetailActivity;
import com.lorlanor.cyvilio.adapter.AuthorClassifyAdapter;
import com.lorlanor.cyvilio.domain.AuthorClassifyBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发现-作者：作者分组列表（author/group/authors），每组最多显示三位作者，"更多"进入MoreAuthorsActivity
 */
public class AuthorClassifyFragment extends BaseFragment {
    RecyclerView listContent;
    LinearLayout rootError;
    LinearLayout rootNoData;

    /**
     * Created once in initView and handed to the adapter; loads clear and refill this same object
     * instead of replacing it, so the adapter keeps seeing the current rows.
     */
    List<AuthorClassifyBean.DataBean> authorClassifyList;
    AuthorClassifyAdapter authorClassifyAdapter;
    LinearLayoutManager linearLayoutManager;
    LikeAuthorRunable likeAuthorRunable;
    Call<AuthorClassifyBean> getAuthorClassify;
    Call<CodeBean> getLikeAuthor;

    public static AuthorClassifyFragment newInstance() {
        return new AuthorClassifyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_special, container, false);
        listContent = (RecyclerView) baseView.findViewById(R.id.listContent);
        rootError = (LinearLayout) baseView.findViewById(R.id.rootError);
        rootNoData = (LinearLayout) baseView.findViewById(R.id.rootNoData);
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    protected void initView() {
        // The list and adapter must exist before loadData runs, because its callback fills the
        // list and notifies the adapter, and before initListener, which attaches the click handler
        // to this adapter.
        authorClassifyList = new ArrayList<>();
        authorClassifyAdapter = new AuthorClassifyAdapter(getContext(), authorClassifyList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadData();
    }

    @Override
    protected void initListener() {
        rootError.setOnClickListener(this);
        authorClassifyAdapter.setOnItemClick((view, position) -> {
            // The three slot ids map to authorList indexes 0, 1 and 2 of the tapped group; the
            // Bundle below is used only by the more button.
            AuthorClassifyBean.DataBean dataBean = authorClassifyList.get(position);
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.rootOneView:
                    openAuthor(dataBean.getAuthorList().get(0));
                    break;
                case R.id.rootTowView:
                    openAuthor(dataBean.getAuthorList().get(1));
                    break;
                case R.id.rootThreeView:
                    openAuthor(dataBean.getAuthorList().get(2));
                    break;
                case R.id.btnMoreAuthor:
                    //更多作者
                    bundle.putParcelable("AuthorClassify", dataBean);
                    // MoreAuthorsActivity reads the group under the key AuthorClassify; flag 1
                    // adds the slide-in-from-right animation.
                    startActivity(MoreAuthorsActivity.class, bundle, 1);
                    break;
            }
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(authorClassifyAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.rootError:
                // Retries the whole load; BaseFragment.onClick already drops taps within 500 ms of
                // the last accepted one.
                loadData();
                break;
        }
    }

    /**
     * 作者详情页读取"Author"（LikeAuthorBean作者）
     */
    private void openAuthor(AuthorClassifyBean.DataBean.AuthorListBean bean) {
        // Copies the six author fields one by one into a new LikeAuthorBean author; fields of that
        // type not set here keep their defaults.
        Bundle bundle = new Bundle();
        LikeAuthorBean.DataBean.AuthorsBean authorBean = new LikeAuthorBean.DataBean.AuthorsBean();
        authorBean.setId(bean.getId());
        authorBean.setAvatar(bean.getAvatar());
        authorBean.setNickname(bean.getNickname());
        authorBean.setSign(bean.getSign());
        authorBean.setBackgroundImg(bean.getBackgroundImg());
        authorBean.setIsLike(bean.getIsLike());
        bundle.putParcelable("Author", authorBean);
        startActivity(SpecialCollectDetailActivity.class, bundle, 1);
    }

    private void loadData() {
        // Each call overwrites getAuthorClassify, so a retry during a running load leaves two
        // requests whose callbacks both clear and refill the list.
        getAuthorClassify = apiWork.getApiWork().getAuthorClassify();
        getAuthorClassify.enqueue(new Callback<AuthorClassifyBean>() {
            @Override
            public void onResponse(Call<AuthorClassifyBean> call, Response<AuthorClassifyBean> response) {
                if (response.isSuccessful()) {
                    AuthorClassifyBean bean = response.body();
                    // Only code 1200 counts as success here; any other code shows the error view
                    // and the server's message, leaving the old rows in place.
                    if (bean.getCode() == 1200) {
                        authorClassifyList.clear();
                        authorClassifyList.addAll(bean.getData());
                        // An empty data list shows the no-data text; a non-empty one hides both
                        // the error and the no-data views.
                        if (authorClassifyList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有作者噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                        authorClassifyAdapter.notifyDataSetChanged();
                    } else {
                        showErrorView(rootError);
                        showMsg(listContent, bean.getMessage());
                    }
                } else {
                    showErrorView(rootError);
                    showError(listContent);
                }
            }

            @Override
            public void onFailure(Call<AuthorClassifyBean> call, Throwable t) {
                showErrorView(rootError);
                showError(listContent);
            }
        });
    }

    /**
     * 订阅 —— AuthorClassifyAdapter发出的是作者对象，勾选框已切换
     */
    @Subscriber(tag = "LikeAuthor")
    void likeAuthor(AuthorClassifyBean.DataBean.AuthorListBean bean) {
        // Without a stored user no request is sent, and the event is not replayed after login.
        if (toLogin()) {
            return;
        }
        likeRequest(bean, true);
    }

    /**
     * 取消订阅
     */
    @Subscriber(tag = "UnLikeAuthor")
    void unLikeAuthor(AuthorClassifyBean.DataBean.AuthorListBean bean) {
        if (toLogin()) {
            return;
        }
        likeRequest(bean, false);
    }

    /**
     * 未登录时恢复勾选状态并先登录
     */
    private boolean toLogin() {
        // Being logged in is judged only by a non-null User entry in Hawk storage.
        if (Hawk.get("User") != null) {
            return false;
        }
        authorClassifyAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putString("SKIP", "CollectDetail");
        startActivityLogin(LoginActivity.class, bundle);
        return true;
    }

    private void likeRequest(AuthorClassifyBean.DataBean.AuthorListBean bean, boolean like) {
        String[] keys = {"authorId"};
        Object[] values = {bean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLikeAuthor = like ? apiWork.getApiWork().getLikeAuthor(params) : apiWork.getApiWork().getUnLikeAuthor(params);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, like ? "订阅成功" : "取消订阅成功");
                        // isLike changes only after the server returns 1200; for example,
                        // unsubscribing author 7 with code 1200 sets that bean's isLike to 0.
                        bean.setIsLike(like ? 1 : 0);
                        likeAuthorRunable = new LikeAuthorRunable(getContext().getApplicationContext(), bean.getId(), like);
                    } else {
                        showMsg(listContent, codeBean.getMessage());
                    }
                } else {
                    showError(listContent);
                }
                // Redraws on every response, so when the change is refused the row goes back to
                // its stored isLike.
                authorClassifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(listContent);
                authorClassifyAdapter.notifyDataSetChanged();
            }
        });
    }

    /* 其他页面订阅了作者，同步 */
    @Subscriber(tag = "IsLikeAuthorFormCollectDetailActivity")
    void isLikeAuthorFormCollectDetailActivity(int authorId) {
        syncLike(authorId, 1);
    }

    @Subscriber(tag = "UnLikeAuthorFormCollectDetailActivity")
    void unLikeAuthorFormCollectDetailActivity(int authorId) {
        syncLike(authorId, 0);
    }

    private void syncLike(int authorId, int isLike) {
        // authorClassifyList is first set in initView, so an event arriving before that changes
        // nothing.
        if (authorClassifyList == null) {
            return;
        }
        // Every group is scanned and every match updated, without stopping at the first; for
        // example, authorId 5 listed in two groups gets isLike 1 in both.
        for (AuthorClassifyBean.DataBean dataBean : authorClassifyList) {
            for (AuthorClassifyBean.DataBean.AuthorListBean bean : dataBean.getAuthorList()) {
                if (bean.getId() == authorId) {
                    bean.setIsLike(isLike);
                }
            }
        }
        authorClassifyAdapter.notifyDataSetChanged();
    }
}
