/*
 * Footer with two chapter buttons. Taps on them are forwarded to a ChapterListener, and
 * setNextChapterTitle fills in the label of the next button. One click listener serves both
 * buttons and picks lastChapter or nextChapter by view id. Until setChapterListener is called,
 * taps do nothing.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.ui.activity.CartoonImageActivity;

import app.common.core.cartoon.callback.ChapterListener;
import lib.common.base.util.AppConfig;

public class ChapterFooterView extends RelativeLayout {
    private ChapterListener chapterListener;
    public ChapterFooterView(Context context) {
        this(context, null);
    }

    public ChapterFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the footer layout into this view, so the button lookups below find children of
        // this layout.
        inflate(context, R.layout.view_chapter_footer, this);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the clicked button's id, so both buttons can share this one
                // listener.
                switch (view.getId()){
                    case R.id.btn_chapter_last:{
                        if(chapterListener != null){
                            chapterListener.lastChapter();
                        }
                        break;
                    }
                    case R.id.btn_chapter_next:{
                        if(chapterListener != null){
                            chapterListener.nextChapter();
                        }
                        break;
                    }
                }
            }
        };
        findViewById(R.id.btn_chapter_last).setOnClickListener(listener);
        findViewById(R.id.btn_chapter_next).setOnClickListener(listener);

        ((TextView)findViewById(R.id.btn_chapter_last)).setText(AppConfig.getInstance().getTextConfig().getChapter_back());

        init();
    }

    private void init(){
    }

    public void setChapterListener(ChapterListener l){
        // Replaces any earlier listener. Passing null makes both buttons ignore taps.
        this.chapterListener = l;
    }

    /**
     * Null or empty leaves only the prefix. The NO_NEXT_CHAPTER marker is shown verbatim, without
     * the prefix.
     */
    public void setNextChapterTitle(String title){
        TextView view = findViewById(R.id.btn_chapter_next);
        if(!TextUtils.isEmpty(title)){
            if(CartoonImageActivity.NO_NEXT_CHAPTER.equals(title)){
                view.setText(title);
            }else {
                // Splits on runs of whitespace. For example, "Chapter 12 End" gives three words,
                // and only "12" is shown.
                String[] words = title.split("\\s+");
                // Leading whitespace yields an empty first token. For example, " Ch.12" splits
                // into "" and "Ch.12", so words[1] is still the visible word.
                if (words.length > 1) {
                    view.setText(String.format("下一话  %s", words[1]));
                } else {
                    view.setText(String.format("下一话  %s", words[0]));
                }
            }
        }else{
            view.setText(String.format("下一话  %s", TextUtils.isEmpty(title) ? "" : title));
        }
    }
}
