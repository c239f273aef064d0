/*
 * Loads a list of authors from the API, shows it in a three-column grid with pull-to-refresh, and
 * opens an author detail screen when an item is tapped. Subscribe and unsubscribe requests arrive
 * as EventBus events tagged "LikeAuthor" and "UnLikeAuthor" carrying a list position. Their
 * Retrofit callbacks set that item's isLike flag and redraw the grid. Two more tagged events sync
 * the flag by author id from the detail screen. Every path reads and mutates the one authorLists
 * instance that the adapter also holds.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.SpecialCollectDetailActivity;
import com.lorlanor.cyvilio.adapter.AuthorAdapter;
import com.lorlanor.cyvilio.domain.AuthorNewListBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*作者*/

public class AuthorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by ButterKnife.bind in onCreateView, so it is only usable between binding and the
     * unbind done through the unbinder.
     */
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Created once in initView and never replaced. Loads and flag changes mutate it in place, and
     * event positions index into it.
     */
    List<AuthorNewListBean.DataBean> authorLists;
    AuthorAdapter authorAdapter;
    GridLayoutManager gridLayoutManager;
    Call<AuthorNewListBean> getAuthorNewListBean;
    /**
     * Kept in fields so onDestroyView can cancel whichever subscribe or unsubscribe request was
     * sent last.
     */
    Call<CodeBean> getLikeAuthor, getUnLikeAuthor;
    LikeAuthorRunable likeAuthorRunable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_menu_author, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Registers this fragment so the @Subscriber methods below receive events posted with
        // their tags.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    public static AuthorFragment newInstance() {
        return new AuthorFragment();
    }

    @Override
    protected void initView() {

        refreshView.setColorSchemeResources(R.color.mainBlue);
        authorLists = new ArrayList<>();
        // Three authors per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // The adapter gets the same, still empty list instance, so later in-place changes plus
        // notifyDataSetChanged are enough to redraw. initListener and initAdapter use this adapter
        // and the layout manager, so initView must run before them.
        authorAdapter = new AuthorAdapter(getContext(), authorLists);
        // Initial load; a pull to refresh goes through the same method.
        loadData();
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        authorAdapter.setOnItemClick((view, position) -> {
            onAuthorItemClick(view, position);
        });
    }

    final void onAuthorItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The detail screen takes the author as a LikeAuthorBean AuthorsBean parcelable under the
        // key "Author". Each field is therefore copied from the grid item, including isLike so the
        // detail screen starts with the current subscription state.
        LikeAuthorBean.DataBean.AuthorsBean authorBean = new LikeAuthorBean.DataBean.AuthorsBean();
        authorBean.setId(authorLists.get(position).getId());
        authorBean.setAvatar(authorLists.get(position).getAvatar());
        authorBean.setNickname(authorLists.get(position).getNickname());
        authorBean.setSign(authorLists.get(position).getSign());
        authorBean.setBackgroundImg(authorLists.get(position).getBackgroundImg());
        authorBean.setIsLike(authorLists.get(position).getIsLike());
        bundle.putParcelable("Author", authorBean);
        startActivity(SpecialCollectDetailActivity.class, bundle, 1);
    }

    @Override
    protected void initAdapter() {
        listView.setHasFixedSize(true);
        listView.setLayoutManager(gridLayoutManager);
        // Spacing values of 24dp and 18dp are converted to pixels and truncated to int before
        // being handed to the decoration.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getContext(), (int) Util.convertDpToPixel(getContext(), 24), (int) Util.convertDpToPixel(getContext(), 18), 8);
        listView.addItemDecoration(spacesItemDecoration);
        listView.setAdapter(authorAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A subscribe answer after the page is gone would find no context.
        if (getLikeAuthor != null) getLikeAuthor.cancel();
        if (getUnLikeAuthor != null) getUnLikeAuthor.cancel();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        getAuthorNewListBean = apiWork.getApiWork().getAuthorNewListBean();
        getAuthorNewListBean.enqueue(new Callback<AuthorNewListBean>() {
            @Override
            public void onResponse(Call<AuthorNewListBean> call, Response<AuthorNewListBean> response) {
                if (response.isSuccessful()) {
                    AuthorNewListBean bean = response.body();
                    // Clearing before addAll makes a refresh replace the items rather than append
                    // duplicates, and keeps the list object the adapter already holds.
                    authorLists.clear();
                    authorLists.addAll(bean.getData());
                    authorAdapter.notifyDataSetChanged();
                } else {
                    showError(listView);
                }
                // Reached on both success and HTTP error, and onFailure does the same, so the
                // refresh spinner never stays on.
                refreshView.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<AuthorNewListBean> call, Throwable t) {
                refreshView.setRefreshing(false);
                showError(listView);
            }
        });
    }

    /**
     * 订阅  【取消订阅】
     **/
    @Subscriber(tag = "LikeAuthor")
    void likeAuthor(int position) {

        // The element is fetched before the request, so the callbacks below change this exact
        // object whatever happens to the position later.
        AuthorNewListBean.DataBean tipAuthorsBean = authorLists.get(position);

        String[] keys = {"authorId"};
        // For example, if the item at the posted position has id 37, the request params become
        // authorId=37.
        Object[] values = {tipAuthorsBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLikeAuthor = apiWork.getApiWork().getLikeAuthor(params);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    // Only a body code of 1200 marks the author subscribed. Any other code on a
                    // successful HTTP response leaves isLike unchanged, but the grid is still
                    // redrawn below.
                    if (codeBean.getCode() == 1200) {
                        showMsg(listView, "订阅成功");
                        tipAuthorsBean.setIsLike(1);
                        likeAuthorRunable = new LikeAuthorRunable(getContext().getApplicationContext(), tipAuthorsBean.getId(), true);
                    }
                } else {
                    // On an HTTP error the flag is forced to 0 (not subscribed) so the grid shows
                    // the subscription did not take effect.
                    tipAuthorsBean.setIsLike(0);
                    /* 出错提示 */
                    showError(listView);
                }
                authorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                // A network failure resets the flag the same way as an HTTP error.
                tipAuthorsBean.setIsLike(0);
                /* 刷新界面 */
                authorAdapter.notifyDataSetChanged();
                /* 出错提示 */
                showError(listView);
            }
        });
    }

    @Subscriber(tag = "UnLikeAuthor")
    void UnLikeAuthor(int position) {
        // Mirror of likeAuthor with the flag values swapped: success with code 1200 sets 0, and
        // any HTTP error or failure restores 1.
        AuthorNewListBean.DataBean tipAuthorsBean = authorLists.get(position);
        String[] keys = {"authorId"};
        Object[] values = {tipAuthorsBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getUnLikeAuthor = apiWork.getApiWork().getUnLikeAuthor(params);
        getUnLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listView, "取消订阅成功");
                        tipAuthorsBean.setIsLike(0);
                        likeAuthorRunable = new LikeAuthorRunable(getContext().getApplicationContext(), tipAuthorsBean.getId(), false);
                    }
                } else {
                    tipAuthorsBean.setIsLike(1);
                    /* 出错提示 */
                    showError(listView);
                }
                authorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                // On a failure the flag goes back to subscribed.
                tipAuthorsBean.setIsLike(1);
                /* 出错提示 */
                showError(listView);
                authorAdapter.notifyDataSetChanged();
            }
        });
    }

    /* 作者收藏处是否有点击订阅，如果有就同步 */
    @Subscriber(tag = "IsLikeAuthorFormCollectDetailActivity")
    void isLikeAuthorFormCollectDetailActivity(int authorId) {
        // Linear scan by author id that stops at the first match. If no item matches, or the list
        // is empty, nothing changes and no redraw happens.
        for (int i = 0; i < authorLists.size(); i++) {
            AuthorNewListBean.DataBean authorsBean = authorLists.get(i);
            if (authorsBean.getId() == authorId) {
                authorsBean.setIsLike(1);
                authorAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /* 作者收藏处是否有点击取消订阅，如果有就同步 */
    @Subscriber(tag = "UnLikeAuthorFormCollectDetailActivity")
    void unLikeAuthorFormCollectDetailActivity(int authorId) {
        // Same scan as the subscribe sync, but it clears the flag on the first item with the given
        // id.
        for (int i = 0; i < authorLists.size(); i++) {
            AuthorNewListBean.DataBean authorsBean = authorLists.get(i);
            if (authorsBean.getId() == authorId) {
                authorsBean.setIsLike(0);
                authorAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
