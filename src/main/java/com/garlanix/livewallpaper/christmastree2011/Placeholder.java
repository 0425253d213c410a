/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garlanix.livewallpaper.christmastree2011;

class Placeholder
{
}
