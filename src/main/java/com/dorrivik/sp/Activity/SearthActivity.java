package com.dorrivik.sp.Activity;

//搜索（首页搜索框）
public class SearthActivity extends PlainActivity {}
