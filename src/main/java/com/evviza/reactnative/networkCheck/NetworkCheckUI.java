/*
 * View manager that creates NetworkView instances, forwards the url and lineName props to them,
 * and maps two named commands to view methods. JavaScript dispatches a command by name,
 * getCommandsMap turns the name into an id, and receiveCommand calls the matching method on the
 * target view. The activity set by the package reaches a view only when that view's url prop is
 * applied.
 */
package com.evviza.reactnative.networkCheck;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class NetworkCheckUI extends SimpleViewManager<NetworkView>{
  /**
   * Holds only the most recently created view; each createViewInstance call overwrites it.
   */
  private NetworkView networkView;
  private Activity activity;
  // Bind Methods
  private static final int HANDLE_METHOD_ID = 1;
  private static final String HANDLE_METHOD_NAME = "textFunc";
  private static final int HANDLE_START_NETDIAGNOSIS_ID = 2;
  private static final String HANDLE_START_NETDIAGNOSIS_NAME = "startNetDiagnosis";

  @Override
  @Nullable
  public Map<String, Integer> getCommandsMap() {
      Map<String, Integer> commandMap = new HashMap<>();
      commandMap.put(HANDLE_METHOD_NAME, HANDLE_METHOD_ID);
      commandMap.put(HANDLE_START_NETDIAGNOSIS_NAME, HANDLE_START_NETDIAGNOSIS_ID);
      return commandMap;
  }

  @Override
  public void receiveCommand(NetworkView root, int commandId, @Nullable ReadableArray args) {
    // For example, "startNetDiagnosis" maps to 2 and runs a diagnosis on root; ids other than 1
    // and 2 match no case and do nothing.
    switch(commandId) {
        case HANDLE_METHOD_ID: 
            // Handle copy
            root.copyData();
            break;
        case HANDLE_START_NETDIAGNOSIS_ID:
            root.startNetDiagnosis();
            break;
    }
  }

  @NonNull
  @Override
  protected NetworkView createViewInstance(ThemedReactContext reactContext) {
    networkView = new NetworkView(reactContext);
    return networkView;
  }

  @Override
  @NonNull
  public String getName() {
      return "NetworkView";
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @ReactProp(name = "url")
  public void setUrl(NetworkView networkView, @Nullable String url) {
    networkView.setUrl(url);
    networkView.setActivity(this.activity);
  }

  @ReactProp(name = "lineName")
  public void setLineName(NetworkView networkView, @Nullable String lineName) {
    networkView.setLineName(lineName);
  }
}
