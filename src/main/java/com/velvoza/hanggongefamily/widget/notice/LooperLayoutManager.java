package com.velvoza.hanggongefamily.widget.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Children are laid out in one row from left to right. With loop set, the index wraps from the
 * last position to 0 and back, so the row never ends.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    public static final String TAG = "LooperLayoutManager";
    /**
     * 是否循环
     */
    public boolean loop = true;

    /**
     * 仅在循环时支持横向滚动
     */
    @Override
    public boolean q() {
        return loop;
    }

    /**
     * 复写表示不支持纵向滚动
     */
    @Override
    public boolean r() {
        return false;
    }


    /**
     * 横向滚动， 则scrollBy会调用这里
     */
    @Override
    public int T1(int dx, RecyclerView.v_2 recycler, RecyclerView.a0_2 state) {
        //填充
        int filled = fillEdge(dx, recycler, state);
        // Returning 0 leaves the offset unapplied, so the scroll stops.
        if (filled == 0) {
            //到头了
            return 0;
        }
        //移动
        W0(-filled);
        //回收
        removeInvisibleViews(dx, recycler, state);

        return filled;
    }

    /**
     * 填充边缘
     */
    public final int fillEdge(int dx, RecyclerView.v_2 recycler, RecyclerView.a0_2 state) {
        if (dx> 0) {
            // For dx > 0 the new view is placed right after the child at T()-1. For example, if
            // that child's right edge is 300 and the new view is 120 wide, it takes 300..420.
            View firstVisibleChild = S(T()-1);
            if (firstVisibleChild == null) {
                return 0;
            }
            int firstVisibleIndex = v0(firstVisibleChild);
            // When this edge already reaches C0(), nothing is added and the whole dx is reported.
            if (firstVisibleChild.getRight() >= C0()) {
                return dx;
            } else {
                View consumeWay;
                // At the index j0() - 1, a looping layout wraps to position 0, while a non-looping
                // one returns 0 and stops.
                if (firstVisibleIndex == j0() - 1) {
                    if (loop) {
                        consumeWay = recycler.p(0);
                    } else {
                        return 0;
                    }
                } else {
                    consumeWay = recycler.p(firstVisibleIndex + 1);
                }
                if (consumeWay == null) {
                    return dx;
                }
                h(consumeWay);
                U0(consumeWay, 0, 0);
                int width = d0(consumeWay);
                int height = c0(consumeWay);
                //布局
                R0(consumeWay, firstVisibleChild.getRight(), 0, firstVisibleChild.getRight() + width, height);
            }

        } else {
            // dx == 0 also takes this branch.
            View firstVisibleChild = S(0);
            if (firstVisibleChild == null) {
                return 0;
            }
            int firstVisibleIndex = v0(firstVisibleChild);
            // A view is added before child 0 only while child 0's left edge is at or right of 0.
            // It ends at that edge, so a left of 10 and a width of 120 give -110..10.
            if (firstVisibleChild.getLeft() >= 0) {
                View consumeWay;
                if (firstVisibleIndex == 0) {
                    if (loop) {
                        consumeWay = recycler.p(j0() - 1);
                    } else {
                        return 0;
                    }

                } else {
                    // 复用
                    consumeWay = recycler.p(firstVisibleIndex - 1);
                }
                if (consumeWay == null) {
                    return 0;
                }
                // (支持Decorator)
                i(consumeWay, 0);
                // 测量
                U0(consumeWay, 0, 0);
                // 计算坐标(支持Decorator)
                int width = d0(consumeWay);
                int height = c0(consumeWay);
                // 布局
                R0(consumeWay, firstVisibleChild.getLeft() - width, 0, firstVisibleChild.getLeft(), height);
            } else {
                return dx;
            }
        }
        return dx;
    }

    /**
     * 移除不可见的view
     */
    public final void removeInvisibleViews(int dx, RecyclerView.v_2 recycler, RecyclerView.a0_2 state) {
        // For dx > 0, children whose right edge is below 0 are removed. Otherwise, children whose
        // left edge is past C0() are removed.
        for (int i = 0; i < T(); i++) {
            View childView = S(i);
            if (childView != null) {
                if (dx > 0) {
                    if (childView.getRight() < 0) {
                        I1(childView, recycler);
                        new StringBuilder().append( "循环: 移除 一个view " + " childCount=" + T());
                    }
                } else {
                    if (childView.getLeft() > C0()) {
                        I1(childView, recycler);
                        new StringBuilder().append("循环: 移除 一个view " + " childCount=" + T());
                    }
                }
            }
        }
    }

    @Override
    public void r1(RecyclerView.v_2 recycler, RecyclerView.a0_2 state) {
        // 如果没有item，直接返回
        // 跳过preLayout，preLayout主要用于支持动画
        if (j0() <= 0) {
            return;
        }
        if (state.j()) {
            return;
        }
        // 移除所有view
        C(recycler);
        //填充
        int left = 0;
        // Filling starts at position 0 with left = 0 and stops once left passes C0(). With widths
        // of 200 and a C0() of 500, the lefts are 0, 200 and 400, and the third child ends at 600.
        for (int i = 0; i < j0(); i++) {
            View consumeWay = recycler.p(i);
            h(consumeWay);
            U0(consumeWay, 0, 0);
            int width = d0(consumeWay);
            int height = c0(consumeWay);
            R0(consumeWay, left, 0, left + width, height);
            left += width;
            if (left > C0()) {
                break;
            }
        }

    }

    /**
     * 生成默认的LayoutParams的实现，宽高分别为wrap_content
     */
    @Override
    public RecyclerView.o_2 N() {
        return new RecyclerView.o_2(RecyclerView.o_2.WRAP_CONTENT,
                RecyclerView.o_2.WRAP_CONTENT);
    }


    public void setLoop(boolean loop) {
        this.loop = loop;
    }

}
