package com.quavatro.scrsskapp;
public class TransporterBillActivity extends android.app.Activity {}
