/*
 * Shows example photos for uploads. onCreate looks up eight labels laid over the samples and sets
 * each label's background to a partial alpha so the picture behind shows through.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

public class PhotoExampleActivity extends BaseActivity {

    private TextView tv_uploadDriving1,tv_uploadDriving2,  tv_upload_business2, tv_upload_business1, tv_upload_identity1,
            tv_upload_identity2, tv_upload_qualified1, tv_upload_qualified2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_example);

        setTextTitle("查看样例",true);

        tv_uploadDriving1=(TextView)findViewById(R.id.tv_uploadDriving1);
        tv_uploadDriving2=(TextView)findViewById(R.id.tv_uploadDriving2);
        // The ids here and in the qualified2 lookup use the iv_ prefix, but the views are still
        // cast to TextView.
        tv_upload_business2=(TextView)findViewById(R.id.iv_upload_business2);
        tv_upload_business1=(TextView)findViewById(R.id.tv_upload_business1);
        tv_upload_identity1=(TextView)findViewById(R.id.tv_upload_identity1);
        tv_upload_identity2=(TextView)findViewById(R.id.tv_upload_identity2);
        tv_upload_qualified1=(TextView)findViewById(R.id.tv_upload_qualified1);
        tv_upload_qualified2=(TextView)findViewById(R.id.iv_upload_qualified2);


        // Drawable alpha runs from 0 to 255, so 100 gives a background that is about 39% opaque.
        tv_uploadDriving1.getBackground().setAlpha(100);
        tv_uploadDriving2.getBackground().setAlpha(100);
        tv_upload_business2.getBackground().setAlpha(100);
        tv_upload_business1.getBackground().setAlpha(100);
        tv_upload_identity1.getBackground().setAlpha(100);
        tv_upload_identity2.getBackground().setAlpha(100);
        tv_upload_qualified1.getBackground().setAlpha(100);
        tv_upload_qualified2.getBackground().setAlpha(100);
    }
}
