package com.quavatro.scrsskapp;
public class BulkartBillActivity extends android.app.Activity {}
