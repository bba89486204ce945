// Stand-in for a Baidu map overlay (a map renderer, cannot be had here).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
