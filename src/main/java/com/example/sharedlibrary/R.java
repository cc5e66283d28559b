package com.example.sharedlibrary;

public final class R {
    private R() {

    }
}
