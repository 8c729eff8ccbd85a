package com.example.calculateemi.activity;

import com.example.calculateemi.tradingapp.Roma_AdsApiActivity;

/**
 * Base of the app's screens: they reach the ad configuration, popup, rate and exit dialogs through
 * Roma_AdsApiActivity.
 */
public class BaseActivity extends Roma_AdsApiActivity {
}
