package com.quavatro.scrsskapp;
public class TodanidarTonnageActivity extends android.app.Activity {}
