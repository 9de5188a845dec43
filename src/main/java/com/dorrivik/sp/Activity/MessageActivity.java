package com.dorrivik.sp.Activity;

//消息
public class MessageActivity extends PlainActivity {}
