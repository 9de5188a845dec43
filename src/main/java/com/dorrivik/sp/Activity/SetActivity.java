package com.dorrivik.sp.Activity;

//设置
public class SetActivity extends PlainActivity {}
