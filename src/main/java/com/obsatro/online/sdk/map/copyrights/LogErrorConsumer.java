/*
 * Shared error handler for the caption request; it only logs a warning, so a failed caption leaves
 * the view's text unchanged.
 */
package com.obsatro.online.sdk.map.copyrights;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer implements Consumer
{

  private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

  private LogErrorConsumer()
  {
  }

  public static Consumer getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void accept(Object o)
  {
    Log.w("CopyrightsExtension", "can't load caption");
  }

}
