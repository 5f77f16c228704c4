package com.obsatro.online.sdk.map.copyrights;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.gson.Gson;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.util.Contextable;
import com.obsatro.online.sdk.map.R;
import com.obsatro.online.sdk.map.rx.RxContext;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import timber.log.Timber;

public class CopyrightsExtension implements Contextable, RxContext
{
  /**
   * Number of decimal places passed to BoundingBox.roundUp before the bounds go into the request
   * path.
   */
  public static final int DECIMAL_PRECISION = 2;

  private Context context;

  /**
   * The dialog currently shown, kept so that a new one can cancel it first; null until the first
   * dialog is shown.
   */
  private AlertDialog dialog;

  private String apiKey;

  /**
   * Package-private so CaptionConsumer can set its text.
   */
  TextView captionView;

  private CopyrightsService service;

  /**
   * Basic constructor.
   *
   * @param captionTextView where copyrights caption will be set
   * @param apiKey          key used for the copyrights requests
   */
  public CopyrightsExtension(TextView captionTextView, String apiKey)
  {
    context = captionTextView.getContext();
    captionView = captionTextView;
    this.apiKey = apiKey;
    // The HTTP cache uses the context's cache directory, so context must be assigned before this
    // line.
    service =
        ServiceFactory.createService(getCacheDir(), CopyrightsService.BASE_URL, CopyrightsService.class);
  }

  private void showError(Throwable t)
  {
    Timber.e(t, "Error when loading copyrights");
    Snackbar.make(captionView, R.string.copy_rights_error_msg, BaseTransientBottomBar.LENGTH_SHORT).show();
  }

  /**
   * Each dialog gets a fresh WebView that zooms its page to fit the screen width; text autosizing
   * is set only on KitKat and later.
   */
  private WebView createWebView()
  {
    WebView w = new WebView(getContext());
    w.setWebViewClient(new WebViewClient());
    w.getSettings().setUseWideViewPort(true);
    w.getSettings().setDefaultTextEncodingName("utf-8");
    w.getSettings().setLoadWithOverviewMode(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      w.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }
    return w;
  }

  File getCacheDir()
  {
    return context.getCacheDir();
  }

  /**
   * Any exception from reading or parsing the bundled JSON, or from building the dialog, is logged
   * and shown as a snackbar.
   */
  void loadAndShowDialog()
  {
    try
    {
      showDialog(loadDefaultCopyrights());
    }
    catch (Exception e)
    {
      showError(e);
    }
  }

  /**
   * Reads the whole raw resource as UTF-8 text and parses it with Gson; the reader is closed even
   * when parsing throws.
   */
  CopyrightsResponse loadDefaultCopyrights() throws IOException
  {
    InputStreamReader in =
        new InputStreamReader(getContext().getResources().openRawResource(R.raw.default_copyrights), Charsets.UTF_8);
    try
    {
      String json = CharStreams.toString(in);
      return new Gson().fromJson(json, CopyrightsResponse.class);
    }
    finally
    {
      in.close();
    }
  }

  @Override
  public Context getContext()
  {
    return context;
  }

  @Override
  public Scheduler getResultScheduler()
  {
    return AndroidSchedulers.mainThread();
  }

  @Override
  public Scheduler getWorkingScheduler()
  {
    return Schedulers.io();
  }

  /**
   * Used to display copyrights caption.
   */
  public void setupCopyrightsCaption()
  {
    service.caption(apiKey)
        .subscribeOn(getWorkingScheduler())
        .observeOn(getResultScheduler())
        .subscribe(CaptionConsumer.create(this), LogErrorConsumer.getInstance());
  }

  /**
   * Used to display copyrights dialog for the given bounds.
   *
   * @param bounds to use for copyrights preparation
   */
  public void showCopyrights(BoundingBox bounds)
  {
    Timber.d("BoundingBox " + bounds);
    // The box is logged before and after rounding so the two can be compared.
    bounds = bounds.roundUp(DECIMAL_PRECISION);
    Timber.d("BoundingBox " + bounds);

    // The top-left corner gives minLon and maxLat, and the bottom-right corner gives minLat and
    // maxLon.
    service.copyrights(bounds.getTopLeft().getLongitudeAsString(),
        bounds.getBottomRight().getLatitudeAsString(), bounds.getBottomRight().getLongitudeAsString(),
        bounds.getTopLeft().getLatitudeAsString(), apiKey)
        .subscribeOn(getWorkingScheduler())
        .observeOn(getResultScheduler())
        .subscribe(ShowDialogConsumer.create(this), ErrorConsumer.create(this));
  }

  void showDialog(CopyrightsResponse rsp)
  {
    WebView w = createWebView();
    // The text is loaded as it is, with its encoding given, so non-ASCII text, '#' and '%' survive.
    w.loadDataWithBaseURL(null, rsp.toHtml(), "text/html", "utf-8", null);

    if (dialog != null)
    {
      dialog.cancel();
    }
    dialog = new AlertDialog.Builder(getContext())
        .setView(w)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
