package com.dorrivik.sp.Activity;

//贸易
public class TradeActivity extends PlainActivity {}
