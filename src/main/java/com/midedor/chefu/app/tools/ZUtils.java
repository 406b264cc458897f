/*
 * Static helpers for input checks (blank strings, phone numbers, passwords, six-digit PINs),
 * phone-number masking, a network check and styled dialogs. Each dialog is built by createDialog,
 * which puts a layout into a MyDialog-styled Dialog, shows it and then sets the window's size,
 * gravity and animation. The public dialog builders then fill in text and attach click handlers,
 * and report results through OkListener, ResultListener or ClickObserver. Most buttons dismiss
 * their dialog themselves. The edit dialog's confirm button instead hands the dialog to its
 * observer, which decides when to close it.
 */
package com.midedor.chefu.app.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midedor.chefu.app.R;

public class ZUtils {
    /**
     * Returns true only for null or a zero-length string, so a whitespace-only string such as " "
     * counts as not blank.
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str);
    }

    /**
     * The dialog is shown before its window attributes change, so the width, height, gravity and
     * animation apply to the window already on screen. Cancel-on-outside-touch defaults to true
     * here, and every public builder below turns it off again.
     */
    private static Dialog createDialog(Context context, int resId, int width, int height, int animationsId, int gravityId) {
        Dialog myDialog = getAppDialog(context);
        myDialog.setContentView(resId);
        myDialog.show();
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);
        window.setGravity(gravityId);
        window.setWindowAnimations(animationsId);
        myDialog.setCanceledOnTouchOutside(true);
        return myDialog;
    }

    private static Dialog getAppDialog(Context context) {
        return new Dialog(context, R.style.MyDialog);
    }

    public static boolean isLegalPhoneNumDetail(String number) {
        if (isBlank(number)) {
            return false;
        }
        // Accepts exactly 11 digits: one of the listed three-digit prefixes followed by eight
        // digits. For example, "13812345678" matches, "12012345678" fails because 12x is not
        // listed, and "14612345678" fails because only 145 and 147 are allowed.
        String permitreglx = "^(13[0-9]|17[0-9]|14[57]|15[012356789]|18[012356789])\\d{8}$";
        if (number.matches(permitreglx)) {
            return true;
        }
        return false;
    }

    /**
     * 验证密码
     *
     * @param pwd
     * @return 是否匹配成功
     */
    public static boolean checkPwd(String pwd) {
        if (isBlank(pwd)) {
            return false;
        }
        // Accepts 6 to 18 characters drawn from letters, digits, underscore and the escaped
        // punctuation in the class; spaces are rejected. For example, "abc12" fails on length and
        // "abc_12!" passes.
        return pwd.matches("^[a-zA-Z0-9_\\w\\`\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)_\\-\\+\\=\\{\\}\\[\\]\\:\\;\\\"\\'\\\\\\|\\\\/\\?]{6,18}$");
    }

    /**
     * 隐藏手机号，显示前3个和后4个
     *
     * @param phoneNo
     */
    public static String blurPhoneNo(String phoneNo) {
        // Each digit with three digits right before it and four right after it is replaced, so
        // "13812345678" becomes "138****5678". Any non-digit breaks the runs, and null or empty
        // input returns "".
        return TextUtils.isEmpty(phoneNo) ? "" : phoneNo.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    /**
     * 验证卡密支付密码格式 六位数字
     *
     * @param number 能被验证的number
     * @return 是否匹配成功
     */
    public static boolean isMatchOilCardPwd(String number) {
        if (isBlank(number)) {
            return false;
        }
        // Exactly six digits, leading zero allowed: "012345" passes, while "12345" and "12345a"
        // fail.
        String permitNum = "^([0-9])\\d{5}$";
        if (number.matches(permitNum)) {
            return true;
        }
        return false;

    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetWork(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no active network the result is false; otherwise it reflects isAvailable, which
        // does not confirm that a connection is working.
        if (ni == null) {
            return false;
        } else {
            return ni.isAvailable();
        }

    }


    /**
     * 两个按钮的dialog，对话框选择框、
     *
     * @return Dialog
     */
    public static Dialog createTwoBtnDiolog(Context mContext, String content) {
        // Only the left button is wired here, and it just dismisses; callers attach the right
        // button's handler. The dialog cannot be cancelled by touching outside it.
        final Dialog myDialog = createDialog(mContext, R.layout.dialog_two_btn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.CenterDialog, Gravity.CENTER);
        myDialog.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) myDialog.findViewById(R.id.tvContent);
        textView.setText(content);
        return myDialog;
    }

    /**
     * 被观察者的接口
     */
    public interface OkListener {
        /**
         * 点击确定的时候调用
         *
         * @param type
         */
        void onOkClick(int type);
    }


    /**
     * 两个按钮点击返回的结果监听器
     */
    public interface ResultListener {
        /**
         * 点击确定的时候调用
         *
         * @param type
         */
        void onOkClick(int type);

        /**
         * 点击取消的时候调用
         *
         * @param type
         */
        void onCancelClick(int type);
    }

    /**
     * 显示显示两个按钮的dialog
     *
     * @param dialogTitle 对话框标题(可以为null)
     * @param content     对话框内容
     * @return 返回要显示的dialog
     */
    public static Dialog twoBtnDiologShow(Context mContext, @Nullable String dialogTitle, String content,
                                          final OkListener listener, final int dialogType) {
        // Built on createTwoBtnDiolog, so the left button dismisses without notifying anyone. The
        // right button passes dialogType to the listener before dismissing.
        final Dialog dialog = createTwoBtnDiolog(mContext, content);
        TextView mtvDialogTitle = (TextView) dialog.findViewById(R.id.tvDialogTitle);
        mtvDialogTitle.setText(dialogTitle);
        View btnRight = dialog.findViewById(R.id.btnRight);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOkClick(dialogType);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * 显示显示两个按钮的dialog,取消和确定按钮文字默认
     *
     * @param dialogTitle  对话框标题(可以为null)
     * @param content      对话框内容
     * @param dialogType   对话框类型（当listener为接口时，可以区分是哪个Dialog点击了确定）
     * @param listener     按钮点击监听器(可以为null)
     * @return 返回要显示的dialog
     */
    public static Dialog twoBtnDiologShow2(Context mContext, @Nullable String dialogTitle, String content,
                                           final ResultListener listener, final int dialogType) {
        // Uses the default confirm ("确定") and cancel ("取消") button texts.
        return twoBtnDiologShow2(mContext, dialogTitle, content, listener, dialogType, "确定", "取消");
    }
    /**
     * 显示显示两个按钮的dialog
     *
     * @param dialogTitle  对话框标题(可以为null)
     * @param content      对话框内容
     * @param dialogType   对话框类型（当listener为接口时，可以区分是哪个Dialog点击了确定）
     * @param listener     对话框关闭事件监听器(可以为null)
     * @return 返回要显示的dialog
     */
    public static Dialog twoBtnDiologShow2(Context mContext, @Nullable String dialogTitle, String content,
                                           final ResultListener listener, final int dialogType,String sureBtn,String cancelBtn) {
        // Builds the two-button layout directly rather than through createTwoBtnDiolog, so both
        // buttons get handlers that report to the ResultListener.
        final Dialog dialog = createDialog(mContext, R.layout.dialog_two_btn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.CenterDialog, Gravity.CENTER);
        TextView mtvDialogTitle = (TextView) dialog.findViewById(R.id.tvDialogTitle);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        Button btnLeft = (Button) dialog.findViewById(R.id.btnLeft);
        Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
        dialog.setCanceledOnTouchOutside(false);
        tvContent.setText(content);
        // Only null hides the title; an empty string leaves an empty title row visible.
        if (dialogTitle == null) {
            mtvDialogTitle.setVisibility(View.GONE);
        } else {
            mtvDialogTitle.setText(dialogTitle);
        }
        // A null or empty button text hides that button, so passing an empty cancelBtn gives a
        // confirm-only dialog.
        if (TextUtils.isEmpty(cancelBtn)){
            btnLeft.setVisibility(View.GONE);
        }else {
            btnLeft.setText(cancelBtn);
        }
        if (TextUtils.isEmpty(sureBtn)){
            btnRight.setVisibility(View.GONE);
        }else {
            btnRight.setText(sureBtn);
        }


        // Both buttons dismiss first and then call the listener with dialogType, so one listener
        // shared by several dialogs can tell which dialog fired.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancelClick(dialogType);
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOkClick(dialogType);
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 显示带密码输入框的dialog
     * @param observer 按钮点击观察者(可以为null)
     * @param type
     */
    public static Dialog editDiologShow(final Activity context, final ClickObserver observer, final int type) {
        // Cancel hides the keyboard, dismisses and notifies the observer. Confirm only hides the
        // keyboard and passes the entered text and the dialog to the observer, so the dialog stays
        // open until the observer dismisses it, for example after checking the password. With a
        // null observer, confirm leaves the dialog open.
        final Dialog dialog = createDialog(context, R.layout.dialog_edit_pwd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.CenterDialog, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        final EditText etPwd = (EditText) dialog.findViewById(R.id.et_Content);
        dialog.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window token is read from the EditText before dismiss is called.
                hideSoftInput(context,etPwd);
                dialog.dismiss();
                if (observer != null) {
                    observer.onCancelClick();
                }
            }
        });
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(context,etPwd);
                if (observer != null){
                    String s = etPwd.getText().toString();
                    observer.onOkClick(s,dialog);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 带输入框dialog 的观察者
     */
    public interface ClickObserver{
        /**
         * 点击确定的时候调用
         * @param txt 编辑框内的参数
         * @param editDialog 传入的编辑框
         */
        void onOkClick(String txt,Dialog editDialog);

        /**
         * 点击取消的时候调用
         */
        void onCancelClick();
    }

    /**
     * 显示显示一个按钮的dialog
     *
     * @param dialogTitle        对话框标题(可以为null)
     * @param content            对话框内容
     * @param listener           确定按钮监听器(可以为null)
     * @param dialogType         对话框类型，点击确定时回传
     * @return 返回要显示的dialog
     */
    public static Dialog oneBtnDiologShow(Context mContext, @Nullable String dialogTitle, String content,
                                          @Nullable OkListener listener, final int dialogType) {
        // Reuses the two-button dialog and hides the left button, so only the confirm button
        // remains; it still reports dialogType to the listener.
        Dialog dialog = twoBtnDiologShow(mContext, dialogTitle, content, listener, dialogType);
        dialog.findViewById(R.id.btnLeft).setVisibility(View.GONE);
        return dialog;
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param view
     */
    public static void hideSoftInput(Activity context, View view) {
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests no special hide behaviour. Any exception, such as one from a null
            // view, is caught and logged rather than thrown to the caller.
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            LogUtil.showLog("e : " + e.toString());
        }

    }
}
