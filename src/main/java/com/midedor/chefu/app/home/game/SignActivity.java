/*
 * Shows the daily sign-in state and a prize wheel, and drives both through SignPresenter. onCreate
 * binds the views, sizes the wheel after the first layout pass, then injects the presenter and
 * asks it for wheel labels and sign status. The presenter answers through showUpData, setSign and
 * signResult. A tap on the go button spins the wheel while chances remain, and endAnimation
 * reports the label it stopped on in a dialog. The isClickable flag is shared by startGame,
 * endAnimation and the prize-list link, so nothing else starts while the wheel turns.
 */
package com.midedor.chefu.app.home.game;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.ShareActivity;
import com.midedor.chefu.app.ui.widget.LuckPanLayout;
import com.midedor.chefu.app.ui.widget.RotatePan;

import javax.inject.Inject;

/**
 * 签到有奖页面
 */
public class SignActivity extends BaseActivity2 implements SignPresenter.SignView, ZUtils.OkListener, RotatePan.AnimationEndListener {

    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;

    @Inject
    SignPresenter presenter;

    @BindView(R.id.rl_luck_game)
    RelativeLayout rlLuckGame;
    @BindView(R.id.tv_score_now)
    TextView tvScoreNow;
    @BindView(R.id.game_rule_title)
    TextView gameRuleTitle;

    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckPanLayout;
    @BindView(R.id.rotatePan)
    RotatePan rotatePan;
    /**
     * The target slot passed to the wheel; it is only ever 1 here, so for any wheel with more than
     * one label every spin aims at index 1.
     */
    private int poss = 1;

    private String[] strs;
    /**
     * Spins left for this activity instance; it starts at 3 and is not refilled, so the fourth tap
     * gets the "used up" dialog.
     */
    private int hasOpportunity = 3;
    /**
     * False from the start of a spin until endAnimation, which blocks a second spin and the
     * prize-list link during rotation.
     */
    private boolean isClickable = true;
    /**
     * Cleared in onDestroy so that a spin finishing after the page is gone does not try to open a
     * dialog.
     */
    private boolean dialogCanShow = true;
    /**
     * Mirrors the server state set by setSign and signResult; it decides whether the sign button
     * calls the server or only shows a notice.
     */
    boolean signStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // initLuckLayout only posts a task, so the sizing runs after onCreate returns and after
        // the views have been measured.
        initView();
        initLuckLayout();
        // initData must come after ButterKnife.bind, because the presenter's callbacks write
        // straight into the bound views.
        initData();
    }

    @Override
    public void initView() {
        setTextTitle(getString(R.string.title_sign), true);
        rotatePan.setAnimationEndListener(this);
        setRightBtn4String(true, getString(R.string.tv_sign_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignActivity.this, ShareActivity.class));
            }
        });
    }

    /**
     * 适应不同尺寸手机
     */
    private void initLuckLayout() {
        // Posting delays the work until after layout, when the decor view and ivGo report real
        // sizes instead of 0.
        luckPanLayout.post(new Runnable() {
            @Override
            public void run() {
                //得到手机高度
                int heightPx = getWindow().getDecorView().getHeight();
                int widthPx = getWindow().getDecorView().getWidth();
                int MinValue = Math.min(widthPx, heightPx);
                // A 30dp margin is taken off each side. For example, with a 1080px-wide screen and
                // 30dp converting to 90px, MinValue becomes 1080 - 180 = 900 and r becomes 450.
                MinValue -= Utils2.dip2px(SignActivity.this, 30) * 2;
                // r is half the outer square and is taken before the inner 10dp inset, so it is
                // the radius of luckPanLayout rather than of the rotatePan.
                int r = MinValue / 2;
                //根据宽高设置 RelativeLayout的宽高
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) luckPanLayout.getLayoutParams();
                lp.width = MinValue;
                lp.height = MinValue;
                luckPanLayout.setLayoutParams(lp);
                // The rotatePan sits 10dp inside the outer layout on each side. Using the numbers
                // above, if 10dp is 30px, the pan is 900 - 60 = 840px square.
                MinValue -= Utils2.dip2px(SignActivity.this, 10) * 2;
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rotatePan.getLayoutParams();
                lp1.height = MinValue;
                lp1.width = MinValue;
                rotatePan.setLayoutParams(lp1);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivGo.getLayoutParams();
                int h = ivGo.getHeight();
                // This moves the button down by r minus half its own height, so its centre lands r
                // below its original top margin.
                lp2.topMargin += r;
                lp2.topMargin = lp2.topMargin - h / 2;
                ivGo.setLayoutParams(lp2);
                // This forces a new layout pass so that all three changed layout params take
                // effect together.
                getWindow().getDecorView().requestLayout();
            }
        });

    }

    @Override
    public void initData() {
        // Injection has to happen before the two presenter calls below, or presenter is still
        // null.
        getActivityComponent().gameComponent().inject(this);
        // SignPresenter.upData ignores its argument and always answers with its fixed label array.
        presenter.upData(null);
        presenter.isSign();
    }


    @Override
    public void showUpData(@Nullable Object data) {
        // The array is handed to the wheel as it is; endAnimation later indexes this same array by
        // the position the wheel reports.
        strs = (String[]) data;
        rotatePan.setStr(strs);
        // When there are no labels, the wheel block is hidden and a dialog with tag 1 offers to
        // close the page; onOkClick handles that tag.
        if (strs == null || strs.toString().equals("")) {
            rlLuckGame.setVisibility(View.GONE);
            ZUtils.twoBtnDiologShow(this, null, "数据初始化失败，无法进行游戏，\n要关闭当前页面重试吗？", this, 1);
        }
    }

    @Override
    public void setSign(int status) {
        // Only a status of 1 counts as signed; any other value, including an error code, shows the
        // unsigned style.
        if (1 == status) {
            signStatus = true;
            tvSignDay.setText("已签到");
            btnSign.setTextColor(Color.parseColor("#ffffff"));
            btnSign.setBackgroundResource(R.drawable.bg_round_gray);
        } else {
            signStatus = false;
            tvSignDay.setText("未签到");
            btnSign.setTextColor(Color.parseColor("#43A5FF"));
            btnSign.setBackgroundResource(R.drawable.bg_round_white);
        }
    }

    @Override
    public void signResult(int data) {
        // -1 is the only failure value; any other result marks the user as signed.
        if (-1 == data) {
            ToastUitl.showToast(getApplicationContext(), "签到失败");
        } else {
            signStatus = true;
            tvSignDay.setText("已签到");
            ToastUitl.showToast(getApplicationContext(), "签到成功");
            btnSign.setTextColor(Color.parseColor("#ffffff"));
            btnSign.setBackgroundResource(R.drawable.bg_round_gray);
        }
    }

    @OnClick({R.id.btn_sign, R.id.tv_my_prize, R.id.iv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign: //签到
                // Once signed, a tap only shows a notice with no listener; the server is not
                // called again.
                if (signStatus) {
                    ZUtils.oneBtnDiologShow(this, null, "您今天已经签到过了！", null, 1);
                } else {
                    presenter.doSign();
                }
                break;
            case R.id.tv_my_prize:  //查看我的奖品
                // This is ignored while a spin is running, because isClickable is false until
                // endAnimation.
                if (isClickable) {
                    startActivity(new Intent(SignActivity.this, MyPrizesActivity.class));
                }
                break;
            case R.id.iv_go: //开始抽奖  startGame
                startGame();
                break;
            default:
                break;
        }
    }

    /**
     * 开始游戏，判断是否有抽奖机会，逻辑处理
     */
    private void startGame() {
        // The flag is set before any check, so repeated taps during a spin fall through without
        // doing anything.
        if (isClickable) {
            isClickable = false;//不可点击次数判定
            if (strs == null || strs.toString().equals("")) {
                ZUtils.twoBtnDiologShow(this, null, "数据初始化失败，无法进行游戏，\n要关闭当前页面重试吗？", this, 1);
                return;
            }
            // With no chances left, the flag is reset so the page stays usable. Tag 2 reaches the
            // default branch in onOkClick, so the dialog only informs.
            if (hasOpportunity <= 0) {
                ZUtils.oneBtnDiologShow(this, null, "亲，抽奖次数已用光", this, 2);
                isClickable = true;
                return;
            } else {
                hasOpportunity--;
                // The modulo keeps the target inside the wheel's label count. For example, with 8
                // labels, 1 % 8 = 1.
                rotatePan.startRotate(poss % rotatePan.strs.length);
            }

        }

    }

    @Override
    public void endAnimation(int position) {
        isClickable = true;//可点击后播放提示
        String describe;
        // The label "谢谢惠顾" is the no-prize slot and gets an encouragement text; any other label is
        // reported as won.
        if (strs[position].equals("谢谢惠顾")) {
            describe = "不要放弃，我们再接再厉！";
        } else {
            describe = "恭喜您获得：" + strs[position] + ",请到XX查看详情";
        }
        // Tag 3 falls to the default branch in onOkClick, so closing this dialog leaves the page
        // open.
        if (dialogCanShow) {
            ZUtils.oneBtnDiologShow(this, "中奖提示", describe, this, 3);
        }

    }

    @Override
    public void onOkClick(int tag) {
        switch (tag) {
            // Only tag 1, used by the data-failure dialogs, closes the page.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogCanShow = false;
    }
}
