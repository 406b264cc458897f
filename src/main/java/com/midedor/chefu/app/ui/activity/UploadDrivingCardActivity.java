/*
 * Collects two driving-licence photos, two ID-card photos, an ID number and a car price, and
 * returns them to the calling activity. Tapping one of the four image slots records it in
 * iv_current and opens a popup offering the album or the camera. onActivityResult sends the picked
 * or captured image to a fixed-aspect crop, the crop result is compressed with Luban, and the
 * compressed file is uploaded as a multipart POST. On success the URL returned by the server is
 * stored in the field for that slot and the local file is shown. The submit button checks that all
 * four URLs and a well-formed ID number are present before finishing with result code 1002.
 */
package com.midedor.chefu.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.SpinnerConditionBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ScreenTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.VerifyUtils;
import com.midedor.chefu.app.ui.adapter.SpinnerConditionAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.soundcloud.android.crop.Crop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen for uploading document photos; it relies on gridView and cView inherited from
 * BaseActivity for the album/camera chooser popup.
 */
public class UploadDrivingCardActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = UploadDrivingCardActivity.class.getSimpleName();
    /**
     * Activity context, captured at construction and used for toasts, permission checks, Glide and
     * the ContentResolver query.
     */
    private Context context = UploadDrivingCardActivity.this;
    private LinearLayout ll_uploadidentify1;
    private LinearLayout ll_uploadidentify2;
    private LinearLayout ll_uploadDriving1;
    private LinearLayout ll_uploadDriving2;
    private ImageView iv_uploadDriving1;
    private ImageView iv_uploadDriving2;
    private ImageView iv_uploadidentify1;
    private ImageView iv_uploadidentify2;
    /**
     * Slot most recently tapped; it is read when the crop finishes, so it decides which image view
     * and URL field the next upload fills.
     */
    private ImageView iv_current;
    private Button btn_uploadDriving;
    private TextView tv_checkExample;

    /**
     * Server URLs for the four uploaded photos; an empty string means not yet uploaded, and submit
     * refuses to finish while any is empty.
     */
    private String picUrlDrivingZ = "";
    private String picUrlDrivingF = "";
    private String picUrlIdentifyZ = "";
    private String picUrlIdentifyF = "";

    private EditText et_cardID;
    private EditText et_carPrice;

    //压缩图片调用相机和相册需要的参数
    private static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request codes matched in onActivityResult against the album pick and the camera capture;
     * crop results arrive under Crop.REQUEST_CROP.
     */
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * Temporary image files; both are deleted and set to null after a successful upload.
     */
    private File pictureFile;
    private File pictureCamera;
    /**
     * Set on each getPic call; the camera file path is built from it both before capture and in
     * onActivityResult, so the two must see the same value.
     */
    private String timeStamp = "";

    /**
     * Crop aspect ratio passed to withAspect, 162:100, so the crop frame is 1.62 times as wide as
     * it is tall.
     */
    private int x = 162;//裁剪宽度
    private int y = 100;//裁剪高度
    private Uri uri1;
    private View view_shadow;
    protected PopupWindow popupWindow_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driving_card);
        setTextTitle(getString(R.string.title_uploadDriving), true);
        initView();
    }

    /**
     * Looks up the views and registers this activity as click listener for the four image slots,
     * the submit button and the example link.
     */
    private void initView() {
        ll_uploadidentify1 = (LinearLayout) this.findViewById(R.id.ll_uploadidentify1);//正面
        ll_uploadidentify2 = (LinearLayout) this.findViewById(R.id.ll_uploadidentify2);//反面
        ll_uploadDriving1 = (LinearLayout) this.findViewById(R.id.ll_uploadDriving1);//正页
        ll_uploadDriving2 = (LinearLayout) this.findViewById(R.id.ll_uploadDriving2);//副页

        iv_uploadDriving1 = (ImageView) this.findViewById(R.id.iv_uploadDriving1);
        iv_uploadDriving1.setOnClickListener(this);
        iv_uploadDriving2 = (ImageView) this.findViewById(R.id.iv_uploadDriving2);
        iv_uploadDriving2.setOnClickListener(this);

        iv_uploadidentify1 = (ImageView) this.findViewById(R.id.iv_uploadidentify1);
        iv_uploadidentify1.setOnClickListener(this);
        iv_uploadidentify2 = (ImageView) this.findViewById(R.id.iv_uploadidentify2);
        iv_uploadidentify2.setOnClickListener(this);

        et_cardID = (EditText) this.findViewById(R.id.et_cardID);
        et_carPrice = (EditText) this.findViewById(R.id.et_carPrice);

        btn_uploadDriving = (Button) this.findViewById(R.id.btn_uploadDriving);
        btn_uploadDriving.setOnClickListener(this);

        view_shadow = this.findViewById(R.id.view_shadow);

        tv_checkExample = (TextView) this.findViewById(R.id.tv_checkExample);
        tv_checkExample.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each image case stores its view in iv_current before getPic, so later results return to
        // the tapped slot.
        switch (v.getId()) {
            case R.id.iv_uploadDriving2://副本
                iv_current = iv_uploadDriving2;
                getPic();
                break;
            case R.id.iv_uploadDriving1://正本
                iv_current = iv_uploadDriving1;
                getPic();
                break;
            case R.id.iv_uploadidentify2://反面
                iv_current = iv_uploadidentify2;
                getPic();
                break;
            case R.id.iv_uploadidentify1://正面
                iv_current = iv_uploadidentify1;
                getPic();
                break;
            case R.id.btn_uploadDriving:
                // Checks run in a fixed order: driving front, driving back, ID back, ID front,
                // then ID number presence, then its format; the first failure shows a toast and
                // stops.
                if ("".equals(picUrlDrivingZ)) {
                    ToastUitl.showToast(context, "请上传行驶证正本图片");
                    return;
                }

                if ("".equals(picUrlDrivingF)) {
                    ToastUitl.showToast(context, "请上传行驶证副本图片");
                    return;
                }
                if ("".equals(picUrlIdentifyF)) {
                    ToastUitl.showToast(context, "请上传身份证正反面");
                    return;

                }
                if ("".equals(picUrlIdentifyZ)) {
                    ToastUitl.showToast(context, "请上传身份证正面");
                    return;
                }
                if(et_cardID.getText().toString().equals("")){
                    ToastUitl.showToast(context,"请输入身份证！");
                    return;
                }
                // Format check is delegated to VerifyUtils.isIDCard; only the ID number is
                // validated, and the car price is passed on unchecked, possibly empty.
                if(!VerifyUtils.isIDCard(et_cardID.getText().toString())){
                    ToastUitl.showToast(context,"身份证格式不正确！");
                    return;
                }
                // Result intent carries the four URLs, the ID number and the car price under these
                // keys for the caller to read.
                Intent intent = new Intent();
                intent.putExtra("picUrlDrivingZ", picUrlDrivingZ);
                intent.putExtra("picUrlDrivingF", picUrlDrivingF);
                intent.putExtra("picUrlIdentifyZ", picUrlIdentifyZ);
                intent.putExtra("picUrlIdentifyF", picUrlIdentifyF);
                intent.putExtra("cardID", et_cardID.getText().toString());
                intent.putExtra("carPrice", et_carPrice.getText().toString());

                // The caller receives result code 1002 and this intent; finish() closes the screen
                // right after.
                setResult(1002, intent);
                finish();

                break;
            case R.id.tv_checkExample://查看样例
                startActivity(new Intent(context, PhotoExampleActivity.class));
                break;
        }
    }

    /**
     * Fills the inherited gridView with two choices, album at position 0 and camera at position 1,
     * wires their clicks, and shows the popup.
     */
    private void getPic() {
        // 选择从相册或相机获取图片
        List<SpinnerConditionBean> spList = new ArrayList<SpinnerConditionBean>();
        spList.add(0, new SpinnerConditionBean("xc", "相册"));
        spList.add(1, new SpinnerConditionBean("xj", "相机"));
        // Pattern yyyyMMddHHmmss gives a 14-digit stamp, so the camera file becomes that stamp
        // followed by 1.jpg in the external storage root.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        timeStamp = formatter.format(curDate);
        LogUtil.showLog(TAG, "时间：" + timeStamp);

        // One column makes the two options a vertical list inside the popup.
        gridView.setNumColumns(1);
        SpinnerConditionAdapter spinnerConditionAdapter = new SpinnerConditionAdapter(this, spList);
        gridView.setAdapter(spinnerConditionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                LogUtil.showLog(TAG, "position:" + position);
                // Album choice: ACTION_PICK over external image content with any image type; the
                // chosen image's Uri comes back in the result's data.
                if (position == 0) {//相册
                    Intent intent = new Intent(
                            "android.intent.action.PICK", null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_UNSPECIFIED);
                    startActivityForResult(intent, ALBUM_REQUEST_CODE);
                    popupWindow_title.dismiss();
                }

                if (position == 1) {
                    LogUtil.showLog(TAG, "相机");
                    // Without camera permission only the permission request is made and no capture
                    // starts; the user has to choose the camera again after granting it.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UploadDrivingCardActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        // File the camera app writes into; onActivityResult rebuilds this same
                        // path from timeStamp rather than reading this field.
                        pictureCamera = new File(Environment.getExternalStorageDirectory(),
                                "/" + timeStamp+"1.jpg");
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // MediaStore refuses a DATA path from apps targeting Android 10 or later, so
                        // the camera app writes pictureCamera through the app's FileProvider, and
                        // onActivityResult later reads that file back by its path.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pictureCamera);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        //将拍照结果保存至该Uri
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                    // Dismissed in both branches, including the one that only requests permission.
                    popupWindow_title.dismiss();
                }
            }
        });
        // The popup is always anchored to the first driving-licence image whichever slot was
        // tapped; view_shadow is passed as the dimming view.
        showPopuptWindow(iv_uploadDriving1, findViewById(R.id.view_shadow));

    }

    //处理相册、相机和裁剪的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.showLog(TAG, "onActivityResult");
        // Formatter and current time name the new album crop target.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        Intent intent = new Intent();

        // A fresh timestamped file is created for each album result and becomes the crop target;
        // case 2 uses the camera file instead. The name has one-second resolution, so two results
        // within the same second share a file.
        if (requestCode == ALBUM_REQUEST_CODE) {
            pictureFile = new File(Environment.getExternalStorageDirectory() + "/" + formatter.format(curDate) + ".jpg");//新建文件
            uri1 = Uri.fromFile(pictureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        switch (requestCode) {
            case ALBUM_REQUEST_CODE://相册
                LogUtil.showLog(TAG, "相册，开始裁剪");

                LogUtil.showLog(TAG, "相册 [ " + data + " ]");

                // The crop starts only when the pick returned data; its source is the picked
                // content Uri and its output is the new empty pictureFile.
                if (data != null) {
                    Crop.of(data.getData(), Uri.fromFile(pictureFile)).withAspect(x, y).start(this);
                }
                break;
            case CAMERA_REQUEST_CODE://相机
                LogUtil.showLog(TAG, "相机, 开始裁剪");
                // Rebuilds the capture path from timeStamp; cropping reads and writes that same
                // file, replacing the photo with its crop.
                pictureFile = new File(Environment.getExternalStorageDirectory() + "/" + timeStamp+"1.jpg");
                if (resultCode == Activity.RESULT_OK) {
                    Crop.of(Uri.fromFile(pictureFile), Uri.fromFile(pictureFile)).withAspect(x, y).start(this);
                }
                break;
            // Crop.start() uses REQUEST_CROP for the crop activity. The cropped output
            // is then compressed and uploaded into whichever slot was last tapped.
            case Crop.REQUEST_CROP://图片剪切参数
                if (resultCode == Activity.RESULT_OK) {
                    // Crop.getOutput gives the output Uri, which getRealPathFromURI turns into a
                    // path for compressPic; the target slot is whatever iv_current holds now.
                    compressPic(new File(getRealPathFromURI(Crop.getOutput(data),context)), iv_current);
                }
                break;
        }
    }

    //图片压缩
    private void compressPic(File picfile, final ImageView img) {
        // Luban compresses in the background at THIRD_GEAR and reports through the listener; only
        // onSuccess goes on to the upload.
        Luban.get(this)
                .load(picfile)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.showLog(TAG, "压缩成功");
                        file.getName();
                        LogUtil.showLog(TAG, file.getName());
                        // The compressed file's own name is used as the multipart file name.
                        net_uploadPic(file.getName(), file, img);
                    }

                    @Override
                    public void onError(Throwable e) {//当压缩过程出现问题时调用
                        // A compression failure only shows a toast; the slot's URL field stays as
                        // it was.
                        ToastUitl.showToast(context, "上传失败请重新上传！");
                    }
                }).launch();    //启动压缩
    }

    //上传压缩后的图片
    public void net_uploadPic(String fileName, File pic, final ImageView img) {
        // Concatenating with an empty string turns whatever SPTools.get returns into a String; the
        // default when no token is stored is empty.
        String token = "" + SPTools.get(context, "token", "");
        LogUtil.showLog(TAG, "url:" + Urls.uploadDrivingUrl);
        RequestCall call;
        call = OkHttpUtils
                .post()
                .url(Urls.uploadDrivingUrl)
                .addHeader("token", token)
                .addFile("multipartFiles", fileName, pic)
                .build();
        // BaseCallBack parses the reply into a BaseBean; network failures go to NetErrorTools.
        call.execute(new BaseCallBack(UploadDrivingCardActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.showLog(TAG, "error:" + e);
                NetErrorTools.onError(UploadDrivingCardActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                ToastUitl.showToast(context, response.getMessage());
                // The server message is toasted for every reply, but ret 1 is the only value that
                // stores the URL from getData and updates the slot.
                if (response.getRet() == 1) {//上传成功
                    // Which URL field gets filled depends on the img captured for this call, so a
                    // slot tapped while an upload is still in flight does not receive this result.
                    switch (img.getId()) {
                        case R.id.iv_uploadDriving1://正本
                            picUrlDrivingZ = response.getData();
                            ll_uploadDriving1.setVisibility(View.GONE);
                            break;
                        case R.id.iv_uploadDriving2://副本
                            picUrlDrivingF = response.getData();
                            ll_uploadDriving2.setVisibility(View.GONE);
                            break;
                        case R.id.iv_uploadidentify1://正面
                            picUrlIdentifyZ = response.getData();
                            ll_uploadidentify1.setVisibility(View.GONE);
                            break;
                        case R.id.iv_uploadidentify2://反面
                            picUrlIdentifyF = response.getData();
                            ll_uploadidentify2.setVisibility(View.GONE);
                            break;

                    }
                    // The preview shows the local compressed file, not the uploaded URL.
                    Glide.with(context).load(pic).into(img);
                    // Both temporary files are removed after success and nulled, so the next
                    // upload's cleanup skips them.
                    if (pictureCamera != null && pictureCamera.exists()) {
                        pictureCamera.delete();
                        pictureCamera = null;
                    }
                    if (pictureFile != null && pictureFile.exists()) {
                        pictureFile.delete();
                        pictureFile = null;
                    }
                }
            }
        });

    }

    /**
     * Builds a fresh full-width popup 350dp tall from the inherited cView and shows bView as a
     * shade while it is open.
     */
    @Override
    protected void showPopuptWindow(View view, final View bView) {
        // 自定义布局中控件
        LinearLayout ll_popbg = (LinearLayout) cView.findViewById(R.id.ll_popbg);
        // 自定义一个弹出框关闭的点击事件
        ll_popbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the popup's background layout closes it, which also hides the shade
                // through the dismiss listener.
                popupWindow_title.dismiss();
            }
        });
        // 弹出popupWindow ,设置宽 ,高
        popupWindow_title = new PopupWindow(cView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(this, 350), true);
        // 设置弹出框输入类型
        popupWindow_title.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Input mode settings let a soft keyboard resize the content rather than cover the popup.
        popupWindow_title.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The first display is pinned to the bottom centre of the window, anchored on the first
        // driving-licence image.
        popupWindow_title.showAtLocation(iv_uploadDriving1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 设置是否获得焦点
        popupWindow_title.setFocusable(true);
        // 点击外部可消失
        popupWindow_title.setOutsideTouchable(true);
        // 不拦截触摸事件
        popupWindow_title.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches to the popup's normal handling, so outside taps
                // can still dismiss it.
                return false;
            }
        });

        // 设置弹出框背景透明
        popupWindow_title.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));

        // popupWindow_title消失时触发事件
        popupWindow_title.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // bView is optional; a null shade is skipped both here and when showing.
                if (bView != null) {
                    bView.setVisibility(View.GONE);
                }
            }
        });
        // 设置弹出框位置
        popupWindow_title.showAsDropDown(view);
        // The shade becomes visible after the popup is shown and is hidden again by the dismiss
        // listener.
        if (bView != null) {
            bView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取图片的真实路径
     */
    public String getRealPathFromURI(Uri contentURI, Context context){
        // Stays null when the Uri is null, has an unknown scheme, or a content query yields no row
        // or no data column.
        String result = null;
        if(contentURI != null){
            String uriSchema = contentURI.getScheme();
            // Without a scheme the Uri is treated as a bare path; file Uris, like the crop output,
            // also give their path directly.
            if(null == uriSchema){
                result = contentURI.getPath();
            }else if("file".equals(uriSchema)){
                result = contentURI.getPath();
            }else if("content".equals(uriSchema)){
                // Content Uris are resolved by querying the MediaStore data column, and only the
                // first row is read.
                Cursor cursor = context.getContentResolver().query(contentURI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if(null != cursor){
                    if(cursor.moveToFirst()){
                        int colum_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if(colum_index > -1){
                            result = cursor.getString(colum_index);
                        }
                    }
                    // The cursor is closed whether or not a row or the column was found.
                    cursor.close();
                }
            }
        }
        return result;
    }
}
