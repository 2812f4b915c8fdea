// Stand-in for WheelPicker by AigeStudio (com.aigestudio.wheelpicker.WheelPicker), written from the
// app's bottom picker dialogs: a vertical wheel of text items; dragging or flinging it turns it,
// it settles on the item nearest the centre line, which becomes the selected item and is reported
// to the OnItemSelectedListener. A cyclic wheel goes round past its last item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Fixed at seven in this stub, while the library lets the visible item count be set by
     * attribute or setter, with seven as its default.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List mData = new ArrayList();
    private boolean mCyclic;
    private int mSelectedPosition;
    /** Scroll distance in pixels; item i sits on the centre line when mScrollY == i * itemHeight. */
    private int mScrollY;
    private int mLastY;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mTracker;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // The attributes only reach View here; the library also reads its own wheel attributes
        // from them (visible count, cyclic, selected position, text size and others), so such XML
        // settings have no effect with this stub.
        super(context, attrs);
        mScroller = new OverScroller(context);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        // A null list becomes an empty one in this stub, whereas the library's setData throws
        // NullPointerException for null data.
        mData = data == null ? new ArrayList() : data;
        setSelectedItemPosition(Math.max(0, Math.min(mSelectedPosition, mData.size() - 1)));
        requestLayout();
    }

    public List getData() {
        return mData;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = mSelectedPosition * itemHeight();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return Math.max(1, (int) (fm.descent - fm.ascent) * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        for (Object item : mData) width = Math.max(width, (int) mPaint.measureText(String.valueOf(item)));
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The data index shown at slot i (i may be out of range; -1 when nothing shows there). */
    private int dataIndex(int i) {
        int size = mData.size();
        if (size == 0) return -1;
        if (mCyclic) return ((i % size) + size) % size;
        return i >= 0 && i < size ? i : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        int first = Math.floorDiv(mScrollY, itemHeight) - VISIBLE_ITEMS / 2 - 1;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = dataIndex(i);
            if (index < 0) continue;
            float y = centerY + i * itemHeight - mScrollY;
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 1));
            mPaint.setColor(Math.round(y) == centerY ? Color.BLACK : Color.GRAY);
            mPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        // The two lines marking the selected row.
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return false;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY = clampScroll(mScrollY + mLastY - y);
                mLastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                mTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mTracker.getYVelocity();
                mTracker.recycle();
                mTracker = null;
                int itemHeight = itemHeight();
                // Flings to where the speed would take it, then onto the nearest item.
                mScroller.fling(0, mScrollY, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                int target = clampScroll(Math.round(mScroller.getFinalY() / (float) itemHeight) * itemHeight);
                mScroller.forceFinished(true);
                mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 300);
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    private int clampScroll(int scrollY) {
        if (mCyclic) return scrollY;
        return Math.max(0, Math.min(scrollY, (mData.size() - 1) * itemHeight()));
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) return;
        mScrollY = mScroller.getCurrY();
        if (mScroller.isFinished()) {
            int position = dataIndex(Math.round(mScrollY / (float) itemHeight()));
            if (position >= 0) {
                // A cyclic wheel keeps its scroll within one turn.
                mScrollY = position * itemHeight();
                mSelectedPosition = position;
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
                }
            }
        }
        postInvalidateOnAnimation();
    }
}
