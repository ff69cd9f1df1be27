/*
 * Loads the header data for an index screen. After the usual view and isLoading() guards it sets
 * loading and requests the index header URL with default parameters. On the main thread it clears
 * loading and passes the IndexHeader to showIndexHeader, or a code and message to showErrorView.
 */
package app.cartoon.presenter;

import com.android.net.entity.ResultInfo;
import com.google.gson.reflect.TypeToken;
import com.tallavel.camera.cartoon.entity.IndexHeader;

import app.cartoon.view.IndexView;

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

public class IndexPresenter extends BasePresenter2 implements BasePresenter {

    public void loadIndexHeader() {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        loading = true;
        ((IndexView) view).showLoading();
        // Uses buildDefaultParams rather than buildParams with a URL, unlike the other presenters
        // here, and adds no fields.
        Map params = buildDefaultParams();
        Type type = new TypeToken<ResultInfo<IndexHeader>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getIndexHeaderUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<IndexHeader>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This presenter prints the stack trace before reporting -1 to the view;
                        // the other presenters here report without logging.
                        e.printStackTrace();
                        loading = false;
                        if (view != null) {
                            ((IndexView) view).showErrorView(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<IndexHeader> info) {
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                if (1 == info.getCode()) {
                                    // Code 1 with null data becomes -2 with the empty-result text
                                    // from AppConfig; any other code passes through as sent by the
                                    // server.
                                    if (info.getData() != null) {
                                        ((IndexView) view).showIndexHeader(info.getData());
                                    } else {
                                        ((IndexView) view).showErrorView(-2, AppConfig.getInstance().getTextConfig().getRequst_empty());
                                    }
                                } else {
                                    ((IndexView) view).showErrorView(info.getCode(), info.getMessage());
                                }
                            } else {
                                ((IndexView) view).showErrorView(-1, "请求失败");
                            }
                        }
                    }
                }));
    }

}
