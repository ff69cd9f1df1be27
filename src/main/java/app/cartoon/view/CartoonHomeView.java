/*
 * Callbacks a cartoon home screen implements: a loading state, error reporting with a code and
 * message, and display of home data, a count text and a cartoon list.
 */
package app.cartoon.view;

import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import app.base.BaseView;

import java.util.List;

public interface CartoonHomeView extends BaseView {

    void showLoading();

    void showErrorView(int errorCode, String msg);

    void showCartoonData(CartoonData data);

    void showAllCount(String text);

    void showCartoons(List<CartoonItem> dataList);

}
