package com.midedor.chefu.app.tools;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;

/**
 * 可展开收起的文字
 * <p>
 * Text shown folded to at most setMaxLineCount lines. When the text needs more lines, a toggle
 * below it reads "展开全文" and shows the whole text, then "收起" to fold it again. Text that fits
 * shows no toggle. The view builds its own two TextViews.
 */
public class StretchyTextView extends LinearLayout implements View.OnClickListener {
    private static final String TEXT_EXPAND = "展开全文";
    private static final String TEXT_SHRINK = "收起";

    private TextView contentText;//内容
    private TextView operateText;//展开/收起
    private int maxLineCount = 3;//收起时显示的行数
    private boolean isExpanded = false;

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        contentText = new TextView(context);
        contentText.setTextColor(Color.parseColor("#666666"));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setLineSpacing(0, 1.2f);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        operateText = new TextView(context);
        operateText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        operateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        operateText.setGravity(Gravity.RIGHT);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        operateText.setPadding(0, padding, 0, padding);
        operateText.setText(TEXT_EXPAND);
        operateText.setVisibility(GONE);
        operateText.setOnClickListener(this);
        addView(operateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lines shown while folded; values below 1 count as 1.
     */
    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = Math.max(1, maxLineCount);
        requestLayout();
    }

    /**
     * Shows new text folded; null shows nothing.
     */
    public void setContent(CharSequence content) {
        isExpanded = false;
        operateText.setText(TEXT_EXPAND);
        contentText.setText(content == null ? "" : content);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        isExpanded = !isExpanded;
        operateText.setText(isExpanded ? TEXT_SHRINK : TEXT_EXPAND);
        requestLayout();
    }

    /**
     * Counts the lines of the whole text at the width the content gets, then sets the content's
     * line limit and the toggle's visibility before measuring. Both are only set when they change,
     * so measuring does not ask for another layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            int textWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()
                    - contentText.getPaddingLeft() - contentText.getPaddingRight();
            CharSequence text = contentText.getText();
            int lineCount = 0;
            if (textWidth > 0 && !TextUtils.isEmpty(text)) {
                StaticLayout layout = new StaticLayout(text, contentText.getPaint(), textWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, true);
                lineCount = layout.getLineCount();
            }
            boolean needToggle = lineCount > maxLineCount;
            int maxLines = needToggle && !isExpanded ? maxLineCount : Integer.MAX_VALUE;
            if (contentText.getMaxLines() != maxLines) {
                contentText.setMaxLines(maxLines);
            }
            int visibility = needToggle ? VISIBLE : GONE;
            if (operateText.getVisibility() != visibility) {
                operateText.setVisibility(visibility);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
