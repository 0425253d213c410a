package com.garlanix.livewallpaper.christmastree2011;

/**
 * Holds no attribute ids because the package declares no custom attributes; it is kept so the R
 * nesting stays complete.
 */
public final class R$attr {
}
