package com.obsatro.online.sdk.map.copyrights;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer
{

  private final CopyrightsExtension extension;

  private ErrorConsumer(CopyrightsExtension extension)
  {
    this.extension = extension;
  }

  public static Consumer create(CopyrightsExtension extension)
  {
    return new ErrorConsumer(extension);
  }

  @Override
  public void accept(Object o)
  {
    // when can't load online copyrights - load from resources
    extension.loadAndShowDialog();
  }

}
