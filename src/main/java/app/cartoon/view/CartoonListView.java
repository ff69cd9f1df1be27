package app.cartoon.view;

import com.tallavel.camera.cartoon.entity.CartoonItem;

import app.base.BaseView;

import java.util.List;

public interface CartoonListView extends BaseView {

    void showLoading();

    /**
     * errorCode is -1 on request failure, -2 on an empty list, otherwise the server code.
     */
    void showErrorView(int errorCode, String msg);

    void showCartoonList(List<CartoonItem> books);

}
