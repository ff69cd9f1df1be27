/*
 * Callbacks that CartoonActionPresenter drives: a tagged loading state, three showErrorView
 * overloads (plain, tagged for follow and like, and with book and chapter ids for chapters), and
 * one success callback per request.
 */
package app.cartoon.view;

import com.tallavel.camera.cartoon.entity.CartoonDetails;
import com.tallavel.camera.cartoon.entity.ChapterInfo;

import app.base.BaseView;

public interface CartoonDetailView extends BaseView {

    void showLoading(String type);

    void showErrorView(int errorCode, String msg);

    void showErrorView(int errorCode, String msg, String type);

    void showDetails(CartoonDetails details);

    void showErrorView(int errorCode, String msg, String bookId, String chapterId);

    void showChapters(ChapterInfo info, String chapterId, int position);

    void followSuccess();

    void likeSuccess();


}
