/*
 * Shows a pull-to-refresh list of messages with an edit mode for checking, select-all and deleting
 * entries. onCreate inflates the layout and wires the listeners in initView. initData then injects
 * MessagePresenter, attaches an empty MessageAdapter and asks the presenter to load; the presenter
 * calls back showUpData with its list. The activity reads and changes the presenter's
 * package-visible lists directly and hands them back to the adapter after each change, while
 * flag_edit and isSelectAll hold the toolbar state that the listeners keep in step.
 */
package com.midedor.chefu.app.home.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.tools.ToastUitl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import javax.inject.Inject;

public class MessageActivity extends BaseActivity2 implements MessagePresenter.MessageView {
    private ArrayList<MessageBean> datas =new ArrayList<>();
    private TextView tv_noData;
    private TextView tv_allselect;
    private TextView tv_alldelete;
    private PullToRefreshListView ptrlv;
    private MessageAdapter adapter;
    private int refreshFlag ;
    private int pageNo =1;
    private int pageSize =10 ;
    /**
     * True while the checkboxes and the select/delete toolbar are shown; item clicks toggle
     * selection only in this state.
     */
    private boolean flag_edit = false;
    private TextView tv_edit;
    private LinearLayout ll_tools;
    /**
     * Records whether the last select-all press checked every item; any single item click resets
     * it to false.
     */
    private boolean isSelectAll =false;

    /**
     * Set by the inject call in initData, so it is null before then; the listeners use it only on
     * user events after onCreate has finished.
     */
    @Inject
    MessagePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // initView must run first so that ptrlv exists before initData attaches the adapter to it.
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTextTitle("消息通知",true);

        ll_tools = (LinearLayout) findViewById(R.id.ll_tools);
        tv_noData = (TextView) findViewById(R.id.tv_noData);
        tv_allselect = (TextView) findViewById(R.id.tv_allselect);
        tv_alldelete = (TextView) findViewById(R.id.tv_alldelete);
        ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
        tv_edit = (TextView) findViewById(R.id.tv_toolsbar_right_String);
        // BOTH enables pulling from the top and from the bottom, and each pull goes to the
        // OnRefreshListener2 below.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText("编辑");

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode also clears every check and resets the select-all label and
                // flag, so edit mode always starts again with nothing selected.
                flag_edit=!flag_edit;
                if(flag_edit){
                    tv_edit.setText("取消");
                    ll_tools.setVisibility(View.VISIBLE);
                }else {
                    tv_edit.setText("编辑");
                    tv_allselect.setText(getResources().getString(R.string.select_all));
                    ll_tools.setVisibility(View.GONE);
                    isSelectAll=false;
                    presenter.selectAllItem(false);
                }
                // adapter is created in initData, which has finished before any click can arrive.
                adapter.setBoxVisible(flag_edit);
            }
        });

        tv_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allMsgList is filled by upData; with no messages the press only shows a toast
                // and isSelectAll stays unchanged.
                if (presenter.allMsgList.size()==0){
                    ToastUitl.showToast(getApplicationContext(),getResources().getString(R.string.noMessage));
                }else {
                    isSelectAll=!isSelectAll;
                    if (isSelectAll){
                        presenter.selectAllItem(true);
                        tv_allselect.setText(getResources().getString(R.string.unselect_all));

                    }else {
                        presenter.selectAllItem(false);
                        tv_allselect.setText(getResources().getString(R.string.select_all));
                    }
                    // Passes the same list object back so the adapter redraws the new checked
                    // states.
                    adapter.setData(presenter.allMsgList);
                }
            }
        });

        tv_alldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter.allMsgList.size()==0){
                    ToastUitl.showToast(getApplicationContext(),getResources().getString(R.string.noMessage));
                }else {
                    // Splits allMsgList into deleteMsgList (checked) and showMsgList (unchecked),
                    // then leaves only the unchecked items in allMsgList.
                    presenter.deleteSelectedItem();
                    // An empty deleteMsgList while messages remain means nothing was checked, so
                    // the list is not redrawn; if every item was checked, allMsgList becomes empty
                    // and the adapter receives an empty showMsgList.
                    if(presenter.deleteMsgList.size()==0 && presenter.allMsgList.size()!=0){
                        ToastUitl.showToast(getApplicationContext(),getResources().getString(R.string.unChecked));
                    }else {
                        adapter.setData(presenter.showMsgList);
                    }
                }
            }
        });

        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag_edit){
                    // Any manual toggle breaks a full selection, so the select-all state is reset
                    // even when the tap checks an item.
                    isSelectAll=false;
                    tv_allselect.setText(getResources().getString(R.string.select_all));
                    // The list view counts the refresh header as a row, so position 1 is the first
                    // message and toggles allMsgList index 0.
                    presenter.setSelected(position-1);
                    adapter.setData( presenter.allMsgList);
                }
            }
        });

        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both pull directions end the refresh indicator at once without requesting new
                // data.
                ptrlv.onRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ptrlv.onRefreshComplete();
            }
        });
    }


    @Override
    public void initData() {
        // Injection must come before presenter.upData below, or presenter would still be null.
        getActivityComponent().messageComponent().inject(this);
        // Starts with no data; the list arrives through showUpData.
        adapter = new MessageAdapter(null,this);
        ptrlv.setAdapter(adapter);
        // The presenter ignores the type argument and calls showUpData synchronously with eleven
        // new beans.
        presenter.upData(null);
    }

    @Override
    public void showUpData(@Nullable Object data) {
        // Unchecked cast: any object other than an ArrayList throws ClassCastException here, and
        // null data passes null on to setData.
        ArrayList<MessageBean> list =( ArrayList<MessageBean> )data;
        adapter.setData(list);
    }
}
