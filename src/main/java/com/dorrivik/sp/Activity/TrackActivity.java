package com.dorrivik.sp.Activity;

//我的足迹
public class TrackActivity extends PlainActivity {}
