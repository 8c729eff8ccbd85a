/*
 * Plain stand-in for the Unity Ads SDK (an ad service, not rebuilt here; the version whose API
 * this app calls is not served): only the members the app calls.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
