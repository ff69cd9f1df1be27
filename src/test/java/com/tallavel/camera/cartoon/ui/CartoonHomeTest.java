/*
 * Tests the home fragment against the shared server on a screen 2400dp tall, so the RecyclerView
 * lays out every row and findViewHolderForAdapterPosition finds each of them. home() waits until
 * rows have arrived and the tips view is shown. row() then maps an item type to its row on screen,
 * one position past its data index because of the header. The tests cover the order of row types,
 * a header tab opening the class screen, the change button and category tabs replacing books, a
 * category row without style, and a failed load followed by a retry.
 */
package com.tallavel.camera.cartoon.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonIndex;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonClassActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonAdapter;
import com.tallavel.camera.cartoon.ui.fragment.CartoonFragment;
import com.tallavel.camera.cartoon.ui.view.CartoonsVertical3;
import com.tallavel.camera.cartoon.ui.view.CartoonsVerticalCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.TestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 6: the home page with its header, on a screen tall enough to lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CartoonHomeTest {

    @Before
    public void setUp() {
        // Points cartoon.api.base back at the shared server, which a test with its own server or a
        // bad address may have changed.
        TestEnv.startServer();
    }

    static CartoonFragment home() {
        final CartoonFragment f = Ui.host(new CartoonFragment());
        // Both must hold: the data has arrived and the view with id view_tips is shown.
        Ui.await(() -> f.cartoonAdapter.getData().size() > 0 && f.getView().findViewById(R.id.view_tips).isShown());
        return f;
    }

    /**
     * The shown row of the first home item of this type (the header is row 0).
     */
    static View row(CartoonFragment f, int type) {
        // Scans for the first item of the type; if none exists, get throws
        // IndexOutOfBoundsException.
        List<CartoonIndex> data = f.cartoonAdapter.getData();
        int i = 0;
        while (data.get(i).getItemType() != type) {
            i++;
        }
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // Item i sits at adapter position i + 1. A row that is not laid out gives a null holder
        // and a NullPointerException here, which the tall screen prevents.
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /**
     * Copies the ids in order, so two lists of books can be compared by value after the adapter's
     * data changes.
     */
    static List<String> ids(List<CartoonItem> books) {
        List<String> out = new ArrayList<>();
        for (CartoonItem b : books) {
            out.add(b.getId());
        }
        return out;
    }

    @Test
    public void homeShowsHeaderAndRowsOfEachTypeAndATabOpensTheClassScreen() {
        final CartoonFragment f = home();
        List<Integer> types = new ArrayList<>();
        for (CartoonIndex row : f.cartoonAdapter.getData()) {
            types.add(row.getItemType());
        }
        // Six items, one of each type, in exactly this order.
        assertEquals(Arrays.asList(CartoonAdapter.BANNER, CartoonAdapter.LIST, CartoonAdapter.AD_FEED,
                CartoonAdapter.CATEGORY, CartoonAdapter.AD_EXPRESS, CartoonAdapter.RECENT), types);
        List<String> shown = Ui.texts(f.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("每日更新，精彩不断", "星火少年", "人气推荐", "分类精选", "最近更新", "恋爱", "搞笑")));
        // The feed ad arrives after the rows and is shown through event "b".
        Ui.await(() -> ((ViewGroup) row(f, CartoonAdapter.AD_FEED).findViewById(R.id.item_ad_group)).getChildCount() > 0);

        // Position 0 is the header row, which holds the category tabs.
        View header = ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        Ui.tap(header, "恋爱");
        Intent intent = Ui.nextStarted();
        assertEquals(CartoonClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("恋爱", intent.getStringExtra("title"));
    }

    @Test
    public void changeAndCategoryTabReplaceASectionsBooks() {
        CartoonFragment f = home();
        final CartoonsVertical3 list = row(f, CartoonAdapter.LIST).findViewById(R.id.item_books_ver);
        // Taken before the click, so the comparison below sees the old set of books.
        final List<String> first = ids(list.adapter.getData());
        list.getBtnChanged().performClick();
        Ui.await(() -> !ids(list.adapter.getData()).equals(first));
        List<String> second = ids(list.adapter.getData());
        assertEquals(6, second.size());
        // retainAll keeps only the ids the two sets share; an empty result means the change button
        // brought six wholly new books.
        second.retainAll(first);
        assertTrue(second.isEmpty());

        final CartoonsVerticalCategory category = row(f, CartoonAdapter.CATEGORY).findViewById(R.id.item_books_ver);
        Ui.tap(category, "搞笑");
        // Waits for the first book to be in the new category; the loop below then checks every
        // book.
        Ui.await(() -> "搞笑".equals(category.adapter.getData().get(0).getCategory()));
        for (Object b : category.adapter.getData()) {
            assertEquals("搞笑", ((CartoonItem) b).getCategory());
        }
        assertTrue(Ui.texts(category).contains(((CartoonItem) category.adapter.getData().get(0)).getTitle()));
    }

    @Test
    public void categorySectionWithoutStyleStillShowsItsTabs() {
        CartoonFragment f = home();
        CartoonsVerticalCategory category = row(f, CartoonAdapter.CATEGORY).findViewById(R.id.item_books_ver);
        // Clearing the style and binding each category row again checks that setBooks still builds
        // the title and tabs with a null style.
        for (CartoonIndex data : f.cartoonAdapter.getData()) {
            if (data.getItemType() == CartoonAdapter.CATEGORY) {
                data.setStyle(null);
                category.setBooks(data);
            }
        }
        Ui.frames();
        assertTrue(Ui.texts(category).containsAll(Arrays.asList("分类精选", "热血", "恋爱", "搞笑")));
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoadsAgain() {
        // Nothing listens on port 1 of the local host, so the first load fails and shows the retry
        // view.
        System.setProperty("cartoon.api.base", "http://127.0.0.1:1");
        final CartoonFragment f = Ui.host(new CartoonFragment());
        Ui.await(() -> f.statusDataView.retryView.isShown());
        assertEquals("请求失败", f.statusDataView.messageView.getText().toString());

        // The shared server is already running, so this only restores cartoon.api.base before the
        // retry.
        TestEnv.startServer();
        f.statusDataView.retryView.performClick();
        // The retry loads all six home items.
        Ui.await(() -> f.cartoonAdapter.getData().size() == 6);
        assertTrue(Ui.texts(f.getView()).contains("人气推荐"));
    }
}
