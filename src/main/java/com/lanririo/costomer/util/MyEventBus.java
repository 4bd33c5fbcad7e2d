/*
 * Carries one event from a poster to EventBus subscribers, who switch on the tag; each constructor
 * fills only its own extras, and the rest stay 0 or null.
 */
package com.lanririo.costomer.util;

import android.os.Bundle;

/**
 * The message posted on EventBus: a tag saying what happened, with numbers, a bundle or a text.
 */
public class MyEventBus {
    /**
     * NettyService posts 29714, 29715 and 29716 as tags here.
     */
    private int tag;
    private int num;
    private int msg;
    private int a;
    private Bundle bundle;
    private String str;

    public MyEventBus(int tag) {
        this.tag = tag;
    }

    public MyEventBus(int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public MyEventBus(int tag, String str) {
        this.tag = tag;
        this.str = str;
    }

    public MyEventBus(int tag, int num) {
        this.tag = tag;
        this.num = num;
    }

    /**
     * The three- and four-number forms reuse the shorter constructors, so num, msg and a are
     * filled in that order.
     */
    public MyEventBus(int tag, int num, int msg) {
        this(tag, num);
        this.msg = msg;
    }

    public MyEventBus(int tag, int num, int msg, int a) {
        this(tag, num, msg);
        this.a = a;
    }

    public int getTag() {
        return tag;
    }

    public int getNum() {
        return num;
    }

    public int getMsg() {
        return msg;
    }

    public int getA() {
        return a;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getStr() {
        return str;
    }
}
