/*
 * Loads the cartoon list for a list screen in a single request. It guards on the view and
 * isLoading(), sets loading, and requests the list URL with only the base parameters. On the main
 * thread it clears loading and passes a non-empty list to showCartoonList, or an error code and
 * message to showErrorView.
 */
package app.cartoon.presenter;

import com.android.net.entity.ResultInfo;
import com.android.net.entity.ResultList;
import com.google.gson.reflect.TypeToken;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import app.cartoon.view.CartoonListView;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import lib.common.base.util.AppConfig;
import app.net.ApiUrls;
import app.net.HttpClient;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartoonListPresenter2 extends BasePresenter2 implements BasePresenter {

    public void loadCartoonList() {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        // Set here and cleared in every callback, onNext included, so the flag is already reset
        // when the view handles the result.
        loading = true;
        ((CartoonListView) view).showLoading();
        // Nothing is added to the map that buildParams returns for the list URL.
        Map params = buildParams(ApiUrls.getInstance().getCartoonListUrl());
        Type type = new TypeToken<ResultInfo<ResultList<CartoonItem>>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getCartoonListUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ResultList<CartoonItem>>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // A transport error and a null response both map to -1 with a fixed
                        // failure message.
                        if (view != null) {
                            ((CartoonListView) view).showErrorView(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ResultList<CartoonItem>> info) {
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                // Code 1 counts as success; any other code goes to showErrorView
                                // with the server's code and message.
                                if (1 == info.getCode()) {
                                    // Null data, a null list and an empty list all collapse to -2
                                    // with the empty-result text from AppConfig, so the view
                                    // cannot tell these cases apart.
                                    if (info.getData() != null) {
                                        List<CartoonItem> dataList = info.getData().getList();
                                        if (dataList != null && dataList.size() > 0) {
                                            ((CartoonListView) view).showCartoonList(info.getData().getList());
                                        } else {
                                            ((CartoonListView) view).showErrorView(-2, AppConfig.getInstance().getTextConfig().getRequst_empty());
                                        }
                                    } else {
                                        ((CartoonListView) view).showErrorView(-2, AppConfig.getInstance().getTextConfig().getRequst_empty());
                                    }
                                } else {
                                    ((CartoonListView) view).showErrorView(info.getCode(), info.getMessage());
                                }
                            } else {
                                ((CartoonListView) view).showErrorView(-1, "请求失败");
                            }
                        }
                    }
                }));
    }

}
