/*
 * Turns failed responses and exceptions into user-facing error text.
 */
package com.midedor.chefu.app.tools;

import com.midedor.chefu.app.R;
import com.midedor.chefu.common.util.Utils;
import com.midedor.chefu.data.domain.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

//错误处理

public final class ErrorMessageFactory {
  private ErrorMessageFactory() {
  }

  public static String create(Response response) {
    if (response.isSuccess()) {
      // Callers must pass only failed responses.
      throw new IllegalStateException("not a error response");
    }
    return response.message();
  }

  public static String create(Throwable e) {
    // The timeout test comes first because SocketTimeoutException is itself an IOException. Any
    // other exception yields its own message, which may be null.
    return e instanceof SocketTimeoutException ? Utils.getString(R.string.error_timeout) : e instanceof IOException
      ? Utils.getString(R.string.error_network) : e.getMessage();
  }
}
