/*
 * Lists the user's prizes in a pull-to-refresh list and opens MyPrizeDetailActivity when an item
 * is tapped. onCreate inflates and binds the layout and then calls initView. initView sets the
 * title and wires the list to this activity and the adapter. initData then injects the presenter
 * from the game component and asks it to load data.
 */
package com.midedor.chefu.app.home.game.prizes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.home.game.detail.MyPrizeDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import javax.inject.Inject;

public class MyPrizesActivity extends BaseActivity2 implements MyPrizesPresenter.MyPrizesView, AdapterView.OnItemClickListener {

    @BindView(R.id.ptrflv_game_prize)
    PullToRefreshListView ptrlv;

    @Inject
    MyPrizesPresenter presenter;

    private MyPrizesAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // Until this runs the presenter is null, so initView, which is called first, must not
        // touch it.
        getActivityComponent().gameComponent().inject(this);
        presenter.upData(null);
    }

    @Override
    public void showUpData(@Nullable Object obj) {

    }

    @Override
    public void initView() {
        setTextTitle(getResources().getString(R.string.my_prize),true);
        // Pull gestures are turned off, so the list behaves like a plain list.
        ptrlv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrlv.setOnItemClickListener(this);
        adapter = new MyPrizesAdapter(this,null);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item opens the same detail screen, because neither position nor id is put into the
        // intent.
        startActivity(new Intent(this,MyPrizeDetailActivity.class));
    }
}
