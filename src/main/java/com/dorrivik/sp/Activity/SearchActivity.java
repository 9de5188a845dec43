package com.dorrivik.sp.Activity;

//搜索（键盘搜索键）
public class SearchActivity extends PlainActivity {}
