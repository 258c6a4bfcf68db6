package com.evviza;

import android.app.Activity;
import android.os.Bundle;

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
}
