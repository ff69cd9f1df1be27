package app.cartoon.view;

import com.tallavel.camera.cartoon.entity.IndexHeader;

import app.base.BaseView;

public interface IndexView extends BaseView {

    void showLoading();

    /**
     * errorCode is -1 on request failure, -2 on missing data, otherwise the server code.
     */
    void showErrorView(int errorCode, String msg);

    void showIndexHeader(IndexHeader header);

}
