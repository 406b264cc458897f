/*
 * Base activity that screens extend to get a shared toolbar, a drop-down popup and keyboard
 * handling. onCreate registers the activity in MyApp's activity list and inflates a grid layout
 * into cView, which every showPopuptWindow call then uses as the popup content. onDestroy
 * unregisters the activity and dismisses DialogUitl's shared alert if it is showing. The toolbar
 * helpers look up fixed view ids in whatever layout the subclass has set, so they must be called
 * after setContentView and need those ids to exist. getResources resets the configuration to
 * defaults on every call, and dip2px reads its density through it.
 */
package com.midedor.chefu.app.ui.base;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.basemvp.ActivityComponent;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.ScreenTools;

public class BaseActivity extends FragmentActivity {
    protected GridView gridView;
    /**
     * Inflated once in onCreate and reused as the content of every popup that showPopuptWindow
     * creates; subclasses fill gridView inside it.
     */
    protected View cView;
    protected View view_line;
    private ProgressDialog progressDialog;
    /**
     * Replaced by a new window on every showPopuptWindow call, so it always holds the most recent
     * one.
     */
    protected PopupWindow popupWindow;
    protected MyApp myApp;
    private ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = (MyApp) getApplication();
        // The activity stays in this list until onDestroy removes it.
        myApp.getActivityList().add(this);
        initThisView();
    }

    private void initThisView() {
        cView = getLayoutInflater().inflate(R.layout.layout_gridview, null);
        gridView = (GridView) cView.findViewById(R.id.gridView);
        view_line = cView.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        myApp.getActivityList().remove(this);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        // DialogUitl.alert is static, so destroying any BaseActivity dismisses it, not only the
        // activity that showed it.
        if (DialogUitl.alert != null && DialogUitl.alert.isShowing()) {
            DialogUitl.alert.dismiss();
        }
    }

    /**
     * Sets the toolbar title. When flag is true the left toolbar view becomes a back button that
     * hides the keyboard and finishes the activity; otherwise it is hidden.
     */
    public void setTextTitle(String title, boolean flag) {
        ((TextView) findViewById(R.id.tv_toolsbar_title)).setText(title);

        if (flag) {
            ((TextView) findViewById(R.id.tv_toolsbar_left)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolsbar_left)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    finish();
                }
            });
        } else {
            ((TextView) findViewById(R.id.tv_toolsbar_left)).setVisibility(View.GONE);
        }
    }

    public void setTextTitleLine(boolean flag) {

        if (flag) {
            ((TextView) findViewById(R.id.tv_line)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_line)).setVisibility(View.GONE);

        }
    }

    /**
     * Gives the same back-button behaviour as setTextTitle without touching the title.
     */
    protected void setLeftBtn(boolean flag) {
        if (flag) {
            ((TextView) findViewById(R.id.tv_toolsbar_left)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolsbar_left)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    finish();
                }
            });
        } else {
            ((TextView) findViewById(R.id.tv_toolsbar_left)).setVisibility(View.GONE);
        }
    }

    protected void setRightBtn(boolean flag, String text, View.OnClickListener onClickListener) {
        if (flag) {
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setText(text);
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setOnClickListener(onClickListener);
        } else {
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setVisibility(View.GONE);
        }
    }
    /**
     * Works like the text form of setRightBtn but on the tv_toolsbar_right_String view;
     * setRightBtn2String below does the same on tv_toolsbar_right_string1.
     */
    protected void setRightBtn4String(boolean flag, String text, View.OnClickListener onClickListener) {
        if (flag) {
            ((TextView) findViewById(R.id.tv_toolsbar_right_String)).setText(text);
            ((TextView) findViewById(R.id.tv_toolsbar_right_String)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolsbar_right_String)).setOnClickListener(onClickListener);
        } else {
            ((TextView) findViewById(R.id.tv_toolsbar_right_String)).setVisibility(View.GONE);
        }
    }


    protected void setRightBtn2String(boolean flag, String text, View.OnClickListener onClickListener) {
        if (flag) {
            ((TextView) findViewById(R.id.tv_toolsbar_right_string1)).setText(text);
            ((TextView) findViewById(R.id.tv_toolsbar_right_string1)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolsbar_right_string1)).setOnClickListener(onClickListener);
        } else {
            ((TextView) findViewById(R.id.tv_toolsbar_right_string1)).setVisibility(View.GONE);
        }
    }

    /**
     * Turns the right text view into a square icon button. It clears the text, reduces the height
     * by 28dp, sets the width equal to the new height, adds a 12dp right margin and uses res as
     * the background.
     */
    protected void setRightBtn(boolean flag, int res, View.OnClickListener onClickListener) {
        if (flag) {
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setText("");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((TextView) findViewById(R.id.tv_toolsbar_right)).getLayoutParams();
            // The params object is the view's own, so each further call subtracts another 28dp
            // from the height already reduced. For example, a 48dp-tall view at density 2 becomes
            // 96 - 56 = 40px square.
            layoutParams.height -= dip2px(28);
            layoutParams.width = layoutParams.height;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(0, 0, dip2px(12), 0);
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setLayoutParams(layoutParams);
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setBackgroundResource(res);
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setOnClickListener(onClickListener);
        } else {
            ((TextView) findViewById(R.id.tv_toolsbar_right)).setVisibility(View.GONE);
        }
    }


    /**
     * Uses a separate ImageView and sets res as its image source rather than its background.
     */
    protected void setRightBtnImg(boolean flag, int res, View.OnClickListener onClickListener) {
        if (flag) {
            ((ImageView) findViewById(R.id.iv_toolsbar_collect)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.iv_toolsbar_collect)).setImageResource(res);
            ((ImageView) findViewById(R.id.iv_toolsbar_collect)).setOnClickListener(onClickListener);
        } else {
            ((ImageView) findViewById(R.id.iv_toolsbar_collect)).setVisibility(View.GONE);
        }
    }


    /**
     * Returning "" drops the typed text and returning null keeps it as typed. The check compares
     * the whole source, not each character, so a pasted string that has spaces among other
     * characters is kept.
     */
    protected InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };


    /**
     * Like filter, but drops only a lone newline, so spaces are allowed.
     */
    protected InputFilter filter2 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    //popupwindow弹出
    protected void showPopuptWindow(View view, View bView) {
        // Shows the popup with no arrow text view to update.
        showPopuptWindow(view, bView, null);
    }

    /**
     * view is the anchor the popup drops below. A non-null bView is shown while the popup is open
     * and hidden on dismiss. A non-null tv_select shows an up arrow while the popup is open and a
     * down arrow afterwards.
     */
    protected void showPopuptWindow(View view, View bView, final TextView tv_select) {

        LinearLayout ll_popbg = (LinearLayout) cView.findViewById(R.id.ll_popbg);
        // The listener reads the popupWindow field when clicked, so it dismisses the newest window
        // created below.
        ll_popbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // The window is full width and 350dp tall; the true argument makes it focusable so it
        // takes key events and touches.
        popupWindow = new PopupWindow(cView, FrameLayout.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(this, 350), true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable, together with setOutsideTouchable(true), lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tv_select != null) {
                    Drawable drawable = ContextCompat.getDrawable(BaseActivity.this, R.drawable.ic_arrow_down);
                    // setCompoundDrawables draws using the drawable's bounds, so without setBounds
                    // the arrow would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_select.setCompoundDrawables(null, null, drawable, null);
                }
                if (bView != null)
                    bView.setVisibility(View.GONE);
            }
        });
        popupWindow.showAsDropDown(view);
        if (bView != null)
            bView.setVisibility(View.VISIBLE);

        if (tv_select != null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_select.setCompoundDrawables(null, null, drawable, null);
        }

    }


    private void hideSoftInput() {
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus; the resulting exception is
            // caught and logged, so the back button still finishes the activity.
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            LogUtil.showLog("e : " + e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent receives only touches that no view consumed, so a tap on
        // empty space hides the keyboard. HIDE_NOT_ALWAYS leaves the keyboard open if the user
        // opened it explicitly.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击空白处时 隐藏软键
            if (this.getCurrentFocus() != null
                    && this.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 每次取资源时重置为默认配置，界面不受系统字体设置影响
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // setToDefaults resets every field of the configuration, not only the font scale. The
        // shared Resources object is updated in place, so all code that gets resources through
        // this activity sees the default configuration.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Dp转px
     */
    protected int dip2px(float dpValue) {
        // Density is read through the overridden getResources, so the configuration reset runs
        // before the value is taken.
        final float scale = getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 13dp at density
        // 1.5 gives 19.5 + 0.5 = 20, where plain truncation would give 19.
        return (int) (dpValue * scale + 0.5f);
    }

}
