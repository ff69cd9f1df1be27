package app.common.core.cartoon.callback;

/**
 * Taps on the reader footer's previous and next chapter buttons.
 */
public interface ChapterListener {

    void lastChapter();

    void nextChapter();
}
