package com.garlanix.livewallpaper.christmastree2011;

public final class R {
}
