package com.elsato.dmlbiblequote;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
