// Stand-in for Baidu's walking navigation parameters (a map service, cannot be had here): the app only declares a field of it.
package com.baidu.mapapi.walknavi.params;

public class WalkNaviLaunchParam {
}
