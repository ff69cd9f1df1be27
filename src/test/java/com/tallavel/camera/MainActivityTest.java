/*
 * Launches MainActivity through the manifest's launcher intent and checks the main screen. The
 * splash screen must start on launch. There must be four fragments in a fixed order, with matching
 * indexes and tab titles. Tapping a tab must switch pages. Retry must work after a failed load.
 * The loading dialog must close even after its page is removed or the activity finishes. Tests
 * that need data start TestEnv's stub server, and the retry test first points the API base at an
 * unreachable address.
 */
package com.tallavel.camera;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.admi.google.ForegStartActivity;
import com.tallavel.camera.base.BaseFragment;
import com.tallavel.camera.cartoon.ui.fragment.CartoonCategoryFragment;
import com.tallavel.camera.cartoon.ui.fragment.CartoonFollowFragment;
import com.tallavel.camera.cartoon.ui.fragment.CartoonFragment;
import com.tallavel.camera.cartoon.ui.fragment.NewCartoonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher. */
    static MainActivity launch() {
        // Resolving the launcher through PackageManager checks that the manifest declares
        // MainActivity as the launcher, not only that the class can be built.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsThePagesWithTitlesAndOpensTheSplash() {
        TestEnv.startServer();
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Cartoon);
        // The first activity that MainActivity starts must be the splash screen.
        assertEquals(ForegStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Expected page order. Position i must hold this class, have fragmentIndex i, and show a
        // tab titled with the i-th entry of main_page_titles.
        Class<?>[] pages = {CartoonFragment.class, NewCartoonFragment.class, CartoonCategoryFragment.class, CartoonFollowFragment.class};
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.main_tabs);
        String[] titles = activity.getResources().getStringArray(R.array.main_page_titles);
        assertEquals(pages.length, activity.adapter.getCount());
        for (int i = 0; i < pages.length; i++) {
            Fragment page = activity.adapter.getItem(i);
            assertEquals(pages[i], page.getClass());
            assertEquals(i, ((BaseFragment) page).fragmentIndex);
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }

        // A tab makes the category page visible, which then draws its tabs.
        tabs.getChildAt(2).performClick();
        CartoonCategoryFragment category = (CartoonCategoryFragment) activity.adapter.getItem(2);
        assertEquals(2, activity.viewPager.getCurrentItem());
        // The category page draws its tabs only once it is visible, so a non-empty tab layout
        // shows that the tap reached it.
        assertTrue(category.categoryTabsLayout.getChildCount() > 0);
    }

    @Test
    public void retryOnAFailedPageLoadsItAgain() {
        // Without a server at this address, the category page's first load fails and shows the
        // retry view.
        System.setProperty("cartoon.api.base", "http://127.0.0.1:1");
        MainActivity activity = launch();
        activity.viewPager.setCurrentItem(2);
        final CartoonCategoryFragment category = (CartoonCategoryFragment) activity.adapter.getItem(2);
        TestEnv.await(() -> category.listStatusView.retryView.isShown());

        // Starting the server gives the retry request a working address, so data arrives and the
        // retry view hides.
        TestEnv.startServer();
        category.listStatusView.retryView.performClick();
        TestEnv.await(() -> category.adapter.getData().size() > 0);
        assertFalse(category.listStatusView.retryView.isShown());
    }

    @Test
    public void pageLoadingDialogClosesWhenThePageIsRemovedOrTheScreenFinishes() {
        TestEnv.startServer();
        MainActivity activity = launch();
        BaseFragment removed = (BaseFragment) activity.adapter.getItem(1);
        removed.showLoadingDialog("loading");
        Dialog dialog = removed.loadingDialog;
        // commitNow removes the fragment synchronously, so dismissLoadingDialog runs on a page
        // that has already been removed.
        activity.getSupportFragmentManager().beginTransaction().remove(removed).commitNow();
        removed.dismissLoadingDialog();
        assertFalse(dialog.isShowing());

        BaseFragment page = (BaseFragment) activity.adapter.getItem(0);
        page.showLoadingDialog("loading");
        dialog = page.loadingDialog;
        // finish only marks the activity as finishing, and the dialog must still close when it is
        // dismissed afterwards.
        activity.finish();
        page.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
    }
}
