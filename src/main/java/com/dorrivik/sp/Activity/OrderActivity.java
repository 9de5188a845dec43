package com.dorrivik.sp.Activity;

//我的订单
public class OrderActivity extends PlainActivity {}
