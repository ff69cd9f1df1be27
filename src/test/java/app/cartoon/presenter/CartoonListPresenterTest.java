/*
 * Tests CartoonListPresenter against the stub server started by TestEnv. FakeView logs each
 * callback as a string, so a test can compare the whole order of calls. Requests complete
 * asynchronously, so each test first waits with TestEnv.await on a field that the fake sets, and
 * then asserts.
 */
package app.cartoon.presenter;

import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cartoon.view.CartoonHomeView;
import testsupport.TestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CartoonListPresenterTest {

    /** Records each callback as one line. */
    static class FakeView implements CartoonHomeView {
        /**
         * Entries appear in callback order, and toString gives the form "[a, b]" used in the
         * equality checks.
         */
        final List<String> calls = new ArrayList<>();
        List<CartoonItem> books;
        CartoonData data;

        public void showLoading() {
            calls.add("loading");
        }

        public void showErrorView(int action, String msg) {
            calls.add(action + " " + msg);
        }

        public void showCartoonData(CartoonData data) {
            this.data = data;
            calls.add("data");
        }

        public void showAllCount(String text) {
            calls.add("count " + text);
        }

        public void showCartoons(List<CartoonItem> dataList) {
            books = dataList;
            calls.add("books " + dataList.size());
        }

        String last() {
            // Returns an empty string when nothing has been called, so the startsWith checks never
            // hit an index error.
            return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
        }
    }

    FakeView view = new FakeView();
    CartoonListPresenter presenter = new CartoonListPresenter();

    @Before
    public void setUp() {
        TestEnv.startServer();
        presenter.attachView(view);
    }

    @Test
    public void homeDataShowsSectionsAndDropsASecondCallWhileLoading() {
        presenter.loadCartoonData();
        // The second call arrives while the first is still loading and must be dropped, so only
        // one "loading" entry and one "data" entry appear.
        presenter.loadCartoonData();
        TestEnv.await(() -> view.data != null);
        assertEquals("[loading, data]", view.calls.toString());
        assertEquals(6, view.data.getBook_list().size());
        assertFalse(presenter.isLoading());
    }

    @Test
    public void categoryPageShowsTheCountThenThePage() {
        // Page 1 with 3 books per page. The count callback reports all 4 matching books before the
        // page of 3 arrives.
        presenter.loadCartoons("2", "热血", 1, 3);
        TestEnv.await(() -> view.books != null);
        assertEquals("[loading, count 4, books 3]", view.calls.toString());
        for (CartoonItem item : view.books) {
            assertEquals("热血", item.getCategory());
        }
    }

    @Test
    public void sectionChangeShowsTheNextBatchUntilEmpty() {
        presenter.loadCartoons("0", "1", "0", 2, 6);
        TestEnv.await(() -> view.books != null);
        assertEquals("[loading, books 6]", view.calls.toString());
        // The next batch yields no books. This reaches the view as showErrorView with action -2
        // and the server's empty message.
        presenter.loadCartoons("0", "1", "0", 3, 6);
        TestEnv.await(() -> view.last().startsWith("-2"));
        assertEquals("-2 暂无数据", view.last());
    }

    @Test
    public void categoryTabShowsThatCategorysBooks() {
        presenter.loadCategoryCartoons("1", "恋爱", 1, 6);
        TestEnv.await(() -> view.books != null);
        assertEquals("[loading, books 4]", view.calls.toString());
        assertEquals("恋爱", view.books.get(0).getCategory());
    }

    @Test
    public void serverErrorsAndFailuresReachTheView() {
        presenter.loadCartoons("0", "no-such-section", "0", 1, 6);
        // Two calls are expected: "loading", then the 404 error carrying the server's message.
        TestEnv.await(() -> view.calls.size() == 2);
        assertEquals("404 栏目不存在", view.last());

        // Nothing listens on port 1 of localhost, so the request fails and the view receives
        // action -1.
        System.setProperty("cartoon.api.base", "http://127.0.0.1:1");
        try {
            presenter.loadCartoonData();
            TestEnv.await(() -> view.calls.size() == 4);
            assertEquals("-1 请求失败", view.last());
        } finally {
            // startServer is called again so that later tests talk to the stub server rather than
            // the failing address.
            TestEnv.startServer();
        }
    }
}
