package com.dorrivik.sp.Activity;

//我的收藏
public class CollectActivity extends PlainActivity {}
