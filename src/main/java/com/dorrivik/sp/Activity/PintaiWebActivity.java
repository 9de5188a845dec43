package com.dorrivik.sp.Activity;

//平台文章（webTitle、webUrl，另有 videoUrl），与网页界面相同
public class PintaiWebActivity extends WebViewActivity {}
