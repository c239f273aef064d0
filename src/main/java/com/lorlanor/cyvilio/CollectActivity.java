/*
 * Shows the signed-in user's subscribed authors in a pull-to-refresh list and keeps each row's
 * subscribed flag in step with the server. loadData fetches the list into authorLists, the one
 * list the adapter and every handler share, and refreshes the adapter after each change. Subscribe
 * and unsubscribe requests arrive as EventBus events carrying a list position; two more events
 * carry an author id and only flip the local flag. Views are bound and the activity is registered
 * with the bus before super.onCreate runs. initView must run before initListener and initAdapter,
 * because it creates the adapter and layout manager they use.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.CollectAdapter;
import com.lorlanor.cyvilio.domain.AuthorLikedListBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.lorlanor.cyvilio.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectActivity extends BaseNoShareSwipeBackActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    /**
     * Holds the most recent list request; each loadData call replaces it with a new call.
     */
    Call<AuthorLikedListBean> getAuthorLikedListBean;

    LinearLayoutManager linearLayoutManager;
    CollectAdapter collectAdapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never reassigned,
     * or the adapter would keep showing the old list.
     */
    List<AuthorLikedListBean.DataBean.AuthorsBean> authorLists;
    /**
     * Replaced after every successful subscribe or unsubscribe; this class never reads it back.
     */
    LikeAuthorRunable likeAuthorRunable;
    Call<CodeBean> getLikeAuthor;
    Call<CodeBean> getUnLikeAuthor;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding and sticky registration come before super.onCreate, so the view fields and event
        // subscriptions already exist when the base class's creation code runs.
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
    }

    @Override
    protected void initView() {
        showProgress();
        tvTitle.setText("我的订阅");
        refreshView.setColorSchemeResources(R.color.mainBlue);

        // The list and adapter are created empty here and filled later by the asynchronous
        // loadData callback.
        authorLists = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        collectAdapter = new CollectAdapter(this, authorLists);

        loadData();


    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        btnBack.setOnClickListener(this);
        // Copies the tapped row's fields into a LikeAuthorBean author so it can be passed as the
        // "Author" parcelable to the detail screen; the position indexes authorLists directly.
        collectAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            LikeAuthorBean.DataBean.AuthorsBean authorBean = new LikeAuthorBean.DataBean.AuthorsBean();
            authorBean.setId(authorLists.get(position).getId());
            authorBean.setAvatar(authorLists.get(position).getAvatar());
            authorBean.setNickname(authorLists.get(position).getNickname());
            authorBean.setSign(authorLists.get(position).getSign());
            authorBean.setBackgroundImg(authorLists.get(position).getBackgroundImg());
            authorBean.setIsLike(authorLists.get(position).getIsLike());
            bundle.putParcelable("Author", authorBean);
            startActivity(SpecialCollectDetailActivity.class, bundle, 1);
        });


    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(collectAdapter);

    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Only the back button is handled; clicks from other views fall through and do nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * Runs both on first display and on every pull-to-refresh.
     */
    private void loadData() {
        getAuthorLikedListBean = apiWork.getApiWork().getAuthorLikedListBean();
        getAuthorLikedListBean.enqueue(new Callback<AuthorLikedListBean>() {
            @Override
            public void onResponse(Call<AuthorLikedListBean> call, Response<AuthorLikedListBean> response) {
                if (response.isSuccessful()) {
                    AuthorLikedListBean bean = response.body();
                    // Only a body code of 1200 replaces the list; any other code leaves the old
                    // rows and the visible views as they were, though the spinner and progress are
                    // still cleared below.
                    if (bean.getCode() == 1200) {
                        authorLists.clear();
                        // For example, if three authors were shown and the server now returns
                        // none, the list is emptied and the no-data view is shown.
                        authorLists.addAll(bean.getData().getAuthors());
                        if (authorLists.size() == 0) {
                            showNoDataView(rootNoData, "你还没有订阅作者噢~");
                        } else {
                            listContent.setVisibility(View.VISIBLE);
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }

                    }
                } else {
                    showErrorView(rootError);
                    showError(listContent);
                }
                // Runs on every response, successful or not, so the refresh spinner and progress
                // indicator never stay up after a reply.
                refreshView.setRefreshing(false);
                collectAdapter.notifyDataSetChanged();
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<AuthorLikedListBean> call, Throwable t) {
                // A network failure leaves authorLists untouched, so any rows already loaded stay
                // in the list behind the error view.
                refreshView.setRefreshing(false);
                showErrorView(rootError);
                showError(listContent);
                dissMissProgress();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * The event's int is an index into authorLists, so it must be a valid position in the current
     * list.
     */
    @Subscriber(tag = "LikeMineAuthor")
    void likeAuthor(int position) {
        AuthorLikedListBean.DataBean.AuthorsBean bean = authorLists.get(position);
        String[] keys = new String[]{"authorId"};
        Object[] values = new Object[]{bean.getId()};
        // Builds the request body as a single entry mapping "authorId" to this author's id.
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLikeAuthor = apiWork.getApiWork().getLikeAuthor(params);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    // With code 1200 the flag becomes 1. With any other code in a successful
                    // response the flag is left as it was.
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, "订阅成功");
                        bean.setIsLike(1);
                        likeAuthorRunable = new LikeAuthorRunable(CollectActivity.this.getApplicationContext(), bean.getId(), true);
                    }
                } else {
                    // An HTTP error or a network failure sets the flag to 0, so the row shows as
                    // not subscribed. The callback writes to the captured bean object, so a
                    // refresh that replaces the list in between does not redirect it to another
                    // row.
                    bean.setIsLike(0);
                    showError(listContent);
                }
                collectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                bean.setIsLike(0);
                showError(listContent);
                collectAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Mirrors likeAuthor with the flag values swapped: code 1200 sets it to 0, and an HTTP error
     * or network failure sets it back to 1.
     */
    @Subscriber(tag = "UnMineLikeAuthor")
    void UnLikeAuthor(int position) {
        AuthorLikedListBean.DataBean.AuthorsBean bean = authorLists.get(position);
        String[] keys = new String[]{"authorId"};
        Object[] values = new Object[]{bean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getUnLikeAuthor = apiWork.getApiWork().getUnLikeAuthor(params);
        getUnLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, "取消订阅成功");
                        bean.setIsLike(0);
                        likeAuthorRunable = new LikeAuthorRunable(CollectActivity.this.getApplicationContext(), bean.getId(), false);
                    }
                } else {
                    bean.setIsLike(1);
                    showError(listContent);
                }
                collectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                bean.setIsLike(1);
                showError(listContent);
                collectAdapter.notifyDataSetChanged();
            }
        });

    }

    @Subscriber(tag = "IsLikeAuthorFormCollectDetailActivity")
    void isLikeAuthorFormCollectDetailActivity(int authorId) {
        for (int i = 0; i < authorLists.size(); i++) {
            AuthorLikedListBean.DataBean.AuthorsBean authorsBean = authorLists.get(i);
            if (authorsBean.getId() == authorId) {
                authorsBean.setIsLike(1);
                collectAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscriber(tag = "UnLikeAuthorFormCollectDetailActivity")
    void unLikeAuthorFormCollectDetailActivity(int authorId) {
        for (int i = 0; i < authorLists.size(); i++) {
            AuthorLikedListBean.DataBean.AuthorsBean authorsBean = authorLists.get(i);
            if (authorsBean.getId() == authorId) {
                authorsBean.setIsLike(0);
                collectAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


}
