package com.welraria.rope.bean;

// 刷新跳绳数据的事件
public class RefreshRopeDataEvent {
}
