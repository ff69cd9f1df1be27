// Stand-in for the Kuaishou ad SDK's splash ad: its fragment shows the plain placeholder ad, which
// ends after a short display or a tap on its skip word. Nothing is fetched.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        /**
         * Null after the system re-creates the fragment; the ad then ends silently.
         */
        public SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return new PlaceholderAdView(inflater.getContext(), PlaceholderAdView.DISPLAY_MILLIS, new PlaceholderAdView.EndListener() {
                @Override
                public void onEnd(boolean skipped) {
                    if (listener == null) {
                        return;
                    }
                    if (skipped) {
                        listener.onSkippedAd();
                    } else {
                        listener.onAdShowEnd();
                    }
                }
            });
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (listener != null) {
                listener.onAdShowStart();
            }
        }
    }
}
