package com.dorrivik.sp.Activity;

//个人资料
public class PersonalActivity extends PlainActivity {}
