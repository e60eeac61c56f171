package com.quavatro.scrsskapp;
public class TransTonnageActivity extends android.app.Activity {}
