/*
 * Drives the details screen and the chapter reader under Robolectric against a server of the
 * test's own, started in setUp and stopped in tearDown, so follows, likes and reading records made
 * in one test stay out of the others. Each test opens a book through details(), which waits until
 * the book has loaded or the retry view is shown. It then clicks views and waits with Ui.await
 * until the server's answer reaches the activity's fields, and only then checks the texts on
 * screen.
 */
package com.tallavel.camera.cartoon.ui;

import android.content.Intent;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.activity.CartoonImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 9: the details screen and the chapter reader against a stub server of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonDetailsTest {

    /**
     * Fresh for each test; tearDown stops it and points the app back at the shared server through
     * TestEnv.startServer.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // ownServer sets cartoon.api.base to this server's address, so every activity built during
        // the test talks to it.
        server = Ui.ownServer();
    }

    @After
    public void tearDown() {
        Ui.stop(server);
    }

    /**
     * Waits up to ten seconds for either outcome, loaded details or a shown retry view, so callers
     * can check both the success and the error case; a timeout fails with an AssertionError.
     */
    static CartoonDetailsActivity details(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailsActivity.class).putExtra("id", id);
        final CartoonDetailsActivity a = Robolectric.buildActivity(CartoonDetailsActivity.class, intent).setup().get();
        Ui.await(() -> a.details != null || a.statusView.retryView.isShown());
        return a;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowBookChaptersCommentsAndFollowAndLikeReachTheServer() {
        final CartoonDetailsActivity a = details("1");
        List<String> shown = Ui.texts(a);
        assertEquals("星火少年", text(a, R.id.details_title));
        assertEquals("热血 冒险", text(a, R.id.details_categories));
        assertEquals("人气 36260 · 点赞 98", text(a, R.id.details_counts));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("第1话 觉醒", "第3话 边境之战", "坐等下一话", "追漫", "点赞")));

        a.btnFollow.performClick();
        Ui.await(() -> "1".equals(a.details.getFollow()));
        a.btnLike.performClick();
        Ui.await(() -> "1".equals(a.details.getUser_up()));
        assertEquals("已追漫", text(a, R.id.details_follow));
        assertEquals("已点赞", text(a, R.id.details_like));
        // One like raises the like count from 98 to 99, while the popularity figure stays at
        // 36260.
        assertEquals("人气 36260 · 点赞 99", text(a, R.id.details_counts));

        // A second like is not sent; the server counted one.
        a.btnLike.performClick();
        // A newly built activity reloads from the server, so its still-followed state and count of
        // 99 show that the third click added no like.
        CartoonDetailsActivity again = details("1");
        assertEquals("已追漫", text(again, R.id.details_follow));
        assertEquals("人气 36260 · 点赞 99", text(again, R.id.details_counts));
    }

    @Test
    public void unknownBookShowsTheServersErrorWithRetry() {
        CartoonDetailsActivity a = details("999");
        // Id 999 is unknown to the server, whose error message is shown with the retry view.
        assertTrue(a.statusView.retryView.isShown());
        assertEquals("漫画不存在", a.statusView.messageView.getText().toString());
        a.statusView.retryView.performClick();
        // isLoading is read right after the click, before the looper runs, so it shows that the
        // retry started a new request.
        assertTrue(a.presenter.isLoading());
    }

    @Test
    public void chapterOpensTheReaderAndNextMovesToTheLastChapter() {
        CartoonDetailsActivity a = details("1");
        Ui.tap(a.getWindow().getDecorView(), "第1话 觉醒");
        // The intent is read only after the chapter request has finished.
        Ui.await(() -> !a.presenter.isLoading());
        Intent intent = Ui.nextStarted();
        assertEquals(CartoonImageActivity.class.getName(), intent.getComponent().getClassName());

        // The reader is built from the intent the details screen started, so it gets the chapter
        // that was tapped.
        final CartoonImageActivity reader = Robolectric.buildActivity(CartoonImageActivity.class, intent).setup().get();
        Ui.await(() -> reader.chapterInfo != null);
        TextView next = reader.footerView.findViewById(R.id.btn_chapter_next);
        assertEquals("第1话 觉醒", text(reader, R.id.image_title));
        // Three pages and the chapter's ad space.
        assertEquals(4, reader.adapter.getData().size());
        // Before the last chapter the footer button names the next chapter; on the last chapter it
        // shows NO_NEXT_CHAPTER.
        assertEquals("下一话  试炼", next.getText().toString());

        next.performClick();
        Ui.await(() -> "102".equals(reader.chapterInfo.getId()));
        next.performClick();
        Ui.await(() -> "103".equals(reader.chapterInfo.getId()));
        assertEquals("第3话 边境之战", text(reader, R.id.image_title));
        assertEquals(CartoonImageActivity.NO_NEXT_CHAPTER, next.getText().toString());
        // A click on the last chapter keeps the chapter and repeats the same text as a toast.
        next.performClick();
        assertEquals(CartoonImageActivity.NO_NEXT_CHAPTER, ShadowToast.getTextOfLatestToast());

        // The chapter list dialog opens another chapter; the last one read is the book's record.
        reader.findViewById(R.id.image_btn_chapters).performClick();
        // Lets the chapter dialog lay out its rows before one of them is tapped.
        Ui.frames();
        Ui.tap(reader.chaptersDialog.getWindow().getDecorView(), "第2话 试炼");
        Ui.await(() -> "102".equals(reader.chapterInfo.getId()));
        // A fresh details screen marks 102 as selected because the dialog opened it after 103.
        assertEquals("102", details("1").chaptersAdapter.selectedId);
    }
}
