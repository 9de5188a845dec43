package com.dorrivik.sp.Activity;

//我的下级
public class SubordinateActivity extends PlainActivity {}
