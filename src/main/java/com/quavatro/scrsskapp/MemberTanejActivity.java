package com.quavatro.scrsskapp;
public class MemberTanejActivity extends android.app.Activity {}
