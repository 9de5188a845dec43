package com.dorrivik.sp.Activity;

//常见问题
public class FaqActivity extends PlainActivity {}
