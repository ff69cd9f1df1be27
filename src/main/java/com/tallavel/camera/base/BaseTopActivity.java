/*
 * Root activity class that, on create, may attach a full-window ad overlay to the decor view, can
 * make the status bar transparent, and marks the window secure. It keeps a lazily made handler and
 * loading dialog and reports pause and resume to MobclickAgent. It shows the cartoon dialog or an
 * interstitial, recording in interstitialShowing which was last asked for. On destroy the overlay
 * is removed and the loading dialog closed.
 */
package com.tallavel.camera.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.natives.LogUtils;
import com.crane.salvage.emergency.R;
import com.umeng.analytics.MobclickAgent;
import com.tallavel.camera.window.GlobalConfig;
import com.tallavel.camera.window.GlobalWindowAd;

import app.core.module.ad.interstitial.InterstitialAdManager;
import app.core.module.cartoon.CartoonManager;
import app.core.module.cartoon.view.dialog.CartoonSuperDialog;
import app.core.module.dialog.LoadingDialog;
import app.core.module.event.AdManager;
import lib.common.base.util.AppConfig;

public class BaseTopActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;

    public Handler handler;
    /**
     * Read in onCreate, so setFullScreen must be called before super.onCreate to have any effect.
     */
    public boolean fullScreen = false;
    public boolean interstitialShowing = false;

    /**
     * 是否添加悬浮广告
     */
    public boolean globalAdEnabled = true;

    public void setGlobalAdEnabled(boolean globalAdEnabled) {
        this.globalAdEnabled = globalAdEnabled;
    }

    public final void addGlobalWindowAd() {
        if (!globalAdEnabled) {
            return;
        }
        GlobalConfig globalConfig = AppConfig.getInstance().getConfig().getCpl_ad();
        // Added only when the cpl_ad config exists and its is_forbid value is exactly the string
        // "1"; null or any other value adds nothing.
        if (globalConfig != null && "1".equals(globalConfig.getIs_forbid())) {
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            // An existing window_global view on the decor means the overlay is already there, so
            // repeat calls add no second copy.
            if (root.findViewById(R.id.window_global) != null) {
                return;
            }

            GlobalWindowAd adView = new GlobalWindowAd(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setId(R.id.window_global);
            // Attached at full window size above the content before setAdInfo is given the config.
            root.addView(adView, params);
            adView.setAdInfo(globalConfig);
        }
    }

    public void closeLoadingDialog() {
        try {
            // Dismissed even while the activity is finishing, as onDestroy's call needs. Any
            // exception is swallowed.
            if (loadingDialog != null) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }


    public Handler getHandler() {
        if (handler == null) {
            // Bound to the looper of the thread making the first call. Later calls reuse it from
            // any thread.
            handler = new Handler(Looper.myLooper());
        }
        return handler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addGlobalWindowAd();

        //使状态栏透明
        if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Set on each create regardless of fullScreen, which keeps the window out of screenshots
        // and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onDestroy() {
        // The overlay leaves the decor before super.onDestroy, and the loading dialog is closed
        // after it.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View view = decorView.findViewById(R.id.window_global);
        if (view != null) {
            decorView.removeView(view);
        }
        super.onDestroy();
        closeLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }


    public Context getContext() {
        return this;
    }

    public void showCartoonSuperDialog(boolean h5) {
        // Cleared before the suppression check, so it reads false after this call even when no
        // dialog appears.
        interstitialShowing = false;
        if (CartoonManager.getInstance().isSuppressed()) {
            return;
        }
        // A new dialog is made on each call, and its dismiss listener only logs.
        CartoonSuperDialog cartoonSuperDialog = new CartoonSuperDialog(getContext());
        cartoonSuperDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtils.getInstance().log("BaseTopActivity", "onDismiss");
            }
        });
        cartoonSuperDialog.show();
    }

    public void showInterstitial() {
        // Set before the manager is asked to show the placement that AdManager reports as current.
        interstitialShowing = true;
        InterstitialAdManager.getInstance().show(AdManager.getInstance().getCurrent());
    }

    public void showLoadingDialog(String loadingMsg) {
        // Nothing is shown while finishing. Otherwise one dialog is made and then reused with the
        // newest message.
        if (this.isFinishing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(loadingMsg);
        loadingDialog.show();
    }
}
