/*
 * Plain holder for a custom share-panel entry: a label, a bitmap and a click listener.
 */
package com.midedor.chefu.app.tools.share;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
  public String label;
  public View.OnClickListener listener;
  public Bitmap logo;
}
