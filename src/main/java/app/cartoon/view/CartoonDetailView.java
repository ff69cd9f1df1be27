package app.cartoon.view;

import com.tallavel.camera.cartoon.entity.CartoonDetails;
import com.tallavel.camera.cartoon.entity.ChapterInfo;

import app.base.BaseView;

public interface CartoonDetailView extends BaseView {

    /**
     * type names the call that started: "1" details, "2" chapters, "3" follow, "4" like.
     */
    void requst(String type);

    void showErrorView(int action, String msg);

    void showErrorView(int action, String msg, String type);

    void showDetails(CartoonDetails details);

    void showErrorView(int action, String msg, String bookId, String chapterId);

    void showChapters(ChapterInfo info, String chapterId, int position);

    void followSuccess();

    void likeSuccess();


}
