/*
 * Receives the caption reply from the caption request and writes its caption text into the
 * extension's caption view; it is the success handler that setupCopyrightsCaption subscribes.
 */
package com.obsatro.online.sdk.map.copyrights;

import io.reactivex.functions.Consumer;

final class CaptionConsumer implements Consumer
{

  private final CopyrightsExtension extension;

  private CaptionConsumer(CopyrightsExtension extension)
  {
    this.extension = extension;
  }

  public static Consumer create(CopyrightsExtension extension)
  {
    return new CaptionConsumer(extension);
  }

  @Override
  public void accept(Object o)
  {
    final CaptionResponse response = (CaptionResponse) o;
    extension.captionView.setText(response.getCopyrightsCaption());
  }

}
