package com.evviza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavan.updatelib.UpdateManager;

public class MainActivity extends Activity {

    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MainApplication) getApplication()).getReactContext().onHostResume(this);
        ((MainApplication) getApplication()).getViewManagers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MainApplication) getApplication()).getReactContext().onHostPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MainApplication) getApplication()).getReactContext().onHostDestroy();
    }

    /** Back from the "install unknown apps" settings that the update asked for: install the saved update. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UpdateManager.INSTALL_PERMISS_CODE) {
            UpdateManager.reInstall();
        }
    }
}
