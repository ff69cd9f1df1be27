/*
 * Shows one book's details and lets the user open a chapter, follow the book or like it, all
 * through one CartoonActionPresenter that calls back into this view. initData asks for the
 * details. showDetails stores them in the details field and fills the texts, chapter list and
 * comments, and showState draws the counts and button labels from that field. A chapter tap asks
 * the presenter for the chapter, and showChapters then marks it selected and opens
 * CartoonImageActivity. Follow and like run only once details are held, and their success
 * callbacks change the held details and redraw through showState instead of reloading.
 */
package com.tallavel.camera.cartoon.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.base.BaseActivity;
import com.tallavel.camera.cartoon.entity.CartoonDetails;
import com.tallavel.camera.cartoon.entity.Category;
import com.tallavel.camera.cartoon.entity.Chapter;
import com.tallavel.camera.cartoon.entity.ChapterInfo;
import com.tallavel.camera.cartoon.ui.adapter.CartoonChaptersAdapter;
import com.tallavel.camera.cartoon.ui.adapter.CartoonChatsAdapter;

import app.cartoon.presenter.CartoonActionPresenter;
import app.cartoon.view.CartoonDetailView;
import app.core.module.event.EventCenter;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ImageLoader;

/**
 * 漫画详情: cover, texts, chapters, comments, follow and like. Extras "id" (book id) and "cover".
 */
public class CartoonDetailsActivity extends BaseActivity<CartoonActionPresenter> implements CartoonDetailView {

    /**
     * Read from the "id" extra; every presenter call on this screen passes it.
     */
    public String bookId;
    /**
     * Null until showDetails runs. The follow and like handlers check it first, while showState
     * and the success callbacks read it as already set.
     */
    public CartoonDetails details;

    public CartoonChaptersAdapter chaptersAdapter;
    public CartoonChatsAdapter chatsAdapter;

    public TextView btnFollow;
    public TextView btnLike;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is read and the presenter attached before super.onCreate, so both are ready for
        // anything the base class runs from there.
        bookId = getIntent().getStringExtra("id");
        presenter = new CartoonActionPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_details);
    }

    @Override
    public void initViews() {
        // The cover from the extra shows at once; showDetails later loads the details' own cover
        // into the same view.
        ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.details_cover), getIntent().getStringExtra("cover"));

        RecyclerView chapters = findViewById(R.id.details_chapters);
        chapters.setLayoutManager(new LinearLayoutManager(this));
        chapters.setNestedScrollingEnabled(false);
        // Starts with no rows; showDetails supplies the chapters and the selected id.
        chaptersAdapter = new CartoonChaptersAdapter(null, null);
        chaptersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows carry their Chapter as the view tag, and the position goes along so the
                // presenter can hand it back to showChapters.
                if (view.getTag() instanceof Chapter && presenter != null) {
                    presenter.loadChapters(bookId, ((Chapter) view.getTag()).getId(), position);
                }
            }
        });
        chapters.setAdapter(chaptersAdapter);

        RecyclerView chats = findViewById(R.id.details_comments);
        chats.setLayoutManager(new LinearLayoutManager(this));
        chats.setNestedScrollingEnabled(false);
        chatsAdapter = new CartoonChatsAdapter(null);
        chats.setAdapter(chatsAdapter);

        btnFollow = findViewById(R.id.details_follow);
        // Follow and like both need the details loaded, so a tap before they arrive does nothing.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A followed book stays followed; there is no unfollow.
                if (details != null && !"1".equals(details.getFollow()) && presenter != null) {
                    presenter.followCartoon(bookId);
                }
            }
        });
        btnLike = findViewById(R.id.details_like);
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A book is liked once.
                if (details != null && !"1".equals(details.getUser_up()) && presenter != null) {
                    presenter.likeCartoon(bookId);
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadDetails(bookId);
    }

    @Override
    public void onRefresh() {
        // Reached from the status view's retry after a failed details load; it asks for the whole
        // page again.
        if (presenter != null) {
            presenter.loadDetails(bookId);
        }
    }

    /**
     * "1" details fill the page behind the status view; the other calls show the loading dialog.
     */
    @Override
    public void showLoading(String type) {
        if ("1".equals(type)) {
            statusView.showLoading();
        } else {
            showLoadingDialog(getString(R.string.details_loading));
        }
    }

    /**
     * Details failed: the status view's error, whose retry calls onRefresh.
     */
    @Override
    public void showErrorView(int errorCode, String msg) {
        statusView.showError(msg);
    }

    /**
     * Follow ("3") or like ("4") failed.
     */
    @Override
    public void showErrorView(int errorCode, String msg, String type) {
        closeLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A chapter failed to load; -2 is a chapter without pages.
     */
    @Override
    public void showErrorView(int errorCode, String msg, String bookId, String chapterId) {
        closeLoadingDialog();
        // An empty message falls back to the configured requst_empty text.
        Toast.makeText(this, TextUtils.isEmpty(msg) ? AppConfig.getInstance().getTextConfig().getRequst_empty() : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDetails(CartoonDetails details) {
        // Stored before anything else, so showState and the click handlers see the new details.
        this.details = details;
        statusView.hide();
        ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.details_cover), details.getCover());
        ((TextView) findViewById(R.id.details_title)).setText(details.getTitle());
        ((TextView) findViewById(R.id.details_intro)).setText(details.getIntro());
        // Names are joined by single spaces: categories A and B give "A B", and a null list leaves
        // the line empty.
        StringBuilder categories = new StringBuilder();
        if (details.getCategory() != null) {
            for (Category category : details.getCategory()) {
                if (categories.length() > 0) {
                    categories.append(" ");
                }
                categories.append(category.getName());
            }
        }
        ((TextView) findViewById(R.id.details_categories)).setText(categories);
        showState();
        // The selected id is set before the new rows, so the rows bound from setNewData already
        // mark the record_id chapter.
        chaptersAdapter.setSelectedId(details.getRecord_id());
        chaptersAdapter.setNewData(details.getChapters());
        chatsAdapter.setNewData(details.getComment());
    }

    /**
     * Counts, follow and like as the details hold them now.
     */
    public final void showState() {
        ((TextView) findViewById(R.id.details_counts)).setText(getString(R.string.details_counts, details.getView_num(), details.getUp_num()));
        // Only "1" counts as followed or liked; any other value, null included, shows the plain
        // label.
        btnFollow.setText("1".equals(details.getFollow()) ? R.string.details_followed : R.string.details_follow);
        btnLike.setText("1".equals(details.getUser_up()) ? R.string.details_liked : R.string.details_like);
    }

    @Override
    public void showChapters(ChapterInfo info, String chapterId, int position) {
        closeLoadingDialog();
        // notifyDataSetChanged rebinds every row, so the mark moves to the chapter just opened.
        chaptersAdapter.setSelectedId(chapterId);
        chaptersAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this, CartoonImageActivity.class);
        intent.putExtra(CartoonImageActivity.EXTRA_BOOK_ID, bookId);
        intent.putExtra(CartoonImageActivity.EXTRA_CHAPTER_ID, chapterId);
        startActivity(intent);
    }

    /**
     * The follow page reloads on event "d".
     */
    @Override
    public void followSuccess() {
        closeLoadingDialog();
        // The held details are changed in place and redrawn instead of loaded again.
        details.setFollow("1");
        showState();
        EventCenter.getInstance().post("d");
    }

    @Override
    public void likeSuccess() {
        closeLoadingDialog();
        details.setUser_up("1");
        // The up count is raised locally: "12" becomes "13", and an empty or non-numeric count is
        // read as 0, giving "1".
        details.setUp_num(String.valueOf(AppConfig.getInstance().parseInt(details.getUp_num()) + 1));
        showState();
    }
}
