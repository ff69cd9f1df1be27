/*
 * Checks the follow page hosted in a bare activity. With no follows it shows the empty text and
 * six recommended books. A follow made on a details screen adds that book to the list of the page,
 * which is still open. A view that is detached and attached again loads its own recommendations.
 * Each test has its own server, so its follow stays out of other tests.
 */
package com.tallavel.camera.cartoon.ui;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.fragment.CartoonFollowFragment;
import com.tallavel.camera.cartoon.ui.view.RecommendCartoons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lib.common.base.util.AppConfig;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 8: the follow page and its recommendations, against a stub server with no follows yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonFollowTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.ownServer();
    }

    @After
    public void tearDown() {
        Ui.stop(server);
    }

    @Test
    public void emptyFollowListShowsRecommendationsAndAFollowOnDetailsAppearsOnIt() {
        final CartoonFollowFragment page = Ui.host(new CartoonFollowFragment());
        // The null check keeps the wait from throwing before the field is set; isLoaded then marks
        // that the books have arrived.
        Ui.await(() -> page.recommendCartoons != null && page.recommendCartoons.isLoaded());
        List<String> shown = Ui.texts(page.getView());
        assertTrue(shown.toString(), shown.contains(AppConfig.getInstance().getTextConfig().getRequst_empty()));
        // The first six books of recommendation type "1", the popular section.
        assertEquals(6, page.recommendCartoons.adapter.getData().size());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("为你推荐", "星火少年", "樱花约定")));

        // The follow is made on a separate details screen; the wait below passes only once the
        // open page's list holds that one book.
        final CartoonDetailsActivity details = CartoonDetailsTest.details("7");
        details.btnFollow.performClick();
        Ui.await(() -> page.followAdapter.getData().size() == 1);
        CartoonItem followed = page.followAdapter.getData().get(0);
        assertEquals("7", followed.getId());
        assertTrue(Ui.texts(page.getView()).contains(followed.getTitle()));
    }

    @Test
    public void recreatedViewLoadsItsOwnRecommendations() {
        final CartoonFollowFragment page = Ui.host(new CartoonFollowFragment());
        Ui.await(() -> page.recommendCartoons != null && page.recommendCartoons.isLoaded());
        // Detaching and attaching again destroys and recreates the fragment's view, so the lookup
        // below finds the new RecommendCartoons rather than the one loaded above.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        final RecommendCartoons shown = page.getView().findViewById(R.id.recommend);
        Ui.await(() -> shown.isLoaded());
        assertEquals(6, shown.adapter.getData().size());
    }
}
