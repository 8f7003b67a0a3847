package com.example.frog_download_plugin;

public final class R {
    private R() {
    }
}
