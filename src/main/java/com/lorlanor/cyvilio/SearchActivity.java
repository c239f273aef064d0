/*
 * Runs a keyword search screen that switches between a history fragment and a results fragment
 * inside rootFragment. An empty field shows history. Pressing Enter with text calls loadData,
 * which sends the query through the API client. On code 1200 it prepends the query to the Hawk
 * list SearchHistory, shows results and posts UpdSearchHistory. The first result set reaches the
 * results fragment as creation arguments, and later ones arrive as tagged EventBus posts. A sticky
 * SearchView event can start a search from elsewhere, and Back from results clears the field,
 * which returns the screen to history.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.domain.SearchListBean;
import com.lorlanor.cyvilio.fragment.SearchHistoryFragment;
import com.lorlanor.cyvilio.fragment.SearchViewFragment;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseSwipeBackActivity {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.imageSearchClose)
    ImageView imageSearchClose;
    /**
     * Latest search call, kept so onDestroy can cancel it; each loadData replaces it without
     * cancelling the previous one.
     */
    Call<SearchListBean> getSearchList;
    FragmentManager fragmentManager;
    /**
     * True while the results fragment is showing; onBackPressed uses it to clear the query instead
     * of closing.
     */
    private boolean isShow;

    SearchHistoryFragment searchHistoryFragment;
    SearchViewFragment searchViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Sticky registration lets a SearchView event posted before this screen opened still start
        // a search after views are bound.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);

    }

    @Override
    protected void initView() {
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        imageSearchClose.setVisibility(View.GONE);
        // Starts on the history fragment; type 1 is history and type 2 is results.
        skipFragment(1, null);
    }

    @Override
    protected void onDestroy() {
        // A search still pending must not switch fragments on this closed screen.
        if (getSearchList != null) {
            getSearchList.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {
        edtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Fires once per Enter press, on key release; whitespace-only text is ignored, but the
            // untrimmed text is sent. Returning false leaves the key to the EditText's default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // 处理事件
                if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    loadData(edtSearch.getText().toString());
                    missKeyWord();
                }
            }
            return false;
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or with the close icon, returns to the history
                // fragment.
                if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    imageSearchClose.setVisibility(View.GONE);
                    skipFragment(1, null);
                    missKeyWord();

                } else {
                    imageSearchClose.setVisibility(View.VISIBLE);

                }

            }
        });
        imageSearchClose.setOnClickListener(v -> {
            edtSearch.setText("");
        });
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    /**
     * Hides whichever fragments exist, adds the requested one on first use and shows it in the
     * same transaction; any type but 1 or 2 leaves both hidden. The bundle only seeds the results
     * fragment when it is first created.
     */
    private void skipFragment(int type, Bundle bundle) {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (searchHistoryFragment != null)
            transaction.hide(searchHistoryFragment);
        if (searchViewFragment != null)
            transaction.hide(searchViewFragment);
        switch (type) {
            case 1:
                if (searchHistoryFragment == null) {
                    searchHistoryFragment = SearchHistoryFragment.newInstance();
                    transaction.add(R.id.rootFragment, searchHistoryFragment);

                }
                isShow = false;
                transaction.show(searchHistoryFragment);
                break;
            case 2:
                if (searchViewFragment == null) {
                    searchViewFragment = SearchViewFragment.newInstance(bundle);
                    transaction.add(R.id.rootFragment, searchViewFragment);
                }
                isShow = true;
                transaction.show(searchViewFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * The query goes as the single search entry of the request map; each outcome below dismisses
     * the progress indicator.
     */
    private void loadData(String search) {
        showProgress();
        String[] keys = {"search"};
        Object[] objects = {search};
        Map<String, Object> map = CreateMyMap.createMap(keys, objects);
        getSearchList = apiWork.getApiWork().getSearchList(map);
        getSearchList.enqueue(new Callback<SearchListBean>() {
            @Override
            public void onResponse(Call<SearchListBean> call, Response<SearchListBean> response) {
                if (response.isSuccessful()) {
                    SearchListBean searchListBean = response.body();
                    if (searchListBean.getCode() == 1200) {
                        // History is kept newest first; a repeated query is added again rather
                        // than moved to the front.
                        List<String> history = Hawk.get("SearchHistory", new ArrayList<>());
                        history.add(0, search);
                        Hawk.put("SearchHistory", history);
                        // The first result set is passed as creation arguments; later ones go as
                        // SearchName and SearchTag events to the existing fragment.
                        if (searchViewFragment == null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("SearchName", (ArrayList<? extends Parcelable>) searchListBean.getData().getByName());
                            bundle.putParcelableArrayList("SearchTag", (ArrayList<? extends Parcelable>) searchListBean.getData().getByTag());
                            skipFragment(2, bundle);
                        } else {
                            EventBus.getDefault().post(searchListBean.getData().getByName(), "SearchName");
                            EventBus.getDefault().post(searchListBean.getData().getByTag(), "SearchTag");
                            skipFragment(2, null);
                        }
                        // Tells subscribers the query has joined the history.
                        EventBus.getDefault().post(search, "UpdSearchHistory");
                        dissMissProgress();
                    } else {
                        // A successful HTTP reply with a code other than 1200 shows the server's
                        // message instead of results.
                        showMsg(edtSearch, searchListBean.getMessage());
                        dissMissProgress();
                    }
                } else {
                    dissMissProgress();
                    showError(edtSearch);
                }
            }

            @Override
            public void onFailure(Call<SearchListBean> call, Throwable t) {
                dissMissProgress();
                showError(edtSearch);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // From results, clearing the text triggers the text watcher, which shows history again;
        // from history, the screen closes.
        if (isShow) {
            edtSearch.setText("");
        } else {
            finish();
        }

    }

    /**
     * Runs a search posted by another component: the text is filled in, the cursor moves to its
     * end and the query is loaded. Setting non-empty text only reveals the close icon and does not
     * switch fragments.
     */
    @Subscriber(tag = "SearchView")
    void searchView(String search) {
        edtSearch.setText(search);
        edtSearch.setSelection(search.length());
        loadData(search);
    }

}
