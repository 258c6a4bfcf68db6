/*
 * Layout view that shows diagnosis results in a TextView and can copy that text to the clipboard.
 * Setters store the props and the activity, and startNetDiagnosis hands them, together with the
 * result TextView, to a new TraceTask.
 */
package com.evviza.reactnative.networkCheck;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evviza.R;

public class NetworkView extends LinearLayout {
  private TextView tv_result;
  private Context mContext;
  private String url = "";
  private String lineName = "";
  private Activity activity;
  private TraceTask pingTask;

  public NetworkView(Context context) {
    this(context, null);
  }

  public NetworkView(Context context, @Nullable AttributeSet attrs) {
    super(context);
    init(context);
  }

  public void setUrl(String url) {
    this.url = url;
   }

  public void setLineName(String lineName) {
    this.lineName = lineName;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public void startNetDiagnosis() {
    // A new task is built from the current fields on each call, replacing the previous reference;
    // activity stays null until a url prop has been applied.
    pingTask = TraceTask.createTrance(this.activity, this.url, this.lineName, tv_result);
    pingTask.doTask();
  }

  private void init(Context context) {
    mContext = context;

    // With this view as root, the layout attaches to it and the call returns this view, so the
    // params and the lookup below act on it.
    View netWorkView = LayoutInflater.from(context).inflate((R.layout.netwrok_check), this);

    netWorkView.setLayoutParams(new LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ));

    tv_result = netWorkView.findViewById(R.id.tv_result);
  }

  public void copyData() {
    try {
      // Any exception here is swallowed, leaving the clipboard unchanged.
      ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clipData = ClipData.newPlainText("Label", tv_result.getText().toString());
      clipboardManager.setPrimaryClip(clipData);
    } catch (Exception e) {
    }
  }
}
