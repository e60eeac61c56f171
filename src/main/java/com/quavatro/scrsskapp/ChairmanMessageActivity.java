package com.quavatro.scrsskapp;
public class ChairmanMessageActivity extends android.app.Activity {}
