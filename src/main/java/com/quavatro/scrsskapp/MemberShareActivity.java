package com.quavatro.scrsskapp;
public class MemberShareActivity extends android.app.Activity {}
