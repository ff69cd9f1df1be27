/*
 * Requests the recommended books of one type for a CartoonListView. It follows the same pattern as
 * the other presenters: a single request at a time under the loading flag, run on the IO
 * scheduler, delivered on the main thread and kept in subscriptions for destroy. The result
 * reaches the view as showCartoonList or as showErrorView.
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

/**
 * Loads the recommended books of a type, with the same rules as CartoonListPresenter2.
 */
public class RecommendPresenter extends BasePresenter2 implements BasePresenter {

    /**
     * A detached view or a running request drops the call silently.
     */
    public void loadRecommend(String recommendType) {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        // The flag is raised before showLoading and the request, so overlapping calls are blocked
        // from this point on.
        loading = true;
        ((CartoonListView) view).showLoading();
        Map params = buildParams(ApiUrls.getInstance().getRecommendUrl());
        // recommendType is sent under the key "type", next to the base parameters from
        // buildParams.
        params.put("type", recommendType);
        Type type = new TypeToken<ResultInfo<ResultList<CartoonItem>>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getRecommendUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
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
                        if (view != null) {
                            ((CartoonListView) view).showErrorView(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ResultList<CartoonItem>> info) {
                        // The flag is cleared before the view check, so a detach during the
                        // request cannot leave the presenter stuck as loading.
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        // The checks run in order: null response, then non-1 codes, then the
                        // success payload.
                        if (info == null) {
                            ((CartoonListView) view).showErrorView(-1, "请求失败");
                        } else if (1 != info.getCode()) {
                            ((CartoonListView) view).showErrorView(info.getCode(), info.getMessage());
                        } else {
                            // Null data and a null list both count as empty, so the view gets -2
                            // with the configured empty text.
                            List<CartoonItem> dataList = info.getData() != null ? info.getData().getList() : null;
                            if (dataList != null && dataList.size() > 0) {
                                ((CartoonListView) view).showCartoonList(dataList);
                            } else {
                                ((CartoonListView) view).showErrorView(-2, AppConfig.getInstance().getTextConfig().getRequst_empty());
                            }
                        }
                    }
                }));
    }
}
