/*
 * Drives a cartoon detail screen through four server requests: book details, a chapter list,
 * follow and like. Each method takes the same path: return early without a view or while
 * isLoading() is true, set loading, show a loading state tagged "1" to "4", and build parameters
 * for the endpoint URL. It then runs the request on the io scheduler and delivers the result on
 * the Android main thread. There it clears loading and routes the response to a success callback
 * or to one of the showErrorView overloads. All four methods set and clear the same inherited
 * loading field.
 */
package app.cartoon.presenter;

import com.android.net.entity.ResultInfo;
import com.google.gson.reflect.TypeToken;
import com.tallavel.camera.cartoon.entity.CartoonDetails;
import com.tallavel.camera.cartoon.entity.CartoonResult;
import com.tallavel.camera.cartoon.entity.ChapterInfo;

import app.cartoon.view.CartoonDetailView;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.net.ApiUrls;
import app.net.HttpClient;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartoonActionPresenter extends BasePresenter2 implements BasePresenter {

    /**
     * Fetches details for bookId. Code 1 with data goes to showDetails; any other reply goes to
     * the two-argument showErrorView with the server's code and message; a failed request or null
     * response becomes -1 with a fixed failure message.
     */
    public void loadDetails(String bookId) {
        // Nothing is requested without an attached view, because the loading state and every
        // result are sent to it.
        if (view == null) {
            return;
        }
        // A call made while isLoading() is true is dropped rather than queued, and the caller gets
        // no signal that it was ignored.
        if (isLoading()) {
            return;
        }
        // Set before the request is built, so a second call that arrives in the meantime stops at
        // the check above.
        loading = true;
        ((CartoonDetailView) view).showLoading("1");
        // The parameter map is built for the same URL that is passed to request below, and then
        // book_id is added to it.
        Map params = buildParams(ApiUrls.getInstance().getCartoonDetailsUrl());
        params.put("book_id", bookId);
        // The anonymous TypeToken subclass keeps the full generic type ResultInfo<CartoonDetails>,
        // which erasure would otherwise drop, and hands it to request as the response type.
        Type type = new TypeToken<ResultInfo<CartoonDetails>>() {
        }.getType();
        // subscribeOn moves the network work to the io scheduler, and observeOn brings every
        // callback back to the Android main thread, where the view may be touched; the resulting
        // subscription goes to addSubscription.
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getCartoonDetailsUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CartoonDetails>>() {
                    @Override
                    public void onCompleted() {
                        // Clears the flag once the stream finishes normally; onError clears it on
                        // the failure path.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // The view can be detached by the time the response arrives, so each
                        // callback checks it again before use.
                        if (view != null) {
                            ((CartoonDetailView) view).showErrorView(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonDetails> info) {
                        // Cleared before any view call, so a view handler that starts another
                        // request from showDetails is not blocked by this request's flag.
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                // Success needs both code 1 and data. Code 1 with null data falls
                                // to the else branch and reaches the view as showErrorView(1,
                                // message).
                                if (1 == info.getCode() && info.getData() != null) {
                                    ((CartoonDetailView) view).showDetails(info.getData());
                                } else {
                                    ((CartoonDetailView) view).showErrorView(info.getCode(), info.getMessage());
                                }
                            } else {
                                ((CartoonDetailView) view).showErrorView(-1, "请求失败");
                            }
                        }
                    }
                }));
    }

    /**
     * 获取书籍章节列表详情
     * <p>
     * book_id=书籍ID
     * chapter_id=章节ID
     *
     * @param bookId
     * @param chapterId
     */
    public void loadChapters(final String bookId, final String chapterId, final int position) {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        loading = true;
        ((CartoonDetailView) view).showLoading("2");
        // Both book_id and chapter_id are sent. position is never part of the request and is
        // handed back unchanged to showChapters together with chapterId.
        Map params = buildParams(ApiUrls.getInstance().getChapterListUrl());
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        Type type = new TypeToken<ResultInfo<ChapterInfo>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getChapterListUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ChapterInfo>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // Every failure path of this method uses the four-argument showErrorView,
                        // so the view learns which bookId and chapterId failed.
                        if (view != null) {
                            ((CartoonDetailView) view).showErrorView(-1, "请求失败", bookId, chapterId);
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ChapterInfo> info) {
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                // Any code other than 1 passes the server's code and message
                                // through unchanged.
                                if (1 == info.getCode()) {
                                    // A code 1 reply is shown only when the chapter list has at
                                    // least one entry. Null data, a null list or an empty list
                                    // become showErrorView(-2, "", bookId, chapterId).
                                    if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() > 0) {
                                        ((CartoonDetailView) view).showChapters(info.getData(), chapterId, position);
                                    } else {
                                        ((CartoonDetailView) view).showErrorView(-2, "", bookId, chapterId);
                                    }
                                } else {
                                    ((CartoonDetailView) view).showErrorView(info.getCode(), info.getMessage(), bookId, chapterId);
                                }
                            } else {
                                ((CartoonDetailView) view).showErrorView(-1, "请求失败", bookId, chapterId);
                            }
                        }
                    }
                }));
    }

    //关注、追番漫画接口

    /**
     * @param bookId 书籍ID
     */
    public void followCartoon(String bookId) {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        // The tag "3" given to showLoading is repeated as the third argument of every
        // showErrorView call in this method, so the loading and error calls carry the same tag.
        loading = true;
        ((CartoonDetailView) view).showLoading("3");
        Map params = buildParams(ApiUrls.getInstance().getFollowUrl());
        params.put("book_id", bookId);
        Type type = new TypeToken<ResultInfo<CartoonResult>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getFollowUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CartoonResult>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            ((CartoonDetailView) view).showErrorView(-1, "请求失败", "3");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonResult> info) {
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                // The CartoonResult payload is only checked for null and never
                                // read; code 1 with a non-null payload is enough to call
                                // followSuccess.
                                if (1 == info.getCode() && info.getData() != null) {
                                    ((CartoonDetailView) view).followSuccess();
                                } else {
                                    ((CartoonDetailView) view).showErrorView(info.getCode(), info.getMessage(), "3");
                                }
                            } else {
                                ((CartoonDetailView) view).showErrorView(-1, "请求失败", "3");
                            }
                        }
                    }
                }));
    }

    /**
     * 点赞漫画接口。
     *
     * @param bookId 书籍ID
     */
    public void likeCartoon(String bookId) {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        // Mirrors followCartoon against the like URL, using tag "4" for both showLoading and
        // showErrorView.
        loading = true;
        ((CartoonDetailView) view).showLoading("4");
        Map params = buildParams(ApiUrls.getInstance().getLikeUrl());
        params.put("book_id", bookId);
        Type type = new TypeToken<ResultInfo<CartoonResult>>() {
        }.getType();
        addSubscription(HttpClient.getInstance().request(ApiUrls.getInstance().getLikeUrl(), type, params, BasePresenter2.requestMode, BasePresenter2.cacheMode, BasePresenter2.retryMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CartoonResult>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            ((CartoonDetailView) view).showErrorView(-1, "请求失败", "4");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonResult> info) {
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                // As with follow, code 1 plus non-null data triggers likeSuccess.
                                // Code 1 with null data is reported as showErrorView(1, message,
                                // "4").
                                if (1 == info.getCode() && info.getData() != null) {
                                    ((CartoonDetailView) view).likeSuccess();
                                } else {
                                    ((CartoonDetailView) view).showErrorView(info.getCode(), info.getMessage(), "4");
                                }
                            } else {
                                ((CartoonDetailView) view).showErrorView(-1, "请求失败", "4");
                            }
                        }
                    }
                }));
    }

}
