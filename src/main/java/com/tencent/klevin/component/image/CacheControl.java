package com.tencent.klevin.component.image;

/** NO_CACHE: don't read the memory cache; NO_STORE: don't keep the result in it. */
public enum CacheControl {
    NO_CACHE, NO_STORE
}
