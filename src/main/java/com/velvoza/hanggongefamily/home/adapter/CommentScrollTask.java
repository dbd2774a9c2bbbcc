/*
 * Shows a post's comments one at a time in a vertical scrolling text view, changing every three
 * seconds. CommunityCornerAdapter.startScroll creates one task per view and posts it on the
 * adapter's main-thread handler. Each run queues the next run, writes the current comment as
 * "user:content", starts the view's animation and advances the index inherited from ScrollTask.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.AutoVerticalScrollTextView;

import app.family.model.PagedResponse;

import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * @ClassName CommentScrollTask
 * @PackageName com.velvoza.hanggongefamily.home.adapter
 * @Description 滚动类
 */
public class CommentScrollTask extends CommunityCornerAdapter.ScrollTask {
    public final AutoVerticalScrollTextView scrollView;
    public final List<PagedResponse.Comment> comments;
    public final CommunityCornerAdapter adapter;

    /**
     * ScrollTask is an inner class of CommunityCornerAdapter, so the qualified adapter.super()
     * call is what gives this task its enclosing adapter instance.
     */
    public CommentScrollTask(CommunityCornerAdapter adapter, List<PagedResponse.Comment> comments, AutoVerticalScrollTextView autoText) {
        adapter.super();
        this.adapter = adapter;
        this.comments = comments;
        this.scrollView = autoText;
    }

    public void run() {
        // The next run is queued before any work is done, so the cycle continues until the task is
        // removed from the handler, as startScroll does when it installs a replacement.
        this.adapter.handler.postDelayed(this, 3000L);
        // Wraps the index back to the start. With 3 comments the index goes 0, 1, 2, then 3 resets
        // to 0.
        if (this.index >= this.comments.size()) {
            this.index = 0;
        }

        String text = this.comments.get(this.index).getUser_name().concat(":").concat(this.comments.get(this.index).getContent());
        SpannableString spannableString = new SpannableString(text);
        // The colour runs from just after the colon to the end, so only the content is tinted.
        // Example: "ab:cd" tints indices 3 to 5, the text "cd".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommunityCornerAdapter.getContext(this.adapter), R.color.btn_bg)), this.comments.get(this.index).getUser_name().length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.scrollView.setText(spannableString);
        this.scrollView.resetAnimations();
        // Advanced after display, so the next run shows the following comment.
        ++this.index;
    }
}
