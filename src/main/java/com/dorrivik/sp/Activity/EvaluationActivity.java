package com.dorrivik.sp.Activity;

//我的评价
public class EvaluationActivity extends PlainActivity {}
