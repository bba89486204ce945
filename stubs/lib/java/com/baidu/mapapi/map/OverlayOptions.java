// Stand-in for Baidu map overlay options (a map renderer, cannot be had here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay getOverlay();
}
