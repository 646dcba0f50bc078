package com.garnetia.shopgame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
