package com.dorrivik.sp.Activity;

//收货地址
public class ReceivewActivity extends PlainActivity {}
