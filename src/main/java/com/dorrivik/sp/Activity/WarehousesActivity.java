package com.dorrivik.sp.Activity;

//仓库、额度礼包、清仓
public class WarehousesActivity extends PlainActivity {}
