/*
 * Shows the comment list for one article with paging, pull-to-refresh, posting of comments and
 * replies, and liking or unliking a comment. loadData is the single fetch path, and it reads the
 * shared page field. A refresh, a sent comment and a true COMMENT_REFRESH event each clear pending
 * delayed loads, set page to 1 and reload. The endless scroll listener raises page after a
 * one-second delay. Only the reply to the most recent list call is applied. Tagged EventBus events
 * set the reply target and trigger like or unlike by list position. Actions first check whether a
 * "User" is stored in Hawk; without one, they open LoginActivity with SKIP set to "Comment".
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.CommentAdapter;
import com.lorlanor.cyvilio.dialog.CommentDialog;
import com.lorlanor.cyvilio.domain.CommentListBean;
import com.lorlanor.cyvilio.domain.LikeArticle;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends BaseNoShareSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.rootBottome)
    LinearLayout rootBottome;
    @BindView(R.id.edtBottom)
    EditText edtBottom;
    @BindView(R.id.btnCommentSend)
    Button btnSend;
    @BindView(R.id.viewBtn)
    View viewBtn;
    /**
     * 1-based number of the last requested page. A failed later page rolls it back, so the next
     * scroll asks for that page again.
     */
    int page = 1;
    /**
     * Page count derived by Util.allTotalPage from the server's size field and the page size. It
     * stops onLoadMore once reached.
     */
    int totalPage = 1;
    /**
     * Page size sent with every list request and also used to derive totalPage.
     */
    private int size = 20;
    /**
     * Holds the delayed next-page loads, which every reset to page 1 removes before reloading.
     */
    private final Handler handler = new Handler();
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Shared with commentAdapter and changed in place, so the adapter sees each clear and append.
     */
    private List<CommentListBean.DataBean.ListBean> commentList;
    CommentAdapter commentAdapter;
    private int articleId;
    /**
     * -1 means no reply target, so the next send is a top-level comment.
     */
    private int parentId = -1;

    /**
     * Holds the latest list call. Callbacks compare their own call against it to drop stale
     * replies.
     */
    private Call<CommentListBean> getCommentList;
    private Call<LikeArticle> getCommentArticle;
    private Call<LikeArticle> getCommentLike;
    private Call<LikeArticle> getCommentUnLike;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Registered as a sticky subscriber so the @Subscriber methods below receive their tagged
        // events.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen resets the scroll listener to page 0 with its flag set to
        // true.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        showProgress();
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        // The "Id" extra is the article id sent with the list and comment requests.
        articleId = getIntent().getExtras().getInt("Id");
        tvTitle.setText("评论");
        refreshView.setColorSchemeResources(R.color.mainBlue);
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, commentList);
        linearLayoutManager = new LinearLayoutManager(this);
        // The progress shown above is hidden by either callback of this first load.
        loadData(0);
        // viewBtn is visible only while no user is stored, and its click opens login.
        if (Hawk.get("User") != null) {
            viewBtn.setVisibility(View.GONE);
        } else {
            viewBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        viewBtn.setOnClickListener(this);
        // A logged-in user gets a CommentDialog carrying the tapped comment and its position.
        // Anyone else is sent to login.
        commentAdapter.setOnItemClick((view, position) -> {
            if (Hawk.get("User") != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Comment", commentList.get(position));
                bundle.putInt("Position", position);
                CommentDialog.newInstance(bundle).show(getSupportFragmentManager(), "CommentDialog");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("SKIP", "Comment");
                startActivityLogin(LoginActivity.class, bundle);
            }
        });
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // More is loaded only while the listener's currentPage is below totalPage. The
                // footer is shown at once, before the delayed load.
                if (currentPage < totalPage) {
                    commentAdapter.setIsShowFooter(true);
                    // Load the next page after a short delay so the footer is visible
                    handler.postDelayed(() -> {
                        // page rises only when the delayed runnable runs, so a reset that removes
                        // callbacks before then leaves page at 1.
                        page++;
                        loadData(0);
                    }, 1000);

                }
            }
        };

        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    @Override
    protected void initAdapter() {
        // Tells the RecyclerView that adapter changes never alter its own size.
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(commentAdapter);

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.viewBtn: {
                if (Hawk.get("User") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SKIP", "Comment");
                    startActivityLogin(LoginActivity.class, bundle);
                }
            }
            break;
            // Sending requires a stored user and non-blank text. Each failed check ends the case
            // with its own break.
            case R.id.btnCommentSend: {
                if (Hawk.get("User") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SKIP", "Comment");
                    startActivityLogin(LoginActivity.class, bundle);
                    break;
                }

                if (TextUtils.isEmpty(edtBottom.getText().toString().trim())) {
                    showMsg(listContent, "请输入评论内容");
                    break;
                }
                // Blank or whitespace-only input was rejected above. The sent text keeps its
                // surrounding spaces but loses every CRLF pair: "a\r\nb" becomes "ab", while a
                // lone \n stays.
                String comentStr = edtBottom.getText().toString().replace("\r\n", "");
                sendComment(comentStr);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // With page 1, loadData replaces the list instead of appending.
        // A next page still waiting out its delay is dropped, so it joins no refreshed list.
        handler.removeCallbacksAndMessages(null);
        page = 1;
        loadData(0);
    }

    /**
     * Builds the request from articleId and the text, adding parentId only for a reply. On success
     * it clears the input, hides the keyboard, drops the reply target, reloads page 1 with flag 1
     * and posts the response data under the ChangeCommentSize tag.
     */
    private void sendComment(String comentStr) {
        String keys[];
        Object[] values;
        // A parentId of -1 means a top-level comment rather than a reply
        if (parentId == -1) {
            keys = new String[]{"id", "comment"};
            values = new Object[]{articleId, comentStr};
        } else {
            keys = new String[]{"id", "parentId", "comment"};
            values = new Object[]{articleId, parentId, comentStr};
        }
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getCommentArticle = apiWork.getApiWork().getCommentArticle(params);
        getCommentArticle.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle bean = response.body();
                    // 1200 is the success code checked on every response in this class. Any other
                    // code shows the server message.
                    if (bean.getCode() == 1200) {
                        edtBottom.setText("");
                        missKeyWord();
                        // Resetting here makes the next send top-level again unless a new
                        // CallBackUser event arrives.
                        parentId = -1;
                        // Pending next-page loads are dropped so they cannot append to the list
                        // reloaded below.
                        handler.removeCallbacksAndMessages(null);
                        page = 1;
                        loadData(1);

                        EventBus.getDefault().post(bean.getData(), "ChangeCommentSize");
                    } else {
                        showMsg(listContent, bean.getMessage());
                    }
                } else {
                    showError(listContent);
                }
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                showError(listContent);
            }
        });
    }

    /**
     * Reads the current page field when called. Flag 0 is a plain load, and flag 1 follows a sent
     * comment. Only the latest request's reply is used: a refresh or a later load supersedes it.
     */
    final void loadData(int flag) {
        String keys[] = {"articleId", "page", "size"};
        Object[] values = {articleId, page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getCommentList = apiWork.getApiWork().getCommentList(params);
        getCommentList.enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                // Identity check against the latest call. A reply to a call superseded by a newer
                // loadData is ignored, so only the newest request updates the list and page.
                if (call != getCommentList) {
                    return;
                }
                if (response.isSuccessful()) {
                    CommentListBean commentBean = response.body();
                    if (commentBean.getCode() == 1200) {
                        // Page 1 replaces the list and resets the scroll listener; later pages
                        // append.
                        if (page == 1) {
                            commentList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        commentList.addAll(commentBean.getData().getList());
                        totalPage = Util.allTotalPage(commentBean.getData().getSize(), size);
                        // An empty list after a successful load shows the no-data view. Otherwise
                        // both the error and no-data views are hidden.
                        if (commentList.size() == 0) {
                            showNoDataView(rootNoData, "还没有评论噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        showErrorView(rootError);
                        showMsg(listContent, commentBean.getMessage());
                        // A rejected later page rolls page back so the same page is requested
                        // next. Page 1 never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                    }


                } else {
                    // The full error view replaces content only on page 1. Later pages keep their
                    // items, just show a message and are asked for again next.
                    if (page == 1)
                        showErrorView(rootError);
                    else
                        page--;

                    showError(listContent);
                }

                // flag 1: reload triggered by a freshly sent comment
                if (flag == 1) {
                    listContent.scrollToPosition(0);
                    showMsg(listContent, "评论成功");
                }

                // The listener is kept one behind page: after page 3 loads, its current page is
                // set to 2. The footer, the refresh spinner and the progress view are all cleared
                // on every non-stale reply.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                commentAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                if (call != getCommentList) {
                    return;
                }
                // A network failure follows the same rule as an unsuccessful response: the error
                // view on page 1, a rollback on later pages.
                if (page == 1)
                    showErrorView(rootError);
                else
                    page--;
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                commentAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }
        });
    }

    /**
     * Only a true flag acts. It hides viewBtn, clears the no-data and error views, drops pending
     * loads and reloads page 1.
     */
    @Subscriber(tag = "COMMENT_REFRESH")
    void loadAgain(boolean flag) {
        if (flag) {
            viewBtn.setVisibility(View.GONE);
            disNoDataView(rootNoData);
            disErrorView(rootError);
            handler.removeCallbacksAndMessages(null);
            page = 1;
            loadData(0);
        }
    }

    @Subscriber(tag = "CallBackUser")
    public void callBackUser(int commentId) {
        // A parentId other than -1 turns the next send into a reply. Focus moves from the bottom
        // bar to the edit text before the keyboard opens.
        parentId = commentId;
        rootBottome.setFocusable(false);
        rootBottome.setFocusableInTouchMode(false);
        edtBottom.setFocusable(true);
        edtBottom.setFocusableInTouchMode(true);
        edtBottom.requestFocus();
        openKeyWord(edtBottom);
    }

    @Subscriber(tag = "CommentLike")
    public void commentLike(int position) {
        // The comment is captured at event time, so the callback updates that comment even if the
        // list has been reloaded meanwhile.
        CommentListBean.DataBean.ListBean comment = commentList.get(position);
        int id = comment.getId();
        String keys[] = {"id"};
        Object[] values = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getCommentLike = apiWork.getApiWork().getCommentLike(params);
        getCommentLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle bean = response.body();
                    if (bean.getCode() == 1200) {
                        // On success the comment is marked liked and takes its like count from the
                        // response data.
                        comment.setIsLike(1);
                        comment.setLikeQuantity(bean.getData());
                        showMsg(listContent, "点赞" + comment.getNickname() + "的评论成功");
                    } else {
                        showMsg(listContent, bean.getMessage());
                    }

                }

                // The item is redrawn in every outcome, failures included, so its view matches the
                // comment's current state.
                commentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                showError(listContent);
                commentAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirrors commentLike: the comment is captured at event time, and success sets isLike to 0
     * with the count taken from the response.
     */
    @Subscriber(tag = "UnCommentLike")
    public void unCommentLike(int position) {
        CommentListBean.DataBean.ListBean comment = commentList.get(position);
        int id = comment.getId();
        String keys[] = {"id"};
        Object[] values = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getCommentUnLike = apiWork.getApiWork().getCommentUnLike(params);
        getCommentUnLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle bean = response.body();
                    if (bean.getCode() == 1200) {
                        comment.setIsLike(0);
                        comment.setLikeQuantity(bean.getData());
                        showMsg(listContent, "取消了" + comment.getNickname() + "的评论的赞");
                    } else {
                        showMsg(listContent, bean.getMessage());
                    }

                }

                // The item is redrawn whatever the outcome, as in commentLike.
                commentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                showError(listContent);
                commentAdapter.notifyItemChanged(position);
            }
        });
    }
}
