/*
 * Sends the home-page and list requests of the cartoon screens and routes their results to a
 * CartoonHomeView. Every request runs on the IO scheduler and delivers on the main thread. Each is
 * added to the shared subscriptions so destroy can end it. The loading flag is set before a
 * request and cleared in onNext, onError and onCompleted, which keeps a single request running at
 * a time. After home data arrives, FeedAdManager fills its feed-ad rows in a second step.
 */
package app.cartoon.presenter;

import com.android.net.entity.ResultInfo;
import com.google.gson.reflect.TypeToken;
import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonInfo;

import adkit.integration.platform.common.manager.FeedAdManager;
import app.cartoon.view.CartoonHomeView;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import lib.common.base.util.AppConfig;
import app.net.ApiUrls;
import app.net.HttpClient;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the home data, the category page's books and a section's next batch or category. One
 * request at a time: a call while one is running is dropped without telling the view.
 */
public class CartoonListPresenter extends BasePresenter2 implements BasePresenter {

    /**
     * The home page's sections, to showCartoonData.
     */
    public void loadCartoonData() {
        // A detached presenter sends nothing; the view is needed both for showLoading and for the
        // results.
        if (view == null) {
            return;
        }
        // A second call during a running request is dropped, and showLoading is not called again.
        if (isLoading()) {
            return;
        }
        // The flag is set before showLoading and the request, so a call made from inside
        // showLoading is already dropped.
        loading = true;
        ((CartoonHomeView) view).showLoading();
        // buildParams returns a fresh map on each call, so parameters added by one request never
        // leak into another.
        Map params = buildParams(ApiUrls.getInstance().getCartoonIndexUrl());
        Type type = new TypeToken<ResultInfo<CartoonData>>() {
        }.getType();
        // The Gson TypeToken keeps the generic ResultInfo<CartoonData> type, which plain class
        // literals would lose to erasure and so could not drive parsing.
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getCartoonIndexUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CartoonData>>() {
                    @Override
                    public void onCompleted() {
                        // The flag is also cleared on completion, so a stream that ends without
                        // onNext or onError still frees the presenter.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is checked again because it may have been detached while the
                        // request was running.
                        loading = false;
                        if (view != null) {
                            ((CartoonHomeView) view).showErrorView(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonData> info) {
                        // The flag is cleared before the view is updated, so a load started from
                        // inside showCartoonData or showErrorView is not dropped.
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                // Only code 1 means success; any other code is shown as-is with
                                // the server's message.
                                if (1 == info.getCode()) {
                                    // No data or no sections counts as an empty result.
                                    if (info.getData() != null && info.getData().getBook_list() != null && info.getData().getBook_list().size() > 0) {
                                        ((CartoonHomeView) view).showCartoonData(info.getData());
                                        // The AD_FEED rows get their ads afterwards; the list redraws on event "b".
                                        FeedAdManager.getInstance().loadFeedAds(info.getData().getAd_item_config(), info.getData().getBook_list());
                                    } else {
                                        ((CartoonHomeView) view).showErrorView(-2, AppConfig.getInstance().getTextConfig().getRequst_empty());
                                    }
                                } else {
                                    ((CartoonHomeView) view).showErrorView(info.getCode(), info.getMessage());
                                }
                            } else {
                                ((CartoonHomeView) view).showErrorView(-1, "请求失败");
                            }
                        }
                    }
                }));
    }

    /**
     * A page of books of one category, sorted by dataType ("1" newest, "2" popular): showAllCount
     * with the total, then showCartoons.
     */
    public void loadCartoons(String dataType, String category, int page, int pageSize) {
        // The view check sits here rather than in loadList, because loadList casts the view for
        // showLoading without testing it.
        if (view == null) {
            return;
        }
        // The request has no type key, which sets it apart from the section-batch overload.
        Map params = buildParams(ApiUrls.getInstance().getCartoonsUrl());
        params.put("data_type", dataType);
        params.put("category", category);
        // withCount true is what makes this the only path that calls showAllCount before
        // showCartoons.
        loadList(params, page, pageSize, true);
    }

    /**
     * A section's next batch: page is the batch number of the section's type.
     */
    public void loadCartoons(String dataType, String type, String category, int page, int pageSize) {
        // As in the other loaders, the view must be attached because loadList uses it straight
        // away.
        if (view == null) {
            return;
        }
        Map params = buildParams(ApiUrls.getInstance().getCartoonsUrl());
        params.put("data_type", dataType);
        params.put("type", type);
        params.put("category", category);
        // withCount false: a section batch replaces the listed books but leaves the category total
        // alone.
        loadList(params, page, pageSize, false);
    }

    /**
     * A section's category tab: that category's books.
     */
    public void loadCategoryCartoons(String dataType, String category, int page, int pageSize) {
        // An attached view is again required, since loadList calls showLoading on it without a
        // check.
        if (view == null) {
            return;
        }
        Map params = buildParams(ApiUrls.getInstance().getCartoonsUrl());
        params.put("data_type", dataType);
        params.put("category", category);
        // The parameters match the four-argument loadCartoons, but withCount false skips
        // showAllCount for a section's category tab.
        loadList(params, page, pageSize, false);
    }

    /**
     * A null or empty list is -2 with the configured empty text.
     */
    private void loadList(Map params, int page, int pageSize, final boolean withCount) {
        // The busy check is here, so all three list loaders share the one-at-a-time rule with
        // loadCartoonData.
        if (isLoading()) {
            return;
        }
        // showLoading comes before the request is built and sent, so the view shows progress even
        // if the response is immediate.
        loading = true;
        ((CartoonHomeView) view).showLoading();
        // Page values go over as strings; for example, page 2 and pageSize 20 become "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        Type type = new TypeToken<ResultInfo<CartoonInfo>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getCartoonsUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CartoonInfo>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            ((CartoonHomeView) view).showErrorView(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonInfo> info) {
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                if (1 == info.getCode()) {
                                    if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() > 0) {
                                        // The total is shown before the books, so the view already
                                        // knows the count when it binds the list.
                                        if (withCount) {
                                            ((CartoonHomeView) view).showAllCount(info.getData().getCount());
                                        }
                                        ((CartoonHomeView) view).showCartoons(info.getData().getList());
                                    } else {
                                        ((CartoonHomeView) view).showErrorView(-2, AppConfig.getInstance().getTextConfig().getRequst_empty());
                                    }
                                } else {
                                    ((CartoonHomeView) view).showErrorView(info.getCode(), info.getMessage());
                                }
                            } else {
                                ((CartoonHomeView) view).showErrorView(-1, "请求失败");
                            }
                        }
                    }
                }));
    }
}
