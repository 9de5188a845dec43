package com.dorrivik.sp.Activity;

//分类商品
public class SerchActivity extends PlainActivity {}
