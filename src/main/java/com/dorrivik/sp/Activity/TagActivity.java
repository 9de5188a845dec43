package com.dorrivik.sp.Activity;

//标签
public class TagActivity extends PlainActivity {}
