/*
 * Application class that only runs the Egame TV SDK application's startup.
 */
package com.activity;

import cn.egame.terminal.sdk.pay.tv.EgameTvApplication;

public class EgameTv extends EgameTvApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
