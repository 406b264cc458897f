/*
 * Shows each delivery address with receiver, phone, address and a default mark. The row's actions
 * go to three callbacks the caller registers: delete gets the address id and position, edit gets
 * the position, and default gets the old and new default ids. The default flag is the string "1"
 * in the beans, and choosing a new default rewrites the flags in the shared list before its
 * callback runs. The three setters have to be called before the user can tap, since each tap calls
 * its callback directly.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.MyAddressBean;
import com.midedor.chefu.app.tools.ToastUitl;

import java.util.List;

/**
 * The user's delivery addresses, each with "default", "edit" and "delete". Choosing another
 * default marks it here at once and hands the old and new ids to OnDefaultClick; the caller
 * redraws the rows when the server agrees.
 */
public class MyAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's own list, and the default switch below edits its beans in place.
     */
    private List<MyAddressBean> addressList;

    public MyAddressAdapter(Context context, List<MyAddressBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final because the click listeners below capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_address, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);//收货人
            viewHolder.tv_phone_num = (TextView) convertView.findViewById(R.id.tv_phone_num);//手机号
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);//地址
            viewHolder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);//编辑
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);//删除
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);//默认
            viewHolder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);//默认
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyAddressBean bean = addressList.get(position);
        viewHolder.tv_username.setText(bean.getName());
        viewHolder.tv_phone_num.setText(bean.getPhone());
        viewHolder.tv_address.setText(bean.getAddress());
        // Only the string "1" counts as default; "0", null or anything else shows the unselected
        // mark. Calling equals on the literal keeps a null flag from throwing.
        viewHolder.iv_check.setBackgroundResource("1".equals(bean.getIsDefault()) ? R.mipmap.select : R.mipmap.unselect);
        // Listeners are set again on every bind, so a recycled row reports its current address and
        // position rather than the ones it first showed.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick.setOnIsDelete(bean.getAddressId(), position);
            }
        });
        viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClick.setOnEdit(position);
            }
        });
        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current default changes nothing and only tells the user.
                if ("1".equals(bean.getIsDefault())) {
                    ToastUitl.showToast(context, context.getString(R.string.isDefaultAddress));
                } else {
                    // This stays empty when no address was default, so the callback then gets ""
                    // as the old id.
                    String oldId = "";
                    // Every flagged bean is cleared and the last one's id is kept. With A as the
                    // default and B tapped, A becomes "0", B becomes "1" and the callback gets A's
                    // id and B's id.
                    for (MyAddressBean b : addressList) {
                        if ("1".equals(b.getIsDefault())) {
                            oldId = b.getAddressId();
                            b.setIsDefault("0");
                        }
                    }
                    bean.setIsDefault("1");
                    // The flags are already changed when this runs, and the rows show them at the
                    // next redraw.
                    onDefaultClick.setDefaultClick(oldId, bean.getAddressId());
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_username;
        public TextView tv_phone_num;
        public TextView tv_address;
        public TextView tv_edit;
        public TextView tv_delete;
        public ImageView iv_check;
        public LinearLayout ll_check;
    }

    //选择默认
    public void setDefaultClick(OnDefaultClick onClickItem) {
        this.onDefaultClick = onClickItem;
    }

    /**
     * Set through setDefaultClick and called on each default choice that is not already the
     * default.
     */
    OnDefaultClick onDefaultClick;

    public interface OnDefaultClick {
        void setDefaultClick(String oldId, String id);
    }

    //删除
    public void setOnIsDelete(OnDeleteClick onClickItem) {
        this.onDeleteClick = onClickItem;
    }

    /**
     * Set through setOnIsDelete; the adapter does not remove the row itself.
     */
    OnDeleteClick onDeleteClick;

    public interface OnDeleteClick {
        void setOnIsDelete(String id, int position);
    }

    //编辑
    public void setOnEdit(OnEditClick onClickItem) {
        this.onEditClick = onClickItem;
    }

    /**
     * Set through setOnEdit. It gets only the position, so the caller reads the address from its
     * own list.
     */
    OnEditClick onEditClick;

    public interface OnEditClick {
        void setOnEdit(int position);
    }
}
