package com.dorrivik.sp.Activity;

//佣金专区
public class MercenaryActivity extends PlainActivity {}
