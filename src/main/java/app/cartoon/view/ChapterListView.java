/*
 * Callbacks that ChapterPresenter drives: a tagged loading state, errors carrying bookId and
 * chapterId, and the fetched ChapterInfo.
 */
package app.cartoon.view;

import com.tallavel.camera.cartoon.entity.ChapterInfo;

import app.base.BaseView;

public interface ChapterListView extends BaseView {

    void showLoading(String type);

    void showErrorView(int errorCode, String msg, String bookId, String chapterId);

    void showBookChapters(ChapterInfo chapterInfo);

}
