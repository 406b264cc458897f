/*
 * Supplies one row per CarPeccacyBean to a list view, each row holding three text views and a
 * nested grid of image cells. On every getView the grid gets a fresh SimpleAdapter built from
 * three placeholder labels. The adapter registers itself as the grid's item listener, so tapping
 * any cell starts BigImageActivity. The text views and the grid sit in shared fields that are
 * assigned only when a new row is inflated, not for every row bound.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.CarPeccacyBean;
import com.midedor.chefu.app.ui.activity.BigImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：车辆违章
 */
public class CarPeccancyListAdepter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private List<CarPeccacyBean> listData;
    private TextView tv_peccancy_info;
    private TextView tv_peccancy_position;
    private TextView tv_peccancy_result;

    public CarPeccancyListAdepter(Context context, List<CarPeccacyBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    @Override
    public int getCount() {
        // The count follows the list given to the constructor. The list is held by reference, so
        // outside changes show up after notifyDataSetChanged.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_car_peccancy_list, null);
            tv_peccancy_info = (TextView) convertView.findViewById(R.id.tv_peccancy_time);
            tv_peccancy_position = (TextView) convertView.findViewById(R.id.tv_peccancy_position);
            tv_peccancy_result = (TextView) convertView.findViewById(R.id.tv_peccancy_result);
            CarPeccacyBean carPeccacyBean = listData.get(position);
            //加载图片
            gv_img = (GridView) convertView.findViewById(R.id.gv_img);
            // The adapter handles taps on the nested grid's cells itself; see onItemClick.
            gv_img.setOnItemClickListener(this);

        }
        //加载图片数据
        String [] str = new String[3];
        // Builds the same three labels, "图片1" to "图片3", for every row; none of the row's bean data
        // is used here.
        for (int i = 0; i < 3  ; i++) {
            str[i]="图片"+(i+1);
        }
        List<Map<String, Object>> listems=new ArrayList<Map<String, Object>>();
        for(int i=0;i<str.length;i++){
            // Each label becomes a one-entry map under key "img". SimpleAdapter's from/to arrays
            // then bind that key to R.id.tv_img in item_img_gride.
            Map<String, Object> listem=new HashMap<String, Object>();
            listem.put("img", str[i]);
            listems.add(listem);
        }
        SimpleAdapter simpleAdapter2 = new SimpleAdapter(context, listems,
                R.layout.item_img_gride,
                new String[]{"img"},
                new int[]{R.id.tv_img});
        // A new grid adapter is set on every bind, including recycled rows, so the grid is rebuilt
        // each time.
        gv_img.setAdapter(simpleAdapter2);
        return convertView;
    }

    /**
     * Points at the grid of the row most recently inflated, because it is assigned only inside the
     * inflation branch.
     */
    private GridView gv_img;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts BigImageActivity with no extras, so the activity is not told which cell or row
        // was tapped.
        context.startActivity(new Intent(context, BigImageActivity.class));
    }
}
