/*
 * Holds the message list behind MessageActivity and applies selection and deletion to it in place.
 * upData must run before the other methods, because it creates allMsgList. After each call the
 * activity reads the three package-visible lists directly.
 */
package com.midedor.chefu.app.home.message;

import android.support.annotation.Nullable;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;

import java.util.ArrayList;

import javax.inject.Inject;

public class MessagePresenter extends Presenter {
     ServiceApi serviceApi;
     MessageView iView;
     ArrayList<MessageBean> allMsgList;
     ArrayList<MessageBean> deleteMsgList;
     ArrayList<MessageBean> showMsgList;

     @Inject
     public MessagePresenter(ServiceApi serviceApi,IBaseView iView){
          this.serviceApi=serviceApi;
          // Throws ClassCastException if the injected view does not implement MessageView.
          this.iView=(MessageView)iView;
          this.deleteMsgList= new ArrayList<MessageBean>();
          this.showMsgList    = new ArrayList<MessageBean>();
     }

     @Override
     public void upData(@Nullable String type){
          //加载数据
         allMsgList= new ArrayList<MessageBean>();
          // Fills indices 0 to 10 with eleven default beans and replaces any earlier list object.
          for (int i=0;i<11;i++){
              allMsgList.add(i,new MessageBean());
          }
          iView.showUpData(allMsgList);
     }

     public void setSelected(int position){
          // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
          boolean flag = allMsgList.get(position).isChecked();
         allMsgList.get(position).setChecked(!flag);
     }

     public void selectAllItem(boolean flag){
         for (int i=0;i<allMsgList.size();i++){
             allMsgList.get(i).setChecked(flag);
         }
     }

     public void deleteSelectedItem(){
         // Both output lists are reused, so earlier results are cleared first. Example: eleven
         // items with three checked leave deleteMsgList with three, and showMsgList and allMsgList
         // each with the same eight bean objects.
         deleteMsgList.clear();
         showMsgList.clear();
         for (int j=0;j<allMsgList.size();j++){
             if (allMsgList.get(j).isChecked()){
                 deleteMsgList.add(allMsgList.get(j));
             }else {
                 showMsgList.add(allMsgList.get(j));
             }
         }
         // allMsgList is emptied and refilled rather than replaced, so it stays the same list
         // object the adapter was given.
         allMsgList.clear();
         allMsgList.addAll(showMsgList);
     }

     interface MessageView extends IBaseView{}
}
