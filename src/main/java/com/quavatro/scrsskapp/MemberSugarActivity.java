package com.quavatro.scrsskapp;
public class MemberSugarActivity extends android.app.Activity {}
