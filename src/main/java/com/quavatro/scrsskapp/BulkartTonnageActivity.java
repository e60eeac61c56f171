package com.quavatro.scrsskapp;
public class BulkartTonnageActivity extends android.app.Activity {}
