package com.dorrivik.sp.Activity;

//商品详情
public class DeatilsActivity extends PlainActivity {}
