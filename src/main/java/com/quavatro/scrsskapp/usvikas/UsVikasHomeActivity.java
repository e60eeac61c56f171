package com.quavatro.scrsskapp.usvikas;
public class UsVikasHomeActivity extends android.app.Activity {}
