/*
 * Fetches one book's chapter list for a chapter list screen. It sends the same request as
 * CartoonActionPresenter.loadChapters plus a type field of "2", runs it on the io scheduler, and
 * clears loading on the main thread. A non-empty ChapterInfo goes to showBookChapters, and every
 * failure goes to the four-argument showErrorView carrying bookId and chapterId.
 */
package app.cartoon.presenter;

import com.android.net.entity.ResultInfo;
import com.google.gson.reflect.TypeToken;
import com.tallavel.camera.cartoon.entity.ChapterInfo;

import app.cartoon.view.ChapterListView;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.net.ApiUrls;
import app.net.HttpClient;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterPresenter extends BasePresenter2 implements BasePresenter {

    public void loadChapter(final String bookId, final String chapterId) {
        if (view == null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        loading = true;
        ((ChapterListView) view).showLoading("2");
        Map params = buildParams(ApiUrls.getInstance().getChapterListUrl());
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        // The type field is always the fixed string "2"; book_id and chapter_id match the detail
        // presenter's chapter request.
        params.put("type", "2");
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
                        if (view != null) {
                            ((ChapterListView) view).showErrorView(-1, "请求失败", bookId, chapterId);
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ChapterInfo> info) {
                        // Cleared before the view call, so a handler that reloads from
                        // showBookChapters or showErrorView is not blocked by this request.
                        loading = false;
                        if (view != null) {
                            if (info != null) {
                                if (1 == info.getCode()) {
                                    // Data must be non-null and hold a list with at least one
                                    // entry. For example, code 1 with an empty list yields
                                    // showErrorView(-2, "", bookId, chapterId).
                                    if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() > 0) {
                                        ((ChapterListView) view).showBookChapters(info.getData());
                                    } else {
                                        ((ChapterListView) view).showErrorView(-2, "", bookId, chapterId);
                                    }
                                } else {
                                    ((ChapterListView) view).showErrorView(info.getCode(), info.getMessage(), bookId, chapterId);
                                }
                            } else {
                                ((ChapterListView) view).showErrorView(-1, "请求失败", bookId, chapterId);
                            }
                        }
                    }
                }));
    }
}
