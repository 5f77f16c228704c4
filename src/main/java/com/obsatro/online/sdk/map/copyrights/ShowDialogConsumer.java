package com.obsatro.online.sdk.map.copyrights;

import io.reactivex.functions.Consumer;

final class ShowDialogConsumer implements Consumer
{

  private final CopyrightsExtension extension;

  private ShowDialogConsumer(CopyrightsExtension extension)
  {
    this.extension = extension;
  }

  public static Consumer create(CopyrightsExtension extension)
  {
    return new ShowDialogConsumer(extension);
  }

  @Override
  public void accept(Object o)
  {
    extension.showDialog((CopyrightsResponse) o);
  }

}
