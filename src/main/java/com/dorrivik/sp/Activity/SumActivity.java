package com.dorrivik.sp.Activity;

//分销
public class SumActivity extends PlainActivity {}
