/*
 * Exercises the category page fragment, hosted on its own by Ui.host, and the class and more
 * screens, all against the stub server. Tapping a category or sort tab must reload the list in the
 * server's order. The next button must page forward, and a category with no books must show the
 * configured empty text. Tapping a book on the more screen must open its details. The bold title
 * must draw heavier strokes. Book order is checked by comparing id lists in adapter order.
 */
package com.tallavel.camera.cartoon.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonClassActivity;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.activity.CartoonMoresActivity;
import com.tallavel.camera.cartoon.ui.fragment.CartoonCategoryFragment;
import com.tallavel.camera.cartoon.ui.view.BoldTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import lib.common.base.util.AppConfig;
import testsupport.TestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 7: the category page, the class screen and the more screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CartoonCategoryTest {

    @Before
    public void setUp() {
        TestEnv.startServer();
    }

    /**
     * The category page after its first visit, with pageSize books a page.
     */
    static CartoonCategoryFragment page(int pageSize) {
        final CartoonCategoryFragment f = Ui.host(new CartoonCategoryFragment());
        // pageSize is set before onVisible, because onVisible starts the first load and that
        // request uses this size.
        f.pageSize = pageSize;
        f.onVisible();
        // Waits for the first page, so callers start from loaded data.
        Ui.await(() -> f.adapter.getData().size() > 0);
        return f;
    }

    static void awaitBooks(final CartoonCategoryFragment f, String... ids) {
        final List<String> want = Arrays.asList(ids);
        // Compares the ids in adapter order, so the order of the expected ids matters as well as
        // the set.
        Ui.await(() -> CartoonHomeTest.ids(f.adapter.getData()).equals(want));
    }

    static String total(CartoonCategoryFragment f) {
        return ((TextView) f.getView().findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void categoryAndSortShowTheMatchingBooksAndCount() {
        CartoonCategoryFragment f = page(18);
        Ui.tap(f.getView(), "恋爱");
        // The tapped category returns ids 5, 6, 8, 7 in that order. The sort tap below reorders
        // them to 5, 6, 7, 8.
        awaitBooks(f, "5", "6", "8", "7");
        // The total text reports the category's book count, here 4.
        assertEquals("共4部漫画", total(f));
        assertTrue(Ui.texts(f.getView()).contains("星空书店"));
        Ui.tap(f.getView(), "人气");
        awaitBooks(f, "5", "6", "7", "8");
    }

    @Test
    public void nextShowsTheNextPageAndAnEmptyCategoryTheEmptyText() {
        // With three books per page, page one holds ids 1 to 3 and next leaves only id 4.
        final CartoonCategoryFragment f = page(3);
        awaitBooks(f, "1", "2", "3");
        // The next button is found by the label taken from AppConfig's text config.
        Ui.tap(f.getView(), AppConfig.getInstance().getTextConfig().getText_next());
        awaitBooks(f, "4");

        Ui.tap(f.getView(), "冒险");
        Ui.await(() -> f.listStatusView.messageView.isShown());
        // The message view must show the configured empty text.
        assertEquals(AppConfig.getInstance().getTextConfig().getRequst_empty(), f.listStatusView.messageView.getText().toString());
    }

    @Test
    public void classAndMoreScreensShowTheirBooks() {
        // The class screen takes its category from the title extra and shows that category's
        // books.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonClassActivity.class).putExtra("title", "搞笑");
        CartoonClassActivity c = Robolectric.buildActivity(CartoonClassActivity.class, intent).setup().get();
        awaitBooks(c.categoryFragment, "9", "10", "12", "11");
        assertTrue(Ui.texts(c).containsAll(Arrays.asList("搞笑", "猫咪大作战")));

        intent = new Intent(RuntimeEnvironment.getApplication(), CartoonMoresActivity.class).putExtra("data_type", "3").putExtra("title", "最近更新");
        final CartoonMoresActivity m = Robolectric.buildActivity(CartoonMoresActivity.class, intent).setup().get();
        // The more screen with data_type "3" lists 12 books, and the first of them is the book
        // tapped below.
        Ui.await(() -> m.adapter.getData().size() == 12);
        List<CartoonItem> books = m.adapter.getData();
        assertEquals("樱花约定", books.get(0).getTitle());
        assertTrue(Ui.texts(m).containsAll(Arrays.asList("最近更新", "樱花约定")));
        Ui.tap(m.getWindow().getDecorView(), "樱花约定");
        Intent details = Ui.nextStarted();
        assertEquals(CartoonDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the book's id as the "id" extra, here "5".
        assertEquals("5", details.getStringExtra("id"));
    }

    /**
     * Dark pixels of the view drawn with this stroke width.
     */
    static int ink(BoldTextView title, float strokeWidth) {
        // Sets the stroke width, then draws the title onto a white bitmap and counts the pixels
        // whose red channel is below 128.
        title.setStrokeWidth(strokeWidth);
        Bitmap bitmap = Bitmap.createBitmap(title.getWidth(), title.getHeight(), Bitmap.Config.ARGB_8888);
        // The white background means only pixels drawn by the view can count as dark.
        bitmap.eraseColor(Color.WHITE);
        title.draw(new Canvas(bitmap));
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        return dark;
    }

    /**
     * Native graphics mode makes draw produce real pixels to count.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boldTitleIsDrawnBolderByItsStrokeWidth() {
        CartoonCategoryFragment f = Ui.host(new CartoonCategoryFragment());
        // The title must have a size from layout before ink draws it, because createBitmap rejects
        // a zero width or height.
        Ui.frames();
        BoldTextView title = f.getView().findViewById(R.id.tv_title);
        // Both draws use the same view and the same bitmap size, so the only difference is the
        // stroke. Stroke 3 must leave more dark pixels than stroke 0.
        assertTrue(ink(title, 3f) > ink(title, 0f));
    }
}
