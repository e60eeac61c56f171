package com.quavatro.scrsskapp;
public class MemberBillActivity extends android.app.Activity {}
