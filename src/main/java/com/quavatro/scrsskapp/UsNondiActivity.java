package com.quavatro.scrsskapp;
public class UsNondiActivity extends android.app.Activity {}
