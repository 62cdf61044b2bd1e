// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): the side index bar. It sorts the source
// data by pinyin, shows its index letters (only those present with setNeedRealIndex(true), else A-Z
// and #), and on touch shows the letter in the pressed-show TextView and scrolls the list to the
// first item of that letter.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL_INDEXES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final List<String> indexes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private int headerViewCount;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour, text size and the pressed background at the touch handler are fixed values. The
        // AttributeSet only reaches View, whereas the library's bar reads its text size and
        // pressed background from its own attributes.
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        updateIndexes();
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Sorts the list in place by pinyin ("#" last), so whoever shares it sees the same order. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        if (datas != null) {
            Collections.sort(datas, (a, b) -> {
                boolean aOther = "#".equals(a.getBaseIndexTag());
                boolean bOther = "#".equals(b.getBaseIndexTag());
                return aOther != bOther ? (aOther ? 1 : -1) : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            });
        }
        updateIndexes();
        return this;
    }

    /** Rows above the source data in the list (headers), skipped when scrolling. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    private void updateIndexes() {
        indexes.clear();
        if (needRealIndex) {
            if (sourceDatas != null) {
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    if (!indexes.contains(bean.getBaseIndexTag())) {
                        indexes.add(bean.getBaseIndexTag());
                    }
                }
            }
        } else {
            for (char c : ALL_INDEXES.toCharArray()) {
                indexes.add(String.valueOf(c));
            }
        }
    }

    private float itemHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float center = getPaddingTop() + itemHeight * i + itemHeight / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, center - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexes.isEmpty()) {
                    break;
                }
                setBackgroundColor(0x33000000);
                int pressed = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                String index = indexes.get(Math.max(0, Math.min(indexes.size() - 1, pressed)));
                if (pressedShowTextView != null) {
                    pressedShowTextView.setText(index);
                    pressedShowTextView.setVisibility(View.VISIBLE);
                }
                if (layoutManager != null && sourceDatas != null) {
                    for (int i = 0; i < sourceDatas.size(); i++) {
                        if (index.equals(sourceDatas.get(i).getBaseIndexTag())) {
                            layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                            break;
                        }
                    }
                }
                break;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }
}
