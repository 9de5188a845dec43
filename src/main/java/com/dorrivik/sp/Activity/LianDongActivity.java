package com.dorrivik.sp.Activity;

//联动专区商品
public class LianDongActivity extends PlainActivity {}
