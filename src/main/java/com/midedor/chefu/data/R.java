package com.midedor.chefu.data;

public final class R {

  public static final class string {

    public static final int data_name = 2131624041;
  }
}
