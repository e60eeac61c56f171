package com.quavatro.scrsskapp;
public class TodanidarBillActivity extends android.app.Activity {}
