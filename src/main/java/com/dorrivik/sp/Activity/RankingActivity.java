package com.dorrivik.sp.Activity;

//收益排行
public class RankingActivity extends PlainActivity {}
