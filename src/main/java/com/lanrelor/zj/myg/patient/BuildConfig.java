package com.lanrelor.zj.myg.patient;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
