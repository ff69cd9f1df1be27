/*
 * Shows one chapter's pages in a vertical list, with a footer leading to the neighbour chapters
 * and a dialog listing every chapter. Loads go through ChapterPresenter, and showBookChapters
 * stores each answer in chapterInfo, which the footer and the dialog then read for their ids. The
 * footer, the dialog and a retry all go through loadChapter, which records the asked id in
 * chapterId and starts a load only when none is running. Whether the pages list is empty decides
 * if loading and errors cover the screen or leave the current pages in place.
 */
package com.tallavel.camera.cartoon.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.base.BaseActivity;
import com.tallavel.camera.cartoon.entity.Chapter;
import com.tallavel.camera.cartoon.entity.ChapterInfo;
import com.tallavel.camera.cartoon.ui.adapter.CartoonChaptersDialogAdapter;
import com.tallavel.camera.cartoon.ui.adapter.CartoonImageAdapter;
import com.tallavel.camera.cartoon.ui.view.ChapterFooterView;

import app.cartoon.presenter.ChapterPresenter;
import app.cartoon.view.ChapterListView;
import app.common.core.cartoon.callback.ChapterListener;

/**
 * 漫画阅读: one chapter's pages, a footer to the neighbour chapters and the chapter list dialog.
 * Extras EXTRA_BOOK_ID and EXTRA_CHAPTER_ID.
 */
public class CartoonImageActivity extends BaseActivity<ChapterPresenter> implements ChapterListView {

    /**
     * Shown on the footer's next button when there is no next chapter.
     */
    public static final String NO_NEXT_CHAPTER = "已是最后一话";

    /**
     * Intent extra keys; CartoonDetailsActivity fills both when it opens a chapter.
     */
    public static final String EXTRA_BOOK_ID = "book_id";
    public static final String EXTRA_CHAPTER_ID = "chapter_id";

    public String bookId;
    /**
     * The chapter asked for last; a retry asks for it again.
     */
    public String chapterId;
    /**
     * Null until the first chapter arrives; the footer and the dialog need it for their ids.
     */
    public ChapterInfo chapterInfo;

    public RecyclerView recyclerView;
    public CartoonImageAdapter adapter;
    public ChapterFooterView footerView;
    public Dialog chaptersDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        chapterId = getIntent().getStringExtra(EXTRA_CHAPTER_ID);
        presenter = new ChapterPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_image);
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.image_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartoonImageAdapter(null);
        // One footer is made and kept for the screen's life; showBookChapters attaches it after
        // the first chapter.
        footerView = new ChapterFooterView(this);
        footerView.setChapterListener(new ChapterListener() {
            @Override
            public void lastChapter() {
                // Before any chapter has loaded the id is null, so only the end text is shown.
                openNeighbour(chapterInfo != null ? chapterInfo.getLast_chapter_id() : null, getString(R.string.image_first_chapter));
            }

            @Override
            public void nextChapter() {
                openNeighbour(chapterInfo != null ? chapterInfo.getNext_chapter_id() : null, NO_NEXT_CHAPTER);
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.image_btn_chapters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChaptersDialog();
            }
        });
    }

    @Override
    public void initData() {
        // The first load goes straight to the presenter, skipping loadChapter's busy check.
        presenter.loadChapter(bookId, chapterId);
    }

    @Override
    public void onRefresh() {
        // Asks again for the chapter asked for last, which may differ from the one on screen if
        // that load failed.
        loadChapter(chapterId);
    }

    /**
     * Loads a neighbour chapter, or shows end when there is none.
     */
    public final void openNeighbour(String id, String end) {
        // A null or empty id ends here; on the last chapter, for example, next shows
        // NO_NEXT_CHAPTER.
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, end, Toast.LENGTH_SHORT).show();
            return;
        }
        loadChapter(id);
    }

    public final void loadChapter(String id) {
        // Taps during a load are dropped, and chapterId changes only when a load actually starts.
        if (presenter != null && !presenter.isLoading()) {
            chapterId = id;
            presenter.loadChapter(bookId, id);
        }
    }

    public final void showChaptersDialog() {
        if (chapterInfo == null || chapterInfo.getChapters() == null) {
            return;
        }
        // A new dialog is built each time, and the field keeps it so the row handler can dismiss
        // it.
        chaptersDialog = new Dialog(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The current chapter's id goes along so the dialog can mark it.
        CartoonChaptersDialogAdapter dialogAdapter = new CartoonChaptersDialogAdapter(chapterInfo.getChapters(), chapterInfo.getId());
        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() instanceof Chapter) {
                    chaptersDialog.dismiss();
                    loadChapter(((Chapter) view.getTag()).getId());
                }
            }
        });
        list.setAdapter(dialogAdapter);
        chaptersDialog.setContentView(list);
        chaptersDialog.show();
    }

    /**
     * The first chapter covers the page with the status view; later ones keep the pages and show
     * the loading dialog.
     */
    @Override
    public void showLoading(String type) {
        if (adapter.getData().size() == 0) {
            statusView.showLoading();
        } else {
            showLoadingDialog(getString(R.string.details_loading));
        }
    }

    @Override
    public void showErrorView(int errorCode, String msg, String bookId, String chapterId) {
        closeLoadingDialog();
        // With no pages yet, the status view shows the error and its retry; otherwise the pages
        // stay and a toast shows the message.
        if (adapter.getData().size() == 0) {
            statusView.showError(msg);
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBookChapters(ChapterInfo info) {
        closeLoadingDialog();
        statusView.hide();
        chapterInfo = info;
        // The id from the answer replaces the one that was asked for.
        chapterId = info.getId();
        ((TextView) findViewById(R.id.image_title)).setText(info.getChapter_name());
        footerView.setNextChapterTitle(TextUtils.isEmpty(info.getNext_chapter_id()) ? NO_NEXT_CHAPTER : info.getNext_chapter_name());
        adapter.setNewData(info.getList());
        // setNewData keeps footers, so the footer is added only when none is there yet.
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(footerView);
        }
        // Each new chapter starts at its first page.
        recyclerView.scrollToPosition(0);
    }
}
